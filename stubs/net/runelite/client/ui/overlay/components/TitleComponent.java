// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import lombok.Builder;

/**
 * Draws nothing, unlike the client's component; toString gives the text.
 */
@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
