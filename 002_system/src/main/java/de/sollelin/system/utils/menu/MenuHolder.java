/*
 * Holder passed to menus; it keeps no inventory, so getInventory always returns null.
 */
package de.sollelin.system.utils.menu;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class MenuHolder implements InventoryHolder {

    @Override
    public Inventory getInventory() {
        return null;
    }

}
