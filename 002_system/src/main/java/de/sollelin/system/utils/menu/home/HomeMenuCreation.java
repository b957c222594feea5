/*
 * Builds and opens a paginated six-row menu listing a player's homes. openHomeMenu creates a fresh
 * MenuHandler with the configured title and a MenuHolder. It fills the menu with items from
 * getHomeItems and then shows page index 0. Each home becomes a red bed named after the home, with
 * five configured lore lines whose %home% and %coordinates% placeholders are filled in.
 */
package de.sollelin.system.utils.menu.home;

import de.sollelin.system.utils.handler.MenuHandler;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.menu.MenuHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HomeMenuCreation {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public void openHomeMenu(Player player) {
        // 54 slots is six rows. A new menu on every open, so each player has their own and it
        // reflects the current stored homes.
        MenuHandler menuHandler = new MenuHandler(54,
                new PlaceholderHandler().outputHome("homes.menu.title.homes").replacePrefix().send(), new MenuHolder()).enablePagination();
        // Items are set before pagination runs, so the first page is built from the full list.
        menuHandler.setItems(getHomeItems(player));
        menuHandler.handlePagination(player, 0);
    }

    private List<ItemStack> getHomeItems(Player player) {
        // Only the keys, the home names, are used; the map's values are ignored, and item order
        // follows the map's iteration order.
        Map<String, ?> homes = system.getHomeAPI().getHomesFromDatabase(player.getUniqueId());

        // Stream.toList returns an unmodifiable list, and a player with no homes gets an empty
        // item list.
        return homes.entrySet()
                .stream()
                .map(entry -> {
                    String homeName = entry.getKey();
                    ItemStack homeItem = new ItemStack(Material.RED_BED);
                    ItemMeta itemMeta = homeItem.getItemMeta();
                    // getItemMeta can return null; the bed is then returned without a name or
                    // lore.
                    if (itemMeta != null) {
                        itemMeta.setDisplayName(homeName);

                        List<String> lore = new ArrayList<>();
                        // Each lore line asks the home API for the coordinates again, so one home
                        // costs five coordinate lookups here.
                        lore.add(new PlaceholderHandler().outputHome("homes.menu.item.line.1")
                                .replace("%home%", homeName).replace("%coordinates%", system.getHomeAPI().getHomeCoordinates(player, homeName))
                                .replacePrefix().send());
                        lore.add(new PlaceholderHandler().outputHome("homes.menu.item.line.2")
                                .replace("%home%", homeName).replace("%coordinates%", system.getHomeAPI().getHomeCoordinates(player, homeName))
                                .replacePrefix().send());
                        lore.add(new PlaceholderHandler().outputHome("homes.menu.item.line.3")
                                .replace("%home%", homeName).replace("%coordinates%", system.getHomeAPI().getHomeCoordinates(player, homeName))
                                .replacePrefix().send());
                        lore.add(new PlaceholderHandler().outputHome("homes.menu.item.line.4")
                                .replace("%home%", homeName).replace("%coordinates%", system.getHomeAPI().getHomeCoordinates(player, homeName))
                                .replacePrefix().send());
                        lore.add(new PlaceholderHandler().outputHome("homes.menu.item.line.5")
                                .replace("%home%", homeName).replace("%coordinates%", system.getHomeAPI().getHomeCoordinates(player, homeName))
                                .replacePrefix().send());

                        itemMeta.setLore(lore);

                        // Bukkit hands out a copy of the meta, so the changes only reach the item
                        // once it is set back.
                        homeItem.setItemMeta(itemMeta);
                    }
                    return homeItem;
                })
                .toList();
    }

}
