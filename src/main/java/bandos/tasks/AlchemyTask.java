package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.bandos.SquireBandosConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class AlchemyTask extends Task {

	private final NpcWatcher context;
	private final SquireBandosConfig config;

	@Override
	public boolean run() {

		if (!config.alch()) {
			return false;
		}

		if (!context.isPlayerInArea() || context.hasTrackedNpc() || context.hasNearbyLiveNpc()) {
			return false;
		}

		Item item = Inventory.getFirst(x -> LootPicker.keepList.contains(x.getName()));
		if (item == null) {
			return false;
		}

		if (!SpellBook.Standard.HIGH_LEVEL_ALCHEMY.canCast()) {
			return false;
		}

		Magic.cast(SpellBook.Standard.HIGH_LEVEL_ALCHEMY);
		item.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());

		return true;
	}

	@Inject
	public AlchemyTask(NpcWatcher context, SquireBandosConfig config) {
		this.context = context;
		this.config = config;
	}
}
