// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import lombok.Value;
import net.runelite.api.Actor;
import net.runelite.api.Client;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    // In tiles, the larger of the two axes; points on other planes are out of reach
    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public int distanceTo(Actor actor) {
        return distanceTo(actor.getWorldLocation());
    }

    public float distanceTo2DHypotenuse(WorldPoint other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }

    public float distanceToHypotenuse(WorldPoint other) {
        return other.plane != plane ? Float.MAX_VALUE : distanceTo2DHypotenuse(other);
    }

    // The stand-in has no instances: a point is only itself
    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point) {
        return List.of(point);
    }
}
