// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryType), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.inventory;

/** Kinds of inventories, with their default title. */
public enum InventoryType {
    CHEST("Chest"), PLAYER("Inventory"), ENDER_CHEST("Ender Chest"), WORKBENCH("Crafting"),
    CRAFTING("Crafting");

    /** Kinds of slots a click can hit. */
    public enum SlotType { CONTAINER, QUICKBAR, ARMOR, RESULT, CRAFTING, OUTSIDE }

    private final String defaultTitle;

    InventoryType(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }
}
