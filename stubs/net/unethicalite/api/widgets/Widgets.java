// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets {
    /**
     * Always a new widget, never null, unlike the client, which has none for a widget not loaded.
     */
    public static Widget get(WidgetInfo info) {
        return new Widget(info);
    }
}
