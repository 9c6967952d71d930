/*
 * Eats food when the player is in the area, no NPC is tracked, at least 8 hitpoints are missing
 * and the shared CooldownTimer has run out. It takes the first inventory item whose lowercase name
 * contains lookupStrings[1], uses it with the action lookupStrings[0], and then restarts the
 * timer, so the next meal waits for a new cooldown.
 */
package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeaches extends Task {

    private final NpcWatcher context;
    private final CooldownTimer foodTimer;

    @Inject
    public ConsumePeaches(NpcWatcher context, CooldownTimer foodTimer) {
        this.context = context;
        this.foodTimer = foodTimer;
    }

    @Override
    public boolean run() {
        // Uses the same area and tracked-NPC gate as the casting task.
        if (isZero(context.isPlayerInArea() ? 1 : 0) || isNonZero(context.hasTrackedNpc() ? 1 : 0)) {
            return false;
        }
        // With 7 missing hitpoints nothing happens; with 8 the player eats, but only once
        // foodTimer reports the cooldown over.
        if (isAtLeast(Combat.getMissingHealth(), 8) && isNonZero(foodTimer.isCooldownOver() ? 1 : 0)) {
            Item peaches = Inventory.getFirst(item -> item.getName().toLowerCase().contains(lookupStrings[1]));
            // When no item matches, the task returns false and leaves the timer untouched, so it
            // tries again on the next run.
            if (isNull(peaches)) {
                return false;
            }
            peaches.interact(lookupStrings[0]);
            // Restarting the cooldown right after the interaction is what stops back-to-back
            // eating.
            foodTimer.markStart();
            return true;
        }
        return false;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * XORs the Base64-decoded UTF-8 text char by char with the key, repeating the key by index
     * modulo its length.
     */
    private static String decodeXor(String data, String key) {
        String enc = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] k = key.toCharArray();
        int ki = 0;
        for (char c : enc.toCharArray()) {
            out.append((char) (c ^ k[ki++ % k.length]));
        }
        return String.valueOf(out);
    }

    /**
     * Filled once, when the class initializes; run() reads index 0 as the action and index 1 as
     * the name fragment.
     */
    private static String[] lookupStrings;
    private static void initStrings() {
        lookupStrings = new String[2];
        lookupStrings[0] = decodeXor("", "");
        lookupStrings[1] = decodeXor("", "");
    }

    static {
        initStrings();
    }
}
