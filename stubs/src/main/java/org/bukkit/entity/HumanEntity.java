// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A human: inventory, ender chest, open inventory view and game mode. */
public interface HumanEntity extends Entity, InventoryHolder {
    String getName();

    PlayerInventory getInventory();

    Inventory getEnderChest();

    EntityEquipment getEquipment();

    /** The item in the main hand (AIR when empty). */
    ItemStack getItemInHand();

    /** Opens the inventory (closing any open one first) and returns the new view. */
    InventoryView openInventory(Inventory inventory);

    /** Opens a crafting table view; location is ignored by the stand-in. */
    InventoryView openWorkbench(Location location, boolean force);

    /** Closes the open inventory, firing InventoryCloseEvent. */
    void closeInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);
}
