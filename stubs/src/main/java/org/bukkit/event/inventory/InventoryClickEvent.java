// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryClickEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Fired when a player clicks a slot of the open view. Raw slots below the top inventory's size
 * are in the top inventory, the others in the player's inventory; -999 is outside the window.
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private boolean cancelled;
    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The slot index within the clicked inventory. */
    public int getSlot() {
        return view.convertSlot(rawSlot);
    }

    /** The inventory clicked, or null outside the window. */
    public Inventory getClickedInventory() {
        return view.getInventory(rawSlot);
    }

    public InventoryType.SlotType getSlotType() {
        return view.getSlotType(rawSlot);
    }

    /** The item in the clicked slot, or null when the slot is empty. */
    public ItemStack getCurrentItem() {
        Inventory inventory = getClickedInventory();
        return inventory == null ? null : inventory.getItem(getSlot());
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isLeftClick() {
        return click.isLeftClick();
    }

    public boolean isRightClick() {
        return click.isRightClick();
    }

    public boolean isShiftClick() {
        return click.isShiftClick();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
