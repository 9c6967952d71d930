package bandos.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.bandos.SquireBandosConfig;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.magic.SpellBook;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class SuppliesTest extends Room {
    @Test
    void setsTheCannonUpAtHomeAndPicksItUpBetweenKills() {
        game.inventory.add(new Item(6, "Cannon base", 1));
        game.local.setWorldLocation(route.getHomeLocation());
        assertEquals(List.of("interact item 6 []"), run(CannonBaseTask.class, true));
        CannonBaseTask cannon = get(CannonBaseTask.class);
        assertTrue(cannon.run());
        assertEquals(game.tick + 2000, cannon.getNextActionTick());
        game.inventory.remove(1);
        cannon();
        assertFalse(cannon.run());
        assertTrue(has(game.actions, "walk " + route.getEndLocation()));

        game.tick = 2300;
        assertFalse(cannon.run());
        game.tick = 2301;
        assertEquals(List.of("interact object 7 [null]"), run(CannonBaseTask.class, true));
        while (!game.inventory.isEmpty() && game.inventory.size() < 28) {
            game.inventory.add(new Item(6883, "Peach", 1));
        }
        assertEquals(List.of("interact item 6883 [null]", "interact object 7 [null]"), run(CannonBaseTask.class, true));
        boss();
        run(CannonBaseTask.class, false);
    }

    @Test
    void staminaWaitsForLowRunEnergyOffTheRoute() {
        cannon();
        boss();
        game.local.setWorldLocation(near(-1, -1));
        run(DrinkStaminaTask.class, false);
        game.runEnergy = 29;
        game.staminaBoosted = true;
        run(DrinkStaminaTask.class, false);
        game.staminaBoosted = false;
        game.local.setWorldLocation(route.getEndLocation());
        run(DrinkStaminaTask.class, false);
    }

    @Test
    void castsBonesToPeachesOrBreaksATabletWithBonesAndNoMinions() {
        game.inventory.add(new Item(526, Launcher.yielded(CastBonesToPeaches.class, "lookupStrings", 0), 1));
        game.castable.add(SpellBook.Standard.BONES_TO_PEACHES);
        assertTrue(tick().contains("cast BONES_TO_PEACHES"));
        for (int i = 0; i < 4; i++) {
            assertFalse(has(tick(), "cast"));
        }
        game.inventory.add(new Item(8015, "Bones to peaches", 1));
        assertTrue(has(tick(), "interact item 8015"));
        npc(2216, "Strongsack", near(-5, -5)).setDead(true);
        run(CastBonesToPeaches.class, false);
    }

    @Test
    void eatsPeachesWhenHealthIsMissingOnceTheFoodCooldownIsOver() {
        game.health = 91;
        assertTrue(has(tick(), "interact item 385"));
        assertEquals("Consuming peaches", host.plugin.getManager().getCurrentTask());
        for (int i = 0; i < 3; i++) {
            assertFalse(has(tick(), "interact item"));
        }
        assertTrue(has(tick(), "interact item 385"));
        game.health = 92;
        run(ConsumePeaches.class, false);
    }

    @Test
    void eatsFoodOnlyAtLowHealthBesideTheCannonOffTheRoute() {
        game.inventory.add(new Item(379, "Lobster", 1, "Eat", "Drop"));
        game.health = 66;
        cannon();
        run(EatFoodTask.class, false);
        game.health = 65;
        game.objects.clear();
        run(EatFoodTask.class, false);
        cannon();
        boss();
        run(EatFoodTask.class, false);
    }

    @Test
    void drinksNoRangePotionWhileTheBossDiesOrLongBeforeItsRespawn() throws ReflectiveOperationException {
        NPC boss = boss();
        boss.setDead(true);
        run(DrinkRangePotionTask.class, false);
        boss.setDead(false);
        despawnedAt(game.tick - 144);
        run(DrinkRangePotionTask.class, false);
    }

    @Test
    void lootsNothingOutsideTheRoomOrWhileTheBossFights() {
        LootingTask looting = new LootingTask(get(NpcWatcher.class), null, get(ItemPicker.class), get(SquireBandosConfig.class));
        boss();
        assertFalse(looting.run());
        game.local.setWorldLocation(near(-20, 0));
        game.npcs.clear();
        assertFalse(looting.run());
    }

    @Test
    void alchsOnlyWithTheSettingWhenTheRoomIsClear() {
        set("alch", true);
        game.inventory.clear();
        game.castable.add(SpellBook.Standard.HIGH_LEVEL_ALCHEMY);
        run(AlchemyTask.class, false);
        game.inventory.add(new Item(385, "Shark", 1));
        set("alch", false);
        run(AlchemyTask.class, false);
        set("alch", true);
        npc(2218, "Grimspike", near(-5, -5));
        run(AlchemyTask.class, false);
        boss();
        run(AlchemyTask.class, false);
        assertEquals(List.of(), game.actions);
    }
}
