/*
 * Resolves the first argument to an online player, rejects an unknown name unless it is all, and
 * rejects the sender naming themself before any permission check. A single player name with the
 * admin or teleport permission moves the sender to that player. all with admin or teleport-all
 * moves every online player to the sender. Messages come from the messages configuration and are
 * sent as stored, without color translation.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /tp <player> moves the sender to another online player, and /tp all moves every online player to
 * the sender. The sender needs the admin, teleport or teleport-all permission.
 */
public class CMDTeleport implements CommandExecutor {

    private final System system;

    {
        system = System.getPlugin(System.class);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getConsoleError());
            return true;
        }

        final Player player = (Player) sender;

        // An empty argument list is answered before the lookup, so args[0] below is always
        // present.
        if (args.length == 0) {
            player.sendMessage(system.getConfigHandler().messages.getConfig().getString(
                    "messages.player.teleport.usage"));
            return true;
        }

        // When the argument is all and no player matches it, target stays null; the later branches
        // test for all before target is used.
        final Player target = Bukkit.getPlayer(args[0]);


        // Offline ("all" names no player)
        if (!(target != null) && !args[0].equalsIgnoreCase("all")) {
            player.sendMessage(system.getSystem().getError_Offline());
            return true;
        }


        // Can't target the sender
        if (player == target) {
            // Reached only when the sender named themself; an all argument with a null target
            // never equals the sender.
            player.sendMessage(system.getConfigHandler().messages.getConfig().getString(
                    "messages.player.teleport.error"));
            return true;
        }


        // Permission
        if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                || system.getAPI().has(player, Var.PERMISSION_PLAYER_TELEPORT)
                || (system.getAPI().has(player, Var.PERMISSION_PLAYER_TELEPORT_ALL))) {

            // Info
            if (!(args.length == 1)) {

                // With more than one argument this usage line is sent, and the else branches of
                // both blocks below send it again, so /tp a b gets the usage three times.
                player.sendMessage(system.getConfigHandler().messages.getConfig().getString(
                        "messages.player.teleport.usage"));
            }


            // Teleport to a player
            if ((args.length == 1)) {

                // A player holding only the teleport-all permission passes the outer check but not
                // this one, so /tp Alex teleports nothing and sends nothing.
                if (!args[0].equalsIgnoreCase("all") && ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN))
                        || system.getAPI().has(player, Var.PERMISSION_PLAYER_TELEPORT))) {

                    // Teleport
                    player.teleport(target);


                    // Message
                    player.sendMessage(
                            system.getConfigHandler().messages.getConfig().getString(
                                    "messages.player.teleport.player.message"));
                    // target is non-null here because the offline check rejected a null target
                    // unless the argument was all.
                    target.sendMessage(
                            system.getConfigHandler().messages.getConfig().getString(
                                    "messages.player.teleport.target.message"));

                }


                // missing arguments
            } else {
                player.sendMessage(system.getConfigHandler().messages.getConfig().getString(
                        "messages.player.teleport.usage"));

            }


            // All teleport
            if ((args.length == 1)) {

                if ((args[0].equalsIgnoreCase("all"))
                        && ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN))
                        || (system.getAPI().has(player, Var.PERMISSION_PLAYER_TELEPORT_ALL)))) {

                    // Global Teleport
                    for (final Player all : Bukkit.getOnlinePlayers()) {
                        // The loop includes the sender, who is teleported to their own position
                        // and also receives the target message.
                        all.teleport(player);

                        // Message

                        all.sendMessage(
                                system.getConfigHandler().messages.getConfig().getString(
                                        "messages.player.teleport.target.all.message"));

                    }


                    // senden Message
                    player.sendMessage(
                            system.getConfigHandler().messages.getConfig().getString(
                                    "messages.player.teleport.player.all.message"));


                }

            } else {
                player.sendMessage(
                        system.getConfigHandler().messages.getConfig().getString(
                                "messages.player.teleport.usage"));
            }


            // Missing permission
        } else {
            player.sendMessage(this.system.getSystem().getError_Permission());
            return true;
        }


        // False makes Bukkit append the usage text even after a successful teleport; only the
        // early exits return true.
        return false;
    }
}
