// Stand-in for the Bukkit API (org.bukkit.inventory.meta.SkullMeta), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

/** Meta of heads and skulls: whose head it is. */
public interface SkullMeta extends ItemMeta {
    OfflinePlayer getOwningPlayer();

    boolean setOwningPlayer(OfflinePlayer owner);
}
