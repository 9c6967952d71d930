package bandos.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.client.ui.overlay.OverlayPanel;
import org.junit.jupiter.api.Test;

class PluginTest extends Room {
    @Test
    void startRegistersHandlersAndOverlayAndStopRemovesThem() {
        assertEquals(1, host.overlayManager.getOverlays().size());
        assertFalse(host.plugin.isPaintDisabled());
        NPC first = boss();
        assertTrue(get(NpcWatcher.class).hasTrackedNpc());
        assertTrue(has(tick(), "click PRAYER_EAGLE_EYE"));

        host.plugin.shutDown();
        assertTrue(host.overlayManager.getOverlays().isEmpty());
        assertTrue(host.plugin.isPaintDisabled());
        assertEquals(List.of(), tick());
        boss();
        assertSame(first, get(NpcWatcher.class).getTrackedNpc().getNpc());
        // Started again, it runs each task once
        game.prayers.clear();
        host.plugin.startUp();
        assertEquals(List.of("click PRAYER_EAGLE_EYE", "click PRAYER_PROTECT_FROM_MELEE"), tick());
        assertEquals(List.of(), tick());
    }

    @Test
    void tasksRunByPriorityBlockingStopsLowerOnesAndSleepSkipsTicks() {
        game.inventory.add(new Item(6, "Cannon base", 1));
        boss();
        // Flicking prayers (25) acts without blocking, the cannon (20) blocks the attack (10)
        List<String> first = tick();
        assertEquals("click PRAYER_EAGLE_EYE", first.get(0));
        assertEquals("walk " + route.getHomeLocation(), first.get(first.size() - 1));
        assertFalse(has(first, "interact npc"));
        assertEquals("Placing cannon base", host.plugin.getManager().getCurrentTask());
        // The prayers slept a tick after turning a prayer on
        assertEquals(List.of("interact item 6 []"), tick());
        assertEquals(game.tick + 2000, get(CannonBaseTask.class).getNextActionTick());
        assertTrue(has(tick(), "click"));
        host.plugin.forceStop();
        assertEquals(List.of(), tick());
    }

    @Test
    void aTaskThatThrowsIsSkippedAndTheLowerOnesStillRun() {
        // Drinking range potion (0) throws on its hidden name before killing minions (0) runs
        npc(MinionId.GRIMSPIKE.getId(), "Grimspike", near(-3, -3));
        assertTrue(has(tick(), "interact npc 2218"));
        assertEquals("Killing minions", host.plugin.getManager().getCurrentTask());
    }

    @Test
    void overlayShowsTheCountsAndNothingWhileStopped() {
        game.inventory.add(new Item(6, "Cannon base", 1));
        game.castable.add(net.unethicalite.api.magic.SpellBook.Standard.BONES_TO_PEACHES);
        game.local.setWorldLocation(route.getHomeLocation());
        tick();
        List<String> lines = host.overlayLines();
        assertEquals(7, lines.size());
        String[] values = {" 0", " 1", " 0", " 2000", " true", " Placing cannon base"};
        for (int i = 0; i < values.length; i++) {
            assertTrue(lines.get(i + 1).endsWith(values[i]), lines.get(i + 1));
        }
        OverlayPanel box = host.overlayManager.getOverlays().get(0);
        host.plugin.shutDown();
        assertNull(box.render(new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB).createGraphics()));
    }
}
