/*
 * Sends text to the player last recorded as the sender's reply target and echoes it to both sides.
 * It uses a fixed colour layout and the plug-in's message prefix instead of configured texts.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReplyCommand implements CommandExecutor {
    
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player messager = (Player) sender;
            // A null target means nothing was recorded for this player, so the no-conversation
            // text is sent instead.
            if (this.system.getReplyHandler().getReplyTarget(messager) == null) {
                new PlaceholderHandler().outputMessage("chat.private.message.no_conversation").replacePrefix().send(messager);
                return true;
            } 
            Player receiver = this.system.getReplyHandler().getReplyTarget(messager);
            String message = "";
            // Each word is prefixed with a space, so "hi there" becomes " hi there" and follows
            // the colon directly.
            for (int i = 0; i < args.length; i++)
                message = message + " " + args[i];
            messager.sendMessage(this.system.getMSGPrefix() + ChatColor.GOLD + messager.getName() + " §c>>> " + ChatColor.BLUE + receiver.getName() + "§8:§f" + message);
            receiver.sendMessage(this.system.getMSGPrefix() + ChatColor.AQUA + messager.getName() + " §a>>> " + ChatColor.GOLD + receiver.getName() + "§8:§f" + message);
            return true;
        } 
        // Returning false for the console makes Bukkit show the command's usage text.
        return false;
    }
}
