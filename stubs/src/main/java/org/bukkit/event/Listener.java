// Stand-in for the Bukkit API (org.bukkit.event.Listener), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event;

/** A class whose @EventHandler methods are registered with the plugin manager. */
public interface Listener {
}
