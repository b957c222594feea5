package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDBroadcast implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Zero or one argument shows the usage text but does not return, so a single word is still
        // broadcast below. The console can broadcast too, so the sender is never cast to a player.
        if(args.length <= 1) {
            sender.sendMessage(new Placeholder("messages", "messages.chat.broadcast.usage").replacePrefix().send());
        }

        if(!sender.hasPermission(Var.PERMISSION_CHAT_BROADCAST) && !sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            sender.sendMessage(system.getError_Permission());
        } else {
            if(args.length < 1) {
                sender.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.chat.broadcast.usage").replace("%prefix_broadcast%", system.getSystem().getPrefix_Broadcast()));
                return true;
            }

            String message = "";

            //joining the arguments into the message
            for(int i = 0; i < args.length; i++) {
                message = message + args[i] + " ";
            }

            // Blank lines frame the broadcast.
            Bukkit.broadcastMessage(" ");
            // replaceAll turns every '&' into '§', not only valid colour codes.
            Bukkit.broadcastMessage(system.getSystem().getPrefix_Broadcast() + " " + message.replaceAll("&","§"));
            Bukkit.broadcastMessage(" ");
        }
        return false;
    }
}
