package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootingTask extends Task {

	// Action and name strings, decoded once at class load.
	private static final String[] TEXT = {
			decryptWithDigestKey("", ""),
			decryptDes("", ""),
			decryptWithDigestKey("", ""),
			decryptDes("", ""),
			decryptWithDigestKey("", "")
	};

	private final NpcWatcher context;
	private final LootPicker lootSource;
	private final ItemPicker itemPicker;
	private final SquireBandosConfig config;

	@Override
	public boolean run() {

		if (!context.isPlayerInArea() || context.hasTrackedNpc()) {
			return false;
		}

		var item = findLootTarget();
		if (item == null) {
			return false;
		}

		boolean premiumDrop = lootSource.getValue(item) == Integer.MAX_VALUE;

		if (context.hasNearbyLiveNpc() && !premiumDrop) {
			return false;
		}

		if (context.getRespawnTicksLeft() <= 20 && !premiumDrop) {
			return false;
		}

		if (Movement.isRunEnabled() && config.turnOffRun()) {
			Movement.toggleRun();
		}

		if (Inventory.isFull()) {
			// If item to be looted is already in inventory pick it up instead of dropping another item
			if (Inventory.contains(item.getId()) && item.isStackable()) {
				// Do nothing, can stack item
			} else {
				Item inventoryItem = itemPicker.getBestMatchingItem();
				if (inventoryItem != null) {
					if (inventoryItem.hasAction(a -> TEXT[0].equals(a))) {
						return false;
					}
					inventoryItem.interact(TEXT[1]);
					return true;
				}
				Item dropItem = lootSource.getLowestValueInventoryItem().orElse(null);
				if (dropItem == null) {
					return false;
				}
				if (!lootSource.isLowerValue(dropItem, item)) {
					return false;
				}
				dropItem.interact(TEXT[2]);
			}
		}

		if (Movement.shouldWalk()) {
			item.interact(TEXT[3]);
			context.addLootValue((long) lootSource.getValue(item) * item.getQuantity());
			sleep(1);
		}

		return true;
	}

	@Inject
	public LootingTask(NpcWatcher context, LootPicker lootSource, ItemPicker itemPicker, SquireBandosConfig config) {
		this.context = context;
		this.lootSource = lootSource;
		this.itemPicker = itemPicker;
		this.config = config;
	}

	private TileItem findLootTarget() {
		var item = lootSource.getBestGroundItemNotKept().orElse(null);
		if (item == null) {
			return null;
		}

		// Items with the highest value are taken right away.
		if (lootSource.getValue(item) == Integer.MAX_VALUE) {
			return item;
		}

		var stackableItems = TileItems.getAll(x -> {
			if (!x.isStackable()) {
				return false;
			}

			if (!Inventory.contains(x.getId())) {
				return false;
			}

			// Only stacks lying on the player's own tile.
			if (!x.getWorldLocation().equals(Players.getLocal().getWorldLocation())) {
				return false;
			}

			return true;
		});

		if (!stackableItems.isEmpty()) {
			return stackableItems.get(0);
		}

		if (Inventory.isFull()) {
			return lootSource.getBestGroundItem().orElse(item);
		}

		// Nearest item matching the name filter, taken while enough health is missing.
		var premiumTileItem = TileItems.getNearest(x -> x.getName().toLowerCase().contains(TEXT[4]));
		if (premiumTileItem != null && Combat.getMissingHealth() > 8) {
			return premiumTileItem;
		}
		return item;
	}

	private static String decryptWithDigestKey(String encryptedTextBase64, String keyText) {
		try {
			// The digest of the key text is the key
			MessageDigest md = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(md.digest(keyText.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(2, secretKey);

			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedTextBase64.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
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
}
