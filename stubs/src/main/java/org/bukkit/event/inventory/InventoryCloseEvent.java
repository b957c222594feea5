// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryCloseEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

/** Fired when a player's open inventory is closed. */
public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(InventoryView view) {
        super(view);
    }

    public HumanEntity getPlayer() {
        return view.getPlayer();
    }
}
