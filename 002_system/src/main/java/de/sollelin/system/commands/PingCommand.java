/*
 * Shows a player's own ping, or another online player's ping, in milliseconds as the server
 * reports it, after charging for it through the plug-in API's processPayment. No arguments means
 * the sender's own ping and needs the admin or self permission. One argument names a target and
 * needs the target or admin permission. Two or more arguments get only the usage text, and only
 * players with the self or admin permission see it.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor {
    
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            (new PlaceholderHandler()).outputMessage("error.permission").replacePrefix().send(sender);
            return true;
        }
        Player p = (Player) sender;
        command.getLabel();
        if (p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || p.hasPermission(Var.PERMISSION_CONNECTION_PING_SELF)) {
            if (args.length >= 2)
                (new PlaceholderHandler()).outputMessage("connection.ping.usage").replacePrefix().send(p);
            if (args.length == 0 && (p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || p.hasPermission(Var.PERMISSION_CONNECTION_PING_SELF))) {
                // The payment key is the command's name plus ".self", so each variant can be
                // priced on its own. When payment fails, nothing is sent here.
                boolean isPaid = this.system.getAPI().processPayment(p, command.getName() + ".self");
                if (isPaid) {
                        int ping = p.getPing();
                        (new PlaceholderHandler()).outputMessage("connection.ping.self.message")
                                .replacePrefix()
                                .replace("%ping%", String.valueOf(ping))
                                .send(p);
                }
            } 
        }
        // This check sits outside the self-permission block, so a player with only the target
        // permission can still ping others.
        if (args.length == 1) {
            if (p.hasPermission(Var.PERMISSION_CONNECTION_PING_TARGET) || p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                // Only online players are looked up by name. An unknown name gives null and the
                // offline error, and no payment is taken.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null || !target.isOnline()) {
                    p.sendMessage(this.system.getOfflineError());
                    return true;
                }
                boolean isPaid = this.system.getAPI().processPayment(p, command.getName() + ".target");
                if (isPaid) {
                        int ping = target.getPing();
                        (new PlaceholderHandler()).outputMessage("connection.ping.target.message")
                                .replacePrefix()
                                .replace("%ping%", String.valueOf(ping))
                                .send(p, target);
                }
            } else {
                (new PlaceholderHandler()).outputMessage("error.permission").replacePrefix().send(p);
            } 
        }
        return true;
    }
}
