package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking bandos", priority = 10)
public class AttackBandosTask extends Task
{
    private final NpcWatcher state;
    private final SpawnRoute route;
    
    @Override
    public boolean run() {
        if (!state.isInKnownMapRegion() || !state.isPlayerInArea()) {
            return false;
        }
        
        if (!state.hasTrackedNpc()) {
            return false;
        }
        
        if (!Movement.isRunEnabled()) {
            Movement.toggleRun();
        }
        
        if (route.getCurrentPoint() == null) {
            return false;
        }
        
        if (Players.getLocal().getInteracting() != null) {
            return false;
        }
        
        state.getTrackedNpc().getNpc().interact(strings[0]);
        sleep(3);
        return true;
    }
    
    @Inject
    public AttackBandosTask(NpcWatcher state, SpawnRoute route) {
        this.state = state;
        this.route = route;
    }
    
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static int[] ints;
    private static String[] strings;
    
    private static void initInts() {
        ints = new int[4];
        ints[0] = 0;
        ints[1] = 3;
        ints[2] = 1;
        ints[3] = 2;
    }
    
    private static void initStrings() {
        strings = new String[ints[2]];
        strings[ints[0]] = decryptBlowfish("", "");
    }
    
    static {
        initInts();
        initStrings();
    }
}
