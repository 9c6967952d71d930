/*
 * Builds a fixed name-to-number map at construction: ten names, decoded once when the class loads,
 * each paired with a small integer. The static block fills the index table first and then the name
 * table read through it. The constructor puts all ten pairs, so every instance holds the same
 * entries. The instance also keeps the ItemPicker passed to its constructor.
 */
package bandos.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Extends HashMap so the table is read through ordinary map calls such as get and containsKey.
 */
class PriceTable extends HashMap<String, Integer> {

    final ItemPicker owner;
    private static String[] strings;
    private static int[] constants;

    // Item names are stored encoded and decoded once at class load
    private static void initStrings() {
        (strings = new String[constants[16]])[constants[0]] = decryptDes("", "");
        // With slot 16 at 10 the array has ten places, and the indices used here (0 to 9, through
        // slots 0, 2, 3, 4, 6, 8, 10, 12, 14 and 15) fill each one.
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[4]] = decryptCipher("", "");
        strings[constants[6]] = decodeXor("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[10]] = decryptCipher("", "");
        strings[constants[12]] = decryptCipher("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[15]] = decodeXor("", "");
    }

    /**
     * Slots 0 to 16 evaluate to 0, 22, 1, 2, 3, 20, 4, 18, 5, 16, 6, 14, 7, 11, 8, 9 and 10,
     * serving as both string indices and stored values. For example, slot 0 is (158 ^ 150) & (158
     * ^ 150 ^ -1), which is 8 & ~8, so 0.
     */
    private static void initConstants() {
        (constants = new int[17])[0] = (39 + 65 - 15 + 69 ^ 49 + 45 - 47 + 103) & (25 + 61 - -58 + 14 ^ 35 + 3 - -89 + 23 ^ -" ".length());
        constants[1] = 167 ^ 175 ^ (137 ^ 151);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 79 ^ 113 ^ (171 ^ 129);
        constants[6] = 109 ^ 105;
        constants[7] = 142 + 26 - 83 + 89 ^ 30 + 80 - -43 + 35;
        constants[8] = 103 + 16 - 18 + 93 ^ 28 + 69 - -70 + 32;
        constants[9] = 4 ^ 20;
        constants[10] = 24 ^ 44 ^ (172 ^ 158);
        constants[11] = 5 ^ 11;
        constants[12] = 53 ^ 92 ^ (45 ^ 67);
        constants[13] = 62 ^ 53;
        constants[14] = 61 ^ 53;
        constants[15] = 78 ^ 71;
        constants[16] = 25 ^ 19;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    PriceTable(final ItemPicker owner) {
        super();
        this.owner = owner;
        // Traced through the slots, names 0 to 2 map to 22, name 3 to 20, 4 to 18, 5 to 16, 6 to
        // 14, 7 to 11, and 8 and 9 to 8; the put for name 8 uses slot 14 as both index and value.
        this.put(PriceTable.strings[PriceTable.constants[0]], PriceTable.constants[1]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[2]], PriceTable.constants[1]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[3]], PriceTable.constants[1]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[4]], PriceTable.constants[5]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[6]], PriceTable.constants[7]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[8]], PriceTable.constants[9]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[10]], PriceTable.constants[11]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[12]], PriceTable.constants[13]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[14]], PriceTable.constants[14]);
        " ".length();
        this.put(PriceTable.strings[PriceTable.constants[15]], PriceTable.constants[14]);
        " ".length();
    }

    static {
        // initConstants must run first because initStrings and every decoder index through
        // constants.
        initConstants();
        initStrings();
    }

    private static String decryptDes(final String input, final String key) {
        try {
            // The digest is truncated to eight bytes (slot 14), and slot 3 (2) selects decrypt
            // mode; on any exception the method prints it and returns null.
            final SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), PriceTable.constants[14]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PriceTable.constants[3], key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(final String input, final String key) {
        try {
            // The whole digest is the key here, not an eight-byte prefix as in decryptDes.
            final SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(PriceTable.constants[3], key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(final String input, final String key) {
        final String s = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        // The key position wraps by modulo, so a key shorter than the decoded text repeats.
        int n = PriceTable.constants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = PriceTable.constants[0]; isLess(i, length); ++i) {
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
}
