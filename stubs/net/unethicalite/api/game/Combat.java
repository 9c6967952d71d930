// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.game;

import standin.Game;

public class Combat {
    public static int getCurrentHealth() {
        return Game.get().health;
    }

    public static int getMissingHealth() {
        return Game.get().maxHealth - Game.get().health;
    }

    public static int getSpecEnergy() {
        return Game.get().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return Game.get().specEnabled;
    }

    public static void toggleSpec() {
        Game game = Game.get();
        game.specEnabled = !game.specEnabled;
        game.record("toggle spec");
    }
}
