/*
 * Cancels clicks in the home overview and agree menus, so items there cannot be taken or moved.
 * Each menu is known only by its view title, which must equal a configured title with '&' turned
 * into the '§' colour character. Cancelling does not stop the click handlers in HomeAgreeMenu and
 * HomeOverviewMenu, since they do not ignore cancelled events.
 */
package de.sollelin.system.utils.menu.home.interact;

import de.sollelin.system.System;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class HomeInventoryCancelListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void interactSettingsMenu(InventoryClickEvent e) {
        final Player p = (Player) e.getWhoClicked();
        // Clicks outside the window have no slot, so they are not cancelled.
        if (e.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            if (e.getWhoClicked().getInventory().getType().getDefaultTitle() != null) {
                if (e.getView().getTitle().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.overview.title").replace('&', '§')) ||
                        e.getView().getTitle().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.agree.title").replace('&', '§'))) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
