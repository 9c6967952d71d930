// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import standin.Game;

@Getter
@AllArgsConstructor
public class TileObject {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;

    public void interact(String action) {
        Game.get().record("interact " + this + " [" + action + "]");
    }

    public void interact(int index) {
        Game.get().record("interact " + this + " [" + index + "]");
    }

    @Override
    public String toString() {
        return "object " + id;
    }
}
