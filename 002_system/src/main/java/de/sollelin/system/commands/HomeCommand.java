/*
 * Routes /home subcommands for players. No arguments opens the home menu and "help" prints five
 * usage lines. "create", "delete" and "list" call the home API, and anything else is taken as a
 * home name to teleport to. Each action checks its permission, then charges through processPayment
 * under the command name plus the action, for example "home.create"; the && order means no charge
 * is attempted without permission. Tab completion offers the subcommand words, the sender's home
 * names and the players with homes.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class HomeCommand implements CommandExecutor, TabCompleter {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            // Consoles get the plugin's console error text rather than a message key.
            sender.sendMessage(system.getConsoleError());
            return true;
        }

        if (args.length == 0) {// /home
            if (player.hasPermission(Var.PERMISSION_HOME_MENU)) {
                system.getHomeMenu().openHomeMenu(player);
                return true;
            }
            // Without the menu permission, false makes Bukkit print the command's usage.
            return false;
        }

        // Only the single word counts, so "/home help x" falls through and is read as a home name.
        if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
            new PlaceholderHandler().outputHome("homes.usage.line.1").replacePrefix().send(player);
            new PlaceholderHandler().outputHome("homes.usage.line.2").replacePrefix().send(player);
            new PlaceholderHandler().outputHome("homes.usage.line.3").replacePrefix().send(player);
            new PlaceholderHandler().outputHome("homes.usage.line.4").replacePrefix().send(player);
            new PlaceholderHandler().outputHome("homes.usage.line.5").replacePrefix().send(player);
            return true;
        }

        // "create" with no name skips this branch, so the command teleports to a home literally
        // named "create".
        if (args[0].equalsIgnoreCase("create") && args.length > 1) { // /home create <name>
            // Every word after the subcommand forms the name, so "/home create my base" creates a
            // home called "my base".
            String createHomeName = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
            if (player.hasPermission(Var.PERMISSION_HOME_CREATE)
                    && system.getAPI().processPayment(player, command.getName() + ".create")) {
                system.getHomeAPI().setHome(player, createHomeName);
            }
            return true;
        }
        if (args[0].equalsIgnoreCase("delete") && args.length > 1) { // /home delete <name>
            String deleteHomeName = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
            if (player.hasPermission(Var.PERMISSION_HOME_DELETE)
                    && system.getAPI().processPayment(player, command.getName() + ".delete")) {
                // The success message depends on deleteHome returning true, but the payment has
                // already been taken by this point.
                if (system.getHomeAPI().deleteHome(player, deleteHomeName)) {
                    new PlaceholderHandler().outputHome("homes.delete.successful").replace("%home%", deleteHomeName).replacePrefix().send(player);
                }
            }
            return true;
        }
        // "list" alone lists the sender's own homes; a name may belong to an offline player.
        if (args[0].equalsIgnoreCase("list") && args.length <= 2) {// /home list [Player]
            // Bukkit.getOfflinePlayer by name returns a player for any name, so listHomes decides
            // what an unknown name shows.
            OfflinePlayer target = args.length == 2 ? Bukkit.getOfflinePlayer(args[1]) : player;
            if (player.hasPermission(Var.PERMISSION_HOME_LIST)
                    && system.getAPI().processPayment(player, command.getName() + ".list")) {
                system.getHomeAPI().listHomes(player, target);
            }
            return true;
        }

        // If only the home name is specified as an argument
        String homeName = String.join(" ", args);
        if (player.hasPermission(Var.PERMISSION_HOME_TELEPORT)
                && system.getAPI().processPayment(player, command.getName() + ".teleport")) {
            system.getHomeAPI().teleportToHome(player, homeName);
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> suggestions = new ArrayList<>();
        if (!(sender instanceof Player player)) {
            return suggestions;
        }

        if (args.length == 1) {
            suggestions.add("create");
            suggestions.add("delete");
            suggestions.add("list");
            // At the first position the sender's own home names are offered alongside the
            // subcommand words.
            suggestions.addAll(system.getHomeAPI().getHomeNames(player.getUniqueId()));
        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("list")) {
                // Add suggestions for all players with homes
                suggestions.addAll(system.getHomeAPI().getPlayersWithHomes());
            } else {
                // Add suggestions for home names
                suggestions.addAll(system.getHomeAPI().getHomeNames(player.getUniqueId()));
            }
        }

        // Only suggestions that start with the word being typed are kept, ignoring case, so "cr"
        // keeps "create". With three or more arguments the list is empty.
        return suggestions.stream()
                .filter(s -> s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                .collect(Collectors.toList());
    }
}
