package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name="Eating food", priority=8)
public class EatFoodTask extends Task {
    private static int[] ints = new int[7];
    private static String[] strings = new String[4];

    private final NpcWatcher context;
    private final CooldownTimer foodTimer;
    private final SpawnRoute route;
    private final MoveToNextTile moveToNextTile;

    @Inject
    public EatFoodTask(NpcWatcher npcWatcher, SpawnRoute route, CooldownTimer foodTimer, MoveToNextTile moveToNextTile) {
        this.context = npcWatcher;
        this.route = route;
        this.foodTimer = foodTimer;
        this.moveToNextTile = moveToNextTile;
    }

    @Override
    public boolean run() {
        if (isZero(context.isPlayerInArea() ? 1 : 0)) {
            return skipTask();
        }
        if (isZero(context.hasNearbyObject() ? 1 : 0)) {
            return skipTask();
        }
        if (isNonZero(context.hasTrackedNpc() ? 1 : 0) && isNotNull(route.getCurrentPoint())) {
            return skipTask();
        }
        if (!(isAtMost(Combat.getCurrentHealth(), ints[1]) && isNonZero(foodTimer.isCooldownOver() ? 1 : 0))) {
            return skipTask();
        }
        if (!(isNonZero(moveToNextTile.hasInteracted() ? 1 : 0) && isNonZero(context.hasTrackedNpc() ? 1 : 0))) {
            Item food = Inventory.getFirst(item -> isZero(item.getName().equals(strings[ints[3]]) ? 1 : 0) && isNonZero(item.hasAction(s -> strings[ints[4]].equals(s)) ? 1 : 0));
            if (isNull(food)) {
                food = Inventory.getFirst(strings[0]);
            }
            if (isNull(food)) {
                return skipTask();
            }
            food.interact(strings[ints[2]]);
            foodTimer.markStart();
            return ints[2] != 0;
        }
        return skipTask();
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private boolean skipTask() {
        return ints[0] != 0;
    }

    /**
     ////////////////////////////////
     //////// Data / Crypto /////////
     ///////////////////////////////
     */
    static { initIntConstants(); initStringConstants(); }
    private static void initIntConstants() {
        ints[0] = (0x59 ^ 0x1d) & ~(0xdd ^ 0x99);
        ints[1] = 0x39 ^ 0x78;
        ints[2] = " ".length();
        ints[3] = "  ".length();
        ints[4] = "   ".length();
        ints[5] = 0x14 ^ 0x10;
        ints[6] = 113 + 93 - 93 + 55 ^ 143 + 45 - 52 + 24;
    }
    private static void initStringConstants() {
        strings[ints[0]] = decryptDes("", "");
        strings[ints[2]] = decryptWithDefaults("", "");
        strings[ints[3]] = decryptWithDefaults("", "");
        strings[ints[4]] = decryptWithDefaults("", "");
    }
    private static String decryptDes(String inp, String k) {
        try {
            SecretKeySpec sk = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(inp.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
    private static String decryptWithDefaults(String inp, String k) {
        try {
            SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(inp.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
}
