/*
 * Offers tab completions for /time: the named times plus set and now at the first argument, and
 * every loaded world's name at the third. The list is then filtered by the typed prefix, ignoring
 * case.
 */
package de.sollelin.system.commands.tabcomplete;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;

/**
 * Suggests the sub-commands of /time and, third, the world names.
 */
public class TimeTabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> suggestions = new ArrayList<>();
        if (args.length == 1) {
            suggestions.addAll(List.of("day", "night", "noon", "midnight", "sunrise", "sunset", "set", "now"));
        } else if (args.length == 3) {
            for (World world : Bukkit.getWorlds()) {
                suggestions.add(world.getName());
            }
        }
        // Keeps suggestions that start with the last typed argument, ignoring case.
        return suggestions.stream()
                .filter(s -> s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                .collect(Collectors.toList());
    }
}
