// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileItem;
import standin.Game;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Game.get().nearest(Game.get().groundItems, filter, TileItem::getWorldLocation);
    }

    public static List<TileItem> getAll(Predicate<TileItem> filter) {
        return Game.get().groundItems.stream().filter(filter).collect(Collectors.toList());
    }
}
