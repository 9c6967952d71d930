package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name="Killing minions")
public class MinionKillTask extends Task {
    private static int[] ints = new int[7];
    private static String[] strings = new String[3];

    private final NpcWatcher context;
    private final SquireBandosConfig config;

    @Inject
    public MinionKillTask(NpcWatcher context, SquireBandosConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(context.isPlayerInArea() ? 1 : 0)) {
            return skipTask();
        }
        if (isNonZero(context.hasTrackedNpc() ? 1 : 0)) {
            return skipTask();
        }
        NPC minion = findMinion();
        if (isNull(minion)) {
            return skipTask();
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return skipTask();
        }
        if (isNonZero(config.useBlowpipe() ? 1 : 0)) {
            Item item = Inventory.getFirst(strings[0]);
            if (isNotNull(item)) {
                item.interact(strings[1]);
                return ints[1] != 0;
            }
            if (isZero(Combat.isSpecEnabled() ? 1 : 0)
                    && isAtMost(ints[2], Combat.getSpecEnergy())
                    && isLessThan(ints[3], Combat.getMissingHealth())) {
                Combat.toggleSpec();
            }
        }
        minion.interact(strings[2]);
        sleep(ints[4]);
        return ints[1] != 0;
    }

    private NPC findMinion() {
        NPC minion = NPCs.getNearest(MinionId.STEELWILL.getId());
        if (isNotNull(minion) && isZero(minion.isDead() ? 1 : 0)) {
            return minion;
        }
        minion = NPCs.getNearest(MinionId.STRONGSACK.getId());
        if (isNotNull(minion) && isZero(minion.isDead() ? 1 : 0)) {
            return minion;
        }
        minion = NPCs.getNearest(npc -> isZero(npc.isDead() ? 1 : 0) && intsEqual(npc.getId(), MinionId.GRIMSPIKE.getId()));
        return minion;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    private static boolean intsEqual(int n, int n2) {
        return n == n2;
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
        ints[0] = (0x70 ^ 0xe ^ (0x67 ^ 9)) & (0xd ^ 9 ^ (0x31 ^ 0x25) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = 0x3f ^ 0x3a ^ (0x4f ^ 0x78);
        ints[3] = 148 + 20 - 98 + 90 ^ 114 + 103 - 110 + 63;
        ints[4] = "  ".length();
        ints[5] = "   ".length();
        ints[6] = "   ".length() ^ (0x9a ^ 0x91);
    }
    private static void initStringConstants() {
        strings[ints[0]] = decryptWithDefaults("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[4]] = decodeXorString("", "");
    }
    private static String decryptDes(String inp, String k) {
        try {
            SecretKeySpec sk = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[4], sk);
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
            cipher.init(ints[4], sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(inp.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
    private static String decodeXorString(String inp, String k) {
        inp = new String(Base64.getDecoder().decode(inp.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder str = new StringBuilder();
        char[] k2 = k.toCharArray();
        int key = ints[0];
        for (char c : inp.toCharArray()) {
            str.append((char) ((int) c ^ k2[key++ % k2.length]));
        }
        return String.valueOf(str);
    }
}
