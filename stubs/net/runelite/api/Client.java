// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api;

public interface Client {
    int getTickCount();

    int getVarbitValue(int varbit);

    int[] getMapRegions();

    int getPlane();
}
