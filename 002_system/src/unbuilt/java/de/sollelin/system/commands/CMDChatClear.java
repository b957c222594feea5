/*
 * Clears chat by pushing blank lines, to every online player by broadcast when there are no
 * arguments and only to the named player when there is one. The number of blank lines comes from
 * the messages config. Each reply is built from a config template in which %player%, %sender%,
 * %prefix% and, for another target, %target% are replaced before '&' color codes are translated.
 * Two or more arguments only get the usage text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDChatClear implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }
        final Player player = (Player) sender;
        if (!player.isOnline()) {
            player.sendMessage(this.system.getError_Offline());
            return true;
        }
        // The usage template is formatted like every other reply here: placeholders first, then
        // '&' codes turned into chat colors, so a placeholder value that contains '&' is colored
        // too.
        if (args.length >= 2) {
            String chatclear_usage = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.chat.clear.usage");
            chatclear_usage = chatclear_usage.replace("%player%", player.getPlayer().getName());
            chatclear_usage = chatclear_usage.replace("%sender%", sender.getName());
            chatclear_usage = chatclear_usage.replace("%prefix%", system.getSystem().getPrefix());
            chatclear_usage = ChatColor.translateAlternateColorCodes('&', chatclear_usage);

            player.sendMessage(chatclear_usage);
            return true;
        }
        if (sender instanceof Player) {
            if (args.length == 0) {
                player.sendMessage("DEBUG-1");
                // Admin, general clear or clear-all permission allows clearing for everyone;
                // without any of them the sender gets the permission error.
                if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || (system.getAPI().has(player, Var.PERMISSION_CHAT_CLEAR)) || (system.getAPI().has(player, Var.PERMISSION_CHAT_CLEAR_ALL))) {
                    // The count is read again from config on each loop test. A missing key reads
                    // as 0, which sends no blank lines but still broadcasts the notice; with 100,
                    // everyone gets 100 empty lines.
                    for (int i = 0; i < system.getSystem().getConfigHandler().messages.getConfig().getInt("messages.chat.clear.count"); i++)
                        Bukkit.broadcastMessage("");

                    String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.chat.clear.all.message");
                    msg = msg.replace("%player%", player.getPlayer().getName());
                    msg = msg.replace("%sender%", sender.getName());
                    msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                    msg = ChatColor.translateAlternateColorCodes('&', msg);

                    Bukkit.broadcastMessage(msg);
                } else {
                    player.sendMessage(this.system.getSystem().getError_Permission());
                    return true;
                }
            }
            if (args.length == 1) {
                // Admin, general clear or clear-self permission allows clearing a named player;
                // without them nothing is sent and the method returns false.
                if ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player, Var.PERMISSION_CHAT_CLEAR)) || (system.getAPI().has(player, Var.PERMISSION_CHAT_CLEAR_SELF))) {
                    final Player target = Bukkit.getPlayer(args[0]);
                    if (target == null) {
                        player.sendMessage(this.system.getError_Offline());
                        return true;
                    }
                    // Only the target's chat gets the blank lines, and other players are
                    // untouched.
                    for (int i = 0; i < system.getSystem().getConfigHandler().messages.getConfig().getInt("messages.chat.clear.count"); i++)
                        target.sendMessage("");

                    // A reference comparison decides which confirmation the sender sees: naming
                    // oneself uses the self template, and anyone else gets the other template with
                    // %target% filled in.
                    if (player == target) {
                        String chatclear_message_self = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.chat.clear.self.message");
                        chatclear_message_self = chatclear_message_self.replace("%player%", player.getPlayer().getName());
                        chatclear_message_self = chatclear_message_self.replace("%sender%", sender.getName());
                        chatclear_message_self = chatclear_message_self.replace("%prefix%", system.getSystem().getPrefix());
                        chatclear_message_self = ChatColor.translateAlternateColorCodes('&', chatclear_message_self);

                        player.sendMessage(chatclear_message_self);
                    } else {
                        String chatclear_message_other = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.chat.clear.other.message");
                        chatclear_message_other = chatclear_message_other.replace("%player%", player.getPlayer().getName());
                        chatclear_message_other = chatclear_message_other.replace("%sender%", sender.getName());
                        chatclear_message_other = chatclear_message_other.replace("%target%", target.getName());
                        chatclear_message_other = chatclear_message_other.replace("%prefix%", system.getSystem().getPrefix());
                        chatclear_message_other = ChatColor.translateAlternateColorCodes('&', chatclear_message_other);

                        player.sendMessage(chatclear_message_other);
                    }
                }
            }
        }
        // Every path that gets here, a successful clear included, returns false to Bukkit.
        return false;
    }
}
