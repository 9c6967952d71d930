package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandos;
import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Teleporting out",
        priority = 100,
        blocking = true,
        register = true
)
public class TeleportOutTask extends Task
{
    private boolean teleporting;
    
    private final NpcWatcher state;
    private final SquireBandosConfig config;
    private final SquireBandos plugin;
    
    @Subscribe
    public void onChatMessage(ChatMessage m) {
        if (m.getType() != ChatMessageType.GAMEMESSAGE) {
            return;
        }
        
        if (m.getMessage().contains(strings[4])) {
            teleporting = true;
        }
    }
    
    @Override
    public boolean run() {
        teleporting = teleporting ? true : !Inventory.contains(i -> i.getName().startsWith(strings[6]));
        
        if (!Inventory.contains(i -> i.hasAction(a -> strings[5].equals(a)))) {
            if (state.hasTrackedNpc() && Combat.getCurrentHealth() < 60) {
                teleporting = true;
            } else if (!state.hasTrackedNpc() && Combat.getCurrentHealth() < 23) {
                teleporting = true;
            }
        }
        
        if (teleporting) {
            if (!state.isInKnownMapRegion()) {
                plugin.forceStop();
            } else {
                handleTeleport();
            }
            
            return true;
        }
        
        return false;
    }
    
    private void handleTeleport() {
        TileObject cannon = TileObjects.getNearest(7);
        if (config.pickupCannon() && state.isPlayerInArea() && cannon != null) {
            cannon.interact(strings[0]);
            return;
        }
        
        if (config.altarTeleport()) {
            TileObject altar = TileObjects.getNearest(strings[1]);
            
            if (altar == null) {
                teleportFromInventory();
            } else {
                altar.interact(strings[2]);
            }
        } else {
            teleportFromInventory();
        }
    }
    
    private void teleportFromInventory() {
        Item teleportItem = Inventory.getFirst(8013);
        
        if (teleportItem == null) {
            Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
        } else {
            teleportItem.interact(strings[3]);
        }
    }
    
    @Inject
    public TeleportOutTask(NpcWatcher state, SquireBandosConfig config, SquireBandos plugin)
    {
        this.state = state;
        this.config = config;
        this.plugin = plugin;
    }
    
    private static String decryptWithCipher(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    static {
        initInts();
        initStrings();
    }
    
    
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static String decryptXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int len = 0;
        
        for (char c : input.toCharArray()) {
            result.append((char) (c ^ keyChars[len % keyChars.length]));
            len++;
        }
        
        return String.valueOf(result);
    }
    
    private static int[] ints;
    private static String[] strings;
    
    private static void initInts() {
        ints = new int[12];
        ints[0] = 1;
        ints[1] = 0;
        ints[2] = 60;
        ints[3] = 23;
        ints[4] = 7;
        ints[5] = 2;
        ints[6] = 8013;
        ints[7] = 3;
        ints[8] = 4;
        ints[9] = 5;
        ints[10] = 6;
        ints[11] = 8;
    }
    
    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[1]] = decryptDes("", "");
        strings[ints[0]] = decryptWithCipher("", "");
        strings[ints[5]] = decryptWithCipher("", "");
        strings[ints[7]] = decryptDes("", "");
        strings[ints[8]] = decryptDes("", "");
        strings[ints[9]] = decryptDes("", "");
        strings[ints[10]] = decryptXor("", "");
    }
}
