package bandos.tasks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.BeforeEach;
import standin.Game;
import standin.Launcher;

// The plug-in loaded as the launcher loads it, with the player on the route's end tile in the boss room
abstract class Room {
    final Game game = new Game();
    Launcher host;
    SpawnRoute route;

    @BeforeEach
    void enter() {
        game.tick = 100;
        game.plane = 2;
        game.mapRegions = new int[] {SpawnRoute.getRegionId()};
        game.inventory.add(new Item(385, "Shark", 1));
        host = new Launcher(game);
        route = new SpawnRoute();
        game.local.setWorldLocation(route.getEndLocation());
    }

    WorldPoint near(int dx, int dy) {
        WorldPoint at = game.local.getWorldLocation();
        return new WorldPoint(at.getX() + dx, at.getY() + dy, at.getPlane());
    }

    NPC npc(int id, String name, WorldPoint at) {
        NPC npc = new NPC(id, name, at);
        game.npcs.add(npc);
        return npc;
    }

    // The boss, spawned under the name NpcWatcher's code yields for it
    NPC boss() {
        NPC boss = npc(2215, Launcher.yielded(NpcWatcher.class, "npcNames", 0), near(-2, -4));
        host.eventBus.post(new NpcSpawned(boss));
        return boss;
    }

    void cannon() {
        game.objects.add(new TileObject(7, "Cannon", route.getHomeLocation()));
    }

    <T> T get(Class<T> type) {
        return host.injector.getInstance(type);
    }

    void set(String key, Object value) {
        host.configManager.setConfiguration("squirebandos", key, value);
    }

    // The respawn timer as NpcWatcher's despawn handler starts it
    void despawnedAt(int tick) throws ReflectiveOperationException {
        Field field = NpcWatcher.class.getDeclaredField("respawnTick");
        field.setAccessible(true);
        field.set(get(NpcWatcher.class), tick);
    }

    // The actions of one tick
    List<String> tick(Object... events) {
        int done = game.actions.size();
        host.tick(events);
        return new ArrayList<>(game.actions.subList(done, game.actions.size()));
    }

    // The actions a run of one task took
    List<String> run(Class<? extends gg.normetro.client.plugins.fw.Task> type, boolean acts) {
        int done = game.actions.size();
        org.junit.jupiter.api.Assertions.assertEquals(acts, get(type).run());
        return new ArrayList<>(game.actions.subList(done, game.actions.size()));
    }

    static boolean has(List<String> actions, String start) {
        return actions.stream().anyMatch(action -> action.startsWith(start));
    }
}
