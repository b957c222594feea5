/*
 * Builds and opens two home menus for a player, taking every title and label from the
 * "homeSettings" messages through PlaceholderHandler with the prefix replaced. Each method creates
 * a fresh inventory, stores it in a static field on Var, fills it with black glass panes through
 * the settings API, then places its items in chosen slots and opens it. Because the inventories
 * live in shared static fields, the field holds only the most recent build, so building a menu for
 * one player replaces the reference left by an earlier build for another.
 */
package de.sollelin.system.utils.menu.home;

import de.sollelin.system.api.ItemBuilder;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class HomeInventoryCreation implements Listener {

    /**
     * Used here only to reach the settings API for filling inventories.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Slots in the 27-slot menu map to row slot / 9 and column slot % 9: slot 4 is the middle of
     * the top row, 10 to 16 span the middle row without its ends, and 22 (row 2, column 4) is the
     * middle of the bottom row.
     */
    public void createOverviewTab(final Player player) {

        // A null holder makes a plain inventory; 3 * 9 gives three rows of nine slots.
        Var.INVENTORY_HOME_MENU_OVERVIEW = Bukkit.createInventory(null, 3 * 9, new PlaceholderHandler("homeSettings", "homes.tab.overview.title").replacePrefix().send());
        // Resolves an OfflinePlayer for the same UUID because setSkullOwner below takes an
        // OfflinePlayer.
        final OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(player.getUniqueId());

        // The filler is applied first; setItem then replaces whatever it left in slots 4, 10 to 16
        // and 22.
        system.getSettingsAPI().fillInventory(Var.INVENTORY_HOME_MENU_OVERVIEW, Material.BLACK_STAINED_GLASS_PANE, 1);

        // The skull shows the viewing player's own head.
        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(4, new ItemBuilder(Material.SKELETON_SKULL)
                .setSkullOwner(offlinePlayer)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.skull.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.skull.lore").replacePrefix().send())
                .build()
        );

        // The green bed entry uses the "set" keys, while slots 11 to 16 below get six identical
        // red beds built from the same "free" keys.
        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(10, new ItemBuilder(Material.GREEN_BED)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.set.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.set.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(11, new ItemBuilder(Material.RED_BED)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(12, new ItemBuilder(Material.RED_BED)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(13, new ItemBuilder(Material.RED_BED)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(14, new ItemBuilder(Material.RED_BED)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(15, new ItemBuilder(Material.RED_BED)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(16, new ItemBuilder(Material.RED_BED)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.free.lore").replacePrefix().send())
                .build()
        );

        // The create entry sits in the centre of the bottom row.
        Var.INVENTORY_HOME_MENU_OVERVIEW.setItem(22, new ItemBuilder(Material.WRITABLE_BOOK)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.overview.create.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.overview.create.lore").replacePrefix().send())
                .build()
        );

        player.openInventory(Var.INVENTORY_HOME_MENU_OVERVIEW);
    }

    /**
     * Builds a single-row confirmation menu: accept at slot 2, skull at 4 and decline at 6, two
     * slots either side of the centre. Unlike the overview, this skull has no owner set.
     */
    public void createAgreeTab(final Player player) {

        // Size 9 is one row, so only slots 0 to 8 exist.
        Var.INVENTORY_HOME_TAB_AGREE = Bukkit.createInventory(null, 9, new PlaceholderHandler("homeSettings", "homes.tab.agree.title").replacePrefix().send());

        system.getSettingsAPI().fillInventory(Var.INVENTORY_HOME_TAB_AGREE, Material.BLACK_STAINED_GLASS_PANE, 1);

        Var.INVENTORY_HOME_TAB_AGREE.setItem(4, new ItemBuilder(Material.SKELETON_SKULL)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.agree.skull.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.agree.skull.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_TAB_AGREE.setItem(2, new ItemBuilder(Material.GREEN_BANNER)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.agree.accept.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.agree.accept.lore").replacePrefix().send())
                .build()
        );

        Var.INVENTORY_HOME_TAB_AGREE.setItem(6, new ItemBuilder(Material.RED_BANNER)
                .setName(new PlaceholderHandler("homeSettings", "homes.tab.agree.decline.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("homeSettings", "homes.tab.agree.decline.lore").replacePrefix().send())
                .build()
        );

        player.openInventory(Var.INVENTORY_HOME_TAB_AGREE);
    }

}
