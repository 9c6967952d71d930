package bandos.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class PrayerTimingTable extends HashMap<String, Integer> {
    private static int[] numbers;
    private static String[] keys;

    static {
        initNumbers();
        initKeys();
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    // Decodes the map keys.
    private static void initKeys() {
        (PrayerTimingTable.keys = new String[PrayerTimingTable.numbers[47]])[PrayerTimingTable.numbers[0]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[2]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[3]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[4]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[5]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[7]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[8]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[9]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[10]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[12]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[14]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[16]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[18]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[20]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[22]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[24]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[25]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[26]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[27]] = decrypt("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[28]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[30]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[32]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[34]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[36]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[38]] = xorDecode("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[39]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[41]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[43]] = decryptDes("", "");
        PrayerTimingTable.keys[PrayerTimingTable.numbers[45]] = decrypt("", "");
    }

    private static void initNumbers() {
        (numbers = new int[48])[0] = ((0x6c ^ 0x47) & ~(0x48 ^ 0x63));
        PrayerTimingTable.numbers[1] = (~0 & 0x7fffffff);
        PrayerTimingTable.numbers[2] = " ".length();
        PrayerTimingTable.numbers[3] = "  ".length();
        PrayerTimingTable.numbers[4] = "   ".length();
        PrayerTimingTable.numbers[5] = (0x2d ^ 0x29);
        PrayerTimingTable.numbers[6] = (-"  ".length() & (~0 & 0x7fffffff));
        PrayerTimingTable.numbers[7] = (0x27 ^ 0x22);
        PrayerTimingTable.numbers[8] = (5 ^ 9 ^ (0x64 ^ 0x6e));
        PrayerTimingTable.numbers[9] = (0x8c ^ 0x8b);
        PrayerTimingTable.numbers[10] = (0x8f ^ 0x87);
        PrayerTimingTable.numbers[11] = (-(~0x1860 & 0x1b6f) & (~0x2001 & 0x1efff));
        PrayerTimingTable.numbers[12] = (0x33 ^ 0x3a);
        PrayerTimingTable.numbers[13] = (-(~0x60d9 & 0x71df) & (~0xc40 & 0x19ffd));
        PrayerTimingTable.numbers[14] = (0x77 ^ 0x7d);
        PrayerTimingTable.numbers[15] = (-(~0x102e & 0x59af) & (~0 & 0x98dfff));
        PrayerTimingTable.numbers[16] = (0xb4 ^ 0xa8 ^ (0xd1 ^ 0xc6));
        PrayerTimingTable.numbers[17] = (-(~0x7d & 0x21ff) & (~0x4800 & 0x98ffff));
        PrayerTimingTable.numbers[18] = (0xb5 ^ 0xb9);
        PrayerTimingTable.numbers[19] = (~0x2180 & 0x98b7fd);
        PrayerTimingTable.numbers[20] = (0xd0 ^ 0xae ^ (0x74 ^ 7));
        PrayerTimingTable.numbers[21] = (-(~0x2402 & 0x6c86) & (~0x100 & 0x98dfff));
        PrayerTimingTable.numbers[22] = (103 + 32 - 42 + 67 ^ 80 + 50 - 13 + 57);
        PrayerTimingTable.numbers[23] = (-(~0x26a6 & 0x7ef7) & (~0x200b & 0x1fefb));
        PrayerTimingTable.numbers[24] = (0x40 ^ 0x4f);
        PrayerTimingTable.numbers[25] = (0xe ^ 0x1e);
        PrayerTimingTable.numbers[26] = (0x1a ^ 0xb);
        PrayerTimingTable.numbers[27] = (0x2c ^ 0x3e);
        PrayerTimingTable.numbers[28] = (0xc ^ 0x66 ^ (0x62 ^ 0x1b));
        PrayerTimingTable.numbers[29] = (~0x24e6 & 0x1edee);
        PrayerTimingTable.numbers[30] = (0x40 ^ 0xe ^ (0x16 ^ 0x4c));
        PrayerTimingTable.numbers[31] = (~0x406 & 0x17eee);
        PrayerTimingTable.numbers[32] = (21 + 39 - -94 + 8 ^ 83 + 72 - 43 + 71);
        PrayerTimingTable.numbers[33] = (~0x8b2 & 0x17fb2);
        PrayerTimingTable.numbers[34] = (0xd5 ^ 0xc3);
        PrayerTimingTable.numbers[35] = (-(118 + 142 - 64 + 0) & (~0x1000 & 0x17ff3));
        PrayerTimingTable.numbers[36] = (0x3d ^ 0x2a);
        PrayerTimingTable.numbers[37] = (-(61 + 81 - 10 + 16) & (~0x1420 & 0x17ffb));
        PrayerTimingTable.numbers[38] = (0xb2 ^ 0x8e ^ (0x8e ^ 0xaa));
        PrayerTimingTable.numbers[39] = (0x2a ^ 0x33);
        PrayerTimingTable.numbers[40] = (-(48 + 170 - 143 + 113) & (~0x4004 & 0x5fff));
        PrayerTimingTable.numbers[41] = (0xb9 ^ 0xa3);
        PrayerTimingTable.numbers[42] = (~0x1810 & 0x1bf8);
        PrayerTimingTable.numbers[43] = ("  ".length() ^ (0x15 ^ 0xc));
        PrayerTimingTable.numbers[44] = (~0x4b01 & 0x4fb1);
        PrayerTimingTable.numbers[45] = (0x53 ^ 0xd ^ (0xcc ^ 0x8e));
        PrayerTimingTable.numbers[46] = (~0x3841 & 0x3b61);
        PrayerTimingTable.numbers[47] = (0xbd ^ 0xa0);
    }

    PrayerTimingTable() {
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[0]], PrayerTimingTable.numbers[1]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[2]], PrayerTimingTable.numbers[1]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[3]], PrayerTimingTable.numbers[1]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[4]], PrayerTimingTable.numbers[1]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[5]], PrayerTimingTable.numbers[6]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[7]], PrayerTimingTable.numbers[6]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[8]], PrayerTimingTable.numbers[6]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[9]], PrayerTimingTable.numbers[2]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[10]], PrayerTimingTable.numbers[11]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[12]], PrayerTimingTable.numbers[13]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[14]], PrayerTimingTable.numbers[15]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[16]], PrayerTimingTable.numbers[17]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[18]], PrayerTimingTable.numbers[19]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[20]], PrayerTimingTable.numbers[21]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[22]], PrayerTimingTable.numbers[23]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[24]], PrayerTimingTable.numbers[23]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[25]], PrayerTimingTable.numbers[23]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[26]], PrayerTimingTable.numbers[23]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[27]], PrayerTimingTable.numbers[23]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[28]], PrayerTimingTable.numbers[29]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[30]], PrayerTimingTable.numbers[31]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[32]], PrayerTimingTable.numbers[33]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[34]], PrayerTimingTable.numbers[35]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[36]], PrayerTimingTable.numbers[37]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[38]], PrayerTimingTable.numbers[37]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[39]], PrayerTimingTable.numbers[40]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[41]], PrayerTimingTable.numbers[42]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[43]], PrayerTimingTable.numbers[44]);
        "".length();
        this.put(PrayerTimingTable.keys[PrayerTimingTable.numbers[45]], PrayerTimingTable.numbers[46]);
        "".length();
    }

    private static String decryptDes(String encryptedString, final String s) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(s.getBytes(StandardCharsets.UTF_8)), PrayerTimingTable.numbers[10]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PrayerTimingTable.numbers[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String inputString, final String s) {
        inputString = new String(Base64.getDecoder().decode(inputString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        int n = 0;
        for (char c : inputString.toCharArray()) {
            sb.append((char) (c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if ((0x33 ^ 0x36) <= "   ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String decrypt(String encryptedString, final String s) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(PrayerTimingTable.numbers[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
