/*
 * Sends the player back to the overview tab on a left click of the back button in any of five
 * sub-tabs. The overview itself is not among the matched titles. Tab titles come straight from the
 * config with '&' turned into '§'. The back button's name is instead compared with
 * PlaceholderHandler output for settings.menus.back.title, with the prefix replaced.
 */
package de.sollelin.system.utils.menu.settings.handler;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class BackButtonHandler implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void handle(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        // Empty slots end the handler.
        if (e.getCurrentItem() == null){
            return;
        }
        // Clicks outside the inventory window are ignored.
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }

        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.server.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.world.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.player.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', '§')) ||
                e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.staff.title").replace('&', '§'))){

            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())){
                // Only left clicks, which in Bukkit include shift-left, open the overview; other
                // click types do nothing.
                if (e.isLeftClick()){
                    system.getSettingsInvHandler().createOverviewTab(player);
                }
            }

        }
    }

}
