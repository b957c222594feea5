// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** A stack of items of one material, with meta (name, lore, enchantments, damage, ...). */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private Meta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = Objects.requireNonNull(type, "type");
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    private boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** A copy of the meta (null for AIR); changes apply only through setItemMeta. */
    public ItemMeta getItemMeta() {
        if (type.isAir()) {
            return null;
        }
        return meta != null ? meta.copy() : Meta.forType(type);
    }

    /** Stores a copy of the meta; null removes it. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : ((Meta) itemMeta).copy();
        // Always true in this stub; Bukkit returns false when the meta cannot be applied to the
        // stack's material.
        return true;
    }

    /** Enchantments and their levels. */
    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Map.of() : Map.copyOf(meta.enchants);
    }

    /** Adds the enchantment at any level, whatever the item. */
    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        ownMeta().enchants.put(enchantment, level);
    }

    /** Removes the enchantment; returns its former level, 0 if it was not there. */
    public int removeEnchantment(Enchantment enchantment) {
        Integer old = meta == null ? null : meta.enchants.remove(enchantment);
        return old == null ? 0 : old;
    }

    @Deprecated
    public short getDurability() {
        return meta == null ? 0 : (short) meta.damage;
    }

    /** Sets the damage (wear) of the item. */
    @Deprecated
    public void setDurability(short durability) {
        ownMeta().damage = durability;
    }

    private Meta ownMeta() {
        if (meta == null) {
            meta = Meta.forType(type);
        }
        return meta;
    }

    /** Same material and meta, whatever the amount. */
    public boolean isSimilar(ItemStack other) {
        if (other == null || other.type != type) {
            return false;
        }
        Meta a = hasItemMeta() ? meta : null;
        Meta b = other.hasItemMeta() ? other.meta : null;
        return Objects.equals(a, b);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack other && other.amount == amount && isSimilar(other);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, hasItemMeta() ? meta : null);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }

    /** Meta of ordinary items; every meta can carry damage. */
    private static class Meta implements ItemMeta, Damageable, Cloneable {
        String displayName;
        List<String> lore;
        Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
        int damage;

        /**
         * Only heads, skulls and firework rockets get a specific meta here; Bukkit also gives
         * other materials, such as potions and written books, their own meta types, which this
         * stub does not have.
         */
        static Meta forType(Material type) {
            String name = type.name();
            if (name.endsWith("_HEAD") || name.endsWith("_SKULL")) {
                return new Skull();
            }
            if (type == Material.FIREWORK_ROCKET) {
                return new Firework();
            }
            return new Meta();
        }

        Meta copy() {
            try {
                Meta copy = (Meta) super.clone();
                copy.lore = lore == null ? null : new ArrayList<>(lore);
                copy.enchants = new LinkedHashMap<>(enchants);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        boolean isEmpty() {
            return displayName == null && lore == null && enchants.isEmpty() && damage == 0;
        }

        @Override
        public boolean hasDisplayName() {
            return displayName != null;
        }

        @Override
        public String getDisplayName() {
            return displayName == null ? "" : displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public boolean hasLore() {
            return lore != null && !lore.isEmpty();
        }

        @Override
        public List<String> getLore() {
            return hasLore() ? new ArrayList<>(lore) : null;
        }

        @Override
        public void setLore(List<String> newLore) {
            lore = newLore == null ? null : new ArrayList<>(newLore);
        }

        @Override
        public boolean hasDamage() {
            return damage > 0;
        }

        @Override
        public int getDamage() {
            return damage;
        }

        @Override
        public void setDamage(int value) {
            damage = value;
        }

        @Override
        public boolean equals(Object o) {
            return o != null && o.getClass() == getClass() && o.toString().equals(toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return "name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", damage=" + damage;
        }
    }

    private static final class Skull extends Meta implements SkullMeta {
        OfflinePlayer owner;

        @Override
        boolean isEmpty() {
            return super.isEmpty() && owner == null;
        }

        @Override
        public OfflinePlayer getOwningPlayer() {
            return owner;
        }

        @Override
        public boolean setOwningPlayer(OfflinePlayer newOwner) {
            owner = newOwner;
            return true;
        }

        @Override
        public String toString() {
            return super.toString() + ", owner=" + (owner == null ? null : owner.getName());
        }
    }

    private static final class Firework extends Meta implements FireworkMeta {
        List<FireworkEffect> effects = new ArrayList<>();
        int power = 1;

        @Override
        Meta copy() {
            Firework copy = (Firework) super.copy();
            copy.effects = new ArrayList<>(effects);
            return copy;
        }

        @Override
        boolean isEmpty() {
            return super.isEmpty() && effects.isEmpty() && power == 1;
        }

        @Override
        public void addEffect(FireworkEffect effect) {
            effects.add(effect);
        }

        @Override
        public List<FireworkEffect> getEffects() {
            return new ArrayList<>(effects);
        }

        @Override
        public int getPower() {
            return power;
        }

        @Override
        public void setPower(int value) {
            if (value < 0 || value > 255) {
                throw new IllegalArgumentException("power must be 0-255");
            }
            power = value;
        }

        @Override
        public String toString() {
            return super.toString() + ", effects=" + effects + ", power=" + power;
        }
    }
}
