/*
 * Sends private messages between online players and lets a player switch receiving them on or off.
 * The set returned by getPrivateMessages on the plug-in's API holds the players who have opted
 * out. A single "toggle" argument adds the sender to that set or removes them, and two or more
 * arguments deliver the text unless the sender or the receiver is in it. A delivered message also
 * records the receiver as the sender's reply target in the plug-in's reply handler, which a reply
 * command reads back.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSGCommand implements CommandExecutor {
    
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    
    public ArrayList<Player> receive_msg = new ArrayList<>();
    
    /**
     * Branches depend on the argument count. No arguments shows usage, and exactly one argument is
     * only ever treated as a toggle request, so "/msg Bob" alone gets usage instead of a message.
     * Two or more arguments send text. The console is turned away first because every branch needs
     * a Player.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player p = (Player) sender;
        if (args.length == 0) {
            (new PlaceholderHandler()).outputMessage("chat.private.usage").replacePrefix().send(p);
        }
        if (args.length == 1) {
            if (p.hasPermission(Var.PERMISSION_CHAT_PRIVATE_TOGGLE)) {
                if (args[0].equalsIgnoreCase("toggle")) {
                    // Being in the set means having opted out, so removal here turns receiving
                    // back on and adding turns it off.
                    if (this.system.getAPI().getPrivateMessages.contains(p)) {
                        this.system.getAPI().getPrivateMessages.remove(p);
                        (new PlaceholderHandler()).outputMessage("chat.private.toggle.receive_messages").replacePrefix().send(p);
                    } else if (!this.system.getAPI().getPrivateMessages.contains(p)) {
                        this.system.getAPI().getPrivateMessages.add(p);
                        (new PlaceholderHandler()).outputMessage("chat.private.toggle.doNotReceive_messages").replacePrefix().send(p);
                    } 
                } else (new PlaceholderHandler()).outputMessage("chat.private.usage").replacePrefix().send(p);
            } else {
                (new PlaceholderHandler()).outputMessage("error.permission").replacePrefix().send(p);
            }
        }
        if (sender instanceof Player && args.length >= 2) {
            if (p.hasPermission(Var.PERMISSION_CHAT_PRIVATE) || p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                // getPlayer() is null unless the named player is online, so unknown or offline
                // names get the offline error.
                if (Bukkit.getOfflinePlayer(args[0]).getPlayer() != null) {
                    Player messager = (Player) sender;
                    Player receiver = Bukkit.getOfflinePlayer(args[0]).getPlayer();
                    if (!receiver.isOnline()) {
                        p.sendMessage(this.system.getOfflineError());
                    }
                    // A message is stopped if either side has opted out, so a player who turned
                    // messages off can't send either.
                    if (this.system.getAPI().getPrivateMessages.contains(receiver) ||
                            this.system.getAPI().getPrivateMessages.contains(messager)) {
                        (new PlaceholderHandler()).outputMessage("chat.private.message.blocked").replacePrefix().send(messager);
                        return true;
                    }
                    if (!this.system.getAPI().getPrivateMessages.contains(receiver)) {
                        // This is stored before sending so that the sender's later reply goes back
                        // to this receiver.
                        this.system.getReplyHandler().setReplyTarget(messager, receiver);
                        // Blanking the name keeps it out of the text, but the loop still adds a
                        // space for it: for "Bob hi there" the message is two spaces followed by
                        // "hi there".
                        args[0] = "";
                        String message = "";
                        for (int i = 0; i < args.length; i++)
                            message = message + " " + args[i];
                        (new PlaceholderHandler()).outputMessage("chat.private.message.sender").replacePrefix().replace("%message%", message).replacePlayerAndTarget(messager, receiver).send(messager);
                        (new PlaceholderHandler()).outputMessage("chat.private.message.receiver").replacePrefix().replace("%message%", message).replacePlayerAndTarget(messager, receiver).send(receiver);
                    }
                } else p.sendMessage(this.system.getOfflineError());
            } else {
                (new PlaceholderHandler()).outputMessage("error.permission").replacePrefix().send(p);
            } 
        }
        return true;
    }
}
