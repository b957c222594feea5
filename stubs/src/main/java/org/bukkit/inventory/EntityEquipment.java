// Stand-in for the Bukkit API (org.bukkit.inventory.EntityEquipment), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory;

/** What an entity wears. */
public interface EntityEquipment {
    /** Boots, leggings, chestplate, helmet (null where nothing is worn). */
    ItemStack[] getArmorContents();
}
