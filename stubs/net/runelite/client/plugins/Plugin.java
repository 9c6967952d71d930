// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

// A plug-in is a Guice module: its @Provides methods serve its injector
public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
