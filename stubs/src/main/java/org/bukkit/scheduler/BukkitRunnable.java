// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that can schedule and cancel itself; it can be scheduled once. */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized boolean isCancelled() {
        return scheduled().isCancelled();
    }

    public synchronized void cancel() {
        scheduled().cancel();
    }

    public synchronized BukkitTask runTask(Plugin plugin) {
        return schedule(Bukkit.getScheduler().runTask(plugin, this));
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        return schedule(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return schedule(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
    }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) {
        return schedule(Bukkit.getScheduler().runTaskAsynchronously(plugin, this));
    }

    private BukkitTask scheduled() {
        if (task == null) {
            throw new IllegalStateException("Not scheduled yet");
        }
        return task;
    }

    private BukkitTask schedule(BukkitTask newTask) {
        if (task != null) {
            newTask.cancel();
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        }
        task = newTask;
        return newTask;
    }
}
