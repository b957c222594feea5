/*
 * Sends private messages between online players and lets a player toggle whether they take part.
 * The toggle adds or removes the sender in the API's getPrivateMessages list. A player in that
 * list can neither send nor receive, because a message is refused when the writer or the receiver
 * is in it. A delivered message also stores the receiver as the writer's reply target in the reply
 * handler, which the reply command reads. The first argument is the receiver's name and the rest
 * form the message text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDMsg implements CommandExecutor {

    private final System system;
    public ArrayList<Player> receive_msg = new ArrayList<>();

    public CMDMsg() {
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = ((Player) sender);

        // No arguments sends only the usage; the blocks below need at least one argument, so
        // nothing else runs.
        if (strings.length == 0) {
            new PlaceholderHandler().outputMessage("chat.private.usage").replacePrefix().send(player);
        }

        if (strings.length == 1) {
            // A single argument is treated only as the toggle keyword; for permitted players any
            // other single word does nothing.
            if (player.hasPermission(Var.PERMISSION_CHAT_PRIVATE_TOGGLE)) {
                if (strings[0].equalsIgnoreCase("toggle")) {
                    // Being in the list means opted out: removal sends the receive_messages text,
                    // and adding sends doNotReceive_messages.
                    if (system.getAPI().getPrivateMessages.contains(player)) {
                        system.getAPI().getPrivateMessages.remove(player);
                        new PlaceholderHandler().outputMessage("chat.private.toggle.receive_messages").replacePrefix().send(player);
                    } else if (!system.getAPI().getPrivateMessages.contains(player)) {
                        system.getAPI().getPrivateMessages.add(player);
                        new PlaceholderHandler().outputMessage("chat.private.toggle.doNotReceive_messages").replacePrefix().send(player);
                    }
                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        }
        if (sender instanceof Player && strings.length >= 2) {
            if (!(player.hasPermission(Var.PERMISSION_CHAT_PRIVATE) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN))) {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            } else if (Bukkit.getOfflinePlayer(strings[0]).getPlayer() != null) {
                Player writer = ((Player) sender);
                Player receiver = Bukkit.getOfflinePlayer(strings[0]).getPlayer();

                if (!receiver.isOnline()) {
                    player.sendMessage(system.getError_Offline());
                }
                // Checked in both directions: an opted-out writer cannot send, and an opted-out
                // receiver cannot be reached.
                if (system.getAPI().getPrivateMessages.contains(receiver) || system.getAPI().getPrivateMessages.contains(writer)) {
                    new PlaceholderHandler().outputMessage("chat.private.message.blocked").replacePrefix().send(writer);
                    return true;
                } else {
                    if (!system.getAPI().getPrivateMessages.contains(receiver)) {
                        // Stored before delivery, from writer to receiver only; the receiver's own
                        // reply target is not changed here.
                        system.getReplyHandler().setReplyTarget(writer,receiver);

                        // Blanking the name slot lets the loop join every argument, and it changes
                        // the caller's array. Example: "Alex hi there" becomes "", "hi", "there"
                        // and yields "  hi there", starting with two spaces.
                        strings[0] = "";
                        String message = "";
                        for (int i = 0; i < strings.length; i++) {
                            message = message + " " + strings[i];
                        }

                        // The sender's copy and the receiver's copy use separate message keys but
                        // the same %message% text and player pair.
                        new PlaceholderHandler().outputMessage("chat.private.message.sender")
                                .replacePrefix()
                                .replace("%message%", message)
                                .replacePlayerAndTarget(writer, receiver)
                                .send(writer);
                        new PlaceholderHandler().outputMessage("chat.private.message.receiver")
                                .replacePrefix()
                                .replace("%message%", message)
                                .replacePlayerAndTarget(writer, receiver)
                                .send(receiver);
                    }
                }
            }
        }
        return false;
    }
}
