/*
 * Lists up to three vote links to a player who runs the command with no arguments and holds the
 * vote or system admin permission. Console senders get the console error, any argument brings the
 * usage text, and a player lacking both permissions gets the permission error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoteCommand implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player player = (Player) sender;

        // Sending the usage text does not end the method; the later checks still run, and the
        // links are sent only when args is empty.
        if (args.length >= 1) {
            new PlaceholderHandler().outputMessage("ui.vote.usage").replacePrefix().send(player);
        }
        if (!player.hasPermission(Var.PERMISSION_UI_VOTE) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }
        // Admin rights alone are enough here, as in the check above.
        if (sender instanceof Player && (player.hasPermission(Var.PERMISSION_UI_VOTE) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) && args.length == 0) {
            // Each link has its own enable flag in the messages configuration and is sent on its
            // own, so any subset of the three, or none, can appear.
            if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.enable")) {
                new PlaceholderHandler().outputMessage("ui.vote.link.1.message").replacePrefix().send(player);
            }
            if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.enable")) {
                new PlaceholderHandler().outputMessage("ui.vote.link.2.message").replacePrefix().send(player);
            }
            if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.enable")) {
                new PlaceholderHandler().outputMessage("ui.vote.link.3.message").replacePrefix().send(player);
            }
        }
        return true;
    }
}
