/*
 * Answers the discord social command for players only. The console gets an error, one or more
 * arguments bring the usage text, and a player holding the admin, social or discord node gets the
 * configured discord message when no argument was given.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DiscordCommand implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player player = (Player) sender;
        // No return follows, so the permission check below still runs. With arguments, a permitted
        // player sees only the usage, while a player without permission also gets the permission
        // error.
        if(args.length >= 1) {
            new PlaceholderHandler().outputMessage("social.discord.usage").replacePrefix().send(player);
        }
        if (sender instanceof Player) {
            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_SOCIAL) || player.hasPermission(Var.PERMISSION_SOCIAL_DISCORD)) {
                if(args.length == 0) {
                    new PlaceholderHandler().outputMessage("social.discord.message").replacePrefix().send(player);
                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        }
        return true;
    }
}
