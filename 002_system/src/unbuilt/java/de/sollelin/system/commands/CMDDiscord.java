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

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders are refused, because the player name fills %player%.
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }
        final Player player = (Player)sender;
        if (sender instanceof Player)
            if (((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player,  Var.PERMISSION_SOCIAL)) || (system.getAPI().has(player, Var.PERMISSION_SOCIAL_DISCORD)))) {
                // Only the bare command prints. With arguments, nothing is sent and the permitted
                // branch does nothing.
                if (args.length == 0) {
                    // Lines 1 to 8 must all exist under "messages.social.discord.line.N". Bukkit's
                    // getString gives null for a missing key, and the replace that follows would
                    // then throw.
                    String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.1");
                    msg = msg.replace("%player%", player.getPlayer().getName());
                    msg = msg.replace("%sender%", sender.getName());
                    msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                    msg = ChatColor.translateAlternateColorCodes('&', msg);
                    player.sendMessage(msg);

                    String msg1 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.2");
                    msg1 = msg1.replace("%player%", player.getPlayer().getName());
                    msg1 = msg1.replace("%sender%", sender.getName());
                    msg1 = msg1.replace("%prefix%", system.getSystem().getPrefix());
                    msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
                    player.sendMessage(msg1);

                    String msg2 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.3");
                    msg2 = msg2.replace("%player%", player.getPlayer().getName());
                    msg2 = msg2.replace("%sender%", sender.getName());
                    msg2 = msg2.replace("%prefix%", system.getSystem().getPrefix());
                    msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
                    player.sendMessage(msg2);

                    String msg3 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.4");
                    msg3 = msg3.replace("%player%", player.getPlayer().getName());
                    msg3 = msg3.replace("%sender%", sender.getName());
                    msg3 = msg3.replace("%prefix%", system.getSystem().getPrefix());
                    msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
                    player.sendMessage(msg3);

                    String msg4 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.5");
                    msg4 = msg4.replace("%player%", player.getPlayer().getName());
                    msg4 = msg4.replace("%sender%", sender.getName());
                    msg4 = msg4.replace("%prefix%", system.getSystem().getPrefix());
                    msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
                    player.sendMessage(msg4);

                    String msg5 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.6");
                    msg5 = msg5.replace("%player%", player.getPlayer().getName());
                    msg5 = msg5.replace("%sender%", sender.getName());
                    msg5 = msg5.replace("%prefix%", system.getSystem().getPrefix());
                    msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
                    player.sendMessage(msg5);

                    String msg6 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.7");
                    msg6 = msg6.replace("%player%", player.getPlayer().getName());
                    msg6 = msg6.replace("%sender%", sender.getName());
                    msg6 = msg6.replace("%prefix%", system.getSystem().getPrefix());
                    msg6 = ChatColor.translateAlternateColorCodes('&', msg6);
                    player.sendMessage(msg6);

                    String msg7 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.discord.line.8");
                    msg7 = msg7.replace("%player%", player.getPlayer().getName());
                    msg7 = msg7.replace("%sender%", sender.getName());
                    msg7 = msg7.replace("%prefix%", system.getSystem().getPrefix());
                    msg7 = ChatColor.translateAlternateColorCodes('&', msg7);
                    player.sendMessage(msg7);
                }
            } else {
                player.sendMessage(this.system.getSystem().getError_Permission());
            }
        // Returning false makes Bukkit also print the usage from plugin.yml.
        return false;
    }
}
