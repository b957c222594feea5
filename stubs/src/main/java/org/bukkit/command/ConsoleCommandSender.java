// Stand-in for the Bukkit API (org.bukkit.command.ConsoleCommandSender), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.command;

/** The server console; it has every permission. */
public interface ConsoleCommandSender extends CommandSender {
}
