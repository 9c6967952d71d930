// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.coords;

import lombok.Value;

@Value
public class RectangularArea {
    int minX;
    int minY;
    int maxX;
    int maxY;
}
