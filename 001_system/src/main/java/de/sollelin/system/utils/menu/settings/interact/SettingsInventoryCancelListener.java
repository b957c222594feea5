/*
 * Cancels clicks in the plugins menu and in the six settings tabs, matching on the view title
 * alone. Neither the clicked item nor the slot type is checked, so empty slots and clicks outside
 * the window are cancelled as well. These methods only cancel the click, and the actions behind
 * each button are handled by other listeners for the same event.
 */
package de.sollelin.system.utils.menu.settings.interact;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SettingsInventoryCancelListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void interactPluginsTab(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        String title = e.getView().getTitle();
        // Built like the plugins menu's own title (SettingsCommand), %prefix% filled in.
        String pluginsTab = new PlaceholderHandler().outputSettings("settings.menus.plugins.title").replacePrefix().send();
        // Case is ignored when comparing against the plugins menu title.
        if (title.equalsIgnoreCase(pluginsTab)){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void interactSettingsMenu(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        String title = e.getView().getTitle();
        // The overview title is matched ignoring case, while the other five tab titles must match
        // exactly.
        if (title.equalsIgnoreCase(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', '§')) ||
                title.equals(system.getConfigHandler().settings.get().getString("settings.tab.server.title").replace('&', '§')) ||
                title.equals(system.getConfigHandler().settings.get().getString("settings.tab.world.title").replace('&', '§')) ||
                title.equals(system.getConfigHandler().settings.get().getString("settings.tab.player.title").replace('&', '§')) ||
                title.equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', '§')) ||
                title.equals(system.getConfigHandler().settings.get().getString("settings.tab.staff.title").replace('&', '§'))){
            e.setCancelled(true);
        }
    }
}
