/*
 * Ranks loot by name-keyed values for an area-bound looting task. A candidate's worth is its
 * quantity times its per-unit value in the static prices map, and only names in that map are
 * considered. The two ground searches keep items inside the NpcWatcher area and pick the highest
 * worth, breaking ties by distance to the local player. The inventory search picks the lowest
 * worth, so a caller can weigh a ground pickup against the cheapest held stack with isLowerValue.
 * The static block fills the index table, then the name table, then keepList.
 */
package bandos.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.bandos.SquireBandosConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LootPicker {
    /**
     * Per-unit value by item name; every lookup in this class goes through it, and each search
     * drops names it lacks.
     */
    private final static HashMap<String, Integer> prices;
    /**
     * Five names from slots 1 to 5 of strings; slot 0 is left out and is instead the name
     * getLowestValueInventoryItem skips.
     */
    public final static List<String> keepList;
    private static String[] strings;
    private final NpcWatcher zone;
    private final SquireBandosConfig config;
    private static int[] constants;

    // Item names are stored encoded and decoded once at class load
    private static void initStrings() {
        (LootPicker.strings = new String[LootPicker.constants[7]])[LootPicker.constants[0]] = decryptDes("", "");
        LootPicker.strings[LootPicker.constants[1]] = decryptCipher("", "");
        LootPicker.strings[LootPicker.constants[3]] = decryptDes("", "");
        LootPicker.strings[LootPicker.constants[4]] = decodeXor("", "");
        LootPicker.strings[LootPicker.constants[5]] = decodeXor("", "");
        LootPicker.strings[LootPicker.constants[6]] = decryptDes("", "");
    }

    @Inject
    public LootPicker(final NpcWatcher zone, final SquireBandosConfig config) {
        this.zone = zone;
        this.config = config;
    }

    // Most valuable stackable ground item in the area that is already in the inventory, nearest first on ties
    public Optional<TileItem> getBestGroundItem() {
        // Worth is quantity times unit value, e.g. 10 at 22 (220) beats 15 at 14 (210); on equal
        // worth the negated distance makes the nearer item the larger one under max. Only
        // stackable items whose id is already in the inventory pass, so a pickup adds to a held
        // stack.
        return TileItems.getAll(item -> isNonZero(this.zone.isInArea(item.getWorldLocation()) ? 1 : 0) && isNotNull(item.getName()) && isNonZero(LootPicker.prices.containsKey(item.getName()) ? 1 : 0)).stream().filter(item -> isNonZero(item.isStackable() ? 1 : 0) && isNonZero(Inventory.contains(item.getId()) ? 1 : 0)).max(Comparator.comparingInt((TileItem o) -> o.getQuantity() * LootPicker.prices.getOrDefault(o.getName(), LootPicker.constants[2])).thenComparingDouble(o -> -o.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    /**
     * Unknown names give 0 here, unlike the -1 fallback in the comparators.
     */
    public int getValue(final TileItem tileItem) {
        return LootPicker.prices.getOrDefault(tileItem.getName(), LootPicker.constants[0]);
    }

    /**
     * True only when the held stack's total is strictly below the ground stack's: 3 at 20 (60)
     * against 2 at 22 (44) gives false, and equal totals also give false.
     */
    public boolean isLowerValue(final Item item, final TileItem tileItem) {
        return isLess(LootPicker.prices.get(item.getName()) * item.getQuantity(), LootPicker.prices.get(tileItem.getName()) * tileItem.getQuantity());
    }

    /**
     * Cheapest held stack by quantity times unit value, limited to priced names and never the name
     * in strings slot 0.
     */
    public Optional<Item> getLowestValueInventoryItem() {
        return Inventory.getAll(item -> isNotNull(item.getName()) && isNonZero(LootPicker.prices.containsKey(item.getName()) ? 1 : 0)).stream().filter(item -> isZero(item.getName().equals(LootPicker.strings[LootPicker.constants[0]]) ? 1 : 0)).min(Comparator.comparingInt(item -> LootPicker.prices.get(item.getName()) * item.getQuantity()));
    }

    // Most valuable ground item in the area; listed items are skipped while alching is off
    public Optional<TileItem> getBestGroundItemNotKept() {
        // An item is rejected only when alching is off and its name is in keepList; with alching
        // on, every priced item in the area competes. Ranking matches getBestGroundItem but
        // without the stackable and already-held conditions.
        return TileItems.getAll(tileItem -> isNonZero(this.zone.isInArea(tileItem.getWorldLocation()) ? 1 : 0) && isNotNull(tileItem.getName()) && isNonZero(LootPicker.prices.containsKey(tileItem.getName()) ? 1 : 0)).stream().filter(tileItem -> !(isZero(this.config.alch() ? 1 : 0) && !isZero(LootPicker.keepList.contains(tileItem.getName()) ? 1 : 0))).max(Comparator.comparingInt((TileItem o) -> o.getQuantity() * LootPicker.prices.getOrDefault(o.getName(), LootPicker.constants[2])).thenComparingDouble(o -> -o.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    static {
        // Order matters: initStrings indexes through constants, and keepList reads strings.
        initConstants();
        initStrings();
        keepList = List.of(LootPicker.strings[LootPicker.constants[1]], LootPicker.strings[LootPicker.constants[3]], LootPicker.strings[LootPicker.constants[4]], LootPicker.strings[LootPicker.constants[5]], LootPicker.strings[LootPicker.constants[6]]);
        prices = new PrayerTimingTable();
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Slots 0 to 8 evaluate to 0, 1, -1, 2, 3, 4, 5, 6 and 8; slot 7 sizes the name array at six,
     * slot 3 (2) is Cipher.DECRYPT_MODE, and slot 8 is the DES key length in bytes.
     */
    private static void initConstants() {
        (LootPicker.constants = new int[9])[0] = (136 ^ 132) & ~(32 ^ 44);
        LootPicker.constants[1] = " ".length();
        LootPicker.constants[2] = -" ".length();
        LootPicker.constants[3] = "  ".length();
        LootPicker.constants[4] = "   ".length();
        LootPicker.constants[5] = 107 ^ 70 ^ (158 ^ 183);
        LootPicker.constants[6] = 129 + 76 - 111 + 52 ^ 44 + 132 - 68 + 43;
        LootPicker.constants[7] = 191 ^ 185;
        LootPicker.constants[8] = 130 ^ 138;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(final String input, final String key) {
        final String s = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        // The key position advances with the text position and wraps by modulo, so a shorter key
        // repeats over the text.
        int n = LootPicker.constants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = LootPicker.constants[0]; isLess(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if (" ".length() < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static String decryptCipher(final String input, final String key) {
        try {
            // Unlike decryptDes, the full digest becomes the key without truncation.
            final SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(LootPicker.constants[3], key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any exception from setup or decoding is printed, and the method returns null instead
            // of throwing.
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String input, final String key) {
        try {
            // The digest is cut to eight bytes because DES takes an 8-byte key.
            final SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), LootPicker.constants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LootPicker.constants[3], key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
