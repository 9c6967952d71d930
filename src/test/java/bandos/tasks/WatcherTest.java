package bandos.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class WatcherTest extends Room {
    @Test
    void tracksTheBossAndTheRoom() throws ReflectiveOperationException {
        NpcWatcher watcher = get(NpcWatcher.class);
        host.eventBus.post(new NpcSpawned(npc(2216, "Strongsack", near(1, 1))));
        assertNull(watcher.getTrackedNpc());
        NPC boss = boss();
        assertSame(boss, watcher.getTrackedNpc().getNpc());
        assertTrue(watcher.hasTrackedNpc());
        assertFalse(watcher.isBusy());
        boss.setAnimation(NpcStatus.IDLE_ANIMATION);
        assertFalse(watcher.hasTrackedNpc());
        assertTrue(watcher.isBusy());
        boss.setAnimation(7018);
        boss.setDead(true);
        assertTrue(watcher.isBusy());
        assertFalse(watcher.hasTrackedNpc());

        assertFalse(watcher.isWaitingForRespawn());
        despawnedAt(game.tick);
        assertEquals(150, watcher.getRespawnTicksLeft());
        assertTrue(watcher.isWaitingForRespawn());
        game.tick += 150;
        assertFalse(watcher.isWaitingForRespawn());
    }

    @Test
    void countsTripsIntoTheRoomWithinTheKnownRegion() {
        NpcWatcher watcher = get(NpcWatcher.class);
        assertTrue(watcher.isInKnownMapRegion());
        tick();
        tick();
        assertEquals(1, watcher.getTripCount());
        WorldPoint end = game.local.getWorldLocation();
        game.local.setWorldLocation(near(-10, 0));
        assertFalse(watcher.isPlayerInArea());
        tick();
        game.local.setWorldLocation(end);
        tick();
        assertEquals(2, watcher.getTripCount());
        game.mapRegions = new int[] {SpawnRoute.getRegionId() + 1};
        assertFalse(watcher.isInKnownMapRegion());
        assertFalse(watcher.isPlayerInArea());
    }

    @Test
    void schedulesTheProtectionPrayerFiveTicksAhead() {
        PrayerSwitchTracker tracker = get(PrayerSwitchTracker.class);
        game.tick = 10;
        host.eventBus.post(new ProjectileSpawned(new Projectile(1203)));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayer(5, false));
        assertEquals(Prayer.PROTECT_ITEM, tracker.getPrayer(4, false));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.getPrayer(4, true));

        NPC strongsack = npc(2216, "Strongsack", near(1, 1));
        host.eventBus.post(new AnimationChanged(strongsack));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayer(5, false));
        strongsack.setAnimation(6154);
        host.eventBus.post(new AnimationChanged(strongsack));
        assertEquals(Prayer.PROTECT_FROM_MELEE, tracker.getPrayer(5, false));

        // A missile prayer already scheduled is kept
        game.tick = 20;
        host.eventBus.post(new ProjectileSpawned(new Projectile(1200)));
        NPC boss = npc(2215, "Boss", near(1, 1));
        boss.setAnimation(7018);
        host.eventBus.post(new AnimationChanged(boss));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.getPrayer(5, false));

        game.tick = 30;
        game.local.setAnimation(7018);
        host.eventBus.post(new AnimationChanged(game.local));
        host.eventBus.post(new ProjectileSpawned(new Projectile(1)));
        assertEquals(Prayer.PROTECT_ITEM, tracker.getPrayer(5, false));
        assertEquals(AttackType.GRIMSPIKE_RANGED, AttackType.fromProjectile(new Projectile(1206)));
        assertNull(AttackType.fromNpc(npc(2217, "Steelwill", near(1, 1))));
        assertEquals(MinionId.STEELWILL, MinionId.fromNpc(game.npcs.get(2)));
        assertNull(MinionId.fromNpc(boss));
    }
}
