/*
 * Restores food for the sender with no argument, or for one named online player. Each branch is
 * gated by an admin, general, or self/target feed permission and charged through the plugin API
 * under the command name plus ".self" or ".target". A sender with none of the four permissions is
 * refused before the arguments are read. In the self branch, a messages-config switch decides
 * whether health is restored too.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDFeed implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        // The empty body lets any one of the four permissions through, and only the else branch
        // acts.
        if (sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED_SELF) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED_TARGET)){

        } else {
            sender.sendMessage(system.getError_Permission());
            return true;
        }

        // Two or more arguments send the usage text without returning, and neither branch below
        // matches, so the command ends after it.
        if(args.length >= 2){
            new PlaceholderHandler().outputMessage("player.feed.usage").replacePrefix().replacePlayer(player).send(player);
        }

        if(args.length == 0){
            if(
                    sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                    || (sender.hasPermission(Var.PERMISSION_PLAYER_FEED)
                    || (sender.hasPermission(Var.PERMISSION_PLAYER_FEED_SELF)))

            ) {
                if(system.getAPI().checkBalance(player, command.getName() + ".self")) return true;
                // The switch is read from the messages config and counts as true when the key is
                // absent, so by default feeding also sets health to 20.0.
                if(system.getSystem().getConfigHandler().messages.get().getBoolean("player.addHeal.enable", Boolean.valueOf("true"))){
                    player.setHealth(20.0);
                    player.setFoodLevel(40);
                } else {
                    player.setFoodLevel(40);
                }
                new PlaceholderHandler().outputMessage("player.feed.self.message").replacePrefix().replacePlayer(player).send(player);
                system.getAPI().pay(player, command.getName() + ".self");
            }
        } else if(args.length == 1
                && (
                player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                    || player.hasPermission(Var.PERMISSION_PLAYER_FEED)
                    || player.hasPermission(Var.PERMISSION_PLAYER_FEED_TARGET)
        )
        ) {
            Player target = Bukkit.getPlayer(args[0]);

            // Bukkit.getPlayer returns only online players, so null covers unknown and offline
            // names alike. Such a name costs nothing, because the balance check comes after.
            if(target == null || !target.isOnline()){
                new PlaceholderHandler().outputMessage("error.offline").replacePrefix().send(player);
            } else if(target.isOnline()){
                if(system.getAPI().checkBalance(player, command.getName() + ".target")) return true;
                target.setFoodLevel(40);
                new PlaceholderHandler().outputMessage("player.feed.target.message_2").replacePrefix().send(target, player);
                new PlaceholderHandler().outputMessage("player.feed.target.message_1").replacePrefix().send(player, target);
                system.getAPI().pay(player, command.getName() + ".target");
            }
        }

        return false;
    }
}
