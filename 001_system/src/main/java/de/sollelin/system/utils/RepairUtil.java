package de.sollelin.system.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RepairUtil {

    /**
     * Sets durability to 0, the undamaged value, on every inventory item and every worn armor
     * piece.
     */
    public static void repairItem(Player player) {
        for(ItemStack item:player.getInventory().getContents()) {
            // Empty inventory slots come back as null and are skipped.
            if(item != null) {
                item.setDurability(Short.parseShort("0"));
            }
        }
        for(ItemStack armor:player.getEquipment().getArmorContents()) {
            // Empty armor slots are likewise null and skipped.
            if(armor != null)armor.setDurability(Short.parseShort("0"));
        }
    }

    public static void repairHand(Player player) {
        if(player.getInventory().getItemInHand().getType() != null) {
            player.getInventory().getItemInHand().setDurability(Short.parseShort("0"));
        }
    }

}
