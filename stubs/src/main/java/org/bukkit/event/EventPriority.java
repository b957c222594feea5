// Stand-in for the Bukkit API (org.bukkit.event.EventPriority), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event;

/** Order of listener calls: LOWEST first, MONITOR last. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
