// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

/** A plug-in loaded by the server. */
public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    Server getServer();

    Logger getLogger();

    boolean isEnabled();
}
