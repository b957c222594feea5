// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * A player's inventory: slots 0-8 hotbar, 9-35 storage, 36-39 boots, leggings, chestplate,
 * helmet, 40 off hand.
 */
public interface PlayerInventory extends Inventory {
    /** The held item (an AIR stack when the slot is empty). */
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    /** Same as getItemInMainHand(). */
    @Deprecated
    ItemStack getItemInHand();

    /** Boots, leggings, chestplate, helmet; null empties all four. */
    void setArmorContents(ItemStack[] items);

    @Override
    HumanEntity getHolder();
}
