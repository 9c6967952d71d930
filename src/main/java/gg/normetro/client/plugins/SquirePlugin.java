package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private final List<Object> subscribers = new ArrayList<>();
	private boolean running;

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return !running;
	}

	@Override
	public void startUp()
	{
		for (Class<?> type : tasks())
		{
			Task task;
			try
			{
				task = (Task) injector.getInstance(type);
			}
			catch (RuntimeException | LinkageError e)
			{
				e.printStackTrace();
				continue;
			}
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				subscribers.add(task);
			}
		}
		subscribers.add(manager);
		subscribers.forEach(eventBus::register);
		running = true;
		onStart();
	}

	@Override
	public void shutDown()
	{
		if (!running)
		{
			return;
		}
		running = false;
		subscribers.forEach(eventBus::unregister);
		subscribers.clear();
		manager.clear();
		onStop();
	}

	// Stops the plug-in from inside, as when a task is done
	public void forceStop()
	{
		shutDown();
	}
}
