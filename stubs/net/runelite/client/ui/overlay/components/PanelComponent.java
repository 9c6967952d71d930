// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
public class PanelComponent {
    private static final int LINE_HEIGHT = 16;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    // The text of each line the last render drew
    private final List<String> lines = new ArrayList<>();
    @Setter
    private Rectangle border = new Rectangle();

    public Dimension render(Graphics2D graphics) {
        lines.clear();
        int width = 0;
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            String text = String.valueOf(child);
            y += LINE_HEIGHT;
            graphics.drawString(text, border.x, y);
            width = Math.max(width, graphics.getFontMetrics().stringWidth(text));
            lines.add(text);
        }
        return new Dimension(border.x + width + border.width, y + border.height);
    }
}
