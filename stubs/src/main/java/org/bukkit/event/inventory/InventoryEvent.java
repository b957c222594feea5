// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** An event about an open inventory view. */
public abstract class InventoryEvent extends Event {
    protected final InventoryView view;

    protected InventoryEvent(InventoryView view) {
        this.view = view;
    }

    public InventoryView getView() {
        return view;
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }
}
