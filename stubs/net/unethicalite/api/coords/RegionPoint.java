// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

// A point in a map region of 64 by 64 tiles; the region id holds the region's x in its high byte, its y in the low
@Value
public class RegionPoint {
    int x;
    int y;
    int plane;
    int regionId;

    public static RegionPoint fromWorld(WorldPoint point) {
        return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(),
                (point.getX() >> 6) << 8 | point.getY() >> 6);
    }

    public WorldPoint toWorld() {
        return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 255) << 6) + y, plane);
    }
}
