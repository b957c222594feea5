// Stand-in for the Bukkit API (org.bukkit.command.TabCompleter), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.command;

import java.util.List;

/** Suggests completions for the last argument; null lets the server suggest player names. */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
