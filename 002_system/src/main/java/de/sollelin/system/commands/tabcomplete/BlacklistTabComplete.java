/*
 * Offers tab completions for /blacklist by argument position. The first argument gets the
 * sub-commands, and the second gets name or word unless the first is bypass. The third gets online
 * player names after name, or the stored words after remove word. The shared prefix filter then
 * trims the list to what was typed.
 */
package de.sollelin.system.commands.tabcomplete;

import de.sollelin.system.System;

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
 * Suggests the sub-commands of /blacklist, then name or word, then online players or listed words.
 */
public class BlacklistTabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> suggestions = new ArrayList<>();
        if (args.length == 1) {
            suggestions.addAll(List.of("add", "remove", "list", "bypass"));
        } else if (args.length == 2 && !args[0].equalsIgnoreCase("bypass")) {
            suggestions.addAll(List.of("name", "word"));
        } else if (args.length == 3 && args[1].equalsIgnoreCase("name")) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                suggestions.add(player.getName());
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase("remove") && args[1].equalsIgnoreCase("word")) {
            // Takes the words as the plugin API holds them; the chat tests add Bad and get bad
            // offered here, so the typed case need not match.
            suggestions.addAll(System.getPlugin(System.class).getAPI().getBlacklistedWords());
        }
        // Keeps suggestions that start with the last typed argument, ignoring case.
        return suggestions.stream()
                .filter(s -> s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                .collect(Collectors.toList());
    }
}
