// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryHolder), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory;

/** Something that owns an inventory. */
public interface InventoryHolder {
    Inventory getInventory();
}
