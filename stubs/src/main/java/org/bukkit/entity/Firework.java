// Stand-in for the Bukkit API (org.bukkit.entity.Firework), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

/** A launched firework rocket. */
public interface Firework extends Entity {
    FireworkMeta getFireworkMeta();

    void setFireworkMeta(FireworkMeta meta);
}
