/*
 * Teleports the calling player to one of their homes through the plugin's home API. With no
 * arguments the home named default is used, and with one argument the home of that name. Each case
 * also sends a short literal confirmation. Senders are checked for system.player.home before the
 * player-type check, so a console without that permission receives the permission error rather
 * than the console error.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Ohne Name oder mit Name. Je nachdem was man bevorzugt oder sich mit den Homes vorstellt.
 * **/
public class CMDHome implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("system.player.home")) {

            sender.sendMessage(system.getSystem().getError_Permission());
            return true;
        }
        else if (!(sender instanceof Player)) {

            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        final Player player = (Player) sender;

        if (!Bukkit.getPlayer(player.getName()).isOnline()) {
            system.getSystem().getError_Offline();
            return true;
        }
        else if (args.length == 0) {

            system.getHomeAPI().teleportHome(player, "default");
            player.sendMessage("without name");
        }
        else if (args.length == 1) {

            system.getHomeAPI().teleportHomeWithName(player, args[0]);
            player.sendMessage("with name");
        }
        // With two or more arguments the method reaches here without any teleport or message.
        return false;
    }
}
