/*
 * Lets a player with the tablist reload permission refresh their own tab list entry through the
 * plugin's prefix system, followed by a confirmation message; console senders get an error text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTablist implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;
        // The permission message does not return. A player without the permission gets it and then
        // falls through, because the reload below checks the permission again.
        if (!player.hasPermission(Var.PERMISSION_CONNECTION_TABLIST_RELOAD)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("reload")) {
                if (player.hasPermission(Var.PERMISSION_CONNECTION_TABLIST_RELOAD)) {
                    // Only the sending player is passed in, so other players' entries are
                    // refreshed only as far as updateTablist itself does so.
                    system.getPrefixSystem().updateTablist(player);
                    new PlaceholderHandler().outputMessage("social.tablist.reload").replacePrefix().send(player);
                }
            }
        }
        // Always false here, so Bukkit also sends the configured usage text after a reload.
        return false;
    }
}
