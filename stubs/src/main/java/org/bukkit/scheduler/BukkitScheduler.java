// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks as the server ticks (20 ticks a second). A delay of 0 or 1 runs on the next tick.
 * The stand-in runs asynchronous tasks on the tick too.
 */
public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);

    /** Like runTaskLater; returns the task id. */
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    void cancelTasks(Plugin plugin);
}
