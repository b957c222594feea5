/*
 * Schedules a server stop a given number of seconds ahead and broadcasts a countdown, or cancels
 * the pending stop when given no arguments. Two Bukkit tasks work together: a repeating countdown
 * task that runs once a second, and a one-shot task that calls the server's shutdown. Both are
 * held in fields of this executor so that a later call can cancel or replace them.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ShutdownCommand implements CommandExecutor {

    /**
     * Null until a timed stop is scheduled, and set back to null when it is cancelled.
     */
    private BukkitTask shutdownTask;
    private BukkitTask countdownTask;

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender.hasPermission(Var.PERMISSION_CONNECTION_SHUTDOWN))) {
            sender.sendMessage(system.getNoPermissionError());
            return true;
        }

        if (args.length == 0) {
            cancelShutdown(sender);
            return true;
        }

        int seconds;
        try {
            // Non-numbers and values outside the int range both end in NumberFormatException and
            // the invalid-number text. Zero and negative values are refused next.
            seconds = Integer.parseInt(args[0]);
        } catch (NumberFormatException e) {
            sender.sendMessage((new PlaceholderHandler()).outputMessage("connection.shutdown.invalidNumber").replacePrefix().send());
            return true;
        }

        if (seconds <= 0) {
            sender.sendMessage((new PlaceholderHandler()).outputMessage("connection.shutdown.invalidNumber").replacePrefix().send());
            return true;
        }

        // A new timed stop replaces a pending one, so the earlier stop and countdown end here.
        if (shutdownTask != null) shutdownTask.cancel();
        if (countdownTask != null) countdownTask.cancel();
        broadcastShutdownMessages(seconds);
        // Delays are in ticks at 20 per second, computed in long. 90 seconds gives 1801 ticks: the
        // countdown's first run is one tick after this, so its shutdown text comes before the stop.
        shutdownTask = new BukkitRunnable() {
            @Override
            public void run() {
                // Runs on the main server thread after the delay, and cancel() then ends this
                // one-shot task.
                system.getServer().shutdown();
                cancel();
            }
        }.runTaskLater(system, seconds * 20L + 1);
        sender.sendMessage((new PlaceholderHandler())
                .outputMessage("connection.shutdown.initialize")
                .replace("%seconds%", String.valueOf(seconds))
                .replacePrefix()
                .send());
        return true;
    }

    private void broadcastShutdownMessages(int seconds) {
        // Runs at once and then every 20 ticks, lowering the counter after each run. For 3
        // seconds, it runs at ticks 0, 20, 40 and 60 with 3, 2, 1 and 0.
        countdownTask = new BukkitRunnable() {
            int countdown = seconds;

            @Override
            public void run() {
                // Above 5 seconds whole minutes and, below a minute, every ten seconds are
                // announced. For 125 the broadcasts are 120, 60, 50, 40, 30, 20, 10, 5, 4, 3, 2, 1
                // and then the shutdown text.
                if (countdown >= 6) {
                    // The second test binds as countdown < 60 && countdown % 10 == 0, so 90 is
                    // skipped while 120 and 50 are sent.
                    if (countdown % 60 == 0 || countdown < 60 && countdown % 10 == 0) {
                        String message = (new PlaceholderHandler()).outputMessage("connection.shutdown.countdown")
                                .replace("%countdown%", String.valueOf(countdown))
                                .replacePrefix().send();
                        Bukkit.broadcastMessage(message);
                    }
                } else if (countdown > 0) {
                    String message = (new PlaceholderHandler()).outputMessage("connection.shutdown.countdown")
                            .replace("%countdown%", String.valueOf(countdown))
                            .replacePrefix()
                            .send();
                    Bukkit.broadcastMessage(message);
                } else {
                    Bukkit.broadcastMessage((new PlaceholderHandler()).outputMessage("connection.shutdown.shutdown").replacePrefix().send());
                    // Cancelling stops the repeat once the final text is out; the stop itself
                    // comes from the other task.
                    cancel();
                }
                countdown--;
            }
        }.runTaskTimer(system, 0L, 20L);
    }

    private void cancelShutdown(CommandSender sender) {
        // The cancelled text is only sent when a countdown task is also held.
        if (shutdownTask != null) {
            shutdownTask.cancel();
            shutdownTask = null;
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
                sender.sendMessage((new PlaceholderHandler()).outputMessage("connection.shutdown.cancelled").replacePrefix().send());
            }
        } else {
            // With nothing pending, an empty command gets both the no-shutdown text and the usage
            // text.
            sender.sendMessage((new PlaceholderHandler()).outputMessage("connection.shutdown.noShutdown").replacePrefix().send());
            sender.sendMessage((new PlaceholderHandler()).outputMessage("connection.shutdown.usage").replacePrefix().send());
        }
    }
}
