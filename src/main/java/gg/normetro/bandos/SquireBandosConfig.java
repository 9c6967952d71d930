package gg.normetro.bandos;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirebandos")
public interface SquireBandosConfig extends Config
{
	@ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "The prayer kept on while ranging", position = 0)
	default RangePrayer rangePrayer()
	{
		return RangePrayer.EAGLE_EYE;
	}

	@ConfigItem(keyName = "alch", name = "High alchemy", description = "Alch listed loot between kills", position = 1)
	default boolean alch()
	{
		return false;
	}

	@ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Kill the minions with the blowpipe and special attack", position = 2)
	default boolean useBlowpipe()
	{
		return false;
	}

	@ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Walk while looting", position = 3)
	default boolean turnOffRun()
	{
		return false;
	}

	@ConfigItem(keyName = "pickupCannon", name = "Pick up cannon", description = "Pick up the cannon before teleporting out", position = 4)
	default boolean pickupCannon()
	{
		return false;
	}

	@ConfigItem(keyName = "altarTeleport", name = "Altar teleport", description = "Teleport out at the altar when there is one", position = 5)
	default boolean altarTeleport()
	{
		return false;
	}
}
