package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name="Flicking prayers", priority=25)
public class PrayerFlickTask extends Task {

    private final NpcWatcher context;
    private final SquireBandosConfig config;
    private final PrayerSwitchTracker selector;

    private int lastTick = -1;

    @Inject
    public PrayerFlickTask(NpcWatcher npcWatcher, PrayerSwitchTracker prayerSwitchTracker, SquireBandosConfig squireBandosConfig) {
        this.context = npcWatcher;
        this.selector = prayerSwitchTracker;
        this.config = squireBandosConfig;
    }

    @Override
    public boolean run() {
        if (isZero(context.isPlayerInArea() ? 1 : 0)) {
            return skipTask();
        }
        int currentTick = Static.getClient().getTickCount();
        Prayer flickingPrayer = selector.getPrayer(ints[1], context.hasTrackedNpc());
        Prayer constantPrayer = selector.getPrayer(ints[2], context.hasTrackedNpc());
        if (isNonZero(context.hasTrackedNpc() ? 1 : 0)) {
            if (isZero(context.hasNearbyObject() ? 1 : 0)) {
                constantPrayer = Prayer.PROTECT_FROM_MELEE;
            } else if (!isNonZero(context.hasNearbyObject() ? 1 : 0) || !intsEqual(lastTick, ints[0])) {
                if (isAtMost(currentTick - lastTick, ints[3])) {
                    constantPrayer = Prayer.PROTECT_FROM_MELEE;
                }
            } else {
                lastTick = currentTick;
            }
        }
        List<Prayer> basePrayers = new ArrayList<>(List.of(config.rangePrayer().getPrayers()));
        basePrayers.add(constantPrayer);
        if (isNotNull(flickingPrayer) && notSame(flickingPrayer, constantPrayer) && isNonZero(Prayers.isEnabled(flickingPrayer) ? 1 : 0)) {
            WidgetPackets.widgetFirstOption(Widgets.get(flickingPrayer.getWidgetInfo()));
        }

        if (isNonZero(clickPrayers(basePrayers, ints[1] != 0) ? 1 : 0)) {
            sleep(ints[2]);
        }
        clickPrayers(basePrayers, ints[2] != 0);
        return ints[2] != 0;
    }

    private boolean clickPrayers(List<Prayer> prayerList, boolean enableFlickPrayer) {
        boolean anyOff = ints[1] != 0;
        Iterator<Prayer> iterator = prayerList.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Prayer p = iterator.next();
            // Protect Item is never toggled here
            if (isSame(p, Prayer.PROTECT_ITEM)) {
                continue;
            }
            if (isZero(Prayers.isEnabled(p) ? 1 : 0) && !isNonZero(enableFlickPrayer ? 1 : 0)) {
                if (isZero(Prayers.isEnabled(p) ? 1 : 0)) {
                    anyOff = ints[2] != 0;
                }
                continue;
            }
            Widget w = Widgets.get(p.getWidgetInfo());
            if (isNull(w)) continue;
            WidgetPackets.widgetFirstOption(w);
        }
        return anyOff;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }
    private static boolean intsEqual(int n, int n2) {
        return n == n2;
    }
    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    private static boolean notSame(Object object, Object object2) {
        return object != object2;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }

    private boolean skipTask() {
        return ints[1] != 0;
    }

    /**
     ////////////////////////////////
     //////// Data / Crypto /////////
     ///////////////////////////////
     */
    private static int[] ints = new int[4];
    static { initIntConstants(); }
    private static void initIntConstants() {
        ints[0] = -" ".length();
        ints[1] = (0x2b ^ 0x3a ^ (0xcb ^ 0x8b)) & (220 + 131 - 343 + 227 ^ 69 + 118 - 10 + 9 ^ -" ".length());
        ints[2] = " ".length();
        ints[3] = 0x52 ^ 0x46;
    }
}
