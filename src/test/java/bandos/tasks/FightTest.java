package bandos.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.bandos.RangePrayer;
import java.util.EnumSet;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import org.junit.jupiter.api.Test;

class FightTest extends Room {
    @Test
    void flicksTheRangePrayerOfTheSetting() {
        set("rangePrayer", RangePrayer.RIGOUR);
        assertEquals(List.of("click PRAYER_RIGOUR"), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of("click PRAYER_RIGOUR", "click PRAYER_RIGOUR"), tick());
        assertEquals(EnumSet.of(Prayer.RIGOUR), game.prayers);
        game.local.setWorldLocation(near(-20, 0));
        tick();
        assertEquals(List.of(), tick());
    }

    @Test
    void protectsFromMeleeNearTheBossWithoutACannonAndTurnsTheMissilePrayerOff() {
        boss();
        game.prayers.add(Prayer.PROTECT_FROM_MISSILES);
        tick();
        assertEquals(EnumSet.of(Prayer.PROTECT_FROM_MELEE, Prayer.EAGLE_EYE), game.prayers);
    }

    @Test
    void attacksTheBossFromARouteTileWithRunOn() {
        NPC boss = boss();
        List<String> actions = tick();
        assertTrue(actions.containsAll(List.of("toggle run", "interact npc 2215 [null]")), actions.toString());
        assertTrue(game.runEnabled);
        assertEquals(boss, game.local.getInteracting());
        game.local.setInteracting(null);
        for (int i = 0; i < 3; i++) {
            assertFalse(has(tick(), "interact npc"));
        }
        assertTrue(has(tick(), "interact npc 2215"));
        game.local.setInteracting(null);
        game.local.setWorldLocation(near(-1, -1));
        tick();
        assertFalse(has(tick(), "interact npc"));
    }

    @Test
    void stepsTheRouteWhileAttackingAndUsesTheCannonOnTheSafeTile() {
        cannon();
        NPC boss = boss();
        game.local.setWorldLocation(route.getStartLocation());
        game.local.setInteracting(boss);
        assertEquals(route.getNextAfter(route.getCurrentPoint()), route.getNextPoint());
        assertTrue(tick().contains("walk " + SpawnRoute.toWorldPoint(route.getNextPoint())));
        assertEquals("Moving to next tile", host.plugin.getManager().getCurrentTask());

        while (!route.isSafe()) {
            game.local.setWorldLocation(SpawnRoute.toWorldPoint(route.getNextPoint()));
        }
        game.local.setMoving(false);
        tick();
        assertTrue(tick().contains("interact object 7 [0]"));
        assertTrue(get(MoveToNextTile.class).hasInteracted());
        // Once the last attack is over a tick old and the boss is away, it waits for the next
        game.local.setAnimation(426);
        tick(new AnimationChanged(game.local));
        tick();
        tick();
        assertFalse(has(tick(), "interact object"));
        game.local.setWorldLocation(route.getEndLocation());
        assertEquals(route.getStartLocation(), SpawnRoute.toWorldPoint(route.getNextPoint()));
    }

    @Test
    void walksBackToTheStartTileBetweenKills() {
        game.local.setWorldLocation(route.getStartLocation());
        assertTrue(tick().contains("walk " + route.getEndLocation()));
        game.local.setWorldLocation(route.getStartLocation());
        boss();
        assertFalse(has(tick(), "walk"));
    }

    @Test
    void killsTheMinionsInOrderWithTheSpecialAttack() {
        NPC steelwill = npc(2217, "Steelwill", near(-9, -9));
        npc(2216, "Strongsack", near(-1, -1));
        assertTrue(has(minions(true), "interact npc 2217"));
        steelwill.setDead(true);
        assertTrue(has(minions(true), "interact npc 2216"));
        game.npcs.get(1).setDead(true);
        minions(false);
        npc(2218, "Grimspike", near(-2, -2));
        minions(true);
        run(MinionKillTask.class, false);

        set("useBlowpipe", true);
        game.health = 88;
        assertEquals(List.of("toggle spec", "interact npc 2218 []"), minions(true));
        game.specEnabled = false;
        game.health = 89;
        assertEquals(List.of("interact npc 2218 []"), minions(true));
        game.specEnergy = 49;
        game.health = 50;
        assertEquals(List.of("interact npc 2218 []"), minions(true));
        boss();
        minions(false);
    }

    private List<String> minions(boolean acts) {
        game.local.setInteracting(null);
        return run(MinionKillTask.class, acts);
    }

    @Test
    void equipsTheBowWithTheBlowpipeSetting() throws ReflectiveOperationException {
        run(EquipBowfaTask.class, false);
        set("useBlowpipe", true);
        assertEquals(List.of("interact item 385 [null]"), run(EquipBowfaTask.class, true));
        despawnedAt(game.tick);
        run(EquipBowfaTask.class, false);
    }
}
