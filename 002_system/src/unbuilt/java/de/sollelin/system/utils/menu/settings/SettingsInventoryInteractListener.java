/*
 * Handles clicks in the settings menus. Every handler here receives each InventoryClickEvent on
 * its own and filters by the open view's title and the clicked item's display name, both compared
 * as exact strings. On the overview menu, a tab item opens its tab through system.invHandler if
 * the player holds the tab's permission or the admin permission. In the system tab, three items
 * dispatch commands as the player. The handlers share only the plugin instance held in the field,
 * and their order does not matter because each checks a different item name.
 */
package de.sollelin.system.utils.menu.settings;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class SettingsInventoryInteractListener implements Listener {

    /**
     * Looked up once, when the listener is built. Config values, the permission API, the error
     * message and the inventory handler are all reached through this instance on every click.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void interactSystemTab(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Clicks outside the window have no slot, so these are dropped first. Titles and names are
        // read from the config again on each click, so a reloaded config changes what matches
        // without registering the listener again.
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        // Config values use '&' color codes and these are swapped for '§' before comparing. For
        // example, a configured "&6Settings" matches only a view whose title is exactly
        // "§6Settings".
        if (event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§'))) {
            // Empty slots give a null item, and plain items have no meta. Checking both before
            // getItemMeta keeps getDisplayName from being called on a missing object.
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                // Only the item whose name equals the configured system tab title goes on. The
                // same config key is later matched as the system tab's view title.
                if (event.getCurrentItem().getItemMeta().getDisplayName().
                        equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))) {
                    // The permission is checked only for a click on this tab's item. The admin
                    // permission opens every tab, in addition to each tab's own permission.
                    if (system.getAPI().has(player, Var.PERMISSION_SETTINGS_TAB_SYSTEM) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                        // Any click the event reports as a left click builds the tab through
                        // invHandler. updateInventory then resends the player's inventory contents
                        // to the client.
                        if (event.isLeftClick()) {
                            system.invHandler.createSystemTab(player);
                            player.updateInventory();
                        } else {
                            // On this tab, a right or other non-left click gets the same
                            // permission error text as a denied player.
                            player.sendMessage(system.getError_Permission());
                        }
                    } else {
                        player.sendMessage(system.getError_Permission());
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactServerTab(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if (event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§'))) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                // The expected name comes from the "settings.tab.server.title" key, converted the
                // same way as the overview title.
                if (event.getCurrentItem().getItemMeta().getDisplayName().
                        equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.server.title").replace('&', '§'))) {
                    // Access needs the server tab permission or the admin permission. The check
                    // runs before the click type is looked at.
                    if (system.getAPI().has(player, Var.PERMISSION_SETTINGS_TAB_SERVER) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                        if (event.isLeftClick()) {
                            system.invHandler.createServerTab(player);
                            player.updateInventory();
                        } else {
                            player.sendMessage(system.getError_Permission());
                        }
                    } else {
                        player.sendMessage(system.getError_Permission());
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactWorldTab(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if (event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§'))) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                if (event.getCurrentItem().getItemMeta().getDisplayName().
                        equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.world.title").replace('&', '§'))) {
                    // The same rule applies here, with the world tab permission in place of the
                    // system tab one.
                    if (system.getAPI().has(player, Var.PERMISSION_SETTINGS_TAB_WORLD) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                        if (event.isLeftClick()) {
                            system.invHandler.createWorldTab(player);
                            player.updateInventory();
                        } else {
                            player.sendMessage(system.getError_Permission());
                        }
                    } else {
                        player.sendMessage(system.getError_Permission());
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactPlayerTab(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if (event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§'))) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                if (event.getCurrentItem().getItemMeta().getDisplayName()
                        .equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.player.title").replace('&', '§'))) {
                    if (system.getAPI().has(player, Var.PERMISSION_SETTINGS_TAB_PLAYER) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                        // On the player tab, non-left clicks fall through with no message, unlike
                        // the system, server and world tabs.
                        if (event.isLeftClick()) {
                            system.invHandler.createPlayerTab(player);
                            player.updateInventory();
                        }
                    } else {
                        player.sendMessage(system.getError_Permission());
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactStaffTab(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if (event.getView().getTitle().equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.overview.title").replace('&', '§'))) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                if (event.getCurrentItem().getItemMeta().getDisplayName()
                        .equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.staff.title").replace('&', '§'))) {
                    // Access needs the staff tab permission or the admin permission. A left click
                    // then builds the staff tab.
                    if (system.getAPI().has(player, Var.PERMISSION_SETTINGS_TAB_STAFF) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) {
                        if (event.isLeftClick()) {
                            system.invHandler.createStaffTab(player);
                            player.updateInventory();
                        }
                    } else {
                        player.sendMessage(system.getError_Permission());
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactSystemTabReload(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        // These three handlers fire only while the open view's title equals the configured system
        // tab title, so the view that createSystemTab opens must carry that exact text.
        if (event.getView().getTitle()
                .equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                // The expected item name is built through Placeholder from the "gui" source and
                // this key, not by the direct '&' replacement used for titles. It must produce the
                // same text that the tab's item shows.
                if (event.getCurrentItem().getItemMeta().getDisplayName()
                        .equals(new Placeholder("gui", "settings.tab.system.reload.title").replacePrefix().send())) {
                    if (event.isLeftClick()) {
                        // No permission is checked in this listener. The click dispatches the
                        // command as if the player had typed it, and the inventory is then closed.
                        player.performCommand("system reload");
                        player.closeInventory();
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactSystemTabPlugins(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if (event.getView().getTitle()
                .equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                if (event.getCurrentItem().getItemMeta().getDisplayName()
                        .equals(new Placeholder("gui", "settings.tab.system.plugins.title").replacePrefix().send())) {
                    if (event.isLeftClick()) {
                        // Unlike reload and about, this item keeps the menu open and resends the
                        // inventory after the command runs.
                        player.performCommand("settings plugins");
                        player.updateInventory();
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactSystemTabAbout(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        if (event.getView().getTitle()
                .equals(system.getConfigHandler().gui.getConfig().getString("settings.tab.system.title").replace('&', '§'))) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()) {
                if (event.getCurrentItem().getItemMeta().getDisplayName()
                        .equals(new Placeholder("gui", "settings.tab.system.about.title").replacePrefix().send())) {
                    if (event.isLeftClick()) {
                        // As with reload, the command runs under the player's name and the
                        // inventory is closed afterwards.
                        player.performCommand("system info");
                        player.closeInventory();
                    }
                }
            }
        }
    }

}
