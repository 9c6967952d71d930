// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import standin.Game;

public class Prayers {
    public static boolean isEnabled(Prayer prayer) {
        return Game.get().prayers.contains(prayer);
    }
}
