/*
 * Player-only command that sends the configured social.tiktok.message with the prefix replaced.
 * Console senders get the console error text. A player needs any one of the admin, TikTok or
 * social permissions, or the permission error is sent. Every path returns true, so Bukkit never
 * adds the registered usage text.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTikTok implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }
        Player player = (Player) sender;
        if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_SOCIAL_TIKTOK) && !player.hasPermission(Var.PERMISSION_SOCIAL)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }
        // One or more arguments get the literal USAGE reply; this check and the next one never
        // both hold, so exactly one message is sent.
        if (args.length >= 1) {
            player.sendMessage("USAGE");
        }

        if (args.length == 0) {
            new PlaceholderHandler().outputMessage("social.tiktok.message").replacePrefix().send(player);
        }
        return true;
    }
}
