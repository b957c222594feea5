// Stand-in for the Bukkit API (org.bukkit.plugin.ServicesManager), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.plugin;

/** Providers of services (e.g. an Economy), registered by plug-ins. */
public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /** The highest priority provider of the service, or null. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);

    void unregisterAll(Plugin plugin);
}
