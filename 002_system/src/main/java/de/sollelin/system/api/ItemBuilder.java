/*
 * Creates one ItemStack and takes its meta when the builder is made; each setter edits that meta
 * or a separate lore list and returns the builder, and build writes the collected lore into the
 * meta and then the meta onto the item.
 */
package de.sollelin.system.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds an item stack with its name, lore and skull owner in one chain.
 */
public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;
    private final List<String> lore = new ArrayList<>();

    public ItemBuilder(Material material) {
        item = new ItemStack(material);
        meta = item.getItemMeta();
    }

    public ItemBuilder setName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    /**
     * A single space shows no name, for filler items.
     */
    public ItemBuilder setNoName() {
        meta.setDisplayName(" ");
        return this;
    }

    public ItemBuilder addLoreLines(String... lines) {
        lore.addAll(Arrays.asList(lines));
        return this;
    }

    public ItemBuilder setLore(List<String> lines) {
        lore.clear();
        lore.addAll(lines);
        return this;
    }

    public ItemBuilder setSkullOwner(OfflinePlayer owner) {
        // When the material's meta is not skull meta the call does nothing, so the chain can call
        // it on any item without failing.
        if (meta instanceof SkullMeta skullMeta) {
            skullMeta.setOwningPlayer(owner);
        }
        return this;
    }

    public ItemStack build() {
        // With no lines collected, the meta's lore is left as it already was, not set to an empty
        // list.
        if (!lore.isEmpty()) {
            meta.setLore(lore);
        }
        item.setItemMeta(meta);
        return item;
    }
}
