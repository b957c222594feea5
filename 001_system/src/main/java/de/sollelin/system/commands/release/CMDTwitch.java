/*
 * Handles a player-only command that prints five fixed chat lines. Console senders get the
 * plugin's console error text. Players must hold the Twitch, admin and social permissions
 * together, or they get the configured permission error. Any argument gets a literal usage reply
 * instead of the lines.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTwitch implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }
        Player player = (Player) sender;

        // All three are joined with and; for example, a player with only the Twitch permission is
        // sent the permission error.
        if (player.hasPermission(Var.PERMISSION_SOCIAL_TWITCH) && player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && player.hasPermission(Var.PERMISSION_SOCIAL)) {
            if (args.length >= 1) {
                player.sendMessage("USAGE");
                return true;
            }
            if (args.length == 0) {
                player.sendMessage("Line 1");
                player.sendMessage("Line 2");
                player.sendMessage("Line 3");
                player.sendMessage("Line 4");
                player.sendMessage("Line 5");
            }
        } else {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }
        // Reached only after the five lines were sent with no arguments; returning false makes
        // Bukkit also send the command's registered usage.
        return false;
    }
}
