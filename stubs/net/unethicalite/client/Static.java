// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client;

    public static Client getClient() {
        return client;
    }

    // The host sets it when it loads the plug-in
    public static void setClient(Client client) {
        Static.client = client;
    }
}
