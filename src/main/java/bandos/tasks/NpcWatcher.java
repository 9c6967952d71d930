package bandos.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class NpcWatcher {
    private NpcStatus trackedNpc;
    private static final RectangularArea area;
    private final Client client;
    private static final int respawnDelay;
    private int respawnTick;
    private int despawnCount;
    private boolean inArea;
    private int tripCount;
    private long lootValue;
    private static String[] npcNames;

    @Inject
    public NpcWatcher(Client client) {
        this.respawnTick = intConstants[0];
        this.client = client;
    }

    public boolean isPlayerInArea() {
        return this.isInArea(Players.getLocal().getWorldLocation());
    }

    public int getKillcount() {
        return Vars.getBit(intConstants[5]);
    }

    public int getRespawnTicksLeft() {
        if (respawnTick == intConstants[0]) {
            return intConstants[0];
        }
        return respawnTick + respawnDelay - client.getTickCount();
    }

    public boolean isInKnownMapRegion() {
        final int[] mapRegions = client.getMapRegions();
        int i = intConstants[1];
        "".length();
        if (2 == 1) {
            return ((215 + 126 - 153 + 45 ^ 97 + 178 - 245 + 201) & (222 + 86 - 283 + 236 ^ 51 + 65 - 87 + 192 ^ -" ".length()) & (91 + 131 - 158 + 88 ^ 98 + 114 - 191 + 163 ^ -" ".length())) > 0;
        }
        final int length = mapRegions.length;
        "".length();
        if (0 < -1) {
            return ((114 + 159 - 135 + 42 ^ 136 + 89 - 90 + 23) & (47 + 152 - 166 + 172 ^ 85 + 19 - 73 + 168 ^ -" ".length())) > 0;
        }
        while (i < length) {
            final int id = mapRegions[i];
            if (id == SpawnRoute.getRegionId()) {
                return intConstants[2] != 0;
            }
            ++i;
        }
        return intConstants[1] != 0;
    }

    // Fills the shared integer constant table.
    private static void initIntConstants() {
        (intConstants = new int[13])[0] = -" ".length();
        intConstants[1] = (136 + 4 - 22 + 88 ^ 13 + 148 - 69 + 66) & (0x1C ^ 0x7A ^ (0xF0 ^ 0xC6) ^ -" ".length());
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = (0xA ^ 0x23) + (0x0 ^ 0x3C) - (0xDD ^ 0x82) + (11 + 1 + 12 + 120);
        intConstants[5] = (~0x6078 & 0x6FFF);
        intConstants[6] = (0x7B ^ 0x7C);
        intConstants[7] = (-(~0x1094 & 0x16FF) & (~0x1180 & 0xBFFF));
        intConstants[8] = (0x22 ^ 0x12);
        intConstants[9] = 159 + 42 - 90 + 50 ^ 99 + 125 - 161 + 71;
        intConstants[10] = 112 + 87 - 113 + 88 ^ 127 + 73 - 198 + 144;
        intConstants[11] = (0x92 ^ 0xBA ^ (0x29 ^ 0x38));
        intConstants[12] = "   ".length();
    }

    public boolean isInArea(final WorldPoint worldPoint) {
        final RegionPoint region = RegionPoint.fromWorld(worldPoint);
        if (isZero(this.isInKnownMapRegion() ? 1 : 0)) {
            return intConstants[1] != 0;
        }
        int n;
        if (region.getX() >= area.getMinX() && region.getX() <= area.getMaxX() && region.getY() >= area.getMinY() && region.getY() <= area.getMaxY()) {
            n = intConstants[2];
            "".length();
            if (-1 >= 1) {
                return ((0xEA ^ 0xAA) & " ".length() & ("   ".length() ^ " ".length() ^ -" ".length())) != 0x0;
            }
        } else {
            n = intConstants[1];
        }
        return (n & " ".length()) != 0x0;
    }

    // XOR-decodes a Base64 string with a repeating key.
    private static String decodeXor(final String base64, final String key) {
        final String encrypted = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int index = intConstants[1];
        for (final char c : encrypted.toCharArray()) {
            sb.append((char)(c ^ keyChars[index % keyChars.length]));
            "".length();
            ++index;
        }
        return String.valueOf(sb);
    }

    public boolean hasTrackedNpc() {
        int n;
        if (trackedNpc != null && isNonZero(trackedNpc.isFighting() ? 1 : 0)) {
            n = intConstants[2];
            "".length();
            if (4 <= 3) {
                return ((42 + 60 - 41 + 84 ^ 136 + 10 - 81 + 105) & (93 + 140 - 193 + 186 ^ 47 + 147 - 58 + 1 ^ -" ".length())) != 0x0;
            }
        } else {
            n = intConstants[1];
        }
        return (n & " ".length()) != 0x0;
    }

    public boolean hasNearbyObject() {
        final int[] array = new int[intConstants[3]];
        final int n = intConstants[1];
        array[n] = intConstants[6];
        array[intConstants[2]] = intConstants[7];
        int n3;
        if (TileObjects.getNearest(array) != null) {
            n3 = intConstants[2];
            "".length();
            if (2 == 1) {
                return ((0xA5 ^ 0x86 ^ ((0x6E ^ 0x77) << " ".length() & (13 + 40 - 41 + 133 ^ 116 + 42 - 153 + 139 ^ -" ".length()))) & (0x7E ^ 0x63) << " ".length()) != 0x0;
            }
        }
        else {
            n3 = intConstants[1];
        }
        return (n3 & " ".length()) != 0x0;
    }

    @Subscribe
    public void onNpcDespawned(final NpcDespawned event) {
        if (isZero(event.getNpc().getName().equals(NpcWatcher.npcNames[intConstants[2]]) ? 1 : 0)) {
            return;
        }
        if (isNonZero(this.isPlayerInArea() ? 1 : 0)) {
            ++this.despawnCount;
        }
        this.respawnTick = this.client.getTickCount();
        this.trackedNpc = null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    // Decrypts a Base64 string with a key digested from the passphrase; null on failure.
    private static String decryptWithCipher(final String encryptedText, final String passphrase) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public NpcStatus getTrackedNpc() {
        return this.trackedNpc;
    }

    public int getDespawnCount() {
        return this.despawnCount;
    }

    // The tracked boss is dying
    public boolean isBusy() {
        return trackedNpc != null && trackedNpc.isBusy();
    }

    public boolean isWaitingForRespawn() {
        return getRespawnTicksLeft() > 0;
    }

    // How many times the player has arrived in the boss room
    public int getTripCount() {
        return tripCount;
    }

    // The value of the loot taken, as LootPicker values it
    public long getLootValue() {
        return lootValue;
    }

    public void addLootValue(long value) {
        lootValue += value;
    }

    public boolean hasNearbyNpc() {
        int n;
        if (NPCs.getNearest(npc -> {
            int n2;
            if (MinionId.fromNpc(npc) != null) {
                n2 = intConstants[2];
                "".length();
                if (2 > 3) {
                    return ((60 + 31 - 37 + 115 ^ 24 + 57 + 20 + 36) & (132 + 106 - 224 + 136 ^ 150 + 82 - 85 + 1 ^ -" ".length())) > 0;
                }
            }
            else {
                n2 = intConstants[1];
            }
            return (n2 & " ".length()) != 0x0;
        }) != null) {
            n = intConstants[2];
            "".length();
            if (1 == 2) {
                return ((65 + 141 - 132 + 75 ^ 65 + 67 - 29 + 36) & (63 + 71 - 129 + 146 ^ 82 + 28 - 58 + 99 ^ -" ".length())) != 0x0;
            }
        }
        else {
            n = intConstants[1];
        }
        return (n & " ".length()) != 0x0;
    }

    static {
        initIntConstants();
        initNpcNames();
        respawnDelay = NpcWatcher.intConstants[4];
        area = new RectangularArea(NpcWatcher.intConstants[8], NpcWatcher.intConstants[9], NpcWatcher.intConstants[10], NpcWatcher.intConstants[11]);
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    @Subscribe
    public void onGameTick(final GameTick event) {
        final boolean wasInArea = inArea;
        inArea = isPlayerInArea();
        if (inArea && !wasInArea) {
            ++tripCount;
        }
        if (isNotNull(this.trackedNpc)) {
            return;
        }
        final String[] names = new String[intConstants[2]];
        names[intConstants[1]] = NpcWatcher.npcNames[intConstants[3]];
        final NPC npc = NPCs.getNearest(names);
        if (isNull(npc)) {
            return;
        }
        this.trackedNpc = new NpcStatus(npc);
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initNpcNames() {
        NpcWatcher.npcNames = new String[intConstants[12]];
        NpcWatcher.npcNames[intConstants[1]] = decodeXor("", "");
        NpcWatcher.npcNames[intConstants[2]] = decryptWithCipher("", "");
        NpcWatcher.npcNames[intConstants[3]] = decryptWithCipher("", "");
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    @Subscribe
    public void onNpcSpawned(final NpcSpawned event) {
        if (isZero(event.getNpc().getName().equals(NpcWatcher.npcNames[intConstants[1]]) ? 1 : 0)) {
            return;
        }
        this.trackedNpc = new NpcStatus(event.getNpc());
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    public boolean hasNearbyLiveNpc() {
        int n;
        if (NPCs.getNearest(npc -> {
            int n2;
            if (isZero(npc.isDead() ? 1 : 0) && MinionId.fromNpc(npc) != null) {
                n2 = intConstants[2];
                "".length();
                if (3 == -1) {
                    return ((0x1A ^ 0x73 ^ (0x80 ^ 0xA5)) & (0xE ^ 0x64 ^ (0x7D ^ 0x44) ^ -" ".length()) & (0x95 ^ 0x9E ^ (0x2A ^ 0x50) ^ -" ".length())) != 0x0;
                }
            }
            else {
                n2 = intConstants[1];
            }
            return (n2 & " ".length()) != 0x0;
        }) != null) {
            n = intConstants[2];
            "".length();
            if (0 == 4) {
                return ((0xFA ^ 0x82 ^ (0x76 ^ 0x1E)) & (0x3B ^ 0x56 ^ (0x1 ^ 0x6C) ^ -" ".length()) & (0x56 ^ 0x7B ^ (0x85 ^ 0xAA) ^ -" ".length())) != 0x0;
            }
        }
        else {
            n = intConstants[1];
        }
        return (n & " ".length()) != 0x0;
    }

    private static int[] intConstants;
}
