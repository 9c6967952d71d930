/*
 * Draws a top-left overlay panel with a title and six label/value rows while the plugin runs. The
 * values are read fresh on each frame: despawn count, trip count and loot value from the NPC
 * watcher, ticks left before the cannon task's next action, whether Bones to Peaches can be cast,
 * and the task manager's current task. The labels are decoded once in a static block, so every
 * instance shares them. The prayer tracker is injected and stored, but render never reads it.
 */
package gg.normetro.bandos.overlay;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandos;
import bandos.tasks.CannonBaseTask;
import bandos.tasks.NpcWatcher;
import bandos.tasks.PrayerSwitchTracker;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

public class BandosInfoBox extends OverlayPanel
{
    /**
     * Holds the title at index 0 and the row labels at indexes 1 to 6. render reads the indexes in
     * that order.
     */
    private static String[] labels;

    private final SquireBandos plugin;
    private final NpcWatcher bandosStats;
    private final TaskManager taskManager;
    private final PrayerSwitchTracker prayerSwitchTracker;
    private final CannonBaseTask cannonBaseTask;

    // Overlay labels are stored encoded and decoded once when the class loads
    static
    {
        labels = new String[7];
        labels[0] = decryptDes("", "");
        labels[1] = decryptDes("", "");
        labels[2] = decryptDes("", "");
        labels[3] = decryptDes("", "");
        labels[4] = xorDecode("", "");
        labels[5] = decryptDes("", "");
        labels[6] = decryptDes("", "");
    }

    @Inject
    public BandosInfoBox(
        SquireBandos plugin,
        NpcWatcher bandosStats,
        PrayerSwitchTracker prayerSwitchTracker,
        CannonBaseTask cannonBaseTask)
    {
        this.plugin = plugin;
        this.bandosStats = bandosStats;
        this.prayerSwitchTracker = prayerSwitchTracker;
        // The task manager comes from the plugin, not from Guice. The plugin must already have its
        // manager when this constructor runs.
        this.taskManager = plugin.getManager();
        this.cannonBaseTask = cannonBaseTask;
        this.setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics2D)
    {
        // Returning null draws nothing for this frame while paint is turned off in the plugin.
        if (this.plugin.isPaintDisabled())
        {
            return null;
        }
        else
        {
            // Gives the panel ten pixels of border on each side.
            panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
            panelComponent.getChildren().add(TitleComponent.builder()
                    .color(ColorScheme.BRAND_ORANGE)
					.text(labels[0])
                    .build());
            
            panelComponent.getChildren().add(LineComponent.builder()
                        .left(labels[1])
                        .right(String.valueOf(bandosStats.getDespawnCount()))
                        .build());
            
        {
                panelComponent.getChildren().add(LineComponent.builder()
                        .left(labels[2])
                        .right(String.valueOf(bandosStats.getTripCount()))
                        .build());
            
        }
            
        {
                panelComponent.getChildren().add(LineComponent.builder()
                        .left(labels[3])
                        .right(String.valueOf(bandosStats.getLootValue()))
                        .build());
            
        }
            
            {
                // The cannon task stores an absolute game tick, so subtracting the client's
                // current tick gives the number of ticks remaining. For example, next action at
                // tick 1050 and current tick 1047 shows 3.
                int ticksLeft = cannonBaseTask.getNextActionTick() - Static.getClient().getTickCount();
                // Once the target tick has passed, the difference would be negative, for example
                // 1040 minus 1047 is -7, so it is clamped to show 0.
                ticksLeft = Math.max(0, ticksLeft);
                panelComponent.getChildren().add(LineComponent.builder()
                        .left(labels[4])
                        .right(String.valueOf(ticksLeft))
                        .build());
            
            }
            
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[5])
                    .right(String.valueOf(SpellBook.Standard.BONES_TO_PEACHES.canCast()))
                    .build());
            
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[6])
                    .right(taskManager.getCurrentTask())
                    .build());
            
            // The parent OverlayPanel lays out and draws the children added above and returns the
            // size it used.
            return super.render(graphics2D);
        }
    }

    /**
     * Hashes the key and keeps the first 8 bytes of the digest, since a DES key is 8 bytes. It
     * then Base64-decodes the input, decrypts it and reads the bytes as UTF-8. Any exception is
     * printed and yields null, so a label that fails to decode becomes null rather than stopping
     * the class from loading.
     */
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key)
    {
        // Base64 decoding comes first, and the XOR below is applied to the resulting characters,
        // not to the raw bytes.
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray())
        {
            // The key repeats cyclically. With a 3-character key, the character at index 4 is
            // XORed with keyChars[1], because 4 % 3 = 1.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
