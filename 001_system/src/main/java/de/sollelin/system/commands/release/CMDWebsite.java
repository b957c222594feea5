/*
 * Player-only command that prints five fixed chat lines. Non-player senders reach the final else
 * branch and get the console error text. A player must hold the web, admin and social permissions
 * together, or the permission error is sent. Any argument gets a literal usage reply instead of
 * the lines.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command to display information about a website
 */
public class CMDWebsite implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Pattern matching binds player only when the sender is a Player, so the cast and the type
        // check happen in one step.
        if (sender instanceof Player player) {
            // The check fails as soon as any single permission is missing; for example, admin plus
            // social without web still gets the error.
            if (!player.hasPermission(Var.PERMISSION_SOCIAL_WEB) || !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || !player.hasPermission(Var.PERMISSION_SOCIAL)) {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                return true;
            }
            if (args.length >= 1) {
                player.sendMessage("USAGE");
                return true;
            }
            if (args.length == 0) {
                if (player.hasPermission(Var.PERMISSION_SOCIAL_WEB) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_SOCIAL)) {
                    player.sendMessage("Line 1");
                    player.sendMessage("Line 2");
                    player.sendMessage("Line 3");
                    player.sendMessage("Line 4");
                    player.sendMessage("Line 5");

                }
            }
        } else {
            sender.sendMessage(system.getConsoleError());
            return true;
        }
        // Only the no-argument path reaches here; returning false after the lines makes Bukkit
        // also send the registered usage.
        return false;
    }
}
