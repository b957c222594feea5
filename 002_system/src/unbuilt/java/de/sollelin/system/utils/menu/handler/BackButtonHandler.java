/*
 * Sends a player back to the overview tab when they left-click the back item in the server, world,
 * player, system or staff settings tab. The open view's title is compared with each tab title from
 * the gui config, with '&' turned into '§' to match the colour-coded titles shown in game. The
 * clicked item's display name is compared with the back-button text from Placeholder. On a match,
 * the plugin's invHandler rebuilds the overview tab.
 */
package de.sollelin.system.utils.menu.handler;

import de.sollelin.system.api.Placeholder;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class BackButtonHandler implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void handle(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            // The overview title is not in this list, so the back item does nothing while the
            // overview itself is open.
            if (event.getView().getTitle()
                    .equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.server.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.world.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.player.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))
                    || event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.staff.title").replace('&', '§'))
            ) {
                // The null and hasItemMeta checks come first because empty slots and plain items
                // have no display name to compare.
                if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().getDisplayName()
                        .equals(new Placeholder("gui", "settings.menu.back.title").replacePrefix().send())) {
                    if (event.isLeftClick()) {
                        system.invHandler.createOverviewTab(player);
                    }
                }
            }
        }
    }
}
