/*
 * Offers tab completions for /economy: the sub-command names at the first argument and online
 * player names at the second, then keeps those that start with the typed text, ignoring case.
 */
package de.sollelin.system.commands.tabcomplete;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Suggests the sub-commands of /economy and, second, the online players.
 */
public class EconomyTabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> suggestions = new ArrayList<>();
        if (args.length == 1) {
            suggestions.addAll(List.of("balance", "send", "withdraw", "deposit", "set", "reset", "toggle", "help"));
        } else if (args.length == 2 && !args[0].equalsIgnoreCase("help")) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                suggestions.add(player.getName());
            }
        }
        // Keeps suggestions that start with the last typed argument, ignoring case.
        return suggestions.stream()
                .filter(s -> s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                .collect(Collectors.toList());
    }
}
