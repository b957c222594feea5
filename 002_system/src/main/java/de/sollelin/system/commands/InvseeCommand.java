/*
 * Opens a view of another online player's main inventory or ender chest. "/invsee <player>" shows
 * the main inventory and "/invsee enderchest <player>" the ender chest. hasPermission accepts
 * admin, the general invsee node, or the node for that view. After the checks, the chosen open
 * method charges the sender; only if payment succeeds does it build a holderless inventory titled
 * from a message key, fill it from the target's storage contents and open it.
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
import org.bukkit.inventory.Inventory;
import org.jetbrains.annotations.NotNull;

public class InvseeCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Non-player senders get false, which makes Bukkit print the usage text; the same holds
        // for senders lacking both view permissions.
        if (!(sender instanceof Player)) {
            return false;
        }

        Player player = (Player) sender;
        // Admin and invsee open both views; the inventory and enderchest nodes open only their own.
        if (!hasPermission(player, Var.PERMISSION_UI_INVSEE_INVENTORY) && !hasPermission(player, Var.PERMISSION_UI_INVSEE_ENDERCHEST)) {
            return false;
        }

        if (args.length == 0) {
            new PlaceholderHandler().outputMessage("ui.invsee.inventory.usage").replacePrefix().send(player);
            return true;
        }

        // With one argument the name is args[0]; with more it is args[1], so in "/invsee
        // enderchest Alex" the lookup is for "Alex".
        Player target = Bukkit.getPlayer(args.length == 1 ? args[0] : args[1]);

        if (target == null || !target.isOnline()) {
            player.sendMessage(system.getOfflineError());
            return true;
        }

        // Viewing one's own inventory is refused before any payment is attempted.
        if (player == target) {
            new PlaceholderHandler().outputMessage("ui.invsee.inventory.error.own_inventory").replacePrefix().replacePlayerAndTarget(player, target).send(player);
            return true;
        }

        if (args.length == 1) {
            if (!hasPermission(player, Var.PERMISSION_UI_INVSEE_INVENTORY)) return false;
            openInventory(player, target, "inventory");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("enderchest")) {
            if (!hasPermission(player, Var.PERMISSION_UI_INVSEE_ENDERCHEST)) return false;
            openEnderChest(player, target);
        }

        return true;
    }

    private boolean hasPermission(Player player, String viewPermission) {
        return player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                || player.hasPermission(Var.PERMISSION_UI_INVSEE)
                || player.hasPermission(viewPermission);
    }

    private void openInventory(Player player, Player target, String type) {
        // The payment key is "invsee." plus the type, here "invsee.inventory", and is not derived
        // from the command name.
        if (system.getAPI().processPayment(player, "invsee." + type)) {
            // The 36 slots match a player's main storage contents; armour and offhand are not part
            // of getStorageContents.
            Inventory inventory = Bukkit.createInventory(
                    null,
                    36,
                    new PlaceholderHandler()
                            .outputMessage("ui.invsee.inventory.name")
                            .replacePrefix()
                            .replacePlayerAndTarget(player, target)
                            .send()
            );
            inventory.setContents(target.getInventory().getStorageContents());
            player.openInventory(inventory);
            new PlaceholderHandler().outputMessage("ui.invsee.inventory.message").replacePrefix().replacePlayerAndTarget(player, target).send(player);
        }
    }

    private void openEnderChest(Player player, Player target) {
        if (system.getAPI().processPayment(player, "invsee.enderchest")) {
            // The 27 slots match an ender chest, and the payment key is fixed at
            // "invsee.enderchest".
            Inventory enderChest = Bukkit.createInventory(
                    null,
                    27,
                    new PlaceholderHandler()
                            .outputMessage("ui.invsee.enderchest.name")
                            .replacePrefix()
                            .replacePlayerAndTarget(player, target)
                            .send()
            );
            enderChest.setContents(target.getEnderChest().getStorageContents());
            player.openInventory(enderChest);
            new PlaceholderHandler().outputMessage("ui.invsee.enderchest.message").replacePrefix().replacePlayerAndTarget(player, target).send(player);
        }
    }
}
