package s.o.n.__.d.e.a.r.b.u.s.i.q;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class NamedValueMap extends HashMap<String, Integer> {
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
        (NamedValueMap.keys = new String[NamedValueMap.numbers[47]])[NamedValueMap.numbers[0]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[2]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[3]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[4]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[5]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[7]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[8]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[9]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[10]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[12]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[14]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[16]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[18]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[20]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[22]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[24]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[25]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[26]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[27]] = decrypt("", "");
        NamedValueMap.keys[NamedValueMap.numbers[28]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[30]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[32]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[34]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[36]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[38]] = xorDecode("", "");
        NamedValueMap.keys[NamedValueMap.numbers[39]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[41]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[43]] = decryptDes("", "");
        NamedValueMap.keys[NamedValueMap.numbers[45]] = decrypt("", "");
    }

    private static void initNumbers() {
        (numbers = new int[48])[0] = ((0x6c ^ 0x47) & ~(0x48 ^ 0x63));
        NamedValueMap.numbers[1] = (~0 & 0x7fffffff);
        NamedValueMap.numbers[2] = " ".length();
        NamedValueMap.numbers[3] = "  ".length();
        NamedValueMap.numbers[4] = "   ".length();
        NamedValueMap.numbers[5] = (0x2d ^ 0x29);
        NamedValueMap.numbers[6] = (-"  ".length() & (~0 & 0x7fffffff));
        NamedValueMap.numbers[7] = (0x27 ^ 0x22);
        NamedValueMap.numbers[8] = (5 ^ 9 ^ (0x64 ^ 0x6e));
        NamedValueMap.numbers[9] = (0x8c ^ 0x8b);
        NamedValueMap.numbers[10] = (0x8f ^ 0x87);
        NamedValueMap.numbers[11] = (-(~0x1860 & 0x1b6f) & (~0x2001 & 0x1efff));
        NamedValueMap.numbers[12] = (0x33 ^ 0x3a);
        NamedValueMap.numbers[13] = (-(~0x60d9 & 0x71df) & (~0xc40 & 0x19ffd));
        NamedValueMap.numbers[14] = (0x77 ^ 0x7d);
        NamedValueMap.numbers[15] = (-(~0x102e & 0x59af) & (~0 & 0x98dfff));
        NamedValueMap.numbers[16] = (0xb4 ^ 0xa8 ^ (0xd1 ^ 0xc6));
        NamedValueMap.numbers[17] = (-(~0x7d & 0x21ff) & (~0x4800 & 0x98ffff));
        NamedValueMap.numbers[18] = (0xb5 ^ 0xb9);
        NamedValueMap.numbers[19] = (~0x2180 & 0x98b7fd);
        NamedValueMap.numbers[20] = (0xd0 ^ 0xae ^ (0x74 ^ 7));
        NamedValueMap.numbers[21] = (-(~0x2402 & 0x6c86) & (~0x100 & 0x98dfff));
        NamedValueMap.numbers[22] = (103 + 32 - 42 + 67 ^ 80 + 50 - 13 + 57);
        NamedValueMap.numbers[23] = (-(~0x26a6 & 0x7ef7) & (~0x200b & 0x1fefb));
        NamedValueMap.numbers[24] = (0x40 ^ 0x4f);
        NamedValueMap.numbers[25] = (0xe ^ 0x1e);
        NamedValueMap.numbers[26] = (0x1a ^ 0xb);
        NamedValueMap.numbers[27] = (0x2c ^ 0x3e);
        NamedValueMap.numbers[28] = (0xc ^ 0x66 ^ (0x62 ^ 0x1b));
        NamedValueMap.numbers[29] = (~0x24e6 & 0x1edee);
        NamedValueMap.numbers[30] = (0x40 ^ 0xe ^ (0x16 ^ 0x4c));
        NamedValueMap.numbers[31] = (~0x406 & 0x17eee);
        NamedValueMap.numbers[32] = (21 + 39 - -94 + 8 ^ 83 + 72 - 43 + 71);
        NamedValueMap.numbers[33] = (~0x8b2 & 0x17fb2);
        NamedValueMap.numbers[34] = (0xd5 ^ 0xc3);
        NamedValueMap.numbers[35] = (-(118 + 142 - 64 + 0) & (~0x1000 & 0x17ff3));
        NamedValueMap.numbers[36] = (0x3d ^ 0x2a);
        NamedValueMap.numbers[37] = (-(61 + 81 - 10 + 16) & (~0x1420 & 0x17ffb));
        NamedValueMap.numbers[38] = (0xb2 ^ 0x8e ^ (0x8e ^ 0xaa));
        NamedValueMap.numbers[39] = (0x2a ^ 0x33);
        NamedValueMap.numbers[40] = (-(48 + 170 - 143 + 113) & (~0x4004 & 0x5fff));
        NamedValueMap.numbers[41] = (0xb9 ^ 0xa3);
        NamedValueMap.numbers[42] = (~0x1810 & 0x1bf8);
        NamedValueMap.numbers[43] = ("  ".length() ^ (0x15 ^ 0xc));
        NamedValueMap.numbers[44] = (~0x4b01 & 0x4fb1);
        NamedValueMap.numbers[45] = (0x53 ^ 0xd ^ (0xcc ^ 0x8e));
        NamedValueMap.numbers[46] = (~0x3841 & 0x3b61);
        NamedValueMap.numbers[47] = (0xbd ^ 0xa0);
    }

    NamedValueMap() {
        this.put(NamedValueMap.keys[NamedValueMap.numbers[0]], NamedValueMap.numbers[1]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[2]], NamedValueMap.numbers[1]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[3]], NamedValueMap.numbers[1]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[4]], NamedValueMap.numbers[1]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[5]], NamedValueMap.numbers[6]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[7]], NamedValueMap.numbers[6]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[8]], NamedValueMap.numbers[6]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[9]], NamedValueMap.numbers[2]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[10]], NamedValueMap.numbers[11]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[12]], NamedValueMap.numbers[13]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[14]], NamedValueMap.numbers[15]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[16]], NamedValueMap.numbers[17]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[18]], NamedValueMap.numbers[19]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[20]], NamedValueMap.numbers[21]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[22]], NamedValueMap.numbers[23]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[24]], NamedValueMap.numbers[23]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[25]], NamedValueMap.numbers[23]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[26]], NamedValueMap.numbers[23]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[27]], NamedValueMap.numbers[23]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[28]], NamedValueMap.numbers[29]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[30]], NamedValueMap.numbers[31]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[32]], NamedValueMap.numbers[33]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[34]], NamedValueMap.numbers[35]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[36]], NamedValueMap.numbers[37]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[38]], NamedValueMap.numbers[37]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[39]], NamedValueMap.numbers[40]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[41]], NamedValueMap.numbers[42]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[43]], NamedValueMap.numbers[44]);
        "".length();
        this.put(NamedValueMap.keys[NamedValueMap.numbers[45]], NamedValueMap.numbers[46]);
        "".length();
    }

    private static String decryptDes(String encryptedString, final String s) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(s.getBytes(StandardCharsets.UTF_8)), NamedValueMap.numbers[10]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(NamedValueMap.numbers[3], key);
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
            instance.init(NamedValueMap.numbers[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
