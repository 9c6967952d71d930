package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;
	int wakeTick;

	// True when the task acted this tick
	public abstract boolean run();

	// The task is not run again until that many game ticks have passed
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
