/*
 * Keeps players from taking or moving items in the plugin's menus by cancelling clicks there. Two
 * handlers see every inventory click. One cancels clicks in the view titled with the plugins-menu
 * name from the gui Placeholder, and the other cancels clicks in views whose title equals one of
 * the six configured settings tab titles. Both skip clicks outside the window and inventory types
 * without a default title. Since these handlers do not set ignoreCancelled, the button handlers
 * still receive the cancelled event and act on it.
 */
package de.sollelin.system.utils.menu.settings;

import de.sollelin.system.api.Placeholder;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class SettingsInventoryCancelListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void interactPluginsTab(InventoryClickEvent event) {
        // A click outside the window has no clicked inventory, so this test must come before
        // getClickedInventory is called.
        if (event.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            if (event.getClickedInventory().getType().getDefaultTitle() != null) {
                if (event.getView().getTitle().equals(new Placeholder("gui", "settings.menu.plugins.name").replacePrefix().send())) {
                    // Cancelling leaves the clicked item in its slot, so menu icons cannot be
                    // picked up.
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void interactSettingsMenu(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            if (event.getClickedInventory().getType().getDefaultTitle() != null) {
                // The test uses the view title rather than the clicked inventory's, so clicks in
                // the player's own inventory below a settings tab are cancelled too.
                if (event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§'))
                        || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.server.title").replace('&', '§'))
                        || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.world.title").replace('&', '§'))
                        || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.player.title").replace('&', '§'))
                        || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))
                        || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.staff.title").replace('&', '§'))
                ) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
