// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import standin.Game;

@Getter
public class NPC extends Actor {
    private final int id;

    public NPC(int id, String name, WorldPoint location) {
        this.id = id;
        setName(name);
        setWorldLocation(location);
    }

    // The local player turns to whatever it interacts with
    public void interact(String action) {
        Game game = Game.get();
        game.record("interact " + this + " [" + action + "]");
        game.local.setInteracting(this);
    }

    @Override
    public String toString() {
        return "npc " + id;
    }
}
