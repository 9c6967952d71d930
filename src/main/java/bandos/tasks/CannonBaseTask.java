package bandos.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Placing cannon base", priority = 20, blocking = true)
public class CannonBaseTask extends Task {

    // Action strings, decoded once at class load.
    private static final String[] TEXT = {
            decryptDes("", ""),
            decryptDes("", ""),
            decodeXor("", ""),
            decodeXor("", "")
    };

    private final NpcWatcher context;

    private final SpawnRoute spot;
    @Getter
    private int nextActionTick = 0;

    private static final int delayTicks = 2000;
    private static final int retryTicks = 200;
    private static final int threshold = 25;

    private boolean shouldSkip() {
        return false;
    }

    @Override
    public boolean run() {
        if (!context.isPlayerInArea()) {
            return false;
        }

        int tick = Static.getClient().getTickCount();

        // CANNON SETUP
        if (!context.hasTrackedNpc() && !context.hasNearbyLiveNpc() && tick > nextActionTick
                && !(context.getRespawnTicksLeft() <= threshold && tick - nextActionTick <= retryTicks)
                && context.hasNearbyObject()) {

            // With a full inventory, act on a spare item first
            if (Inventory.isFull()) {
                Item item = Inventory.getFirst(6883);
                if (item == null) {
                    item = Inventory.getFirst(x -> x.hasAction(a -> TEXT[3].equals(a)));
                }
                if (item == null) {
                    return false;
                }
                item.interact(TEXT[0]);
            }
            TileObjects.getNearest(7).interact(TEXT[1]);
            return true;
        }

        if (tick + delayTicks - 3 < nextActionTick) {
            // Right after placing the base, walk to the route's end location
            Movement.walkTo(spot.getEndLocation());
        }

        if (context.hasNearbyObject()) {
            return false;
        }
        if (!Inventory.contains(6)) {
            return shouldSkip();
        }

        Player player = Players.getLocal();
        WorldPoint home = spot.getHomeLocation();
        if (player.getWorldLocation().equals(home)) {
            Inventory.getFirst(6).interact(TEXT[2]);
            nextActionTick = tick + delayTicks;
            return true;
        }
        if (!player.isMoving()) {
            Movement.walkTo(home);
        }
        return true;
    }

    private static String decryptDes(String encryptedTextBase64, String keyText) {
        try {
            // Hash the key text
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyBytes = md.digest(keyText.getBytes(StandardCharsets.UTF_8));

            // Use the first 8 bytes (DES key size)
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKey);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedTextBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decodeXor(String payload, String key) {
        String plain = new String(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char c : plain.toCharArray()) {
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }
    @Inject
    public CannonBaseTask(NpcWatcher context, SpawnRoute spot) {
        this.context = context;
        this.spot = spot;
    }
}
