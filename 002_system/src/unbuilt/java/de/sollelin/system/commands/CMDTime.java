/*
 * Runs the /time command for players, setting the time of the player's current world. The argument
 * "day" or "night" reads a tick count from the messages configuration, applies it with setTime and
 * sends a confirmation whose %time% placeholder shows the same configured value. No arguments or
 * three or more arguments produce the usage message. Each subcommand checks its own permission
 * set, in which admin or the general time permission is accepted alongside the day- or
 * night-specific one.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTime implements CommandExecutor {
    /**
     * Plugin instance looked up by class when the executor is created; the full name avoids
     * clashing with java.lang.System.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getError_Console());
            return true;
        }
        Player player = (Player) sender;
        // Only the player's current world is changed; other loaded worlds keep their own time.
        World w = player.getWorld();

        if (!system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) &&
            !system.getAPI().has(player, Var.PERMISSION_WORLD_TIME) &&
            !system.getAPI().has(player, Var.PERMISSION_WORLD_TIME_DAY) &&
            !system.getAPI().has(player, Var.PERMISSION_WORLD_TIME_NIGHT)) {
            player.sendMessage(system.getError_Permission());
        }

            // Exactly two arguments match none of the branches, so such a call sends nothing.
            if (args.length == 0 || args.length >= 3) {

                String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.time.usage");
                msg = msg.replace("%player%", player.getPlayer().getName());
                msg = msg.replace("%sender%", sender.getName());
                msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                msg = ChatColor.translateAlternateColorCodes('&', msg);
                player.sendMessage(msg);
            }
            if(args.length == 1) {
                if (args[0].equalsIgnoreCase("day")) {
                    if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_WORLD_TIME) || system.getAPI().has(player, Var.PERMISSION_WORLD_TIME_DAY)) {
                        // getInt reads the tick value from the messages file, for example 1000
                        // gives setTime(1000) in this world.
                        int daytime = system.getSystem().getConfigHandler().messages.getConfig().getInt("messages.world.time.day.ticks");
                        w.setTime(daytime);

                        String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.time.day.message");
                        msg = msg.replace("%player%", player.getPlayer().getName());
                        msg = msg.replace("%sender%", sender.getName());
                        msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                        // %time% is filled from the same key read as text, so the message shows
                        // the configured value exactly as written, for example "1000".
                        msg = msg.replace("%time%", system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.time.day.ticks"));
                        msg = ChatColor.translateAlternateColorCodes('&', msg);

                        player.sendMessage(msg);

                    }
                }
                // Tested even after "day" matched, but the two words differ, so at most one of the
                // branches runs.
                if (args[0].equalsIgnoreCase("night")) {
                    if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_WORLD_TIME) || system.getAPI().has(player, Var.PERMISSION_WORLD_TIME_NIGHT)) {
                        // Night uses its own ticks key and its own permission in place of the day
                        // ones.
                        int nighttime = system.getSystem().getConfigHandler().messages.getConfig().getInt("messages.world.time.night.ticks");
                        w.setTime(nighttime);

                        String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.time.night.message");
                        msg = msg.replace("%player%", player.getPlayer().getName());
                        msg = msg.replace("%sender%", sender.getName());
                        msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                        msg = msg.replace("%time%", system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.time.night.ticks"));
                        msg = ChatColor.translateAlternateColorCodes('&', msg);

                        player.sendMessage(msg);
                    }
                }
        }
        return true;
    }
}
