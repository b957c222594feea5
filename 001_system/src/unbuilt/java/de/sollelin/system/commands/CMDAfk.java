/*
 * Handles the AFK command: "on" adds the sender to the shared AFK list and "off" removes them.
 * Each change is announced to every online player and refreshes the sender's tab-list entry. Going
 * AFK is a paid action: the balance is checked first and the price is withdrawn only after the
 * player has been marked AFK.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.listener.AFKListener;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDAfk implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Without arguments only players with the AFK permission see the usage text; others get no
        // reply.
        if (args.length == 0) {
            if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_AFK)) {
                new PlaceholderHandler().outputMessage("player.afk.usage").replacePrefix().replacePlayer(player).send(player);
            }
            return true;
        }

        if (!system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_AFK)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_AFK)) {
            // "off" does nothing for a player who is not in the AFK list.
            if (args.length == 1 && args[0].equalsIgnoreCase("off") && this.system.getAPI().getAFKPlayers.contains(player)) {
                this.system.getAPI().getAFKPlayers.remove(player);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    new PlaceholderHandler().outputMessage("player.afk.off").replacePrefix().replacePlayer(player).send(all);
                    this.system.getPrefixSystem().updateTablist(player);
                }
            }

            if (args.length == 1 && args[0].equalsIgnoreCase("on")) {
                // Stops before any state change when the player can't pay the price for this
                // command name.
                if (system.getAPI().checkBalance(player, command.getName())) return true;

                // A player already AFK gets no announcement and is not charged again.
                if (!this.system.getAPI().getAFKPlayers.contains(player)) {
                    this.system.getAPI().getAFKPlayers.add(player);
                    new AFKListener().increaseMinutes(player);
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        new PlaceholderHandler().outputMessage("player.afk.on").replacePrefix().replacePlayer(player).send(all);
                        this.system.getPrefixSystem().updateTablist(player);
                    }
                    this.system.getAPI().pay(player, command.getName());
                }
            }
        }
        return false;
    }
}
