/*
 * Refreshes the tablist for each online player on "/tablist reload". The sender needs the
 * tablist-reload permission; without it the plugin's no-permission error is sent. Any other
 * argument shape ends silently with true.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TablistCommand implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Rejects early with the plugin's ready-made error string rather than a PlaceholderHandler
        // message.
        if (!sender.hasPermission(Var.PERMISSION_CONNECTION_TABLIST_RELOAD)) {
            sender.sendMessage(system.getNoPermissionError());
            return true;
        }
        // Runs only for exactly one argument equal to "reload", ignoring case. The same permission
        // also goes through the API's checkPermission before the refresh.
        if (args.length == 1 && system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_CONNECTION_TABLIST_RELOAD)) && args[0].equalsIgnoreCase("reload")) {
            // Rebuilds each player's tablist, then sets its prefix from that player's rank, the
            // same order SystemCommand uses on reload.
            for (Player all : Bukkit.getOnlinePlayers()) {
                system.getPrefixSystem().updateTablist(all);
                system.getPrefixSystem().updateTablistPrefix(all, system.getRankAPI().getPlayerRank(all));
            }
            // The confirmation is sent once, whoever is online.
            new PlaceholderHandler().outputMessage("social.tablist.reload").replacePrefix().send(sender);
        }

        return true;
    }
}
