/*
 * Offers tab completions for /system: info and reload at the first argument and nothing after it,
 * filtered by case-insensitive prefix.
 */
package de.sollelin.system.commands.tabcomplete;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;

/**
 * Suggests the sub-commands of /system.
 */
public class SystemTabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> suggestions = new ArrayList<>();
        // For example, typing "r" keeps only reload, while an empty first argument keeps both,
        // because every string starts with the empty one.
        if (args.length == 1) {
            suggestions.addAll(List.of("info", "reload"));
        }
        // Keeps suggestions that start with the last typed argument, ignoring case.
        return suggestions.stream()
                .filter(s -> s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                .collect(Collectors.toList());
    }
}
