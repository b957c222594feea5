/*
 * Handles the back command, which saves the sender's position and later teleports them to it. Each
 * save goes to a YAML file under plugins/System/locations/back/ named by the player's UUID. Using
 * the saved location deletes the file. A timer also deletes it after a configured number of
 * seconds, so a save can be used at most once and only for a limited time. Saving and teleporting
 * are billed separately under the keys "<command>.save" and "<command>.teleport".
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.ConfigAPI;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBack implements CommandExecutor {

    private final System system = System.getPlugin(System.class);
    /**
     * Read once, when the executor is built, as text for the %duration% placeholder; the timer
     * below reads the same key again as an int.
     */
    public String savingDuration = this.system.getConfigHandler().messages.get().getString("player.back.file.savingDuration");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        // A player needs at least one of the three back permissions just to get past this point.
        if (!system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK) && !system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK_SAVE) && !system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK_LAST_DEATH)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Only zero or one argument is accepted.
        if (args.length >= 2) {
            new PlaceholderHandler().outputMessage("player.back.usage").replacePrefix().replacePlayer(player).send(player);
            return true;
        }

        // Both saving and teleporting also require the base back permission.
        if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK)) {
            if (args.length == 0) {
                if (system.getAPI().checkBalance(player, command.getName() + ".teleport")) return true;

                // Each player has their own save file, named by UUID.
                ConfigAPI savedLocation = new ConfigAPI("plugins/System/locations/back/", "back." + player.getUniqueId() + ".yml", system);
                // Teleports, charges and then deletes the file, so a second "back" without a new
                // save only shows the usage text.
                if (savedLocation != null && savedLocation.exists()) {
                    Location location = savedLocation.getLocation("saved-location");
                    player.teleport(location);
                    system.getAPI().pay(player, command.getName() + ".teleport");
                    new PlaceholderHandler().outputMessage("player.back.message").replacePrefix().send(player);
                    new PlaceholderHandler().outputMessage("player.back.file.deleted").replacePrefix().replace("%duration%", savingDuration).send(player);
                    savedLocation.delete();
                } else if (savedLocation == null || !savedLocation.exists()) {
                    new PlaceholderHandler().outputMessage("player.back.usage").replacePrefix().send(player);
                }
            } else if (args[0].equalsIgnoreCase("save") && system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK_SAVE)) {
                if (system.getAPI().checkBalance(player, command.getName() + ".save")) return true;

                final ConfigAPI savedLocation = new ConfigAPI("plugins/System/locations/back/", "back." + player.getUniqueId() + ".yml", system);
                Location location = player.getLocation();
                // Stores world, coordinates, yaw and pitch as a new Location, so the saved
                // position also keeps the facing direction.
                savedLocation.setLocation("saved-location", new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch()));
                savedLocation.save();
                system.getAPI().pay(player, command.getName() + ".save");
                new PlaceholderHandler().outputMessage("player.back.file.saved.message").replacePrefix().replacePlayer(player).replace("%duration%", savingDuration).send(player);

                Bukkit.getScheduler().runTaskLater(this.system, new Runnable() {
                    public void run() {
                        // If a teleport already deleted the file, nothing is removed and no
                        // message is sent. A newer save by the same player wrote another
                        // location to the file, which is left to its own timer.
                        if (savedLocation.exists() && savedLocation.getLocation("saved-location").equals(new ConfigAPI("plugins/System/locations/back/", "back." + player.getUniqueId() + ".yml", system).getLocation("saved-location"))) {
                            savedLocation.delete();
                            new PlaceholderHandler().outputMessage("player.back.file.deleted").replacePrefix().replacePlayer(player).replace("%duration%", CMDBack.this.savingDuration).send(player);
                        }
                    }
                },20L *  this.system.getSystem().getConfigHandler().messages.get().getInt("player.back.file.savingDuration"));
            }
        }
        return false;
    }
}
