/*
 * Watches every inventory click and, when the open view's title equals one of six settings tab
 * titles and the clicked item's name equals the close button text, closes the player's inventory
 * and sends a close message on a left click. Unlike the back handler, the overview tab is
 * included.
 */
package de.sollelin.system.utils.menu.home.handler;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class CloseButtonHandler implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void handle(InventoryClickEvent event) {

        final Player player = (Player) event.getWhoClicked();

        // Clicks outside the window are skipped before any title is read.
        if (event.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            // Titles come from the settings config on every click, with '&' converted to the color
            // character so they equal rendered titles.
            if (event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.server.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.world.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.player.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.staff.title").replace('&', ChatColor.COLOR_CHAR))) {
                // The button name is read straight from config with only '&' converted, not
                // through PlaceholderHandler, so no prefix replacement is applied to it.
                if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.menu.close.title").replace('&', ChatColor.COLOR_CHAR))) {
                    // The inventory is closed before the message is sent, and only left clicks
                    // trigger either.
                    if (event.isLeftClick()) {
                        player.closeInventory();
                        player.sendMessage(new PlaceholderHandler("settings", "settings.menu.close.message").replacePrefix().send());
                    }
                }
            }
        }
    }
}
