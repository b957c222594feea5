// Stand-in for the Bukkit API (org.bukkit.enchantments.Enchantment), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.enchantments;

import java.util.ArrayList;
import java.util.List;

/** An enchantment, known by its upper-case name (e.g. SHARPNESS). */
public final class Enchantment {
    private static final List<Enchantment> ALL = new ArrayList<>();

    /**
     * Only these thirty constants exist, so values() and getByName miss enchantments that Bukkit
     * has, such as MULTISHOT, LOYALTY or SOUL_SPEED.
     */
    public static final Enchantment PROTECTION = new Enchantment("PROTECTION");
    public static final Enchantment FIRE_PROTECTION = new Enchantment("FIRE_PROTECTION");
    public static final Enchantment FEATHER_FALLING = new Enchantment("FEATHER_FALLING");
    public static final Enchantment BLAST_PROTECTION = new Enchantment("BLAST_PROTECTION");
    public static final Enchantment PROJECTILE_PROTECTION = new Enchantment("PROJECTILE_PROTECTION");
    public static final Enchantment RESPIRATION = new Enchantment("RESPIRATION");
    public static final Enchantment AQUA_AFFINITY = new Enchantment("AQUA_AFFINITY");
    public static final Enchantment THORNS = new Enchantment("THORNS");
    public static final Enchantment DEPTH_STRIDER = new Enchantment("DEPTH_STRIDER");
    public static final Enchantment FROST_WALKER = new Enchantment("FROST_WALKER");
    public static final Enchantment BINDING_CURSE = new Enchantment("BINDING_CURSE");
    public static final Enchantment SHARPNESS = new Enchantment("SHARPNESS");
    public static final Enchantment SMITE = new Enchantment("SMITE");
    public static final Enchantment BANE_OF_ARTHROPODS = new Enchantment("BANE_OF_ARTHROPODS");
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");
    public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");
    public static final Enchantment LOOTING = new Enchantment("LOOTING");
    public static final Enchantment SWEEPING_EDGE = new Enchantment("SWEEPING_EDGE");
    public static final Enchantment EFFICIENCY = new Enchantment("EFFICIENCY");
    public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH");
    public static final Enchantment UNBREAKING = new Enchantment("UNBREAKING");
    public static final Enchantment FORTUNE = new Enchantment("FORTUNE");
    public static final Enchantment POWER = new Enchantment("POWER");
    public static final Enchantment PUNCH = new Enchantment("PUNCH");
    public static final Enchantment FLAME = new Enchantment("FLAME");
    public static final Enchantment INFINITY = new Enchantment("INFINITY");
    public static final Enchantment LUCK_OF_THE_SEA = new Enchantment("LUCK_OF_THE_SEA");
    public static final Enchantment LURE = new Enchantment("LURE");
    public static final Enchantment MENDING = new Enchantment("MENDING");
    public static final Enchantment VANISHING_CURSE = new Enchantment("VANISHING_CURSE");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        ALL.add(this);
    }

    public String getName() {
        return name;
    }

    /** The enchantment with exactly that name, or null. */
    public static Enchantment getByName(String name) {
        for (Enchantment e : ALL) {
            if (e.name.equals(name)) {
                return e;
            }
        }
        return null;
    }

    public static Enchantment[] values() {
        return ALL.toArray(new Enchantment[0]);
    }

    @Override
    public String toString() {
        return name;
    }
}
