/*
 * Changes or reports the time of day of a world for a player who runs /time. onCommand turns away
 * console senders, checks the broad time permissions and the argument count, and resolves the
 * target world. It then dispatches to a handler chosen by the lowercased first argument. Each
 * preset handler checks its own permission again, writes into the world a tick count read from the
 * messages configuration, and confirms it. "set" parses the count from the second argument, and
 * "now" only reports the current time. Every outcome, errors included, goes out through a
 * PlaceholderHandler message key.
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
 * Handles the /time subcommands for the sender's world or a named world (the third argument for
 * "set", the second otherwise). The first argument picks the handler from the map below.
 */
public class TimeCommand implements CommandExecutor {
    /**
     * Plugin instance looked up once per executor; every handler reaches the permission API and
     * the messages configuration through it.
     */
    private final System system = System.getPlugin(System.class);
    /**
     * Keys are lowercase because onCommand lowercases the first argument before the lookup, so
     * "/time DAY" and "/time day" both reach handleDay. Map.of makes the table immutable.
     */
    private final Map<String, SubcommandHandler> subcommands = Map.of(
            "day", this::handleDay,
            "night", this::handleNight,
            "midnight", this::handleMidnight,
            "noon", this::handleNoon,
            "sunrise", this::handleSunrise,
            "sunset", this::handleSunset,
            "set", this::handleSet,
            "now", this::handleNow
    );

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The pattern binding gives the Player used by the rest of the method; console and other
        // non-player senders get the console error.
        if (!(sender instanceof Player player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        // This check covers the whole command and is passed the full list of time permissions.
        // Each handler then checks its own narrower pair before acting, so passing here does not
        // by itself allow every subcommand.
        if (!system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_DAY, Var.PERMISSION_WORLD_TIME_NIGHT, Var.PERMISSION_WORLD_TIME_NOON, Var.PERMISSION_WORLD_TIME_MIDNIGHT, Var.PERMISSION_WORLD_TIME_SUNRISE, Var.PERMISSION_WORLD_TIME_SUNSET, Var.PERMISSION_WORLD_TIME_NOW, Var.PERMISSION_WORLD_TIME_SET))) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // One to four arguments are accepted. Rejecting an empty array here keeps the later reads
        // of args[0] in range. A fourth argument, as in "/time set 6000 world_nether extra",
        // passes and is ignored.
        if (args.length < 1 || args.length > 4) {
            new PlaceholderHandler().outputMessage("world.time.usage").replacePrefix().send(player);
            return true;
        }

        // The world name sits at index 2 for "set" ("/time set 6000 world_nether") and at index 1
        // otherwise ("/time day world_nether"). An unknown name stops the command here, before any
        // handler runs.
        World world = getWorldFromArgs(player, args);
        if (world == null) {
            // The index matches the one getWorldFromArgs used, and a null world only comes from a
            // name that was present, so this read stays in range. Example: "/time day nope" gives
            // index 1 and reports "nope".
            new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[args[0].equalsIgnoreCase("set") ? 2 : 1]).send(player);
            return true;
        }

        String subcommand = args[0].toLowerCase();
        // An unknown subcommand gets the usage text. Because the world was resolved first, "/time
        // dusk nope" reports the unknown world rather than the usage.
        SubcommandHandler handler = subcommands.get(subcommand);
        if (handler != null) {
            handler.handle(player, args);
        } else {
            new PlaceholderHandler().outputMessage("world.time.usage").replacePrefix().send(player);
        }
        return true;
    }

    /**
     * Sets any tick count: "/time set 6000" targets the sender's world, and "/time set 6000
     * world_nether" targets the named one. As in every handler here, a failed permission check
     * returns without any message.
     */
    private void handleSet(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_SET))) {
            // "/time set" with no count reaches this point, because with one argument
            // getWorldFromArgs fell back to the sender's world.
            if (args.length < 2) {
                new PlaceholderHandler().outputMessage("world.time.invalid-time").replacePrefix().send(player);
                return;
            }

            int time;
            try {
                // "6000" parses, while "abc" or a number outside the int range such as
                // "3000000000" throws and gets the invalid-time message. Negative values parse and
                // are passed on.
                time = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                new PlaceholderHandler().outputMessage("world.time.invalid-time").replacePrefix().send(player);
                return;
            }

            World world;
            // The name is resolved again through the plugin's server; without a third argument the
            // sender's own world is used.
            if (args.length >= 3 && args[2] != null) {
                world = system.getServer().getWorld(args[2]);
                if (world == null) {
                    new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[2]).send(player);
                    return;
                }
            } else {
                world = player.getWorld();
            }

            world.setTime(time);
            new PlaceholderHandler().outputMessage("world.time.set.message").replacePrefix().replace("%time%", String.valueOf(time)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Each preset handler follows the same steps. It checks its permission pair, takes the world
     * from args[1] or the sender's world, and reads the tick count from the messages configuration
     * under world.time.<preset>.ticks. It then sets that count and confirms it with the count and
     * the world name.
     */
    private void handleDay(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_DAY))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                // args[1] exists here, since getWorldFromArgs returns null only for a name given
                // at that index.
                new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            // The count is read from the configuration on every call rather than kept in a field.
            int time = system.getSystem().getConfigHandler().messages.get().getInt("world.time.day.ticks");
            world.setTime(time);
            new PlaceholderHandler().outputMessage("world.time.day.message").replacePrefix().replace("%time%", String.valueOf(time)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Same steps as handleDay, using the world.time.night keys.
     */
    private void handleNight(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_NIGHT))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            int time = system.getSystem().getConfigHandler().messages.get().getInt("world.time.night.ticks");
            world.setTime(time);
            new PlaceholderHandler().outputMessage("world.time.night.message").replacePrefix().replace("%time%", String.valueOf(time)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Same steps as handleDay, using the world.time.midnight keys.
     */
    private void handleMidnight(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_MIDNIGHT))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            int time = system.getSystem().getConfigHandler().messages.get().getInt("world.time.midnight.ticks");
            world.setTime(time);
            new PlaceholderHandler().outputMessage("world.time.midnight.message").replacePrefix().replace("%time%", String.valueOf(time)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Same steps as handleDay, using the world.time.noon keys.
     */
    private void handleNoon(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_NOON))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            int time = system.getSystem().getConfigHandler().messages.get().getInt("world.time.noon.ticks");
            world.setTime(time);
            new PlaceholderHandler().outputMessage("world.time.noon.message").replacePrefix().replace("%time%", String.valueOf(time)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Same steps as handleDay, using the world.time.sunrise keys.
     */
    private void handleSunrise(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_SUNRISE))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            int time = system.getSystem().getConfigHandler().messages.get().getInt("world.time.sunrise.ticks");
            world.setTime(time);
            new PlaceholderHandler().outputMessage("world.time.sunrise.message").replacePrefix().replace("%time%", String.valueOf(time)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Same steps as handleDay, using the world.time.sunset keys.
     */
    private void handleSunset(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_SUNSET))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.time.world_not_found").replacePrefix().replace("%world%", args[1]).send(player);
                return;
            }
            int time = system.getSystem().getConfigHandler().messages.get().getInt("world.time.sunset.ticks");
            world.setTime(time);
            new PlaceholderHandler().outputMessage("world.time.sunset.message").replacePrefix().replace("%time%", String.valueOf(time)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * Reports rather than changes the time: it reads the world's relative time of day in ticks as
     * a long and sends it with the world name.
     */
    private void handleNow(Player player, String[] args) {
        if (system.getAPI().checkPermission(player, List.of(Var.PERMISSION_WORLD_TIME, Var.PERMISSION_WORLD_TIME_NOW))) {
            World world = getWorldFromArgs(player, args);
            if (world == null) {
                new PlaceholderHandler().outputMessage("world.time.world_not_found").replace("%world%", args[1]).replacePrefix().send(player);
                return;
            }
            long currentTime = world.getTime();
            new PlaceholderHandler().outputMessage("world.time.now.message").replacePrefix().replace("%time%", String.valueOf(currentTime)).replace("%world%", world.getName()).send(player);
        }
    }

    /**
     * The world name is read from index 2 for "set", because index 1 holds its tick count, and
     * from index 1 for the other subcommands: "/time day world_nether" targets world_nether.
     * Returns null for an unknown name.
     */
    private World getWorldFromArgs(Player player, String[] args) {
        // equalsIgnoreCase mirrors the lowercasing in onCommand, so "SET" also moves the world
        // name to index 2.
        int index = args[0].equalsIgnoreCase("set") ? 2 : 1;
        // With too few arguments, for example "/time set 6000" (length 2, index 2), no name was
        // given and the sender's world is returned.
        if (args.length > index) {
            return Bukkit.getWorld(args[index]); // If world is null, this will be handled later
        }
        return player.getWorld();
    }

    /**
     * Common shape of every handler, so the map can hold method references. Handlers receive the
     * whole argument array, with the subcommand still at index 0.
     */
    @FunctionalInterface
    private interface SubcommandHandler {
        void handle(Player player, String[] args);
    }
}
