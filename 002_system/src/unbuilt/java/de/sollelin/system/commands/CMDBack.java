/*
 * Handles /back for players. With no argument it teleports the player to a position saved earlier
 * and then deletes that save. With save it writes the current position to a per-player YAML file
 * and schedules that file's deletion. The save file, named by the player's UUID, is the only state
 * the two paths share across separate commands. Messages come from the messages config with the
 * prefix, player, coordinate and save time tokens filled in. Two or more arguments show the usage
 * text, and any other single argument gets the permission error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMDBack implements CommandExecutor {

    /**
     * System is the plugin's own class, so this field holds the running plugin instance.
     */
    private final System system = System.getPlugin(System.class);

    /**
     * Read once when the executor is created, so this string keeps that value; the same key is
     * read again as an int for the deletion delay.
     */
    public String save_time = (system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.back.file.saved.time"));

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        Player player = (Player) sender;

        // A player needs either the admin or the back permission, and lacking both ends the
        // command before any argument is looked at.
        if((!system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) && (!system.getAPI().has(player, Var.PERMISSION_PLAYER_BACK)))) {
            player.sendMessage(system.getError_Permission());
            return true;
        }

        // Two or more arguments only show the usage text, and replaceFirst fills in only the first
        // %save_time% token.
        if(args.length >= 2) {
            String back_usage = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.back.usage").replace("&","§");
            back_usage = back_usage.replace("%prefix%", system.getSystem().getPrefix());
            back_usage = back_usage.replace("%player%", player.getName());
            back_usage = back_usage.replaceFirst("%save_time%", save_time);
            back_usage = ChatColor.translateAlternateColorCodes('&',back_usage);
            player.sendMessage(back_usage);
            return true;
        }

        if((!system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) && (!system.getAPI().has(player, Var.PERMISSION_PLAYER_BACK))) {
            player.sendMessage(system.getPrefix_Usage() + " /back");
        } else if((args.length == 0)) {
            // The path is relative to the server's working directory and named by UUID, e.g.
            // plugins/System/utils/back/back_<uuid>.yml, so a renamed player still finds the save.
            File file = new File("plugins/System/utils/back", "back_" + (player.getUniqueId().toString()) + ".yml");
            if(file.exists()) {
                FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

                // The player's Location object only serves as a holder: every field, the world
                // included, is overwritten below. A key missing from the file reads as 0.
                Location location = player.getLocation();
                double x = cfg.getDouble("X");
                double y = cfg.getDouble("Y");
                double z = cfg.getDouble("Z");
                double yaw = cfg.getDouble("Yaw");
                double pitch = cfg.getDouble("Pitch");
                String world_name = cfg.getString("world.name");
                // Bukkit.getWorld gives null when no loaded world has the stored name.
                World world = Bukkit.getWorld(world_name);

                location.setX(x);
                location.setY(y);
                location.setZ(z);
                // Yaw and pitch were stored as doubles, so they are narrowed back to float here.
                location.setYaw((float) yaw);
                location.setPitch((float) pitch);
                location.setWorld(world);

                player.teleport(location);

                String back = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.back.message").replace("&","§");
                back = back.replace("%prefix%", system.getSystem().getPrefix());
                back = back.replace("%player%", player.getName());
                back = back.replace("%position_X%", cfg.getString("X"));
                back = back.replace("%position_Y%", cfg.getString("Y"));
                back = back.replace("%position_Z%", cfg.getString("Z"));
                back = back.replaceFirst("%save_time%", save_time);
                player.sendMessage(back);

                String back_save_file_deleted = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.back.file.deleted").replace("&","§");
                back_save_file_deleted = back_save_file_deleted.replace("%prefix%", system.getSystem().getPrefix());
                back_save_file_deleted = back_save_file_deleted.replace("%player%", player.getName());
                back_save_file_deleted = back_save_file_deleted.replace("%position_X%", cfg.getString("X"));
                back_save_file_deleted = back_save_file_deleted.replace("%position_Y%", cfg.getString("Y"));
                back_save_file_deleted = back_save_file_deleted.replace("%position_Z%", cfg.getString("Z"));
                back_save_file_deleted = back_save_file_deleted.replaceFirst("%save_time%", save_time);
                player.sendMessage(back_save_file_deleted);

                // Deleting after the teleport makes a save usable once: a second /back finds no
                // file and gets the usage text.
                file.delete();
            } else if(!file.exists()) {
                String back_usage = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.back.usage");
                back_usage = back_usage.replace("%player%", player.getName());
                back_usage = back_usage.replace("%sender%", sender.getName());
                back_usage = back_usage.replace("%prefix%", system.getSystem().getPrefix());
                back_usage = ChatColor.translateAlternateColorCodes('&', back_usage);
                player.sendMessage(back_usage);
                return true;
            }
        } else if(args[0].equalsIgnoreCase("save")) {
            if((!system.getAPI().has(player, Var.PERMISSION_PLAYER_BACK)) && (!system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN))) {
                player.sendMessage(system.getSystem().getError_Permission());
            } else {
                File file = new File("plugins/System/utils/back", "back_" + (player.getUniqueId().toString()) + ".yml");
                // On a fresh save the file does not exist yet and an empty configuration is
                // loaded. An existing save has its keys overwritten, so only the latest position
                // is kept.
                FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

                Location location = player.getLocation();
                double x = location.getX();
                double y = location.getY();
                double z = location.getZ();
                double yaw = location.getYaw();
                double pitch = location.getPitch();
                // Only the world's name is stored, and the restore path looks the world up again
                // by that name.
                String world_name = location.getWorld().getName();

                cfg.set("X", x);
                cfg.set("Y", y);
                cfg.set("Z", z);
                cfg.set("Yaw", yaw);
                cfg.set("Pitch", pitch);
                cfg.set("world.name", world_name);

                try {
                    // An IOException is caught without any action, so the confirmation below is
                    // still sent.
                    cfg.save(file);
                } catch (IOException e) {
                }

                String back_save = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.back.file.saved.message").replace("&","§");
                back_save = back_save.replace("%prefix%", system.getSystem().getPrefix());
                back_save = back_save.replace("%player%", player.getName());
                back_save = back_save.replace("%position_X%", cfg.getString("X"));
                back_save = back_save.replace("%position_Y%", cfg.getString("Y"));
                back_save = back_save.replace("%position_Z%", cfg.getString("Z"));
                back_save = back_save.replace("%save_time%", save_time);
                player.sendMessage(back_save);

                // The delay is counted in server ticks, 20 times the configured number: a value of
                // 60 gives 1200 ticks, about one minute at the normal 20 ticks per second.
                Bukkit.getScheduler().runTaskLater(system, new Runnable() {
                    @Override
                    public void run() {
                        // The file may already be gone because /back deleted it in the meantime,
                        // and this check then skips both the delete and the second message.
                        if(file.exists()) {
                                file.delete();
                                String back_delete = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.back.file.deleted").replace("&","§");
                                back_delete = back_delete.replace("%prefix%", system.getSystem().getPrefix());
                                back_delete = back_delete.replace("%player%", player.getName());
                                // cfg was captured when saving, so the message shows the saved
                                // coordinates even though the file has been deleted.
                                back_delete = back_delete.replace("%position_X%", cfg.getString("X"));
                                back_delete = back_delete.replace("%position_Y%", cfg.getString("Y"));
                                back_delete = back_delete.replace("%position_Z%", cfg.getString("Z"));
                                back_delete = back_delete.replace("%save_time%", save_time);
                                player.sendMessage(back_delete);
                        }
                    }
                }, 20 * system.getSystem().getConfigHandler().messages.getConfig().getInt("messages.player.back.file.saved.time"));
            }
        } else {
            // Any single argument other than save lands here and gets the permission error
            // message.
            player.sendMessage(system.getSystem().getError_Permission());
        }
        // Every path that reaches this line returns false, which makes Bukkit also send the usage
        // registered for the command, if one exists.
        return false;
    }
}
