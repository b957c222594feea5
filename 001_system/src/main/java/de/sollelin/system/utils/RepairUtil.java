/*
 * Static helpers that set item durability back to zero, meaning undamaged, for a player's
 * inventory contents and armor, the held item, or tools only. The boolean methods share repair and
 * report whether anything was changed.
 */
package de.sollelin.system.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RepairUtil {

    /**
     * Resets every non-null stack in the inventory and armor slots without checking damage and
     * reports nothing.
     */
    public static void repairItem(Player player) {
        for(ItemStack item:player.getInventory().getContents()) {
            if(item != null) {
                item.setDurability(Short.parseShort("0"));
            }
        }
        for(ItemStack armor:player.getEquipment().getArmorContents()) {
            if(armor != null)armor.setDurability(Short.parseShort("0"));
        }
    }

    /**
     * Each repair method returns whether it found a damaged item to repair.
     */
    public static boolean repairHand(Player player) {
        return repair(player.getInventory().getItemInHand());
    }

    public static boolean repairInventory(Player player) {
        boolean repaired = false;
        for (ItemStack item : player.getInventory().getContents()) {
            // Because |= does not short-circuit, repair still runs on every slot after the first
            // repaired item.
            repaired |= repair(item);
        }
        for (ItemStack armor : player.getEquipment().getArmorContents()) {
            repaired |= repair(armor);
        }
        return repaired;
    }

    /**
     * Tools are pickaxes, axes, shovels, hoes and swords.
     */
    public static boolean repairTools(Player player) {
        boolean repaired = false;
        for (ItemStack item : player.getInventory().getContents()) {
            // matches() needs the whole type name to fit, so IRON_SWORD passes while a name
            // without an underscore before the suffix does not; armor slots are not scanned here.
            if (item != null && item.getType().name().matches(".*_(PICKAXE|AXE|SHOVEL|HOE|SWORD)")) {
                repaired |= repair(item);
            }
        }
        return repaired;
    }

    private static boolean repair(ItemStack item) {
        // Empty slots and undamaged items count as no repair, so a fully intact inventory yields
        // false.
        if (item == null || item.getDurability() == 0) {
            return false;
        }
        item.setDurability(Short.parseShort("0"));
        return true;
    }

}
