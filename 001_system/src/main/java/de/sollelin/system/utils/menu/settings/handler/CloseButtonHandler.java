/*
 * Closes the clicking player's inventory and sends them a message when they click the close button
 * in any of the six settings tabs. A click counts only when two things match. The view title must
 * equal one of the tab titles in the settings config, and the clicked item's display name must
 * equal the configured close title. Each config string has '&' turned into '§' before it is
 * compared.
 */
package de.sollelin.system.utils.menu.settings.handler;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class CloseButtonHandler implements Listener {

    /**
     * Plugin instance looked up once per listener; its config handler supplies every title
     * compared below.
     */
    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void handle(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        // Empty slots and items without meta end the handler, since the display name check further
        // down reads the meta.
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        // Clicks outside the inventory window are ignored.
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        // Tab titles are read from the config on every click rather than stored in fields.
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.server.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.world.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.player.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.staff.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.menus.close.title").replace('&', '§'))){
                player.closeInventory();
                // The message text comes from settings.menus.close.message, with the prefix
                // placeholder replaced before it is sent.
                player.sendMessage(new PlaceholderHandler("settings", "settings.menus.close.message").replacePrefix().send());
            }
        }
    }
}
