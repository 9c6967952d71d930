// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import standin.Game;

public class Movement {
    public static boolean isRunEnabled() {
        return Game.get().runEnabled;
    }

    public static void toggleRun() {
        Game game = Game.get();
        game.runEnabled = !game.runEnabled;
        game.record("toggle run");
    }

    /**
     * No path is found: the player goes straight there by the next tick.
     */
    public static void walkTo(WorldPoint destination) {
        setDestination(destination);
    }

    // The player moves off, and is there at the next tick
    public static void setDestination(WorldPoint destination) {
        Game game = Game.get();
        game.record("walk " + destination);
        game.destination = destination;
        game.local.setMoving(true);
    }

    public static int getRunEnergy() {
        return Game.get().runEnergy;
    }

    public static boolean isStaminaBoosted() {
        return Game.get().staminaBoosted;
    }

    public static boolean shouldWalk() {
        return !Game.get().local.isMoving();
    }
}
