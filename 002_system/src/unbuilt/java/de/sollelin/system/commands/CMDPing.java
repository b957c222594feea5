/*
 * Handles the ping command for players. With no arguments it reports the sender's own ping, and
 * with one argument it reports the named online player's ping. Ping values come from the settings
 * API. Each reply is built from a configured message template: the placeholders are replaced, the
 * '&' colour codes are translated, and then the number is appended. Every path returns true, so
 * Bukkit never prints its own usage text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDPing implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        Player player = (Player) sender;

        // Admin or ping-self passes this gate, even for the one-argument form. Ping-other is
        // checked separately below, so a player holding only ping-self who names a target gets no
        // reply at all.
        if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player,Var.PERMISSION_CONNECTION_PING_SELF)) {

            // Two or more arguments only produce the usage message, because neither branch below
            // matches that length.
            if (args.length >= 2) {
                player.sendMessage(new Placeholder("messages", "messages.connection.ping.usage").replacePrefix().send());
            }

            if (args.length == 0) {
                try {
                    // getPing declares reflection exceptions. Any of them is printed to the server
                    // log, and the player then gets no message.
                    int ping = system.getSettingsAPI().getPing(player);
                    String connection_ping_self = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.connection.ping.self.message");
                    connection_ping_self = connection_ping_self.replace("%player%", player.getPlayer().getName());
                    connection_ping_self = connection_ping_self.replace("%sender%", sender.getName());
                    connection_ping_self = connection_ping_self.replace("%prefix%", system.getSystem().getPrefix());
                    connection_ping_self = ChatColor.translateAlternateColorCodes('&', connection_ping_self);
                    // The ping is appended after the whole template, so a template ending in
                    // 'Ping: ' with a ping of 42 gives 'Ping: 42'.
                    player.sendMessage(connection_ping_self + ping);
                } catch (NoSuchMethodException | NoSuchFieldException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

            if (system.getAPI().has(player,Var.PERMISSION_CONNECTION_PING_OTHER) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                if (args.length == 1) {
                    Player target = Bukkit.getPlayer(args[0]);

                    // Bukkit.getPlayer returns null when no online player matches the name, so an
                    // unknown or offline target ends here with the offline error.
                    if (target == null || !target.isOnline()) {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }

                    try {
                        int ping = system.getSettingsAPI().getPing(target);
                        String connection_ping_other = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.connection.ping.other.message");
                        // %player% and %sender% both resolve to the command sender's name here.
                        // Only %target% carries the named player.
                        connection_ping_other = connection_ping_other.replace("%player%", player.getPlayer().getName());
                        connection_ping_other = connection_ping_other.replace("%target%", target.getName());
                        connection_ping_other = connection_ping_other.replace("%sender%", sender.getName());
                        connection_ping_other = connection_ping_other.replace("%prefix%", system.getSystem().getPrefix());
                        connection_ping_other = ChatColor.translateAlternateColorCodes('&', connection_ping_other);
                        player.sendMessage(connection_ping_other + ping);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            player.sendMessage(system.getSystem().getError_Permission());
        }
        return true;
    }
}
