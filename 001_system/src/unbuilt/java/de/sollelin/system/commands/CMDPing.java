/*
 * Reports connection latency from Player.getPing, either the sender's own (no arguments; admin or
 * ping.self) or a named online player's (one argument; admin or ping.target). The two permission
 * blocks are checked independently, so a sender who holds only ping.target still reaches the
 * target branch. Each report is preceded by checkBalance, which ends the command when it returns
 * true, and followed by pay, under "<command>.self" or "<command>.target".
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

public class CMDPing implements CommandExecutor {

    private final System system;

    public CMDPing() {
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = ((Player) sender);
        command.getLabel();
        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CONNECTION_PING_SELF)) {
            // Two or more arguments send the usage text, and neither branch below handles them.
            if (strings.length >= 2) {
                new PlaceholderHandler().outputMessage("connection.ping.usage").replacePrefix().send(player);
            }
            if (strings.length == 0) {
                if (system.getAPI().checkBalance(player, command.getName() + ".self")) return true;
                int ping = player.getPing();
                new PlaceholderHandler().outputMessage("connection.ping.self.message").replacePrefix().replace("%ping%", String.valueOf(ping)).send(player);
                system.getAPI().pay(player,(command.getName() + ".self"));
            }
        }
        // One argument without target rights gets the permission error from the else branch.
        if (player.hasPermission(Var.PERMISSION_CONNECTION_PING_TARGET) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            if (strings.length == 1) {
                final Player target = Bukkit.getPlayer(strings[0]);
                if (system.getAPI().checkBalance(player, command.getName() + ".target")) return true;

                if(target == null || !target.isOnline()) {
                    player.sendMessage(system.getError_Offline());
                    return true;
                }
                int ping = target.getPing();
                new PlaceholderHandler().outputMessage("connection.ping.target.message").replacePrefix().replace("%ping%", String.valueOf(ping)).send(player,target);
                system.getAPI().pay(player,(command.getName() + ".target"));
            }
        } else if (strings.length == 1) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }
        // Every path returns true, so Bukkit never prints the registered usage for this command.
        return true;
    }
}
