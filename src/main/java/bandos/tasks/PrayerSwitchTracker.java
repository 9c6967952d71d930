package bandos.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerSwitchTracker
{
    private static int[] numbers;

    static {
        initNumbers();
    }

    private static boolean differs(final int n, final int n2) {
        return n != n2;
    }

    private final Client client;
    private final Map<Integer, Prayer> prayers;

    // A missile prayer already scheduled for that tick is kept.
    private void schedule(final int ticksAhead, final Prayer prayer) {
        final int tick = this.client.getTickCount() + ticksAhead;
        if (isNonZero(this.prayers.containsKey(tick) ? 1 : 0) && isSame(this.prayers.get(tick), Prayer.PROTECT_FROM_MISSILES)) {
            return;
        }
        this.prayers.put(this.client.getTickCount() + ticksAhead, prayer);
        "".length();
    }

    @Subscribe
    public void onProjectileSpawned(final ProjectileSpawned projectileSpawned) {
        final AttackType attack = AttackType.fromProjectile(projectileSpawned.getProjectile());
        if (isNull(attack)) {
            return;
        }
        this.schedule(PrayerSwitchTracker.numbers[0], attack.getPrayer());
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static void initNumbers() {
        (numbers = new int[1])[0] = (0x1 ^ 0x4);
    }

    @Subscribe
    public void onAnimationChanged(final AnimationChanged animationChanged) {
        final Actor actor = animationChanged.getActor();
        if (isNonZero((actor instanceof Player) ? 1 : 0)) {
            return;
        }
        final AttackType attack = AttackType.fromNpc((NPC) actor);
        if (isNull(attack)) {
            return;
        }
        if (differs(actor.getAnimation(), attack.getAnimation())) {
            return;
        }
        this.schedule(PrayerSwitchTracker.numbers[0], attack.getPrayer());
    }

    public Prayer getPrayer(final int ticksAhead, final boolean bossFighting) {
        return this.prayers.getOrDefault(this.client.getTickCount() + ticksAhead, isNonZero(bossFighting ? 1 : 0) ? Prayer.PROTECT_FROM_MISSILES : Prayer.PROTECT_ITEM);
    }

    @Inject
    public PrayerSwitchTracker(final Client client) {
        this.prayers = new HashMap<Integer, Prayer>();
        this.client = client;
    }
}
