// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.client.ui.overlay.components;

// A component draws as the text its toString gives
public interface LayoutableRenderableEntity {
}
