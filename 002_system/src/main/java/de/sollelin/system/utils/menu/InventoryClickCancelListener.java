/*
 * Cancels inventory clicks while the open view's title equals the configured plugins settings menu
 * title, whether the click lands in the menu itself or in the player's own inventory below it. The
 * expected title is rebuilt through PlaceholderHandler, with the prefix replaced, on every check.
 */
package de.sollelin.system.utils.menu;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class InventoryClickCancelListener implements Listener {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void interactSettingsPlugins(InventoryClickEvent event) {
        Inventory clickedInventory = event.getClickedInventory();
        InventoryView view = event.getView();
        // Bukkit reports no clicked inventory for clicks outside the window, so there is nothing
        // to compare.
        if (clickedInventory == null) {return;}

        if (clickedInventory.equals(view.getTopInventory())) {
            String title = view.getTitle();
            if (title.equals(new PlaceholderHandler().outputSettings("settings.menus.plugins.title").replacePrefix().send())) {
                event.setCancelled(true);
            }
        }
        // Covering the bottom inventory also blocks actions started there, such as shift-clicks
        // into the menu.
        if (clickedInventory instanceof PlayerInventory) {
            if (view.getTitle().equals(new PlaceholderHandler().outputSettings("settings.menus.plugins.title").replacePrefix().send())) {
                event.setCancelled(true);
            }
        }

    }
}
