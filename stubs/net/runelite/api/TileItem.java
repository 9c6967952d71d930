// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import standin.Game;

@Getter
@AllArgsConstructor
public class TileItem {
    private final int id;
    private final String name;
    private final int quantity;
    private final boolean stackable;
    private final WorldPoint worldLocation;

    public void interact(String action) {
        Game.get().record("interact " + this + " [" + action + "]");
    }

    @Override
    public String toString() {
        return "ground item " + id;
    }
}
