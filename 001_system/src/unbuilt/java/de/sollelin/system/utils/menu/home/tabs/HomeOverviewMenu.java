/*
 * Opens the agree menu when a player left-clicks the configured create item in the home overview
 * menu. The menu is found by its view title and the item by its display name, each compared with
 * config text in which '&' is turned into '§'. The click is cancelled separately by
 * HomeInventoryCancelListener, and HomeAgreeMenu handles the buttons of the agree menu.
 */
package de.sollelin.system.utils.menu.home.tabs;

import de.sollelin.system.System;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class HomeOverviewMenu implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void interactCreateHome(InventoryClickEvent e) {
        final Player p = (Player) e.getWhoClicked();
        if (e.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            if (e.getView().getTitle().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.overview.title").replace('&', '§'))) {
                // The item must be present and have meta before its display name is read.
                if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.overview.create.title").replace('&', '§'))) {
                    if (e.isLeftClick()) {
                        system.getHomeInvHandler().createAgreeTab(p);
                        // Resends the inventory to the client, so its view matches the server
                        // after the cancelled click and the menu change.
                        p.updateInventory();
                    }
                }
            }
        }
    }
}
