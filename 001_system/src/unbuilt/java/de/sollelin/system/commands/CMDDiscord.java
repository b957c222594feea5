/*
 * Sends eight Discord info lines from the messages file to a player holding the admin, social or
 * social-discord permission. A console or other non-player sender gets the permission error
 * instead.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDDiscord implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A non-player sender gets the error.permission text as a plain message, and the command
        // returns true.
        if(!(sender instanceof Player)){
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        if(sender instanceof Player) {
            // Holding any one of the three permissions is enough. A player lacking all three gets
            // error.permission.
            if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                    && !player.hasPermission(Var.PERMISSION_SOCIAL)
                    && !player.hasPermission(Var.PERMISSION_SOCIAL_DISCORD)) {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            } else if(args.length == 0){
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.1").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.2").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.3").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.4").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.5").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.6").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.7").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages","social.discord.line.8").replacePrefix().replacePlayer(player).send());
            }
        }

        // False is returned on every player path, even after the lines are sent, so Bukkit also
        // shows the command's registered usage.
        return false;
    }
}
