/*
 * Opens a view of another online player's main inventory or ender chest for the sending player.
 * One argument names the target whose inventory is shown. Two arguments, the first being
 * enderchest, name the target whose ender chest is shown. Each view is a newly created inventory
 * filled with the target's storage contents and stored in the shared static Var.INVENTORY_INVSEE
 * before opening, so every open replaces what that field held. Viewing oneself is refused, and
 * non-player senders get no reply.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import static de.sollelin.system.utils.Var.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDInvsee implements CommandExecutor {

    private final System system;

    public CMDInvsee(){
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Any one of these four nodes passes this gate. Admin and invsee permit both views; the
            // inventory and enderchest nodes permit only their own view. Players holding none get
            // no reply.
            if (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_UI_INVSEE) || system.getAPI().has(player, PERMISSION_UI_INVSEE_INVENTORY) || system.getAPI().has(player, PERMISSION_UI_INVSEE_ENDERCHEST)) {
                // Usage text is sent only for no arguments. A lone argument without inventory
                // rights, or any other argument shape, gets no reply.
                if (args.length == 0) {
                    player.sendMessage(new Placeholder("messages", "messages.ui.invsee.inventory.usage").replacePrefix().replacePlayer(player).send());
                } else if (args.length == 1 && (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_UI_INVSEE) || system.getAPI().has(player, PERMISSION_UI_INVSEE_INVENTORY))) {
                    Player target = Bukkit.getPlayer(args[0]);
                    // The inventory path checks both null and isOnline, while the ender chest path
                    // below checks only null.
                    if (target != null && target.isOnline()) {
                        // Compares by reference; asking for one's own inventory sends an error and
                        // returns false.
                        if (player == target) {
                            player.sendMessage(new Placeholder("messages", "messages.ui.invsee.inventory.error.own_inventory").replacePrefix().replacePlayerAndTarget(player, target).send());
                            return false;
                        }
                        // 36 slots match the player's main storage, which getStorageContents
                        // returns without armor or offhand slots.
                        Var.INVENTORY_INVSEE = Bukkit.getServer().createInventory(null, 36, new Placeholder("messages", "messages.ui.invsee.inventory.name").replacePrefix().replacePlayerAndTarget(player, target).send());
                        Var.INVENTORY_INVSEE.setContents(target.getInventory().getStorageContents());
                        player.openInventory(Var.INVENTORY_INVSEE);
                        player.sendMessage(new Placeholder("messages", "messages.ui.invsee.inventory.message").replacePrefix().replacePlayerAndTarget(player, target).send());
                        return true;
                    } else {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }
                } else if (args.length == 2 && args[0].equalsIgnoreCase("enderchest") && (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_UI_INVSEE) || system.getAPI().has(player, PERMISSION_UI_INVSEE_ENDERCHEST))) {
                    // Here args[0] is the word enderchest, matched ignoring case, so the name is
                    // args[1]; for example "enderchest PlayerB" shows PlayerB's ender chest.
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target == null) {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }
                    if (player == target) {
                        player.sendMessage(new Placeholder("messages", "messages.ui.invsee.inventory.error.own_inventory").replacePrefix().replacePlayerAndTarget(player, target).send());
                        return false;
                    }
                    // 27 slots, the size of an ender chest; the same shared field is overwritten
                    // as in the inventory path.
                    Var.INVENTORY_INVSEE = Bukkit.getServer().createInventory(null, 27, new Placeholder("messages", "messages.ui.invsee.enderchest.name").replacePrefix().replacePlayerAndTarget(player, target).send());
                    Var.INVENTORY_INVSEE.setContents(target.getEnderChest().getStorageContents());
                    player.openInventory(Var.INVENTORY_INVSEE);
                    player.sendMessage(new Placeholder("messages", "messages.ui.invsee.enderchest.message").replacePrefix().replacePlayerAndTarget(player, target).send());
                }
            }
        }
        // Reached after an ender chest view, a failed permission gate, a non-player sender, or an
        // argument shape no branch matches.
        return false;
    }
}
