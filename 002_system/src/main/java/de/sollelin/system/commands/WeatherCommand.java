/*
 * Sets the weather of a world for a player who runs /weather. onCommand turns away console
 * senders, checks the broad weather permissions and that a subcommand was given, then dispatches
 * on the lowercased first argument. Each handler checks its own permission pair again, resolves
 * the world itself, sets the storm and thundering flags and confirms through a message key.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /weather for the sender's world or a world named by the second argument. "clear" and
 * "sun" are aliases for the same handler, and "thunder" and "set" run the thunder handler.
 */
public class WeatherCommand implements CommandExecutor {
    /**
     * Plugin instance that gives the handlers the permission API.
     */
    private final System system = System.getPlugin(System.class);
    /**
     * Keys are lowercase to match the lowercased lookup in onCommand. Map.of would reject a
     * repeated key, so each alias is its own entry.
     */
    private final Map<String, SubcommandHandler> subcommands = Map.of(
            "clear", this::handleClear,
            "sun", this::handleClear,
            "rain", this::handleRain,
            "set", this::handleThunder,
            "thunder", this::handleThunder
    );

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        // Gate for the whole command, passed every weather permission; passing it does not skip
        // the checks inside each handler.
        if (!system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_WORLD_WEATHER, Var.PERMISSION_WORLD_WEATHER_SUN, Var.PERMISSION_WORLD_WEATHER_RAIN, Var.PERMISSION_WORLD_WEATHER_THUNDER))) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Only an empty argument list is rejected. Arguments past the world name, as in "/weather
        // rain world_nether extra", are ignored.
        if (args.length < 1) {
            new PlaceholderHandler().outputMessage("world.weather.usage").replacePrefix().send(player);
            return true;
        }

        String subcommand = args[0].toLowerCase();
        // The world is resolved inside each handler, so an unknown subcommand gets the usage text
        // even when the named world does not exist.
        SubcommandHandler handler = subcommands.get(subcommand);
        if (handler != null) {
            handler.handle(player, args);
        } else {
            new PlaceholderHandler().outputMessage("world.weather.usage").replacePrefix().send(player);
        }
        return true;
    }

    /**
     * Serves both "clear" and "sun"; a failed permission check returns without a message.
     */
    private void handleClear(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_WEATHER, Var.PERMISSION_WORLD_WEATHER_SUN))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                // args[1] is in range, because getWorldFromArgs returns null only for a name given
                // at that index.
                new PlaceholderHandler().outputMessage("world.weather.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            // Clears both the storm and the thundering flag.
            world.setStorm(false);
            world.setThundering(false);
            new PlaceholderHandler().outputMessage("world.weather.sun.message").replacePrefix().replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Turns on the storm only and leaves the thundering flag as it was.
     */
    private void handleRain(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_WEATHER, Var.PERMISSION_WORLD_WEATHER_RAIN))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.weather.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            world.setStorm(true);
            new PlaceholderHandler().outputMessage("world.weather.rain.message").replacePrefix().replace("%world%", world.getName()).send(player);
        }
    }

    private void handleThunder(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_WEATHER, Var.PERMISSION_WORLD_WEATHER_THUNDER))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.weather.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            // Thunder needs a storm, so both flags are set.
            world.setStorm(true);
            world.setThundering(true);
            new PlaceholderHandler().outputMessage("world.weather.thunder.message").replacePrefix().replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Every subcommand, "set" included, takes the world name at index 1, as in "/weather thunder
     * world_nether". With no name the sender's world is used, and an unknown name gives null.
     */
    private World getWorldFromArgs(Player player, String[] args) {
        if (args.length > 1) {
            return Bukkit.getWorld(args[1]);
        }
        return player.getWorld();
    }

    /**
     * Shape shared by the handlers so the map can hold method references.
     */
    @FunctionalInterface
    private interface SubcommandHandler {
        void handle(Player player, String[] args);
    }
}
