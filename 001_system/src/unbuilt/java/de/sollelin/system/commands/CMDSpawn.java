/*
 * Teleports a player to the spawn stored under "spawn." in the location config, or, with "create",
 * stores the player's current position there and saves the file. Plain teleports are charged
 * through the plugin API: a balance check before, and a payment only after a spawn was found and
 * the teleport was made. Two or more arguments only produce a usage message, and which one depends
 * on whether the player may create a spawn. A console sender gets the plugin's console error text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDSpawn implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            // Any one of the three permissions lets the player continue; each sub-command checks
            // its own permission again.
            if (!player.hasPermission(Var.PERMISSION_WORLD_SPAWN) && !player.hasPermission(Var.PERMISSION_WORLD_SPAWN_CREATE) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                return true;
            }
            if (args.length >= 2) {
                if (!player.hasPermission(Var.PERMISSION_WORLD_SPAWN_CREATE)) {
                    new PlaceholderHandler().outputMessage("world.spawn.usage").replacePrefix().send(player);
                } else {
                    new PlaceholderHandler().outputMessage("world.spawn.create.usage").replacePrefix().send(player);
                }
            }
            if (args.length == 0) {
                if (player.hasPermission(Var.PERMISSION_WORLD_SPAWN) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                    // A true result from checkBalance ends the command before any teleport or
                    // payment.
                    if (system.getAPI().checkBalance(player, command.getName())) {
                        return true;
                    }
                    // Null when no spawn has been stored yet, which leads to the failure message
                    // without any charge.
                    Location location = system.getConfigHandler().locations.getLocation("spawn.");
                    if (location != null) {
                        player.teleport(location);
                        system.getAPI().pay(player, command.getName());
                        new PlaceholderHandler().outputMessage("world.spawn.teleport.successful").replacePrefix().send(player);
                    } else {
                        new PlaceholderHandler().outputMessage("world.spawn.teleport.failed").replacePrefix().send(player);
                    }
                }
            }
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("create")) {
                    if (player.hasPermission(Var.PERMISSION_WORLD_SPAWN_CREATE) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                        // Overwrites any earlier spawn. The save call writes the change to disk so
                        // it survives a restart.
                        system.getConfigHandler().locations.setLocation("spawn.", player.getLocation());
                        system.getConfigHandler().locations.save();
                        new PlaceholderHandler().outputMessage("world.spawn.create.successful").replacePrefix().send(player);
                    }
                }
            }
        } else {
            sender.sendMessage(system.getError_Console());
            return true;
        }
        // Paths that do not return earlier end with false, which Bukkit answers with the command's
        // configured usage text.
        return false;
    }
}
