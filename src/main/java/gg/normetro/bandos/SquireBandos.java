/*
 * Runs Bandos boss fights as a task-based plugin: it gives the framework a fixed set of task
 * classes and binds its config through Guice. While it runs, it keeps two event listeners and an
 * info overlay active. onStart registers the NPC watcher and prayer tracker on the event bus and
 * adds the overlay, and onStop undoes exactly those three steps, so the two methods must stay in
 * step.
 */
package gg.normetro.bandos;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.bandos.overlay.BandosInfoBox;
import bandos.tasks.AlchemyTask;
import bandos.tasks.AttackBandosTask;
import bandos.tasks.CannonBaseTask;
import bandos.tasks.CastBonesToPeaches;
import bandos.tasks.ConsumePeaches;
import bandos.tasks.DrinkRangePotionTask;
import bandos.tasks.DrinkStaminaTask;
import bandos.tasks.EatFoodTask;
import bandos.tasks.EquipBowfaTask;
import bandos.tasks.KillcountTask;
import bandos.tasks.LootingTask;
import bandos.tasks.MinionKillTask;
import bandos.tasks.MoveToNextTile;
import bandos.tasks.MoveToStartTask;
import bandos.tasks.NpcWatcher;
import bandos.tasks.PrayerFlickTask;
import bandos.tasks.PrayerSwitchTracker;
import bandos.tasks.TeleportOutTask;
import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
		name = "Squire Bandos",
		enabledByDefault = false
)
public class SquireBandos extends SquirePlugin
{
	@Inject
	private OverlayManager overlayManager;

	@Inject
	private PrayerSwitchTracker prayerSwitchTracker;

	@Inject
	private BandosInfoBox infoBox;

	@Inject
	private EventBus eventBus;

    @Inject
	private NpcWatcher npcWatcher;

	@Override
	protected Class<?>[] tasks() {
		return new Class[]{
			CannonBaseTask.class,
			AttackBandosTask.class,
			MoveToNextTile.class,
			PrayerFlickTask.class,
			DrinkStaminaTask.class,
				CastBonesToPeaches.class,
			ConsumePeaches.class,
			LootingTask.class,
			MoveToStartTask.class,
			DrinkRangePotionTask.class,
				TeleportOutTask.class,
			AlchemyTask.class,
				EatFoodTask.class,
				MinionKillTask.class,
				KillcountTask.class,
				EquipBowfaTask.class
		};
	}

	@Provides
	SquireBandosConfig provideConfig(ConfigManager configManager)
	{
		// Guice calls this provider, so any injected SquireBandosConfig is read through the
		// ConfigManager.
		return configManager.getConfig(SquireBandosConfig.class);
	}
	@Override
	protected void onStart()
	{
		// Both listeners are registered only while the plugin runs. They get no events before
		// onStart or after onStop.
		eventBus.register(this.npcWatcher);
		eventBus.register(this.prayerSwitchTracker);
		this.overlayManager.add(this.infoBox);
	}

	@Override
	protected void onStop()
	{
		// Unregisters the same injected instances that onStart registered. A listener added in
		// onStart but not removed here would keep receiving events after the plugin stops.
		eventBus.unregister(this.npcWatcher);
		eventBus.unregister(this.prayerSwitchTracker);
		overlayManager.remove(this.infoBox);
	}
}
