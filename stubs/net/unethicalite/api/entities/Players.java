// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import standin.Game;

public class Players {
    public static Player getLocal() {
        return Game.get().local;
    }
}
