/*
 * Sets the time of day in the player's current world. "day" and "night" use tick values read from
 * the messages config, and "set <n>" uses the given number. Each mode has its own permission node
 * and goes through the same sequence: a balance check keyed "<command>.day", ".night" or
 * ".custom", then setTime, then pay, then a confirmation message. Console senders, players without
 * any time permission and wrong argument counts get a message and stop early.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTime implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }

        Player player = (Player) sender;
        World w = player.getWorld();

        // This gate accepts admin, the general time node, or the day or night node, so a player
        // holding only the custom node stops here.
        if (!(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                || (player.hasPermission(Var.PERMISSION_WORLD_TIME))
                || (player.hasPermission(Var.PERMISSION_WORLD_TIME_DAY))
                || (player.hasPermission(Var.PERMISSION_WORLD_TIME_NIGHT)))) {

            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Only one or two arguments get past this point.
        if (args.length == 0 || args.length >= 3) {
            player.sendMessage(new PlaceholderHandler("messages", "world.time.usage").replacePrefix().send());
            return true;
        }

        if (args.length == 1) {
            // day and night are separate checks on the same word; any other single word matches
            // neither and ends with true and no message.
            if (args[0].equalsIgnoreCase("day")) {
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_WORLD_TIME)
                        || player.hasPermission(Var.PERMISSION_WORLD_TIME_DAY)) {

                    // When checkBalance returns true the command stops without changing the time.
                    if (!system.getAPI().checkBalance(player, command.getName() + ".day")) {

                        // The tick value is read from the messages config; Bukkit's getInt gives 0
                        // when the key is absent, so a missing entry sets the time to 0.
                        int dayTime = system.getSystem().getConfigHandler().messages.get().getInt("world.time.day.ticks");

                        w.setTime(dayTime);
                        system.getAPI().pay(player, command.getName() + ".day");
                        // %time% receives the tick number, for example "1000" when the config
                        // holds 1000.
                        player.sendMessage(new PlaceholderHandler("messages", "world.time.day.message").replacePrefix().replacePlayer(player).replace("%time%", String.valueOf(dayTime)).send());

                    } else {
                        return true;
                    }

                }
            }
            if (args[0].equalsIgnoreCase("night")) {
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_WORLD_TIME)
                        || player.hasPermission(Var.PERMISSION_WORLD_TIME_NIGHT)) {

                    if (!system.getAPI().checkBalance(player, command.getName() + ".night")) {

                        int nightTime = system.getSystem().getConfigHandler().messages.get().getInt("world.time.night.ticks");

                        w.setTime(nightTime);
                        system.getAPI().pay(player, command.getName() + ".night");
                        player.sendMessage(new PlaceholderHandler("messages", "world.time.night.message").replacePrefix().replacePlayer(player).replace("%time%", String.valueOf(nightTime)).send());

                    } else return true;

                }
            }
        }

        if (args.length == 2) {
            // With two arguments only "set" is handled; any other first word falls through to
            // return true silently.
            if (args[0].equalsIgnoreCase("set")) {

                if (!(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_WORLD_TIME)
                        || player.hasPermission(Var.PERMISSION_WORLD_TIME_CUSTOM))) {
                    new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                } else {

                    // Input that is not a number, such as "noon", gets the usage text before the
                    // balance check.
                    int time;
                    try {
                        // parseInt accepts signed whole numbers such as "6000" or "-500", and the
                        // value is passed to setTime unchanged.
                        time = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        player.sendMessage(new PlaceholderHandler("messages", "world.time.usage").replacePrefix().send());
                        return true;
                    }
                    World world = player.getWorld();

                    if (!system.getAPI().checkBalance(player, command.getName() + ".custom")) {
                        world.setTime(time);
                        system.getAPI().pay(player, command.getName() + ".custom");
                        player.sendMessage(new PlaceholderHandler("messages", "world.time.custom.message").replacePrefix().replace("%time%", String.valueOf(time)).send());
                    } else return true;

                }
            }
        }
        // Returning true on every path keeps Bukkit from also sending the registered usage text.
        return true;
    }
}
