/*
 * Teleports the calling player either to another online player, given one name, or to x y z
 * coordinates in the player's own world, given three numbers. Each mode has its own permission
 * node and runs only when the plugin API's checkBalance returns false for a key built from the
 * command name and the mode. After a successful teleport, pay is called with the same key. Other
 * argument counts get the usage message, and console senders get no reply.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTeleport implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The pattern-matching instanceof binds player; a non-player sender falls straight through
        // to return false.
        if (sender instanceof Player player) {
            if (args.length == 0 ) {
                new PlaceholderHandler().outputMessage("player.teleport.usage").replacePrefix().send(player);
            }

            if (args.length == 1) {

                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT_PLAYER)) {

                    // For a command registered as tp the key is "tp.target"; when checkBalance
                    // returns true the command ends here with true.
                    if (!system.getAPI().checkBalance(player, command.getName() + ".target")) {

                        // Bukkit's getPlayer(String) can match an online player by name prefix,
                        // not only the exact name; null means no match.
                        Player target = Bukkit.getServer().getPlayer(args[0]);
                        if (target != null) {
                            player.teleport(target);

                            new PlaceholderHandler().outputMessage("player.teleport.player.successful").replacePrefix().send(player, target);
                            // The charge comes after the teleport and the success message, using
                            // the same key that was checked.
                            system.getAPI().pay(player, command.getName() + ".target");
                            return true;
                        } else {
                            player.sendMessage(system.getError_Offline());
                            return true;
                        }

                    } else {
                        return true;
                    }
                }
            } else if (args.length == 2) {
                new PlaceholderHandler().outputMessage("player.teleport.usage").replacePrefix().send(player);
            } else if (args.length == 3) {

                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT) || player.hasPermission(Var.PERMISSION_PLAYER_TELEPORT_LOCATION)) {

                    if (!system.getAPI().checkBalance(player, command.getName() + ".coordinates")) {
                        try {
                            // All three parts must parse as doubles, so "10 64 -5.5" works; any
                            // non-number sends the notFound message and returns false.
                            double x = Double.parseDouble(args[0]);
                            double y = Double.parseDouble(args[1]);
                            double z = Double.parseDouble(args[2]);

                            // A Location built from x, y, z alone has yaw and pitch 0, so the
                            // player's facing is reset by the teleport.
                            Location location = new Location(player.getWorld(), x, y, z);

                            player.teleport(location);

                            new PlaceholderHandler().outputMessage("player.teleport.location.successful").replacePrefix().replaceCoordinates(x, y, z).send(player);
                            system.getAPI().pay(player, command.getName() + ".coordinates");
                            return true;
                        } catch (NumberFormatException e) {
                            new PlaceholderHandler().outputMessage("player.teleport.location.notFound").replacePrefix().send(player);
                            return false;
                        }
                    } else {
                        return true;
                    }
                }
            } else if (args.length >= 4) {
                new PlaceholderHandler().outputMessage("player.teleport.usage").replacePrefix().send(player);
            }
        }
        return false;
    }
}
