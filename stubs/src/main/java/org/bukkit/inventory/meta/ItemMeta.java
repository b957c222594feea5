// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory.meta;

import java.util.List;

/** Display name and lore of an item; a copy, applied with ItemStack.setItemMeta. */
public interface ItemMeta {
    boolean hasDisplayName();

    /** The display name, or "" when there is none. */
    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    /** A copy of the lore lines, or null when there are none. */
    List<String> getLore();

    void setLore(List<String> lore);
}
