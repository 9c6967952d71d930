// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import standin.Game;

public class Skills {
    public static int getLevel(Skill skill) {
        return Game.get().levels.getOrDefault(skill, 1);
    }

    public static int getBoostedLevel(Skill skill) {
        return Game.get().boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
