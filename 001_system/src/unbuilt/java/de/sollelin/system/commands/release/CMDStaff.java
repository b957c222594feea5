/*
 * Player-only command gated on the staff-chat permission, checked through the plugin API's
 * checkPermission. With arguments it replies with a literal usage text. With none it goes through
 * every online player and calls isPermissionSet with a rank permission taken from the rank API. It
 * sends nothing in that case and returns false on both argument paths.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDStaff implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }
        Player player = (Player) sender;
        if (!system.getAPI().checkPermission(player, Var.PERMISSION_CHAT_STAFFCHAT)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // No return follows, but the zero-argument block below cannot also run, so only this reply
        // is sent.
        if (args.length >= 1) {
            player.sendMessage("USAGE");
        }

        if (args.length == 0) {
            for (Player all : Bukkit.getOnlinePlayers()) {
                // The key is the length of the ranks array as a string; for example, three ranks
                // give getRankPermission("3").
                all.isPermissionSet(system.getRankAPI().getRankPermission(String.valueOf(system.getRankAPI().ranks.length)));
            }

        }
        return false;
    }
}
