// Stand-in server (standin.StandInScheduler): the task scheduler of the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs tasks on the calling thread as StandInServer.tick advances: a task with delay d scheduled
 * at tick t runs at tick t + max(d, 1). Asynchronous tasks run the same way, so runs are
 * deterministic.
 */
final class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    long currentTick() {
        return currentTick;
    }

    /** Advances one tick and runs the tasks due. */
    void heartbeat(StandInServer server) {
        currentTick++;
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            for (Task t : tasks) {
                if (!t.cancelled && t.nextRun <= currentTick) {
                    due.add(t);
                }
            }
        }
        due.sort(Comparator.comparingLong((Task t) -> t.nextRun).thenComparingInt(t -> t.id));
        for (Task task : due) {
            if (task.cancelled || server.isStopped()) {
                continue;
            }
            try {
                task.runnable.run();
            } catch (Throwable e) {
                Logger.getLogger("Minecraft").log(Level.WARNING, "Task #" + task.id + " for "
                        + task.plugin.getName() + " generated an exception", e);
            }
            if (task.period > 0) {
                task.nextRun = currentTick + task.period;
            } else {
                task.cancelled = true;
            }
        }
        synchronized (this) {
            tasks.removeIf(t -> t.cancelled);
        }
    }

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        if (plugin == null || runnable == null) {
            throw new IllegalArgumentException("plugin and task must not be null");
        }
        if (!plugin.isEnabled()) {
            // Bukkit's scheduler throws IllegalPluginAccessException for a disabled plug-in, not
            // IllegalStateException.
            throw new IllegalStateException("Plugin attempted to register task while disabled: " + plugin.getName());
        }
        Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(delay, 0), period);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A zero or negative period becomes 1 here, so the task repeats every tick; this holds for
        // the asynchronous timer too. CraftBukkit also turns a period of 0 into 1, but runs a task
        // with a negative period only once.
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        tasks.stream().filter(t -> t.plugin == plugin).forEach(Task::cancel);
    }

    synchronized void cancelAll() {
        tasks.forEach(Task::cancel);
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
