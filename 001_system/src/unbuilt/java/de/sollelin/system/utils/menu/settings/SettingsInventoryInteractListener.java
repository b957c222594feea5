/*
 * Routes clicks in the settings GUI. Five handlers open a tab when its item is left-clicked in the
 * overview inventory. Three more act on items inside the system tab by running a command as the
 * player. Every handler receives every inventory click and filters it alone, in the same order:
 * ignore clicks outside the window, match the open view's title, require an item with meta, then
 * match the item's display name. Titles are read from the gui config on each click with '&' turned
 * into '§'. Distinct tab titles are needed, or one click would pass several handlers.
 */
package de.sollelin.system.utils.menu.settings;

import de.sollelin.system.System;
import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

/**
 * Calls chain straight onto the results of getString and getItemMeta, so each configured key used
 * here must exist, or replace throws a NullPointerException for that click.
 */
@SuppressWarnings("ConstantConditions")
public class SettingsInventoryInteractListener implements Listener {
    //----------Plugin Instance----------
    private final System system = System.getPlugin(System.class);

    //----------Interact-Events----------

    @EventHandler
    public void interactSystemTab(InventoryClickEvent event){
        // getWhoClicked returns a HumanEntity; the cast gives access to permission checks,
        // messages and commands.
        Player player = (Player) event.getWhoClicked();
        // A click outside the window has no slot item, so it is dropped before any config lookup.
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        // For example, a configured overview title of &8Settings becomes §8Settings, which must
        // equal the view title exactly, colour codes included.
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        // Items are told apart only by display name, so the tab item must carry the tab's own
        // title string; any other item in the overview passes through untouched.
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))) return;
        // This runs only for a click on this tab's item in the overview. The admin permission
        // stands in for every per-tab permission.
        if(!player.hasPermission(Var.PERMISSION_SETTINGS_TAB_SYSTEM) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)){
            player.sendMessage(system.getError_Permission());
            return;
        }
        // updateInventory resends the player's inventory to the client after the new tab is
        // opened.
        if(event.isLeftClick()){
            system.invHandler.createSystemTab(player);
            player.updateInventory();
            return;
        }
        // Right-clicks and other non-left clicks that reach this point also get the permission
        // message, even when the player holds the permission.
        player.sendMessage(system.getError_Permission());
    }

    @EventHandler
    public void interactServerTab(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.server.title").replace('&', '§'))) return;
        if(!player.hasPermission(Var.PERMISSION_SETTINGS_TAB_SERVER) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)){
            player.sendMessage(system.getError_Permission());
            return;
        }
        if(event.isLeftClick()){
            system.invHandler.createServerTab(player);
            player.updateInventory();
            return;
        }
        player.sendMessage(system.getError_Permission());
    }

    @EventHandler
    public void interactWorldTab(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.world.title").replace('&', '§'))) return;
        if(!player.hasPermission(Var.PERMISSION_SETTINGS_TAB_WORLD) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)){
            player.sendMessage(system.getError_Permission());
            return;
        }
        if(event.isLeftClick()){
            system.invHandler.createWorldTab(player);
            player.updateInventory();
            return;
        }
        player.sendMessage(system.getError_Permission());
    }

    @EventHandler
    public void interactPlayerTab(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.player.title").replace('&', '§'))) return;
        if(!player.hasPermission(Var.PERMISSION_SETTINGS_TAB_PLAYER) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)){
            player.sendMessage(system.getError_Permission());
            return;
        }
        // Unlike the system, server and world handlers, a non-left click here sends no message and
        // does nothing.
        if(event.isLeftClick()){
            system.invHandler.createPlayerTab(player);
            player.updateInventory();
        }
    }

    @EventHandler
    public void interactStaffTab(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.staff.title").replace('&', '§'))) return;
        if(!player.hasPermission(Var.PERMISSION_SETTINGS_TAB_STAFF) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)){
            player.sendMessage(system.getError_Permission());
            return;
        }
        if(event.isLeftClick()){
            system.invHandler.createStaffTab(player);
            player.updateInventory();
        }
    }

    @EventHandler
    public void interactSystemTabReload(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        // The three handlers below act inside the system tab, so they match the system tab's title
        // against the view title instead of the overview title.
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        // The expected name comes from Placeholder with the prefix replaced, not from the
        // '&'-replaced config string used by the tab handlers above.
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(new Placeholder("gui", "settings.tab.system.reload.title").replacePrefix().send())) return;
        // No permission is checked in this handler; the command is dispatched as the player, so
        // the outcome rests on that command.
        if(event.isLeftClick()){
            player.performCommand("system reload");
            player.closeInventory();
        }
    }

    @EventHandler
    public void interactSystemTabPlugins(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(new Placeholder("gui", "settings.tab.system.plugins.title").replacePrefix().send())) return;
        if(event.isLeftClick()){
            // Reload and about close the GUI after their command, while plugins leaves it open and
            // only resends the inventory.
            player.performCommand("settings plugins");
            player.updateInventory();
        }
    }

    @EventHandler
    public void interactSystemTabAbout(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if(!event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§')))
            return;
        if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
        if(!event.getCurrentItem().getItemMeta().getDisplayName().equals(new Placeholder("gui", "settings.tab.system.about.title").replacePrefix().send())) return;
        if(event.isLeftClick()){
            player.performCommand("system info");
            player.closeInventory();
        }
    }
}
