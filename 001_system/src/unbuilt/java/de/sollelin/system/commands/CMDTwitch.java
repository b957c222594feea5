/*
 * Handles the Twitch social command: with no arguments, a player holding the admin, general social
 * or Twitch permission is sent six message lines looked up by key and given the prefix. Console
 * and other non-player senders are refused with an error. A player lacking all of those
 * permissions gets a permission error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTwitch implements CommandExecutor {
    private final de.sollelin.system.System system;

    public CMDTwitch() {
        system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }

        Player player = (Player) sender;

        // Any argument triggers the usage message here, independent of permission. Arguments plus
        // missing permissions yield the usage followed by the permission error. Arguments with
        // permission yield only the usage, since the lines need zero arguments.
        if (args.length >= 1) player.sendMessage(new PlaceholderHandler("messages", "social.twitch.usage").replacePrefix().send());

        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_SOCIAL) || player.hasPermission(Var.PERMISSION_SOCIAL_TWITCH)) {
            if (args.length == 0) {

                new PlaceholderHandler().outputMessage("social.twitch.line.1").replacePrefix().send(player);
                new PlaceholderHandler().outputMessage("social.twitch.line.2").replacePrefix().send(player);
                new PlaceholderHandler().outputMessage("social.twitch.line.3").replacePrefix().send(player);
                new PlaceholderHandler().outputMessage("social.twitch.line.4").replacePrefix().send(player);
                new PlaceholderHandler().outputMessage("social.twitch.line.5").replacePrefix().send(player);
                new PlaceholderHandler().outputMessage("social.twitch.line.6").replacePrefix().send(player);
            }
        } else {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }
        // Unlike the console branch, player paths return false, so Bukkit additionally sends the
        // command's registered usage after whatever messages were already shown.
        return false;
    }
}
