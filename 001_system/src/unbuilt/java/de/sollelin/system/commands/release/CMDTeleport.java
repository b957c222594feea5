package de.sollelin.system.commands.release;

import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTeleport implements CommandExecutor {
    private final de.sollelin.system.System system = (de.sollelin.system.System) de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player player = (Player) sender;
        // This is null when no online player matches the name.
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(system.getSystem().getError_Offline());
            return true;
        }
        // Players are compared by object identity, so teleporting to oneself is refused before any
        // permission check.
        if (player == target) {
            player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.error"));
            return true;
        }

        // All three permissions are needed to reach any branch below. Lacking any one of them
        // sends the permission error.
        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT) && player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT_ALL)) {
            if (args.length != 1) {
                player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.usage"));
            }
            if (args.length == 1) {
                if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT)) {
                    player.teleport(target);
                    player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.player.message"));
                    target.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.target.message"));
                }
            } else {
                player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.usage"));
            }
            if (args.length == 1) {
                // Every online player, including the sender, is moved to the sender and sent the
                // message.
                if (args[0].equalsIgnoreCase("all")) {
                    if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT_ALL)) {
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.teleport(player);
                            all.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.target.all.message"));
                        }
                        player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.player.all.message"));
                    }
                }
            } else {
                player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.usage"));
            }
        } else {
            player.sendMessage(system.getSystem().getError_Permission());
            return true;
        }

        // Returning false makes Bukkit send the usage text registered for the command.
        return false;
    }
}
