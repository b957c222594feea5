// Stand-in for the Bukkit API (org.bukkit.inventory.meta.Damageable), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory.meta;

/** Wear of an item: 0 is new; at Material.getMaxDurability() it breaks. */
public interface Damageable extends ItemMeta {
    boolean hasDamage();

    int getDamage();

    void setDamage(int damage);
}
