// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.scheduler;

/** A scheduled task. */
public interface BukkitTask {
    int getTaskId();

    boolean isCancelled();

    void cancel();
}
