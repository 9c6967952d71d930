package gg.normetro.bandos;

import net.runelite.api.Prayer;

public enum RangePrayer
{
	EAGLE_EYE(Prayer.EAGLE_EYE),
	RIGOUR(Prayer.RIGOUR);

	private final Prayer[] prayers;

	RangePrayer(Prayer... prayers)
	{
		this.prayers = prayers;
	}

	public Prayer[] getPrayers()
	{
		return prayers;
	}
}
