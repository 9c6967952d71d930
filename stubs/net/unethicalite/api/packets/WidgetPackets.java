// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.packets;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import standin.Game;

public class WidgetPackets {
    // Clicking a prayer's widget toggles that prayer
    public static void widgetFirstOption(Widget widget) {
        Game game = Game.get();
        game.record("click " + widget.getInfo());
        for (Prayer prayer : Prayer.values()) {
            if (prayer.getWidgetInfo() == widget.getInfo() && !game.prayers.remove(prayer)) {
                game.prayers.add(prayer);
            }
        }
    }
}
