/*
 * Teleports the sender to a named online player, or with the argument "all" pulls every online
 * player to the sender. Checks run in this order: the sender is a player, an argument is given,
 * the target is found, it is not the sender, one of three permissions is held, then the permission
 * for the chosen branch. All replies are read raw from the messages config.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTeleport implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 0) {
            player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.usage"));
            return true;
        }
        // This is null when no online player matches the name, and for "all", which is never
        // looked up as a name.
        Player target = args[0].equalsIgnoreCase("all") ? null : Bukkit.getPlayer(args[0]);
        // For "all" the target is null but this check is skipped, so the flow goes on.
        if (target == null && !args[0].equalsIgnoreCase("all")) {
            player.sendMessage(system.getSystem().getError_Offline());
            return true;
        }
        // Compared by reference. With "all" the target is null, so this never matches.
        if (player == target) {
            player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.error"));
            return true;
        }

        // Any one of the three permissions reaches the branches below, which check their own.
        // Lacking all of them sends the permission error.
        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT_ALL)) {
            // With more than one argument, this check and both else branches below each send the
            // usage text, three times in all, before the method returns false.
            if (args.length != 1) {
                player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.usage"));
            }
            if (args.length == 1) {
                // A player holding only the "all" permission who names a player passes the outer
                // check, but nothing happens here or below.
                if (target != null && (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT))) {
                    player.teleport(target);
                    player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.player.message"));
                    target.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.target.message"));
                }
            } else {
                player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.player.teleport.usage"));
            }
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("all")) {
                    if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT_ALL)) {
                        // The sender is among the online players, so they are teleported to
                        // themselves and also get the message meant for targets.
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

        // Every path through the permitted branch ends here, so even a successful teleport returns
        // false, which makes Bukkit also show the command's usage text.
        return false;
    }
}
