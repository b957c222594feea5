/*
 * Gives the sender a player head for their own name, or for any name given as the first argument,
 * after an admin or skull permission check. createHeadItem fills the display name and three lore
 * lines from message keys and sets the skull's owner from the name. The finished stack is then
 * added to the sender's inventory. Arguments after the first are ignored.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.jetbrains.annotations.NotNull;

public class HeadCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, String label, String[] args) {
        // Block Console
        if (!(sender instanceof Player player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        // Check Permission
        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
        } else if (player.hasPermission(Var.PERMISSION_UI_SKULL)) {
        } else {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // The name is used exactly as typed, both in every %target% placeholder and as the skull
        // owner's name.
        String playerHeadName;
        if (args.length == 0) {
            playerHeadName = player.getName();
            // The "own" or "other" notice is sent before the item is made; "successful" follows
            // only after the item has been added.
            new PlaceholderHandler().outputMessage("ui.head.message.own").replacePrefix().send(player);

        } else {
            playerHeadName = args[0];
            new PlaceholderHandler().outputMessage("ui.head.message.other").replacePrefix().replace("%target%", playerHeadName).send(player);
        }

        ItemStack headItem = createHeadItem(playerHeadName, player);
        player.getInventory().addItem(headItem);

        new PlaceholderHandler().outputMessage("ui.head.message.successful").replacePrefix().replace("%target%", playerHeadName).send(player);
        return true;
    }

    private ItemStack createHeadItem(String playerHeadName, Player player) {
        ItemStack headItem = new ItemStack(Material.PLAYER_HEAD, 1);
        // A fresh PLAYER_HEAD stack carries SkullMeta, which is why this cast holds.
        SkullMeta skullMeta = (SkullMeta) headItem.getItemMeta();

        skullMeta.setDisplayName(
                new PlaceholderHandler().outputMessage("ui.head.item.name").replacePrefix().replace("%target%", playerHeadName).send()
        );

        ArrayList<String> lore = new ArrayList<>();
        // The string returned by the no-argument send() becomes each lore line, in key order 1 to 3.
        lore.add(new PlaceholderHandler().outputMessage("ui.head.lore.line.1").replacePrefix().replace("%target%", playerHeadName).replacePlayer(player).send());
        lore.add(new PlaceholderHandler().outputMessage("ui.head.lore.line.2").replacePrefix().replace("%target%", playerHeadName).replacePlayer(player).send());
        lore.add(new PlaceholderHandler().outputMessage("ui.head.lore.line.3").replacePrefix().replace("%target%", playerHeadName).replacePlayer(player).send());

        skullMeta.setLore(lore);
        // getOfflinePlayer by name returns a player object even for names never seen on the
        // server, so any text yields an owner. The changed meta takes effect only once it is set
        // back on the stack below.
        OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(playerHeadName);
        skullMeta.setOwningPlayer(targetPlayer);

        headItem.setItemMeta(skullMeta);
        return headItem;
    }

}
