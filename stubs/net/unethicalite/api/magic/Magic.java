// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.magic;

import standin.Game;

public class Magic {
    /**
     * Only records the cast; no spell takes effect.
     */
    public static void cast(SpellBook.Standard spell) {
        Game.get().record("cast " + spell);
    }
}
