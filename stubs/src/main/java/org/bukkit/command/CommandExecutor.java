// Stand-in for the Bukkit API (org.bukkit.command.CommandExecutor), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.command;

/** Runs a command; returning false makes the server print the command's usage. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
