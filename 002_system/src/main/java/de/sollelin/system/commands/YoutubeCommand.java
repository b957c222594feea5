/*
 * Sends the social.youtube.message text to a player who runs the command with no arguments and
 * holds the system admin, social or social YouTube permission; console senders get the console
 * error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class YoutubeCommand implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player player = (Player) sender;

        // The usage text for any argument does not return early, so the permission check still
        // follows and a player without permission gets both messages.
        if (args.length >= 1) {
            new PlaceholderHandler().outputMessage("social.youtube.usage").replacePrefix().send(player);
        }
        if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_SOCIAL) && !player.hasPermission(Var.PERMISSION_SOCIAL_YOUTUBE)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }
        else if (args.length == 0) {
            // Reached only with one of the three permissions and an empty argument list.
            new PlaceholderHandler().outputMessage("social.youtube.message").replacePrefix().send(player);
        }
        return true;
    }
}
