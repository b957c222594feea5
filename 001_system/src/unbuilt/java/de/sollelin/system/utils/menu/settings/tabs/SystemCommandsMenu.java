/*
 * Defines a six-row menu titled Commands whose Menu hooks do nothing. createCommandMenu instead
 * builds a separate 54-slot inventory, stores it in the shared Var.INVENTORY_SETTINGS_TAB_SYSTEM
 * field and fills three slots with named command-block items.
 */
package de.sollelin.system.utils.menu.settings.tabs;

import de.sollelin.system.System;
import de.sollelin.system.api.ItemBuilder;
import de.sollelin.system.api.menu.Menu;
import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SystemCommandsMenu extends Menu {

    private final System system = System.getPlugin(System.class);


    @Override
    public String getMenuName() {
        return "Commands";
    }

    @Override
    public int getSlots() {
        // Six rows of nine slots give 54, the same size createCommandMenu uses.
        return 6 * 9;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {

    }

    @Override
    public void setMenuItems() {
    }

    public void createCommandMenu() {
        // Each call replaces the shared inventory with a new one.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM = Bukkit.createInventory(null, 54, "&eCommands");

        // Slots are zero-based, so these items fill the second through fourth top-row positions.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(1, new ItemBuilder(Material.COMMAND_BLOCK).setName("Disable Commands").build());
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(2, new ItemBuilder(Material.COMMAND_BLOCK).setName("Disable Listener").build());
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(3, new ItemBuilder(Material.COMMAND_BLOCK).setName("Perform Commands").build());

    }
}
