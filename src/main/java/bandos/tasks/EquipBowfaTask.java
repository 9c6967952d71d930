/*
 * Equips a weapon from the inventory when config.useBlowpipe() returns true, unless the watcher
 * reports a respawn wait while not busy. The weapon is the first item whose name contains either
 * of two decoded keywords, and the decoded menu action is sent to it. The static block fills the
 * three strings once, using three decoders, and each decoder first Base64-decodes its input.
 */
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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping Bowfa")
public class EquipBowfaTask extends Task
{
    private final NpcWatcher state;
    private final SquireBandosConfig config;

    // [0] is the menu action, [1] and [2] are matched against item names
    private static String[] strings;

    static {
        strings = new String[3];
        // Three different decoders fill the slots: DES for the action, repeating-key XOR for the
        // first keyword, and the digest-keyed cipher for the second keyword.
        strings[0] = decryptDes("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decrypt("", "");
    }

    @Override
    public boolean run()
    {
        // The config check comes first, so when it is off, no watcher state or inventory is read.
        if (!config.useBlowpipe())
        {
            return false;
        }

        // Skips only when both hold, waiting and not busy. If the player is busy during the wait,
        // or there is no wait, the task goes on.
        if (state.isWaitingForRespawn() && !state.isBusy())
        {
            return false;
        }

        // Names are not lowercased here, unlike in the potion task, so this match is
        // case-sensitive.
        var bowfa = Inventory.getFirst(i ->
                i.getName().contains(strings[1]) ||
                        i.getName().contains(strings[2])
        );
        if (isNotNull(bowfa))
        {
            // Returns true as soon as the interaction is sent, and does not check whether the item
            // was equipped.
            bowfa.interact(strings[0]);
            return true;
        }

        return false;
    }

    @Inject
    public EquipBowfaTask(SquireBandosConfig config, NpcWatcher state)
    {
        this.config = config;
        this.state = state;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    private static String decrypt(String data, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // 2 is Cipher.DECRYPT_MODE; the key is the full digest of the key string.
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String data, String key)
    {
        try
        {
            // A DES key takes 8 bytes, so Arrays.copyOf keeps only the first 8 bytes of the
            // digest.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // On any failure the result is null, the same as in decrypt.
            return null;
        }
    }
}
