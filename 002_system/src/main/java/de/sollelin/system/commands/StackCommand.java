/*
 * Fills the stack in the player's main hand up to a full stack for a fee: items that stack to 16
 * are set to 16, unstackable items are refused, and any other item is set to 64. The command takes
 * no arguments; passing any prints the usage text and changes nothing.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class StackCommand implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler()
                    .outputMessage("error.console")
                    .replacePrefix()
                    .send(sender);
            return true;
        }

        Player playerSender = (Player) sender;

        if (args.length >= 1) {
            new PlaceholderHandler()
                    .outputMessage("player.inventory.stack.usage")
                    .replacePrefix()
                    .send(playerSender);
        }

        if (args.length == 0) {
            if (this.system.getAPI().checkPermission(playerSender, Var.PERMISSION_PLAYER_INVENTORY_STACK)) {
                // An unstackable item (max size 1) gets the limit message without payment.
                if (playerSender.getInventory().getItemInMainHand().getMaxStackSize() == 1 || this.system.getAPI().processPayment(playerSender, command.getName())) {
                    // For example, 5 ender pearls (max 16) become 16, and 5 cobblestone (max 64)
                    // become 64.
                    if (playerSender.getInventory().getItemInMainHand().getMaxStackSize() == 16) {
                        playerSender.getInventory().getItemInMainHand().setAmount(16);
                    } else {
                        // This test only passes on the unpaid path admitted above, so unstackable
                        // items are never charged.
                        if (playerSender.getInventory().getItemInMainHand().getMaxStackSize() == 1) {
                            new PlaceholderHandler()
                                    .outputMessage("player.inventory.stack.maxStackLimitReached")
                                    .replacePrefix()
                                    .send(playerSender);
                        } else {
                            // Every other maximum, not only 64, is filled to 64 here.
                            playerSender.getInventory().getItemInMainHand().setAmount(64);
                        }
                    }
                }
            } else {
                new PlaceholderHandler()
                        .outputMessage("error.permission")
                        .replacePrefix()
                        .send(playerSender);
            }
        }
        // The command reports itself handled in every case, so Bukkit never adds its own usage
        // message.
        return true;
    }
}
