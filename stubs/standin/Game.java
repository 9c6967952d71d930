// Stand-in for the host's game (see README): the one in-memory game state that the stand-in API in stubs/ reads
// and changes, filled by the launcher and the tests. Every action the plug-in takes is recorded here in order.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

public class Game implements Client {
    public int tick;
    public int plane;
    public int[] mapRegions = {};
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public Player local = new Player(new WorldPoint(0, 0, 0));
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public int health = 99;
    public int maxHealth = 99;
    public int specEnergy = 100;
    public boolean specEnabled;
    public int runEnergy = 100;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public final Set<SpellBook.Standard> castable = EnumSet.noneOf(SpellBook.Standard.class);
    public WorldPoint destination;
    public final List<String> actions = new ArrayList<>();

    // The game of the client that the host has loaded
    public static Game get() {
        // Null before Static is set; a client that is not a Game fails the cast.
        return (Game) Static.getClient();
    }

    public void record(String action) {
        actions.add(action);
    }

    // Nearest to the local player; the first of equals
    public <T> T nearest(List<T> things, Predicate<T> filter, Function<T, WorldPoint> location) {
        return things.stream().filter(filter)
                .min(Comparator.comparingInt(thing -> location.apply(thing).distanceTo(local.getWorldLocation())))
                .orElse(null);
    }

    // The world moves on one tick: a walking player arrives
    public void advance() {
        ++tick;
        if (local.isMoving()) {
            if (destination != null) {
                local.setWorldLocation(destination);
            }
            local.setMoving(false);
            destination = null;
        }
    }

    @Override
    public int getTickCount() {
        return tick;
    }

    @Override
    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    @Override
    public int[] getMapRegions() {
        return mapRegions;
    }

    @Override
    public int getPlane() {
        return plane;
    }
}
