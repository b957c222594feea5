/*
 * Teleports the sending player to their home through the plugin's home API when called with no
 * arguments. The sender must be a player holding the home permission.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDHome implements CommandExecutor {
    private final System system;

    {
        system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label,
            final String[] args) {
        // console, permission, offline

        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getSystem().getError_Console());
            return true;
        }

        final Player player = (Player) sender;

        if (!this.system.getAPI().has(player, "system.player.home")) {

            player.sendMessage(this.system.getSystem().getError_Permission());
            return true;
        }

        if (!(Bukkit.getPlayer(player.getName())).isOnline()) {
            player.sendMessage(this.system.getSystem().getError_Offline());
            return true;
        }

        if (args.length == 0) {
            // Only the no-argument form teleports; where the player lands is decided by the home
            // API.
            this.system.getHomeAPI().teleportHome(player);
        }


        // Returning false makes Bukkit follow with the usage text, and any arguments skip the
        // teleport entirely.
        return false;
    }

}
