/*
 * Sends the configured TeamSpeak info message to a player who has the admin, general social or
 * TeamSpeak permission. Console senders get the console error and nothing else.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamspeakCommand implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Stops console and other non-player senders before the cast below.
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player player = (Player) sender;

        // Any argument only gets the usage text. The info message below still requires zero
        // arguments, so "/teamspeak x" sends usage but never the info. A player without permission
        // who adds arguments gets both usage and the permission error.
        if (args.length >= 1) {
            new PlaceholderHandler().outputMessage("social.teamspeak.usage").replacePrefix().send(player);
        }

        if (sender instanceof Player) {
            // Any one of the three permissions is enough.
            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_SOCIAL) || player.hasPermission(Var.PERMISSION_SOCIAL_TEAMSPEAK)) {
                // Only the bare command gets the info.
                if (args.length == 0) {
                    new PlaceholderHandler().outputMessage("social.teamspeak.message").replacePrefix().send(player);
                }

            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        }

        return true;
    }
}
