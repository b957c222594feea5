/*
 * Heals the sender or a named online player, charging the sender through the plugin API before
 * anything changes. Health is set to 20, exhaustion to 0 and fire ticks to 0. The food level is
 * also set to 20 unless add.foodLevelOnHeal.enable is false in the config; a missing key counts as
 * true. The /heal path accepts the admin, heal or self nodes, and /heal <player> accepts the
 * admin, heal or target nodes, each checked where that path starts.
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

public class HealCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @SuppressWarnings("all")
    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, String label, String[] args) {
        // Block Console
        if (!(sender instanceof Player player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        // Check Permission
        if (player.hasPermission(Var.PERMISSION_PLAYER_HEAL)) {
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_HEAL_SELF)) {
        } else if (player.hasPermission(Var.PERMISSION_PLAYER_HEAL_TARGET)) {
        } else if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
        } else {
            // Execution continues after this message; each branch below checks its own permissions
            // before acting.
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }

        // No more than 1 Argument
        if (args.length >= 2) {
            // With two or more arguments no branch below matches, so only this usage line is sent.
            new PlaceholderHandler().outputMessage("player.heal.usage").replacePrefix().replacePlayer(player).send(player);
        }

        // The registered name must equal "heal", ignoring case, so the executor does nothing when
        // bound to a command with another name.
        if (command.getName().equalsIgnoreCase("heal") && sender instanceof Player) {

            // /heal
            if (args.length == 0
                    && (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                    || player.hasPermission(Var.PERMISSION_PLAYER_HEAL)
                    || player.hasPermission(Var.PERMISSION_PLAYER_HEAL_SELF))) {
                if (system.getAPI().processPayment(player, command.getName() + ".self")) {
                    if (system.getSystem().getConfigHandler().config.get().getBoolean("add.foodLevelOnHeal.enable", Boolean.valueOf(true))) {
                        player.setFoodLevel(20);
                        player.setHealth(20);
                        player.setExhaustion(0F);
                        player.setFireTicks(0);
                    } else {
                        player.setHealth(20);
                        player.setExhaustion(0F);
                        player.setFireTicks(0);
                    }
                    new PlaceholderHandler().outputMessage("player.heal.message.self").replacePrefix().send(player);
                }
            }

            // /heal <Player>
            if (args.length == 1) {
                // A sender naming themselves is healed through this path and billed under
                // ".target".
                Player target = Bukkit.getPlayer(args[0]);
                // The offline check comes before the permission check, so a sender without
                // permission who names an offline player still sees the offline error.
                if (target == null) {
                    player.sendMessage(system.getOfflineError());
                    return true;
                }
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_HEAL) || player.hasPermission(Var.PERMISSION_PLAYER_HEAL_TARGET)) {

                } else {
                    // Returning false makes Bukkit send the command's usage text, unlike the true
                    // returns elsewhere.
                    return false;
                }

                // Only the sender pays, under the command name plus ".target", for example
                // "heal.target".
                if (system.getAPI().processPayment(player, command.getName() + ".target")) {
                    if (system.getSystem().getConfigHandler().config.get().getBoolean("add.foodLevelOnHeal.enable", Boolean.valueOf(true))) {
                        target.setFoodLevel(20);
                        target.setHealth(20);
                        target.setExhaustion(0F);
                        target.setFireTicks(0);
                    } else {
                        target.setHealth(20);
                        target.setExhaustion(0F);
                        target.setFireTicks(0);
                    }
                    new PlaceholderHandler().outputMessage("player.heal.message.target.1").replacePrefix().send(player, target);
                    new PlaceholderHandler().outputMessage("player.heal.message.target.2").replacePrefix().replacePlayer(player).send(target);

                }
            }
        }
        return true;
    }
}
