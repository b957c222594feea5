/*
 * Kills the sender or a named online player by setting health to zero, after a payment through the
 * plugin API. The self path accepts the admin, kill or self nodes, and the target path the admin,
 * kill or target nodes, each checked where that path begins. The sender pays under the command
 * name plus ".self" or ".target".
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class KillCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, String label, String[] args) {
        // Block Console
        if (!(sender instanceof Player player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        // Check Permission
        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_KILL)) {
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_KILL_SELF)) {
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_KILL_TARGET)) {
        } else {
            // Execution continues after this message; the branches below check permission
            // themselves.
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }

        // Usage
        if (args.length == 2) {
            // Only exactly two arguments show the usage; three or more end silently, since no
            // branch below matches them either.
            new PlaceholderHandler().outputMessage("player.kill.usage").replacePrefix().send(player);
        }

        // sender was already shown to be a Player above, so this block is always entered.
        if (sender instanceof Player) {

            // /kill
            if (args.length == 0 && (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                    || player.hasPermission(Var.PERMISSION_PLAYER_KILL)
                    || player.hasPermission(Var.PERMISSION_PLAYER_KILL_SELF))) {

                // A failed payment is reported by processPayment itself.
                if (system.getAPI().processPayment(player, command.getName() + ".self")) {
                    player.setHealth(0);
                    new PlaceholderHandler().outputMessage("player.kill.message.self").replacePrefix().send(player);
                }
            }

            // /kill <Player>
            if (args.length == 1) {
                Player target = Bukkit.getPlayer(args[0]);
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_KILL) || player.hasPermission(Var.PERMISSION_PLAYER_KILL_TARGET)) {
                } else {
                    // Here the permission check comes before the offline check, and false lets
                    // Bukkit print the command's usage.
                    return false;
                }
                if (target == null) {
                    player.sendMessage(system.getOfflineError());
                    return true;
                }
                // A sender naming themselves is killed through this path and billed under
                // ".target".
                if (system.getAPI().processPayment(player, command.getName() + ".target")) {
                    target.setHealth(0);
                    new PlaceholderHandler().outputMessage("player.kill.message.target.1").replacePrefix().send(player, target);
                    // The second message goes to the target, with %player% filled with the sender.
                    new PlaceholderHandler().outputMessage("player.kill.message.target.2").replacePrefix().replacePlayer(player).send(target);
                }
            }
        }
        // Returning true means Bukkit shows no usage text for the cases handled above.
        return true;
    }

}
