/*
 * Decides on each run whether to start an attack on a named NPC near a fixed spawn tile. It stops
 * early when NpcWatcher reports the player in the area, when its kill count has reached a
 * varbit-dependent target, or when the local player is already interacting. The NPC name and the
 * action both come from two strings decrypted once at class load, and the numbers come from a
 * constants table filled in the same static block. A true result follows only an issued
 * interaction.
 */
package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting killcount", priority = 5)
public class KillcountTask extends Task {

    /**
     * Holds the decrypted NPC name and action; a slot is null if decrypting its string failed.
     */
    private static String[] labels;
    private final NpcWatcher state;
    private final Client client;
    private static int[] constants;

    static { initConstants();
  // Constants must be filled before labels, which size and index the array with them; spawnCenter,
  // declared after this block, is built only after both have run.
  initLabels();
 }
     private   static  void initConstants() {
             constants=new int[16];
      constants[0] = (0xb ^ 0x2f) & ~(0x64 ^ 0x40);
      constants[1] = "  ".length();
      constants[2] = " ".length();
      constants[3] = -(~0x2b70 & 0x6bf9) & (~0x920 & 0x7bec);
      constants[4] = 0x5d ^ 0x52;
      constants[5] = ~0x58c & 0x37cf;
      constants[6] = 0x6f ^ 0x76;
      constants[7] = -(~0x264c & 0x6ffd) & (~0x405 & 0x7ff7);
      constants[8] = 0x71 ^ 0x5f ^ (0xf3 ^ 0xc3);
      constants[9] = ~0x598 & 0x37d9;
      constants[10] = 0x44 ^ 0x67;
      constants[11] = 0x3a ^ 0x12;
      constants[12] = 0x39 ^ 0x33;
      constants[13] = 86 + 109 - 158 + 140 ^ 184 + 96 - 110 + 15;
      constants[14] = ~0x5080 & 0x5bbe;
      constants[15] = ~0x2b25 & 0x3ff7;
 }
   private static void initLabels() {
      // Two slots, since constants[1] is the length of a two-space string.
      labels=new String[KillcountTask.constants[1]];
      KillcountTask.labels[KillcountTask.constants[0]] = decryptString("v+CYKol35rs=", "Jqemv");
      KillcountTask.labels[KillcountTask.constants[2]] = decryptString("jnbLR0M8RhA=", "SJiEb");
 }

    private static final WorldPoint spawnCenter = new WorldPoint(constants[14], constants[15], constants[1]);

    @Inject
    public KillcountTask(NpcWatcher state) {
        this.state = state;
        // The client is fetched once here and reused for every varbit read.
        this.client = Static.getClient();
    }

    // The required count depends on which of the varbits is set
    private int getRequiredKillcount() {
        // The varbits are tried in this order, so when several hold constants[1] the earliest
        // decides; if none does, constants[11] is the fallback.
        if (intEquals(client.getVarbitValue(constants[3]), constants[1])) {
            return constants[4];
        }
        if (intEquals(client.getVarbitValue(constants[5]), constants[1])) {
            return constants[6];
        }
        if (intEquals(client.getVarbitValue(constants[7]), constants[1])) {
            return constants[8];
        }
        if (intEquals(client.getVarbitValue(constants[9]), constants[1])) {
            return constants[10];
        }
        return constants[11];
    }

    @Override
    public boolean run() {
        // Every early exit returns the same constants[0] result; only a started interaction
        // returns constants[2], which is one, so true.
        if (isNonZero(state.isPlayerInArea() ? 1 : 0)) {
            return constants[0] != 0;
        }

        int killcount = state.getKillcount();
        int required = getRequiredKillcount();

        if (greaterOrEqual(killcount, required)) {
            return constants[0] != 0;
        }

        Player me = Players.getLocal();
        // Skips targeting while the player already interacts with something, so an ongoing attack
        // is not replaced.
        if (isNotNull(me.getInteracting())) {
            return constants[0] != 0;
        }

        // Nearest living NPC with the decrypted name that is within constants[12] tiles of the
        // player and constants[13] tiles of spawnCenter; both bounds are inclusive.
        NPC target = NPCs.getNearest(npc ->
                isZero(npc.isDead() ? 1 : 0)
                        && isNonZero(npc.getName().equals(labels[constants[2]]) ? 1 : 0)
                        && lessOrEqual(npc.distanceTo(me), constants[12])
                        && lessOrEqual( npc.distanceTo(spawnCenter), constants[13])
        );

        if (isNull(target)) {
            return constants[0] != 0;
        }

        // Issues the action label, then waits constants[1] through the task's sleep before
        // reporting work done.
        target.interact(labels[constants[0]]);
        sleep(constants[1]);
        return constants[2] != 0;
    }
    private static  boolean isNotNull(Object o) {
           return o != null;
     }
    private    static  boolean isNonZero(int i) {
           return i != 0;
     }
    private static boolean intEquals(int i, int i1) {
           return i == i1;
     }
    private    static  boolean isNull(Object o) {
           return o == null;
     }
    private static  boolean lessOrEqual(int i, int i1) {
           return i <= i1;
     }
    private static boolean isZero(int i) {
           return i == 0;
     }
    private static  boolean greaterOrEqual(int i, int i1) {
           return i >= i1;
     }

    // Blowfish-decrypts a Base64 string with a key derived from the MD5 of the password
    private static String decryptString(String s, String pwd) {
        try {
            // MD5 yields a 16-byte digest, used whole as the Blowfish key.
            byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[1] is two, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
