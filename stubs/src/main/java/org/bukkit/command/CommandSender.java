// Stand-in for the Bukkit API (org.bukkit.command.CommandSender), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.command;

/** Someone who can run commands and receive messages: a player or the console. */
public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
