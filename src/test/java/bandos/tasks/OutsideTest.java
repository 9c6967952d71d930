package bandos.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class OutsideTest extends Room {
    @Test
    void getsTheKillCountTheVarbitsRequireOutsideTheRoom() {
        game.local.setWorldLocation(new WorldPoint(2880, 5334, 2));
        NPC goblin = npc(3000, Launcher.yielded(KillcountTask.class, "labels", 1), new WorldPoint(2879, 5331, 2));
        game.varbits.put(3975, 39);
        assertTrue(has(tick(), "interact npc 3000"));
        assertEquals("Getting killcount", host.plugin.getManager().getCurrentTask());
        game.varbits.put(3975, 40);
        killcount(false);
        game.varbits.put(3975, 29);
        game.varbits.put(12866, 2);
        killcount(true);
        game.varbits.put(3975, 30);
        killcount(false);
        game.varbits.put(12868, 2);
        game.varbits.put(3975, 14);
        killcount(true);
        game.varbits.put(3975, 15);
        killcount(false);

        game.varbits.put(3975, 0);
        goblin.setWorldLocation(new WorldPoint(2887, 5331, 2));
        killcount(false);
        goblin.setWorldLocation(new WorldPoint(2879, 5331, 2));
        goblin.setDead(true);
        killcount(false);
        game.local.setWorldLocation(route.getEndLocation());
        goblin.setDead(false);
        killcount(false);
    }

    private void killcount(boolean acts) {
        game.local.setInteracting(null);
        run(KillcountTask.class, acts);
    }

    @Test
    void teleportsOutAtLowHealthAndStopsOnceOutOfTheDungeon() {
        boss();
        game.health = 60;
        tick();
        game.health = 59;
        assertEquals(List.of("cast TELEPORT_TO_HOUSE"), tick());
        assertEquals("Teleporting out", host.plugin.getManager().getCurrentTask());
        game.health = 99;
        game.inventory.add(new Item(8013, "Teleport to house", 3));
        assertEquals(List.of("interact item 8013 [null]"), tick());
        set("altarTeleport", true);
        set("pickupCannon", true);
        cannon();
        game.objects.add(new TileObject(409, Launcher.yielded(TeleportOutTask.class, "strings", 1), route.getHomeLocation()));
        game.local.setWorldLocation(near(-20, 0));
        assertEquals(List.of("interact object 409 [null]"), tick());
        game.local.setWorldLocation(route.getEndLocation());
        assertEquals(List.of("interact object 7 [null]"), tick());
        game.objects.removeIf(object -> object.getId() == 7);
        assertEquals(List.of("interact object 409 [null]"), tick());

        game.mapRegions = new int[0];
        assertEquals(List.of(), tick());
        assertTrue(host.plugin.isPaintDisabled());
        assertEquals(List.of(), host.overlayLines());
        game.mapRegions = new int[] {SpawnRoute.getRegionId()};
        assertEquals(List.of(), tick());
    }

    @Test
    void teleportsWithoutTheBossOnlyBelowTheLowerHealth() {
        TeleportOutTask teleport = get(TeleportOutTask.class);
        teleport.onChatMessage(new ChatMessage(ChatMessageType.PUBLICCHAT, "any"));
        game.health = 23;
        assertFalse(teleport.run());
        game.health = 22;
        assertTrue(teleport.run());
        game.health = 99;
        assertTrue(teleport.run());
    }
}
