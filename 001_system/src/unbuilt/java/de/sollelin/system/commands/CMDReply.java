/*
 * Answers the last private conversation partner that the reply handler holds for the sender, as
 * filled by the message command. Unlike that command, it formats both chat lines itself with
 * ChatColor and section-sign colour codes after the private-message prefix. It does not consult
 * the opt-out list or change any reply target.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDReply implements CommandExecutor {

    private final System system;

    public CMDReply() {
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {

        if (sender instanceof Player messager) {

            // With no stored partner, the no_conversation text is read straight from the messages
            // config, with %prefix_private% replaced.
            if(system.getReplyHandler().getReplyTarget(messager) == null) {
                messager.sendMessage(system.getConfigHandler().messages.get().getString("chat.private.message.no_conversation").replace("%prefix_private%", system.getPrefix_MSG()));
                return true;
            }
            Player receiver = system.getReplyHandler().getReplyTarget(messager);

            String message = "";
            // Each argument gets a leading space, so "hi there" becomes " hi there", which follows
            // the colour code right after the colon.
            for (int i = 0; i < strings.length; i++) {

                message = message + " " + strings[i];
            }
            // The writer sees their own name in gold before a red arrow; the receiver sees it in
            // aqua before a green arrow.
            messager.sendMessage(system.getPrefix_MSG() + ChatColor.GOLD + messager.getName() + " §c>>> " + ChatColor.BLUE + receiver.getName() + "§8:§f" + message);
            receiver.sendMessage(system.getPrefix_MSG() + ChatColor.AQUA + messager.getName() + " §a>>> " + ChatColor.GOLD + receiver.getName()+ "§8:§f" + message);
            return true;
        }
        // Non-player senders get false and no message.
        return false;
    }
}
