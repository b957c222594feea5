/*
 * Opens the sending player's own ender chest when the command has no arguments. It first checks
 * permission and balance through the plugin API, then charges under the command name and sends a
 * confirmation. Console senders are stopped first, and any argument only produces the usage text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDEnderchest implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        if(args.length > 0){
            player.sendMessage(new PlaceholderHandler("messages", "ui.enderchest.usage").replacePrefix().send());
        }

        if(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                || (player.hasPermission(Var.PERMISSION_UI_ENDERCHEST))){

            // sender is already known to be a Player here, and the inner test repeats the outer
            // permission check, so only the argument count decides whether the chest opens.
            if(sender instanceof Player){

                if(args.length == 0
                        && (
                        player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                                || player.hasPermission(Var.PERMISSION_UI_ENDERCHEST)
                )
                ){
                    // A true result from checkBalance returns before the chest opens, and payment
                    // follows the opening.
                    if(system.getAPI().checkBalance(player, command.getName())) return true;
                    player.openInventory(player.getEnderChest());
                    system.getAPI().pay(player, command.getName());
                    new PlaceholderHandler().outputMessage("ui.enderchest.message").replacePrefix().send(player);
                }
            }

        } else {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Returning false makes Bukkit print the command's usage line.
        return false;
    }
}
