/*
 * Gives the sending player one player-head item named after the first argument. Its display name
 * and three lore lines come from message templates in which %target% becomes that argument. Only
 * players with the admin or skull permission get past the checks, and no balance is checked or
 * charged.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CMDHead implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        if(!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                && !player.hasPermission(Var.PERMISSION_UI_SKULL)){
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // An empty argument list ends here with the usage text, and any arguments after the first
        // are ignored.
        if(args.length == 0){
            new PlaceholderHandler().outputMessage("ui.head.usage").replacePrefix().send(player);
            return true;
        }

        String playerHead = args[0];
        ItemStack stack = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
        SkullMeta skullMeta = (SkullMeta) stack.getItemMeta();
        skullMeta.setDisplayName(new PlaceholderHandler().outputMessage("ui.head.item.name").replacePrefix().replace("%target%", playerHead).send());

        ArrayList<String> lore = new ArrayList<>();
        lore.add(new PlaceholderHandler().outputMessage("ui.head.lore.line.1").replacePrefix().replace("%target%", playerHead).send(player));
        lore.add(new PlaceholderHandler().outputMessage("ui.head.lore.line.2").replacePrefix().replace("%target%", playerHead).send(player));
        lore.add(new PlaceholderHandler().outputMessage("ui.head.lore.line.3").replacePrefix().replace("%target%", playerHead).send(player));

        skullMeta.setLore(lore);
        // The owner is set from the raw argument without looking the name up, so any text is
        // accepted whether or not such a player is online.
        skullMeta.setOwner(playerHead);
        stack.setItemMeta(skullMeta);

        // addItem hands back any part that does not fit in the inventory, and that result is not
        // used here.
        player.getInventory().addItem(stack);

        return false;
    }
}
