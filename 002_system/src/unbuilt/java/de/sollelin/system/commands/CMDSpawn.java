/*
 * Teleports players to a saved spawn and lets permitted players store their current location as
 * the new spawn. The spawn is read and written under the key 'spawn.' in the spawn-location
 * config, which is saved right after each change. Non-players get the console error, and players
 * without any spawn permission get the permission error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDSpawn implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getError_Console());
            return true;
        }

        Player player = (Player) sender;

        // Any one of the three permissions passes this gate; the inner checks then decide what
        // the player may do.
        if (system.getAPI().has(player, Var.PERMISSION_WORLD_SPAWN) || system.getAPI().has(player, Var.PERMISSION_WORLD_SPAWN_CREATE) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
            if (args.length >= 2) {
                // Holders of the create permission get the create usage, everyone else the plain
                // usage.
                if (!system.getAPI().has(player, Var.PERMISSION_WORLD_SPAWN_CREATE)) {
                    player.sendMessage(new Placeholder("messages", "messages.world.spawn.usage").replacePrefix().send());
                } else {
                    player.sendMessage(new Placeholder("messages", "messages.world.spawn.create.usage").replacePrefix().send());
                }
            }
            // Teleporting needs spawn or admin. A player holding only the create permission passes
            // the outer gate, but nothing happens here.
            if (args.length == 0) {
                if (system.getAPI().has(player, Var.PERMISSION_WORLD_SPAWN) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                    Location location = system.getConfigHandler().spawnLocation.getLocation("spawn.");
                    // Null when no spawn is stored under the key yet, which gives the failed
                    // message instead of a teleport.
                    if (location != null) {
                        player.teleport(location);
                        player.sendMessage(new Placeholder("messages","messages.world.spawn.teleport.successful").replacePrefix().send());
                    } else {
                        player.sendMessage(new Placeholder("messages","messages.world.spawn.teleport.failed").replacePrefix().send());
                    }
                }
            }

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("create")) {
                    if (system.getAPI().has(player, Var.PERMISSION_WORLD_SPAWN_CREATE) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                        // The location is stored first and then saved, so the config file and the
                        // next teleport both use the new spawn.
                        system.getConfigHandler().spawnLocation.setLocation("spawn.", player.getLocation());
                        system.getConfigHandler().spawnLocation.saveConfig();
                        player.sendMessage(new Placeholder("messages","messages.world.spawn.create.successful").replacePrefix().send());
                    }
                }
            }
        } else {
            player.sendMessage(system.getError_Permission());
            return true;
        }
        // Returned after every call that passes the gate, including successful ones, so Bukkit
        // also prints the usage.
        return false;
    }
}
