// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor {
    private String name;
    private WorldPoint worldLocation;
    private int animation = -1;
    private Actor interacting;
    private boolean moving;
    private boolean dead;

    public int distanceTo(WorldPoint point) {
        return worldLocation.distanceTo(point);
    }

    public int distanceTo(Actor other) {
        return distanceTo(other.getWorldLocation());
    }
}
