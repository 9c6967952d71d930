// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.game;

import standin.Game;

public class Vars {
    public static int getBit(int varbit) {
        return Game.get().getVarbitValue(varbit);
    }
}
