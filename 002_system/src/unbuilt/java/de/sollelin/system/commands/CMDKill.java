/*
 * Sets a player's health to zero, either the sender's own or a named online target's, and sends
 * messages built from config templates. A non-player sender is refused. The permission and
 * argument checks that follow run in turn without returning, so one call can send several
 * messages. Templates have %target%, %player%, %sender% and %prefix% replaced and &-codes
 * translated; the usage line is the only message sent exactly as stored.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;

import static de.sollelin.system.utils.Var.*;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDKill implements CommandExecutor {

    private final System system;

    public CMDKill(){
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }
        Player player = (Player) sender;
        // The error is sent without returning; each action below checks its own set of nodes.
        if (!system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) && !system.getAPI().has(player, PERMISSION_PLAYER_KILL_SELF) && !system.getAPI().has(player, PERMISSION_PLAYER_KILL_OTHER)){
            player.sendMessage(system.getError_Permission());
        }
        // Usage is sent only for exactly two arguments, read straight from the messages config
        // with no placeholder or colour replacement; no action matches that count.
        if (args.length == 2){
            player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.kill.usage"));
        }
        if (sender instanceof Player){
            // With no arguments the sender is killed if holding admin, kill or kill.self;
            // otherwise the permission error is sent, possibly after the one above.
            if (args.length == 0){
                if (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_PLAYER_KILL) || system.getAPI().has(player, PERMISSION_PLAYER_KILL_SELF)){
                    // Health 0 kills the player, and the confirmation is sent afterwards.
                    player.setHealth(0);
                    String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.kill.self.message");
                    // %player% and %sender% both become the sender's name, since sender and player
                    // are the same object.
                    msg = msg.replace("%player%", player.getPlayer().getName());
                    msg = msg.replace("%sender%", sender.getName());
                    msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                    msg = ChatColor.translateAlternateColorCodes('&',msg);
                    player.sendMessage(msg);
                }
                else {
                    player.sendMessage(system.getSystem().getError_Permission());
                }
            }
            if (args.length == 1){
                // The lookup happens before the permission check, but its result is only used once
                // permission is granted.
                Player target = Bukkit.getPlayer(args[0]);
                if (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_PLAYER_KILL) || system.getAPI().has(player, PERMISSION_PLAYER_KILL_OTHER)){
                    // Only players holding one of the three kill-other nodes can reach the offline
                    // error.
                    if (target == null) {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }
                    // The target is told first with message_2, then the sender gets message_1.
                    target.setHealth(0);

                    String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.kill.other.message_2");
                    msg = msg.replace("%target%", target.getName());
                    msg = msg.replace("%player%", player.getPlayer().getName());
                    msg = msg.replace("%sender%", sender.getName());
                    msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                    msg = ChatColor.translateAlternateColorCodes('&',msg);
                    target.sendMessage(msg);

                    String msg1 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.kill.other.message_1");
                    msg1 = msg1.replace("%player%", player.getPlayer().getName());
                    msg1 = msg1.replace("%target%", target.getName());
                    msg1 = msg1.replace("%sender%", sender.getName());
                    msg1 = msg1.replace("%prefix%", system.getSystem().getPrefix());
                    msg1 = ChatColor.translateAlternateColorCodes('&',msg1);
                    player.sendMessage(msg1);
                }
            }
        }
        // Every path that does not return earlier ends here with false.
        return false;
    }
}
