// Stand-in for the Bukkit API (org.bukkit.inventory.meta.FireworkMeta), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

/** Meta of firework rockets: effects and flight power. */
public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);

    List<FireworkEffect> getEffects();

    int getPower();

    void setPower(int power);
}
