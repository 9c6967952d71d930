package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int tick;

	public void add(Task task)
	{
		tasks.add(task);
		// Stable: tasks of one priority keep the order they were added in
		tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
	}

	public void clear()
	{
		tasks.clear();
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		++tick;
		// By index: a task that stops the plug-in empties the list, and nothing runs after it
		for (int i = 0; i < tasks.size(); i++)
		{
			Task task = tasks.get(i);
			if (tick <= task.wakeTick)
			{
				continue;
			}
			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException | LinkageError e)
			{
				e.printStackTrace();
				continue;
			}
			finally
			{
				task.wakeTick = tick + task.sleepTicks;
				task.sleepTicks = 0;
			}
			if (acted)
			{
				currentTask = desc(task).name();
				if (desc(task).blocking())
				{
					return;
				}
			}
		}
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
