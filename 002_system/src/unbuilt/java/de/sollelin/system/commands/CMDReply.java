/*
 * Sends a private reply from a player to the reply target stored for them in the reply handler,
 * and echoes the formatted line to both sides. Players with no conversation get the configured
 * no-conversation message. Non-player senders get false, so Bukkit shows the usage.
 */
package de.sollelin.system.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDReply implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player messager = (Player) sender;

            if (system.getReplyHandler().getReplyTarget(messager) == null) {
                messager.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.chat.private.message.no_conversation").replace("%prefix_private%", system.getPrefix_MSG()));
                return true;
            } else {

                Player receiver = system.getReplyHandler().getReplyTarget(messager);

                // Each argument is prefixed with a space, so '/reply hi there' yields ' hi there',
                // which sits right after the colon. With no arguments an empty message is sent.
                String message = "";
                for (int i = 0; i < args.length; i++) {
                    message = message + " " + args[i];
                }

                messager.sendMessage(system.getPrefix_MSG() + ChatColor.GOLD + messager.getName() + " §c>>> " + ChatColor.BLUE + receiver.getName() + "§8:§f" + message);
                receiver.sendMessage(system.getPrefix_MSG() + ChatColor.AQUA + messager.getName() + " §a>>> " + ChatColor.GOLD + receiver.getName() + "§8:§f" + message);

                return true;
            }
        } else {
            return false;
        }
    }
}
