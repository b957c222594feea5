/*
 * Changes the weather in the player's current world with one mode word: sun/s/1/clear turns the
 * storm off, rain/r/2 turns it on, and thunder/t/3 turns on both storm and thundering. Each mode
 * needs the admin node, the general weather node or that mode's own node. It then passes a balance
 * check keyed "<command>.<mode>", plays a sound, changes the world, calls pay with the same key
 * and sends a confirmation. Usage messages cover the bare command and two or more arguments.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDWeather implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // This check runs before the console check and does not return, so a sender without any
        // weather node gets the error and then continues into the steps below.
        if (!(sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_WORLD_WEATHER) || sender.hasPermission(Var.PERMISSION_WORLD_WEATHER_SUN) || sender.hasPermission(Var.PERMISSION_WORLD_WEATHER_RAIN) || sender.hasPermission(Var.PERMISSION_WORLD_WEATHER_THUNDER))) sender.sendMessage(system.getSystem().getError_Permission());

        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;
        World w = player.getWorld();

        // Two or more arguments send the usage text but do not return; none of the branches below
        // act on them.
        if (args.length >= 2) new PlaceholderHandler().outputMessage("world.weather.usage").replacePlayer(player).replacePrefix().send(player);

        if (sender instanceof Player) {

            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                    || player.hasPermission(Var.PERMISSION_WORLD_WEATHER)
                    || player.hasPermission(Var.PERMISSION_WORLD_WEATHER_SUN)
                    || player.hasPermission(Var.PERMISSION_WORLD_WEATHER_RAIN)
                    || player.hasPermission(Var.PERMISSION_WORLD_WEATHER_THUNDER)) {

                // The bare command shows usage only to a player holding one of the weather nodes.
                if (args.length == 0) new PlaceholderHandler().outputMessage("world.weather.usage").replacePlayer(player).replacePrefix().send(player);
            }

            if (args.length == 1) {

                // Mode words are compared case-insensitively, so "SUN" or "Clear" also match.
                if ((player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_WORLD_WEATHER)
                        || player.hasPermission(Var.PERMISSION_WORLD_WEATHER_SUN))
                        && (args[0].equalsIgnoreCase("sun") || (args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("1") || (args[0].equalsIgnoreCase("clear"))))) {

                    // When checkBalance returns true the command ends without changing the
                    // weather.
                    if (!system.getAPI().checkBalance(player, command.getName() + ".sun")) {
                        // Player.playSound is heard only by this player, at volume 1 and pitch 1,
                        // and it plays before the world changes.
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES,1, 1);
                        // Only the storm flag is set here; the thundering flag is left as it was.
                        w.setStorm(false);
                        system.getAPI().pay(player, command.getName() + ".sun");
                        new PlaceholderHandler().outputMessage("world.weather.sun.message").replacePlayer(player).replacePrefix().send(player);
                    } else return true;

                }

                // The three mode checks are independent ifs, but their accepted words do not
                // overlap, so at most one branch runs.
                if ((player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_WORLD_WEATHER)
                        || player.hasPermission(Var.PERMISSION_WORLD_WEATHER_RAIN))
                        && (args[0].equalsIgnoreCase("rain") || (args[0].equalsIgnoreCase("r") || args[0].equalsIgnoreCase("2")))) {

                    if (!system.getAPI().checkBalance(player, command.getName() + ".rain")) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES,1, 1);
                        w.setStorm(true);
                        system.getAPI().pay(player, command.getName() + ".rain");
                        new PlaceholderHandler().outputMessage("world.weather.rain.message").replacePlayer(player).replacePrefix().send(player);
                    } else return true;
                }


                // Thunder accepts "thunder", "t" or "3". It sets the storm flag and the
                // thundering flag.
                if ((player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_WORLD_WEATHER)
                        || player.hasPermission(Var.PERMISSION_WORLD_WEATHER_THUNDER))
                        && (args[0].equalsIgnoreCase("thunder") || (args[0].equalsIgnoreCase("t") || args[0].equalsIgnoreCase("3")))) {

                    if (!system.getAPI().checkBalance(player, command.getName() + ".thunder")) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_YES,1, 1);
                        // The storm flag is set as well as thundering, and the charge follows both
                        // world changes.
                        w.setStorm(true);
                        w.setThundering(true);
                        system.getAPI().pay(player, command.getName() + ".thunder");
                        new PlaceholderHandler().outputMessage("world.weather.thunder.message").replacePlayer(player).replacePrefix().send(player);
                    } else return true;

                }
            }


        }
        // Every path ends with true, so Bukkit never adds the registered usage text.
        return true;
    }
}
