package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CMDStack implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args){
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        if (args.length >= 1) {
            new PlaceholderHandler().outputMessage("player.inventory.stack.usage").replacePrefix().send(player);
        }

        if (args.length == 0) {
            // Permission is checked through the plugin API before the held item is touched;
            // without it only the permission error is sent.
            if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_INVENTORY_STACK)) {
                // Example: an item with maximum 16 becomes 16, one with maximum 1 is left
                // unchanged with a limit message, and any other maximum is set to 64.
                if (player.getInventory().getItemInMainHand().getMaxStackSize() == 16) {
                    player.getInventory().getItemInMainHand().setAmount(16);
                } else if (player.getInventory().getItemInMainHand().getMaxStackSize() == 1) {
                    new PlaceholderHandler().outputMessage("player.inventory.stack.maxStackLimitReached").replacePrefix().send(player);
                } else {
                    player.getInventory().getItemInMainHand().setAmount(64);
                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        }
        return false;
    }
}
