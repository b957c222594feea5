// Stand-in for the Bukkit API (org.bukkit.plugin.ServicePriority), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.plugin;

/** Priority of a service provider; the highest registered one is returned. */
public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
