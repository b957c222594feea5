/*
 * Toggles flight for the sender or for a named online player. Access is gated by layered
 * permissions, and turning flight on needs a payment through the plugin API. The outer check
 * admits anyone with any fly node, and each branch then rechecks the nodes that apply to it, so a
 * self-only node cannot reach a target and the reverse. Creative and spectator players are
 * refused. Turning flight off never charges, turning it on happens only when processPayment
 * returns true, and every path returns true.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class FlyCommand implements CommandExecutor {

    /**
     * The plugin instance is looked up once per command object and supplies the payment API and
     * the offline error text.
     */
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
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_FLY)) {
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_FLY_SELF)) {
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_FLY_TARGET)) {
        } else {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // No more than 1 Argument
        if (args.length >= 2) {
            // Execution continues after this message, but with two or more arguments neither
            // branch below matches, so only the usage is shown.
            new PlaceholderHandler().outputMessage("player.fly.usage").replacePrefix().send(player);
        }

        // /fly
        if (args.length == 0) {
            // Check Permission
            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            } else if (player.hasPermission(Var.PERMISSION_PLAYER_FLY)) {
            } else if (player.hasPermission(Var.PERMISSION_PLAYER_FLY_SELF)) {
            } else {
                // A player holding only the target node ends here silently, with no permission
                // message.
                return true;
            }
            // The remaining modes are survival and adventure, so the game mode tests below always
            // hold when reached.
            if (player.getGameMode().equals(GameMode.CREATIVE) || player.getGameMode().equals(GameMode.SPECTATOR)) {
                new PlaceholderHandler().outputMessage("player.fly.self.unavailable").replacePrefix().send(player);
                return true;
            }
            if (player.getAllowFlight() && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)) {
                player.setAllowFlight(false);
                new PlaceholderHandler().outputMessage("player.fly.self.deactivate.message").replacePrefix().send(player);

            } else if (!player.getAllowFlight() && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)) {
                // The payment key is the registered command name plus ".self", so a command named
                // fly is billed under "fly.self". A false result leaves flight unchanged.
                if (system.getAPI().processPayment(player, command.getName() + ".self")) {
                    player.setAllowFlight(true);
                    new PlaceholderHandler().outputMessage("player.fly.self.activate.message").replacePrefix().send(player);
                }
            }
        }

        // /fly <Player>
        if (args.length == 1) {
            // The lookup runs before the permission check, but its result is used only after it.
            // Null means no online player matched the name.
            Player target = Bukkit.getPlayer(args[0]);

            // Check Permission
            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            } else if (player.hasPermission(Var.PERMISSION_PLAYER_FLY)) {
            } else if (player.hasPermission(Var.PERMISSION_PLAYER_FLY_TARGET)) {
            } else {
                // This is another silent return, here for senders holding only the self node.
                return true;
            }

            if (target == null) {
                player.sendMessage(system.getOfflineError());
                return true;
            }

            if (target.getGameMode().equals(GameMode.CREATIVE) || target.getGameMode().equals(GameMode.SPECTATOR)) {
                new PlaceholderHandler().outputMessage("player.fly.target.unavailable").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                return true;
            }

            // A sender who names themselves toggles their own flight through this path, is billed
            // under ".target" and receives both messages.
            if (target.getAllowFlight()) {
                target.setAllowFlight(false);
                new PlaceholderHandler().outputMessage("player.fly.target.deactivate.message_1").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                new PlaceholderHandler().outputMessage("player.fly.target.deactivate.message_2").replacePrefix().replacePlayerAndTarget(player, target).send(target);

            } else {
                // Only the sender pays. message_1 goes to the sender and message_2 to the target,
                // both with player and target placeholders filled.
                if (system.getAPI().processPayment(player, command.getName() + ".target")) {
                    target.setAllowFlight(true);
                    new PlaceholderHandler().outputMessage("player.fly.target.activate.message_1").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                    new PlaceholderHandler().outputMessage("player.fly.target.activate.message_2").replacePrefix().replacePlayerAndTarget(player, target).send(target);
                }
            }
        }

        // Returning true keeps Bukkit from printing the command's usage text.
        return true;
    }

}
