/*
 * Keeps one saved location per player in a YAML file under plugins/System/locations/back and
 * teleports the player back to it. "/back save" needs the save permission and a successful
 * payment. It writes the current position with yaw and pitch, tells the player how long it is
 * kept, and schedules a task that deletes the file after the configured number of seconds. "/back"
 * with no arguments teleports to the stored location and deletes the file. The deletions map links
 * each UUID to its pending task, so a newer save replaces the older timer.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.ConfigAPI;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * A command to handle the back command of a player
 * <p>
 * The player will be back teleported
 * <p>
 * to the saved position from the command before
 */
public class BackCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);
    /**
     * Read once when the command object is created, as the text put into %duration%; the delay
     * itself is read again as an int at each save.
     */
    public String savingDuration = system.getConfigHandler().messages.get().getString("player.back.file.savingDuration");
    /** The pending deletion of each player's save; a newer save cancels it. */
    private final Map<UUID, BukkitTask> deletions = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //ERRORS
        //CHECKING CONSOLE
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        //initialising
        Player player = (Player) sender;

        //CHECKING PERMISSION
        if (!system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK) && !system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK_SAVE) && !system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK_LAST_DEATH)) {
            // Denied only when the player holds none of the three back permissions; holding only
            // the save or last-death one passes here, but the base permission checked below is
            // still needed to go further.
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Two or more arguments always show the usage, so only "/back" and "/back <word>" go on.
        if (args.length >= 2) {
            //SHOWING USAGE
            new PlaceholderHandler().outputMessage("player.back.usage").replacePrefix().replacePlayer(player).send(player);
            return true;
        }

        //COMMAND
        //IF PLAYER
        if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK)) {
            //BACK COMMAND
            if (args.length == 0) {
                // Each player has their own save file. Teleports only while it exists. The file is
                // deleted right after, so each save can be used once.
                ConfigAPI savedLocation = new ConfigAPI("plugins/System/locations/back/", "back." + player.getUniqueId() + ".yml", system);
                if (savedLocation.exists()) {
                    // The save path stores world, coordinates, yaw and pitch under this key.
                    Location location = savedLocation.getLocation("saved-location");

                    //TELEPORT TO SAVED POINT
                    player.teleport(location);
                    // The message reports the x, y and z of the location just teleported to.
                    new PlaceholderHandler().outputMessage("player.back.message").replacePrefix().replaceCoordinates(location.getX(), location.getY(), location.getZ()).send(player);

                    //DELETE FILE
                    savedLocation.delete();
                } else {
                    new PlaceholderHandler().outputMessage("player.back.usage").replacePrefix().send(player);
                }
            }
            //ADDON
            else {
                //SAVING POSITION BEFORE TELEPORT
                if (args[0].equalsIgnoreCase("save") && system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_BACK_SAVE)) {
                    // Only "save" with its permission gets here; any other word does nothing. If
                    // payment fails, no file and no timer are created.
                    if (system.getAPI().processPayment(player, command.getName())) {
                        //File
                        ConfigAPI savedLocation = new ConfigAPI("plugins/System/locations/back/", "back." + player.getUniqueId() + ".yml", system);

                        //Variables
                        Location location = player.getLocation();

                        //SAVING LOCATION
                        savedLocation.setLocation("saved-location", new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch()));
                        // Writing now makes exists() true at once, so "/back" works before the
                        // timer fires.
                        savedLocation.save();

                        new PlaceholderHandler().outputMessage("player.back.file.saved.message").replacePrefix().replacePlayer(player).replace("%duration%", savingDuration).send(player);

                        //DELETITION FROM LOCATIONFILE
                        BukkitTask previous = deletions.put(player.getUniqueId(), Bukkit.getScheduler().runTaskLater(system, new Runnable() {
                            @Override
                            public void run() {
                                // Runs 20 × the configured seconds ticks after the save; for
                                // example 30 gives a 600 tick delay. If "/back" already used the
                                // file, it is gone and nothing is sent.
                                if (savedLocation.exists()) {
                                    savedLocation.delete();
                                    new PlaceholderHandler().outputMessage("player.back.file.deleted").replacePrefix().replacePlayer(player).replace("%duration%", savingDuration).send(player);
                                }
                            }
                        }, ((long) 20 * (system.getSystem().getConfigHandler().messages.get().getInt("player.back.file.savingDuration")))));
                        // put returns the task from an earlier save of the same player; cancelling
                        // it keeps that older timer from deleting this newer save early.
                        if (previous != null) previous.cancel();
                    }
                }
            }
        }
        // Always true, so Bukkit's own usage text is never added.
        return true;
    }
}
