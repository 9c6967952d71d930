package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class DrinkStaminaTask extends Task
{
    private final NpcWatcher state;
    private final SpawnRoute route;
    private final CooldownTimer staminaTracker;
    private final MoveToNextTile moveToNextTile;
    
    @Override
    public boolean run() {
        if (!state.isInKnownMapRegion() || !state.isPlayerInArea()) {
            return false;
        }
        
        if (!state.hasTrackedNpc() || route.getCurrentPoint() != null) {
            return false;
        }
        
        if (Movement.getRunEnergy() >= 30 || Movement.isStaminaBoosted()) {
            return false;
        }
        
        if (moveToNextTile.hasInteracted()) {
            return false;
        }
        
        Item stamina = Inventory.getFirst(i -> i.getName().startsWith(strings[1]));
        
        if (stamina == null || !staminaTracker.hasElapsedSinceStart()) {
            return false;
        }
        
        stamina.interact(strings[0]);
        staminaTracker.markEnd();
        sleep(3);
        return true;
    }
    
    @Inject
    public DrinkStaminaTask(NpcWatcher state, SpawnRoute route, CooldownTimer staminaTracker, MoveToNextTile moveToNextTile)
    {
        this.state = state;
        this.route = route;
        this.staminaTracker = staminaTracker;
        this.moveToNextTile = moveToNextTile;
    }

    static {
        initInts();
        initStrings();
    }
    
    
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[4], secretKey);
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
        ints = new int[6];
        ints[0] = 0;
        ints[1] = 30;
        ints[2] = 3;
        ints[3] = 1;
        ints[4] = 2;
        ints[5] = 8;
    }
    
    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptXor("", "");
        strings[ints[3]] = decryptDes("", "");
    }
}
