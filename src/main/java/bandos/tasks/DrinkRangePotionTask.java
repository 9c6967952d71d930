/*
 * Drinks a potion from the inventory when the player is in the watched area and the watcher is not
 * busy, the respawn countdown is at most 5 ticks, and the current Ranged boost is at most 6
 * levels. The potion is the first item whose name contains either of two decoded keywords. The
 * three strings are decoded once, at class load, and every call to run() reads them. A true result
 * means the potion interaction was sent, and false means nothing was done on this call.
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

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangePotionTask extends Task
{
    private final NpcWatcher state;

    // [0] is the menu action, [1] and [2] are matched against item names
    private static String[] strings;

    static {
        // Filled once in the static initialiser, so all instances share the same decoded strings.
        strings = new String[3];
        strings[0] = xorDecode("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
    }

    @Override
    public boolean run()
    {
        if (state.isPlayerInArea() && !state.isBusy())
        {
            // Too early to drink while more than 5 ticks remain: 6 skips, 5 goes on.
            if (greaterThan(state.getRespawnTicksLeft(), 5))
            {
                return false;
            }

            // The item name is lowercased before matching, so a keyword only matches if it is
            // lowercase itself.
            var potion = Inventory.getFirst(i ->
                    i.getName().toLowerCase().contains(strings[1]) ||
                            i.getName().toLowerCase().contains(strings[2])
            );
            if (isNull(potion))
            {
                return false;
            }

            // The boost is the boosted level minus the base level. With base 90 and boosted 97 the
            // boost is 7, which is over 6, so no drink. At boosted 96 the boost is 6 and the
            // potion is drunk.
            if (greaterThan(Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED), 6))
            {
                return false;
            }

            potion.interact(strings[0]);
            return true;
        }

        return false;
    }

    @Inject
    public DrinkRangePotionTask(NpcWatcher state)
    {
        this.state = state;
    }

    private static boolean greaterThan(int left, int right)
    {
        return left > right;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static String decrypt(String data, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE, and the key bytes are the digest of the key string.
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // A failure prints the stack trace and yields null instead of throwing, so the slot it
            // fills holds null.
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
            // Each character is XORed with the key character at index modulo key length, so the
            // key repeats: with a 3-character key, the fourth data character reuses key character
            // 0.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
