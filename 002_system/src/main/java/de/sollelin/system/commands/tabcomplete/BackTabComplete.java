/*
 * Offers tab completions for /back: only the first argument gets a candidate, save, and the shared
 * prefix filter keeps it when it starts with what was typed, ignoring case.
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
 * Suggests the sub-command of /back.
 */
public class BackTabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> suggestions = new ArrayList<>();
        // At a second or later argument the list stays empty, so nothing is offered; typing "SA"
        // as the first argument still yields save.
        if (args.length == 1) {
            suggestions.add("save");
        }
        // Keeps suggestions that start with the last typed argument, ignoring case.
        return suggestions.stream()
                .filter(s -> s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                .collect(Collectors.toList());
    }
}
