// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.magic;

import standin.Game;

public class SpellBook {
    public enum Standard {
        BONES_TO_PEACHES,
        HIGH_LEVEL_ALCHEMY,
        TELEPORT_TO_HOUSE;

        /**
         * Only the castable set decides here; no runes or level are checked.
         */
        public boolean canCast() {
            return Game.get().castable.contains(this);
        }
    }
}
