// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

/** Numbered slots holding item stacks; implemented by standin.StandInInventory. */
public interface Inventory {
    int getSize();

    /** The item in the slot (the stored stack itself), or null when empty. */
    ItemStack getItem(int index);

    /** Stores a copy of the item; null empties the slot. */
    void setItem(int index, ItemStack item);

    /** Adds copies, filling similar stacks first; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** Copies of the stored stacks (null for empty slots). */
    ItemStack[] getContents();

    /** The slots items are stored in (a player's: 0-35), as getContents. */
    ItemStack[] getStorageContents();

    /** Replaces the contents; throws when the array is longer than the inventory. */
    void setContents(ItemStack[] items);

    void clear();

    InventoryHolder getHolder();

    InventoryType getType();
}
