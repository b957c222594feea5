/*
 * Sends a player the configured Discord text as eight separate chat messages. The sender must be a
 * player holding the admin, social or Discord permission; otherwise a permission error goes back.
 * Each line is read from the messages config on every call, filled with %player%, %sender% and
 * %prefix%, then colour-translated. Because of this, edited config text shows on the next use
 * without changing this class.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Prints the eight configured Discord lines to the sender. Each line gets the same placeholder
 * filling and colour translation.
 */
public class CMDDiscord implements CommandExecutor {

    /**
     * Fetched once when the executor is constructed and shared by every call. All config and
     * prefix lookups go through it.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders are refused, because the player name fills %player%.
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            // Returning true stops Bukkit from also printing the plugin.yml usage to the console.
            return true;
        }
        final Player player = (Player)sender;
        // This braceless if governs only the permission if/else below. It is always true after the
        // cast, and the final return is reached in every player case.
        if (sender instanceof Player)
            if (((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player,  Var.PERMISSION_SOCIAL)) || (system.getAPI().has(player, Var.PERMISSION_SOCIAL_DISCORD)))) {
                // Only the bare command prints. With arguments, nothing is sent and the permitted
                // branch does nothing.
                if (args.length == 0) {
                    // Lines 1 to 8 must all exist under "messages.social.discord.line.N". Bukkit's
                    // getString gives null for a missing key, and the replace that follows would
                    // then throw.
                    String line_1 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.1");
                    // %player% and %sender% resolve to the same name, because the sender is the
                    // player.
                    line_1 = line_1.replace("%player%", player.getPlayer().getName());
                    line_1 = line_1.replace("%sender%", sender.getName());
                    // The prefix goes in before colour translation, so '&' codes inside it are
                    // translated too. A prefix "&8[S]" with the line "%prefix% Join us" becomes
                    // "§8[S] Join us".
                    line_1 = line_1.replace("%prefix%", system.getSystem().getPrefix());
                    line_1 = ChatColor.translateAlternateColorCodes('&', line_1);
                    // Each line is its own chat message, sent in key order from 1 to 8.
                    player.sendMessage(line_1);

                    String line_2 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.2");
                    line_2 = line_2.replace("%player%", player.getPlayer().getName());
                    line_2 = line_2.replace("%sender%", sender.getName());
                    line_2 = line_2.replace("%prefix%", system.getSystem().getPrefix());
                    line_2 = ChatColor.translateAlternateColorCodes('&', line_2);
                    player.sendMessage(line_2);

                    String line_3 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.3");
                    line_3 = line_3.replace("%player%", player.getPlayer().getName());
                    line_3 = line_3.replace("%sender%", sender.getName());
                    line_3 = line_3.replace("%prefix%", system.getSystem().getPrefix());
                    line_3 = ChatColor.translateAlternateColorCodes('&', line_3);
                    player.sendMessage(line_3);

                    String line_4 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.4");
                    line_4 = line_4.replace("%player%", player.getPlayer().getName());
                    line_4 = line_4.replace("%sender%", sender.getName());
                    line_4 = line_4.replace("%prefix%", system.getSystem().getPrefix());
                    line_4 = ChatColor.translateAlternateColorCodes('&', line_4);
                    player.sendMessage(line_4);

                    String line_5 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.5");
                    line_5 = line_5.replace("%player%", player.getPlayer().getName());
                    line_5 = line_5.replace("%sender%", sender.getName());
                    line_5 = line_5.replace("%prefix%", system.getSystem().getPrefix());
                    line_5 = ChatColor.translateAlternateColorCodes('&', line_5);
                    player.sendMessage(line_5);

                    String line_6 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.6");
                    line_6 = line_6.replace("%player%", player.getPlayer().getName());
                    line_6 = line_6.replace("%sender%", sender.getName());
                    line_6 = line_6.replace("%prefix%", system.getSystem().getPrefix());
                    line_6 = ChatColor.translateAlternateColorCodes('&', line_6);
                    player.sendMessage(line_6);

                    String line_7 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.7");
                    line_7 = line_7.replace("%player%", player.getPlayer().getName());
                    line_7 = line_7.replace("%sender%", sender.getName());
                    line_7 = line_7.replace("%prefix%", system.getSystem().getPrefix());
                    line_7 = ChatColor.translateAlternateColorCodes('&', line_7);
                    player.sendMessage(line_7);

                    // The eight blocks differ only in their key number, so a new placeholder has
                    // to be added to each of them.
                    String line_8 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.8");
                    line_8 = line_8.replace("%player%", player.getPlayer().getName());
                    line_8 = line_8.replace("%sender%", sender.getName());
                    line_8 = line_8.replace("%prefix%", system.getSystem().getPrefix());
                    line_8 = ChatColor.translateAlternateColorCodes('&', line_8);
                    player.sendMessage(line_8);
                }
            } else {
                // After this refusal the method still falls through to return false, so Bukkit
                // prints the plugin.yml usage as well.
                player.sendMessage(this.system.getSystem().getError_Permission());
            }
        // Returning false makes Bukkit also print the usage from plugin.yml.
        return false;
    }
}
