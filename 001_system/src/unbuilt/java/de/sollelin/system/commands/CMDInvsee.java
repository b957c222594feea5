/*
 * Lets a permitted player view another online player's inventory (one argument) or ender chest
 * (the argument "enderchest", then the name). Each view is a new server inventory without a
 * holder, titled from a configured message and filled with the target's storage contents. It is
 * stored in the static Var.INVENTORY_INVSEE before it is opened, and each successful call
 * overwrites that shared field. checkBalance runs before the view is built and pay after it is
 * opened, under the keys "<command>.inventory" or "<command>.enderchest".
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
import org.bukkit.inventory.ItemStack;

public class CMDInvsee implements CommandExecutor  {

    private final System system;

    public CMDInvsee() {
        this.system = System.getPlugin(System.class);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        // Null for non-players; the instanceof test that opens the next condition short-circuits,
        // so that null is never dereferenced.
        Player player = sender instanceof Player ? (Player) sender : null;

        // Entry needs any of four permissions; the checks in each branch then narrow this to
        // inventory or ender chest rights.
        if (sender instanceof Player && (
                            player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                            player.hasPermission(Var.PERMISSION_UI_INVSEE) ||
                            player.hasPermission(Var.PERMISSION_UI_INVSEE_INVENTORY) ||
                            player.hasPermission(Var.PERMISSION_UI_INVSEE_ENDERCHEST))) {

            // No arguments: only the usage text is sent and the method ends with false.
            if (strings.length == 0) {
                new PlaceholderHandler().outputMessage("ui.invsee.inventory.usage")
                        .replacePrefix()
                        .send(player);
            } else if (strings.length == 1 && (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_UI_INVSEE) || player.hasPermission(Var.PERMISSION_UI_INVSEE_INVENTORY))) {
                final Player target = Bukkit.getPlayer(strings[0]);
                // Both null and isOnline are checked before the target is used.
                if(target == null || !target.isOnline()) {
                    player.sendMessage(system.getError_Offline());
                    return true;
                }
                // Viewing one's own inventory is refused with an error and false, before
                // checkBalance is reached.
                if (player == target) {
                    new PlaceholderHandler().outputMessage("ui.invsee.inventory.error.own_inventory").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                    return false;
                }
                if (system.getAPI().checkBalance(player, command.getName() + ".inventory")) return true;
                // 4 * 9 = 36 slots, one for each main storage slot of a player inventory: the
                // hotbar plus three rows, without armour or offhand.
                Var.INVENTORY_INVSEE = Bukkit.getServer().createInventory(null, 4 * 9, new PlaceholderHandler("messages","ui.invsee.inventory.name").replacePrefix().replacePlayerAndTarget(player, target).send());

                final ItemStack[] inventoryContents = target.getInventory().getStorageContents();
                Var.INVENTORY_INVSEE.setContents(inventoryContents);

                player.openInventory(Var.INVENTORY_INVSEE);
                system.getAPI().pay(player,(command.getName() + ".inventory"));
                new PlaceholderHandler().outputMessage("ui.invsee.inventory.message")
                        .replacePrefix()
                        .replacePlayerAndTarget(player, target)
                        .send(player);
                return true;
            } else if (strings.length == 2 && (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_UI_INVSEE) || player.hasPermission(Var.PERMISSION_UI_INVSEE_ENDERCHEST))){
                // Only the literal "enderchest", in any case, is accepted as the first of two
                // arguments; any other word reaches the final return false.
                if (strings[0].equalsIgnoreCase("enderchest")) {
                    final Player target = Bukkit.getPlayer(strings[1]);
                    if (target == null) {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }
                    if (player == target) {
                        new PlaceholderHandler().outputMessage("ui.invsee.inventory.error.own_inventory").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                        return false;
                    }
                    if (system.getAPI().checkBalance(player, command.getName() + ".enderchest")) return true;
                    // 3 * 9 = 27 slots, the size of an ender chest.
                    Var.INVENTORY_INVSEE = Bukkit.getServer().createInventory(null, 3 * 9, new PlaceholderHandler("messages","ui.invsee.enderchest.name").replacePrefix().replacePlayerAndTarget(player, target).send());
                    final ItemStack[] enderChestContents = target.getEnderChest().getStorageContents();
                    Var.INVENTORY_INVSEE.setContents(enderChestContents);

                    player.openInventory(Var.INVENTORY_INVSEE);
                    system.getAPI().pay(player,(command.getName() + ".enderchest"));
                    new PlaceholderHandler().outputMessage("ui.invsee.enderchest.message")
                            .replacePrefix()
                            .replacePlayerAndTarget(player, target)
                            .send(player);
                    return true;
                }
            }
        }
        return false;
    }
}
