/*
 * Lets a player change the weather of the world they stand in with one argument naming sun, rain
 * or thunder, while console senders only get an error. Each weather kind is gated on its own: the
 * player needs the admin permission, the general weather permission, or the permission for that
 * kind, checked through the plugin's API. On success it plays a villager sound, changes the
 * world's storm flags, and sends a configured message with its %player%, %sender% and %prefix%
 * placeholders filled in and its & colour codes translated.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDWeather implements CommandExecutor {

    /**
     * Fetched once per executor from Bukkit's registry of loaded plugins; all config, message and
     * permission lookups below go through it.
     */
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Checked before the cast to Player below, which would fail for the console or a command
        // block.
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getSystem().getError_Console()); // Console error
            return true;
        }

        // Admins skip this check. The message sent here does not end the command; what actually
        // runs is decided by the API permission checks further down.
        if (!sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            if (!sender.hasPermission(Var.PERMISSION_WORLD_WEATHER) && !sender.hasPermission(Var.PERMISSION_WORLD_WEATHER_SUN) && !sender.hasPermission(Var.PERMISSION_WORLD_WEATHER_RAIN) && !sender.hasPermission(Var.PERMISSION_WORLD_WEATHER_THUNDER)) {
                sender.sendMessage(this.system.getSystem().getError_Permission()); // Permission error
            }
        }

        Player player = (Player) sender;
        // The change applies only to the world the player is currently in.
        World world = player.getWorld();

        // Two or more arguments get the usage text, and no later branch accepts that count, so
        // nothing else happens.
        if (args.length >= 2) {
            player.sendMessage(this.system.getConfigHandler().messages.getConfig().getString("messages.world.weather.usage")); // Usage of command
        }

        // Without any of the five permissions no branch runs, and the player has only received the
        // earlier error message.
        if ((sender instanceof Player) && (this.system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER_SUN) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER_RAIN) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER_THUNDER))) {
            if (args.length == 0) {
                // With no argument, the hint lists three spellings per weather kind, matching the
                // checks below; sun also accepts "clear", which the hint does not show.
                player.sendMessage("§rBitte verwende /weather <sun | rain | thunder> or <s | r | t> or <1 | 2 | 3>");
            }

            // The three branches are separate ifs, but an argument can match only one of their
            // word sets, so at most one change happens. Example: "R" with only the rain permission
            // matches rain case-insensitively, while "s" with only the rain permission matches
            // nothing and the command ends without a message.
            if (args.length == 1 && (this.system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER_SUN))) {
                if (args[0].equalsIgnoreCase("sun") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("clear")) {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 1.0F, 1.0F);
                    // Only the storm flag is cleared here; this branch does not set the thundering
                    // flag.
                    world.setStorm(false);

                    // The key must exist in the messages config, because a missing key returns
                    // null and the replace calls below would throw.
                    String weather_sun = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.weather.sun.message");
                    weather_sun = weather_sun.replace("%player%", player.getPlayer().getName());
                    weather_sun = weather_sun.replace("%sender%", sender.getName());
                    weather_sun = weather_sun.replace("%prefix%", this.system.getSystem().getPrefix());
                    // Colour codes are translated after substitution, so & codes inside the player
                    // name or the prefix are translated too.
                    weather_sun = ChatColor.translateAlternateColorCodes('&', weather_sun);
                    player.sendMessage(weather_sun);
                }
            }

            if (args.length == 1 && (this.system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER_RAIN))) {
                if (args[0].equalsIgnoreCase("rain") || args[0].equalsIgnoreCase("r") || args[0].equalsIgnoreCase("2")) {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 1.0F, 1.0F);
                    // Rain only sets the storm flag and leaves the thundering flag as it was.
                    world.setStorm(true);

                    String weather_rain = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.weather.rain.message");
                    weather_rain = weather_rain.replace("%player%", player.getPlayer().getName());
                    weather_rain = weather_rain.replace("%sender%", sender.getName());
                    weather_rain = weather_rain.replace("%prefix%", this.system.getSystem().getPrefix());
                    weather_rain = ChatColor.translateAlternateColorCodes('&', weather_rain);
                    player.sendMessage(weather_rain);
                }
            }

            // Thunder accepts "thunder", "t" or "3". Thunder needs a storm, so this branch sets
            // both the storm and the thundering flag.
            if (args.length == 1 && (this.system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER) || this.system.getAPI().has(player, Var.PERMISSION_WORLD_WEATHER_THUNDER))) {
                if (args[0].equalsIgnoreCase("thunder") || args[0].equalsIgnoreCase("t") || args[0].equalsIgnoreCase("3")) {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES, 1.0F, 1.0F);
                    world.setStorm(true);
                    world.setThundering(true);

                    String weather_thunder = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.world.weather.thunder.message");
                    weather_thunder = weather_thunder.replace("%player%", player.getPlayer().getName());
                    weather_thunder = weather_thunder.replace("%sender%", sender.getName());
                    weather_thunder = weather_thunder.replace("%prefix%", this.system.getSystem().getPrefix());
                    weather_thunder = ChatColor.translateAlternateColorCodes('&', weather_thunder);
                    player.sendMessage(weather_thunder);
                }
            }
        }
        // Always reports the command as handled, so Bukkit never prints the usage text from
        // plugin.yml.
        return true;
    }
}
