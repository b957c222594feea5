/*
 * Handles a player-only command that gives the sender a player head for a typed name. With no
 * arguments, a holder of the admin or skull node gets the usage line from the messages config.
 * With at least one argument, the same two nodes are required, and the head gets a display name
 * and three lore lines. Each of those is a config template filled with prefix, sender name and
 * typed name, then colour-translated. Only args[0] is read; extra arguments are ignored.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;

import static de.sollelin.system.utils.Var.*;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CMDHead implements CommandExecutor {

    /**
     * Plugin instance looked up once in the constructor through getPlugin; every permission check
     * and message template below goes through it.
     */
    private final System system;

    public CMDHead(){
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // Console and other non-player senders are refused, since the head is placed in the
            // sender's own inventory.
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }
        Player player = (Player) sender;

        // With no arguments and neither node, nothing is sent and the method ends at the final
        // return false.
        if (args.length == 0){
            if (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_UI_SKULL)) {
                String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.head.usage");
                msg = msg.replace("%player%", player.getPlayer().getName());
                msg = msg.replace("%sender%", sender.getName());
                msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                msg = ChatColor.translateAlternateColorCodes('&', msg);
                player.sendMessage(msg);
                return true;
            }
        }
        else {
            if (!system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) && !system.getAPI().has(player, PERMISSION_UI_SKULL)) {
                player.sendMessage(system.getError_Permission());
                return true;
            }
            String name = args[0];
            ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
            SkullMeta skullMeta = (SkullMeta) head.getItemMeta();

            // Head Name
            String item_name = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.head.item.name");
            // The prefix is substituted first, so placeholders inside the prefix text are also
            // replaced by the steps that follow. For sender PlayerA typing PlayerB, %player%
            // becomes PlayerA and %target% becomes PlayerB.
            item_name = item_name.replace("%prefix%", system.getSystem().getPrefix());
            item_name = item_name.replace("%player%", player.getName());
            item_name = item_name.replace("%target%", name);
            // Turns &-codes into chat colour codes, for example &c into red.
            item_name = ChatColor.translateAlternateColorCodes('&', item_name);

            skullMeta.setDisplayName(item_name);

            // Head Lore
            ArrayList<String> lore = new ArrayList<>();

            // Each lore line uses the same substitution order as the name, and the lines are added
            // in key order 1, 2, 3.
            String lore_1 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.head.lore.line.1");
            lore_1 = lore_1.replace("%prefix%", system.getSystem().getPrefix());
            lore_1 = lore_1.replace("%player%", player.getName());
            lore_1 = lore_1.replace("%target%", name);
            lore_1 = ChatColor.translateAlternateColorCodes('&', lore_1);

            String lore_2 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.head.lore.line.2");
            lore_2 = lore_2.replace("%prefix%", system.getSystem().getPrefix());
            lore_2 = lore_2.replace("%player%", player.getName());
            lore_2 = lore_2.replace("%target%", name);
            lore_2 = ChatColor.translateAlternateColorCodes('&', lore_2);

            String lore_3 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.head.lore.line.3");
            lore_3 = lore_3.replace("%prefix%", system.getSystem().getPrefix());
            lore_3 = lore_3.replace("%player%", player.getName());
            lore_3 = lore_3.replace("%target%", name);
            lore_3 = ChatColor.translateAlternateColorCodes('&', lore_3);

            lore.add(lore_1);
            lore.add(lore_2);
            lore.add(lore_3);
            skullMeta.setLore(lore);

            // The owner is the raw typed name, and the client shows that account's skin on the
            // head.
            skullMeta.setOwner(name);
            head.setItemMeta(skullMeta);
            // addItem returns the items that did not fit; that result is not used, so with a full
            // inventory the head is not handed out.
            player.getInventory().addItem(head);
        }
        // Both the give path and the no-permission path end here with false, the value Bukkit
        // reads as incorrect usage.
        return false;
    }
}
