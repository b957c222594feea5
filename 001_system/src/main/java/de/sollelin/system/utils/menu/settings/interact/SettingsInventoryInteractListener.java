/*
 * Turns clicks in the settings menus into navigation and commands. In the overview tab, clicking
 * an item whose display name equals one of five tab titles asks the settings inventory handler to
 * build that tab for the player. In the system tab, the reload, plugins and about items make the
 * player run a command. Every method applies the same guards (an item with meta, a slot inside the
 * window) and compares config strings after '&' becomes '§'. Each click event passes through all
 * eight methods, and none of them cancels it.
 */
package de.sollelin.system.utils.menu.settings.interact;

import de.sollelin.system.System;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class SettingsInventoryInteractListener implements Listener {

    private final System system = System.getPlugin(System.class);

    /**
     * The overview's button for a tab is recognised by its display name equalling that tab's own
     * title, so the button and the tab always share the configured text.
     */
    @EventHandler
    public void interactSystemTab(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', '§'))){
                system.getSettingsInvHandler().createSystemTab(player);
                // Pushes the current inventory contents to the client once the new tab has been
                // created.
                player.updateInventory();
            }
        }
    }

    /**
     * Same guards and matching as interactSystemTab, keyed on the server tab title.
     */
    @EventHandler
    public void interactServerTab(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.server.title").replace('&', '§'))){
                system.getSettingsInvHandler().createServerTab(player);
                player.updateInventory();
            }
        }
    }

    /**
     * Same guards and matching as interactSystemTab, keyed on the world tab title.
     */
    @EventHandler
    public void interactWorldTab(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.world.title").replace('&', '§'))){
                system.getSettingsInvHandler().createWorldTab(player);
                player.updateInventory();
            }
        }
    }

    /**
     * Same guards and matching as interactSystemTab, keyed on the player tab title.
     */
    @EventHandler
    public void interactPlayerTab(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.player.title").replace('&', '§'))){
                system.getSettingsInvHandler().createPlayerTab(player);
                player.updateInventory();
            }
        }
    }

    /**
     * Same guards and matching as interactSystemTab, keyed on the staff tab title.
     */
    @EventHandler
    public void interactStaffTab(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.overview.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.staff.title").replace('&', '§'))){
                system.getSettingsInvHandler().createStaffTab(player);
                player.updateInventory();
            }
        }
    }

    /**
     * Handles the reload item in the system tab. It is recognised by
     * settings.tab.system.reload.title, not by a tab title.
     */
    @EventHandler
    public void interactSystemTabReload(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.reload.title").replace('&', '§'))){
                // The command runs as the player, so it is subject to the player's own
                // permissions; the menu is closed afterwards.
                player.performCommand("system reload");
                player.closeInventory();
            }
        }
    }

    /**
     * Handles the plugins item in the system tab by running "settings plugins" as the player. The
     * inventory is left open, and the commented title in the cancel listener ties this command to
     * the plugins menu.
     */
    @EventHandler
    public void interactSystemTabPlugins(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.plugins.title").replace('&', '§'))){
                player.performCommand("settings plugins");
                player.updateInventory();
            }
        }
    }

    /**
     * Handles the about item in the system tab. It runs "system info" as the player and then
     * closes the menu.
     */
    @EventHandler
    public void interactSystemTabAbout(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE){
            return;
        }
        if (e.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', '§'))){
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.about.title").replace('&', '§'))){
                player.performCommand("system info");
                player.closeInventory();
            }
        }
    }
}
