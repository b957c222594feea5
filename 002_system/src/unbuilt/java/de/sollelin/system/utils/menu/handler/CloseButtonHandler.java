/*
 * Closes the settings GUI and sends a confirmation message when a player left-clicks the close
 * item in any of the six settings tabs, including the overview. A click passes only if it lands
 * inside the window. The view title must equal one of the configured tab titles after '&' becomes
 * '§', and the clicked item's display name must equal the configured close title converted the
 * same way. The chat message comes from the gui Placeholder with its prefix filled in.
 */
package de.sollelin.system.utils.menu.handler;

import de.sollelin.system.api.Placeholder;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class CloseButtonHandler implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void handle(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            // Unlike the back handler's list, this one also includes the overview title, so the
            // close item works on every tab.
            if (event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.server.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.world.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.player.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.staff.title").replace('&', '§'))) {
                // The close item is matched against the raw config string with colour codes
                // translated, while the back item is matched through Placeholder.
                if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().gui.getConfig().getString("settings.menu.close.title").replace('&', '§'))) {
                    // isLeftClick is also true for shift-left clicks, so those close the menu too,
                    // while right clicks have no effect here.
                    if (event.isLeftClick()) {
                        player.closeInventory();
                        player.sendMessage(new Placeholder("gui", "settings.menu.close.message").replacePrefix().send());
                    }
                }
            }
        }
    }
}
