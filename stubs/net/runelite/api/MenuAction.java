// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api;

public enum MenuAction {
    WIDGET_TARGET_ON_WIDGET(58);

    private final int id;

    MenuAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
