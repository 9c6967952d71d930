/*
 * Turns bones into food while the player is inside the watched area and no NPC is tracked or
 * nearby. run() checks these gates in order, then uses an inventory item with ID 6926 or 8015 if
 * there is one, and otherwise casts Bones to Peaches. It reads state from the injected NpcWatcher,
 * and the lookupStrings table is filled once, when the class initializes, before any run() call.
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

import net.runelite.api.Item;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class CastBonesToPeaches extends Task {

    private final NpcWatcher context;

    @Inject
    public CastBonesToPeaches(NpcWatcher context) {
        this.context = context;
    }

    @Override
    public boolean run() {
        // Either condition stops the task: the player is outside the area, or an NPC is already
        // being tracked.
        if (isZero(context.isPlayerInArea() ? 1 : 0) || isNonZero(context.hasTrackedNpc() ? 1 : 0)) {
            return false;
        }
        if (isNonZero(context.hasNearbyNpc() ? 1 : 0)) {
            return false;
        }
        // The two lookupStrings entries are passed to Inventory.contains as names; if it returns
        // false, the task stops.
        if (isZero(Inventory.contains(lookupStrings[0], lookupStrings[1]) ? 1 : 0)) {
            return false;
        }
        // The task gives up its turn while a ground item whose lowercase name contains
        // lookupStrings[3] lies nearby, the inventory has room and more than 12 respawn ticks
        // remain. With 13 ticks left it returns false; with 12 it goes on.
        if (isNotNull(TileItems.getNearest(item -> item.getName().toLowerCase().contains(lookupStrings[3])))
                && isZero(Inventory.isFull() ? 1 : 0)
                && isGreater(context.getRespawnTicksLeft(), 12)) {
            return false;
        }

        // The inventory item is preferred and used with the action lookupStrings[2]. The spell is
        // only the fallback, and it is skipped without notice when canCast() is false.
        Item b2p = Inventory.getFirst(6926, 8015);
        if (isNotNull(b2p)) {
            b2p.interact(lookupStrings[2]);
        } else {
            SpellBook.Standard b2pSpell = SpellBook.Standard.BONES_TO_PEACHES;
            if (isNonZero(b2pSpell.canCast() ? 1 : 0)) {
                Magic.cast(b2pSpell);
            }
        }

        // This sleep runs even when nothing was cast, so run() returns true in that case as well.
        sleep(4);
        return true;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    /**
     * Base64-decodes data, reads the bytes as UTF-8, then XORs each char with the key chars in
     * turn, wrapping by index modulo key length; for example, char 5 with a 3-char key uses k[2].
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
     * The digest of the passphrase bytes becomes the key. The Base64-decoded text is then
     * decrypted and read as UTF-8. Any exception is printed and null is returned, so a table entry
     * can end up null.
     */
    private static String decrypt(String cipherText, String passphrase) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Indexes 0 to 3 are set by the static block below, so they exist before run() reads them.
     */
    private static String[] lookupStrings;
    private static void initStrings() {
        lookupStrings = new String[4];
        lookupStrings[0] = decodeXor("", "");
        lookupStrings[1] = decrypt("", "");
        lookupStrings[2] = decrypt("", "");
        lookupStrings[3] = decrypt("", "");
    }

    static {
        initStrings();
    }
}
