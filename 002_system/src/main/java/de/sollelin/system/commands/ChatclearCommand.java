/*
 * Clears chat either for every online player (no arguments) or for one named online player (one
 * argument) by sending a configured number of blank lines and then placeholder-filled notices.
 * Permission is checked first. After that, only player senders go through processPayment, keyed by
 * the command name plus ".all" or ".target", while console senders skip it. Two or more arguments
 * only get the usage text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ChatclearCommand implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A null here marks a non-player sender such as the console, which is what lets both
        // branches below skip processPayment.
        Player player = sender instanceof Player ? (Player) sender : null;

        if(args.length >= 2) {
            new PlaceholderHandler().outputMessage("chat.clear.usage").replacePrefix().send(sender);
            return true;
        }
        if (args.length == 0) {
            // Holding any one of these three nodes allows clearing chat for everyone.
            if (sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_CHAT_CLEAR) || sender.hasPermission(Var.PERMISSION_CHAT_CLEAR_ALL)) {
                if(player == null || system.getAPI().processPayment(player, command.getName() + ".all")) {

                    // The count is read from the messages config on every loop test. With
                    // "chat.clear.count" at 100, each player receives 100 empty lines; a count of
                    // zero or less sends none.
                    for (int i = 0; i < system.getSystem().getConfigHandler().messages.get().getInt("chat.clear.count"); i++) {
                        Bukkit.broadcastMessage("");
                    }

                    // A player sender is among the online players and gets the notice here, but
                    // the console is not, so it gets its own copy below.
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        new PlaceholderHandler().outputMessage("chat.clear.all.message").replaceSender(sender).replacePrefix().send(all);
                    }
                    if (sender instanceof ConsoleCommandSender) {
                        new PlaceholderHandler().outputMessage("chat.clear.all.message").replaceSender(sender).replacePrefix().send(sender);
                    }
                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(sender);
                return true;
            }
        }

        if (args.length == 1) {
            // The self node counts only when the argument equals the sender's own name, ignoring
            // case, so a holder of just that node can clear only their own chat.
            if (sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_CHAT_CLEAR) || (sender.hasPermission(Var.PERMISSION_CHAT_CLEAR_SELF) && args[0].equalsIgnoreCase(sender.getName()))) {

                Player target = Bukkit.getPlayer(args[0]);
                // A null result means no online player matched the name, and that is reported as
                // offline.
                if (target == null) {
                    new PlaceholderHandler().outputMessage("error.offline").replacePrefix().send(sender);
                    return true;
                }

                if(target.isOnline()) {
                    if(player == null || system.getAPI().processPayment(player, command.getName() + ".target")) {
                        for (int i = 0; i < system.getSystem().getConfigHandler().messages.get().getInt("chat.clear.count"); i++) {
                            target.sendMessage(" ");
                        }

                        // Reference equality holds only when a player clears their own chat;
                        // player is then non-null and gets the self message, otherwise sender and
                        // target each get a separate notice.
                        if (sender == target) {
                            new PlaceholderHandler().outputMessage("chat.clear.self.message").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                        } else {
                            new PlaceholderHandler().outputMessage("chat.clear.sender.message").replacePrefix().replaceSenderAndTarget(sender, target).send(sender);
                            new PlaceholderHandler().outputMessage("chat.clear.target.message").replacePrefix().replaceSender(sender).replaceTarget(target).send(target);
                        }
                    }
                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(sender);
            }
        }
        return true;
    }
}
