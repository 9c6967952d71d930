/*
 * Walks the player along a SpawnRoute near the tracked NPC, either stepping to the route's next
 * point or interacting with a nearby object when the route reports it safe. The class is a
 * singleton that also receives events (register = true), so the animation, NPC-spawn and chat
 * handlers change the same flags run() reads. The handlers clear pendingMove and set
 * lastAnimationTick; run() uses these to decide whether to wait, walk to the end location or take
 * the next step.
 */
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

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
public class MoveToNextTile extends Task {

    /**
     * Holds the tick of the local player's last animation 426, or -1 until one is seen. The chat
     * handler can set it 3 ticks into the future.
     */
    private int lastAnimationTick = -1;
    private final NpcWatcher context;
    /**
     * run() sets this to true. A spawn of the NPC named lookupStrings[0], or a chat message
     * containing lookupStrings[2], resets it to false.
     */
    private boolean pendingMove = true;
    /**
     * This is true when the last step interacted with an object instead of walking, and it is read
     * through hasInteracted().
     */
    private boolean interacted;

    public boolean hasInteracted() {
        return interacted;
    }

    private final SpawnRoute navigator;
    /**
     * Set on leaving the area, so the first job after re-entry is reaching the route's end
     * location.
     */
    private boolean hasTarget;

    @Inject
    public MoveToNextTile(NpcWatcher context, SpawnRoute locations) {
        this.context = context;
        this.navigator = locations;
    }

    @Override
    public boolean run() {

        // Resetting both flags here means each new entry into the area starts with the walk to the
        // end location.
        if (isZero(context.isPlayerInArea() ? 1 : 0)) {
            hasTarget = true;
            pendingMove = true;
            return false;
        }

        if (isZero(context.hasNearbyObject() ? 1 : 0)) {
            return false;
        }

        if (isZero(context.hasTrackedNpc() ? 1 : 0)) {
            return false;
        }
        WorldPoint end = navigator.getEndLocation();
        // While hasTarget is set and the player is not standing on the end tile, run() keeps
        // setting that tile as the destination.
        if (isNonZero(hasTarget ? 1 : 0)
                && isZero(end.equals(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            pendingMove = true;
            Movement.setDestination(end);
            return true;
        }

        RegionPoint nextPoint = navigator.getNextPoint();
        // When the route has no next point, run() waits while the player moves, then walks to the
        // nearest route point if one exists.
        if (isNull(nextPoint)) {
            if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
                return false;
            }
            WorldPoint nextFallbackPoint = navigator.getNearestPoint();

            if (isNotNull(nextFallbackPoint)) {
                Movement.setDestination(nextFallbackPoint);

                return true;
            }
            return false;
        }

        if (isNull(Players.getLocal().getInteracting())) {
            return false;
        }
        WorldPoint worldPoint = SpawnRoute.toWorldPoint(nextPoint);
        if (isNull(worldPoint)) {
            return false;
        }

        int currTick = Static.getClient().getTickCount();

        NPC bandos = this.context.getTrackedNpc().getNpc();
        // The step is skipped when the last recorded animation was more than 1 tick ago and the
        // NPC is more than 3 tiles away. For example, an animation at tick 100, the current tick
        // 102 and a distance of 4 returns false. A chat-set future tick keeps the difference at
        // most 1 for a few ticks.
        if (isGreater(currTick - lastAnimationTick, 1)
                && isNotEqual(lastAnimationTick, -1)
                && isGreater(bandos.distanceTo(Players.getLocal()), 3)) {
            return false;
        }

        // At the route's end point with no move pending, run() arms pendingMove and waits.
        if (isNonZero(SpawnRoute.isAtEndPoint() ? 1 : 0) && isZero(pendingMove ? 1 : 0)) {
            pendingMove = true;
            sleep(4);
            return true;
        }
        // hasTarget is cleared only while pendingMove is also true.
        if (isNonZero(pendingMove ? 1 : 0) && isNonZero(hasTarget ? 1 : 0)) {
            hasTarget = false;
        }
        sleep(1);

        // When the navigator reports safe, run() uses action 0 on the object returned by
        // TileObjects.getNearest(7) instead of walking.
        if (isNonZero(navigator.isSafe() ? 1 : 0)) {
            TileObjects.getNearest(7).interact(0);
            interacted = true;
            return true;
        }
        Movement.setDestination(worldPoint);
        interacted = false;
        return true;
    }

    @Subscribe
    public void onAnimationChanged (AnimationChanged e) {
        // Events from any actor other than the local player are ignored.
        if (isNotSame(e.getActor(), Players.getLocal())) return;
        if (isEqual(e.getActor().getAnimation(), 426)) {
            lastAnimationTick = Static.getClient().getTickCount();
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned e) {

        // The name match is exact and case-sensitive, unlike the lowercase contains checks in the
        // other tasks.
        if (isZero(e.getNpc().getName().equals(lookupStrings[0]) ? 1 : 0)) return;
        pendingMove = false;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNonZero(event.getMessage().contains(lookupStrings[1]) ? 1 : 0)) {
            // Setting the tick 3 ahead delays the distance skip in run() for a few ticks.
            lastAnimationTick = Static.getClient().getTickCount() + 3;
        }
        if (isNonZero(event.getMessage().contains(lookupStrings[2]) ? 1 : 0)) {
            pendingMove = false;
        }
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

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }

    /**
     * The digest is cut or padded to 8 bytes with Arrays.copyOf to fit the DES key size. Any
     * exception is printed and null is returned.
     */
    private static String decrypt(String cipherText, String passphrase) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, 8);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The static block fills this once; index 0 is the NPC name and indexes 1 and 2 are chat
     * fragments.
     */
    private static String[] lookupStrings;
    private static void initStrings() {
        lookupStrings = new String[3];
        lookupStrings[0] = decrypt("", "");
        lookupStrings[1] = decrypt("", "");
        lookupStrings[2] = decrypt("", "");
    }

    static {
        initStrings();
    }
}
