// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/** Loads, enables and disables plug-ins and passes events to their listeners. */
public interface PluginManager {
    /** Registers every @EventHandler method of the listener for the plug-in. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Calls the listeners of the event in priority order. */
    void callEvent(Event event);

    /** The plug-in with that name, or null. */
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    boolean isPluginEnabled(String name);

    /** Loads (does not enable) the plug-in jar; a jar whose plug-in is loaded gives that plug-in. */
    Plugin loadPlugin(File file);

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);
}
