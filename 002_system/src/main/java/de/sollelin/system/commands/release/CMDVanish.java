/*
 * Hides or reveals the sending player. With on, it records the player in a shared vanish
 * collection and hides them from each online player who lacks the bypass permission. With off, it
 * removes them and shows them to everyone online. Both loops affect only the players online at
 * that moment.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDVanish implements CommandExecutor {

    private final System system;

    {
        system = System.getPlugin(System.class);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Console

        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getSystem().getConsoleError());
            return true;
        }

        final Player player = (Player) sender;

        // Permission
        if (system.getAPI().checkPermission(player, "system.vanish")) {

            if (args.length == 1) {
                // Aus
                if (args[0].equalsIgnoreCase("off")) {

                    // Removing a player who is not in the collection changes nothing, so off works
                    // the same whether or not the player was vanished.
                    system.getAPI().isVanished.remove(player);

                    player.sendMessage("VANISH AUS");

                    for (final Player all : Bukkit.getOnlinePlayers()) {
                        all.showPlayer(player);
                    }

                    // An
                } else if (args[0].equalsIgnoreCase("on")) {

                    // The contains check keeps the player from being added twice when on is
                    // repeated.
                    if (!system.getAPI().isVanished.contains(player)) {
                        system.getAPI().isVanished.add(player);
                    }

                    player.sendMessage("VANISH AN");

                    for (final Player all : Bukkit.getOnlinePlayers()) {

                        if (!all.hasPermission("system.vanish.bypass")) {
                            all.hidePlayer(player);
                        }

                    }

                }

            }
        }

        // Always true, so Bukkit never adds usage text. A missing permission, or an argument other
        // than on or off, ends silently.
        return true;
    }
}
