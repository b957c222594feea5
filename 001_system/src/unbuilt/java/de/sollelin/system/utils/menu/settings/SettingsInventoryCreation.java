/*
 * Builds the chest menus for the settings screen: an overview page with tab buttons, plus tabs for
 * system, server, world, player and staff. Every method follows the same order. It creates an
 * 18-slot inventory with a localized title, fills it with black glass panes through the settings
 * API, and places items built with ItemBuilder, whose text comes from "settings" keys resolved by
 * PlaceholderHandler. Each tab except the overview then adds a back button at slot 9, every menu
 * adds a close button at slot 17, and the menu is opened for the player. Each menu is stored in a
 * static field of Var, so that field always holds the most recently built copy, whichever player
 * triggered it.
 */
package de.sollelin.system.utils.menu.settings;

import de.sollelin.system.System;
import de.sollelin.system.api.ItemBuilder;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Stateless apart from the plugin reference, so one instance can build menus for any number of
 * players. The methods do not depend on each other and can be called in any order.
 */
public class SettingsInventoryCreation {
    /**
     * System here is the imported plugin class, which shadows java.lang.System throughout this
     * file, so System.getPlugin resolves to the plugin lookup rather than the JDK class.
     */
    private final System system;

    {
        // Runs before any constructor body and looks up the already loaded plugin instance through
        // the Bukkit plugin class loader. JavaPlugin.getPlugin throws if the class was not loaded
        // as a plugin, so creating this object outside a running server fails at construction.
        system = System.getPlugin(System.class);
    }

    public void createOverviewTab(Player player) {
        // The holder is null and the size is 18, two rows of nine, since chest inventories need a
        // multiple of nine. Titles are resolved with send() only, without replacePrefix(), unlike
        // the item names and lore below. Assigning the field replaces any overview built earlier,
        // even one another player still has open.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW = Bukkit.createInventory(null, 18,
                new PlaceholderHandler("settings", "settings.tab.overview.title").send());

        // GlassPanes
        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_MENU_OVERVIEW, Material.BLACK_STAINED_GLASS_PANE, 1);

        // Buttons are set after the pane fill, so they overwrite whatever the fill put into those
        // slots. Calling fillInventory afterwards instead could cover them. Slot 1 is the second
        // cell of the top row, and the top-row buttons sit on odd slots 1, 3, 5 and 7 with panes
        // between them.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(1, new ItemBuilder(Material.REPEATER).
                setName(new PlaceholderHandler("settings", "settings.tab.server.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.server.lore").replacePrefix().send())
                .build());
        // Each button takes its name from a ".title" key and a single lore line from the matching
        // ".lore" key under "settings.tab.<name>". Adding a tab means adding both keys and a free
        // slot.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(3, new ItemBuilder(Material.GRASS_BLOCK).
                setName(new PlaceholderHandler("settings", "settings.tab.world.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.world.lore").replacePrefix().send())
                .build());
        // Slot 5 of the top row. Every button here calls replacePrefix() before send(), so any
        // prefix placeholder in the configured text is expanded.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(5, new ItemBuilder(Material.PLAYER_HEAD).
                setName(new PlaceholderHandler("settings", "settings.tab.player.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.player.lore").replacePrefix().send())
                .build());
        // Slot 7 is the last odd slot of the top row. Slot 8 stays free for the pane fill.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(7, new ItemBuilder(Material.ACACIA_DOOR).
                setName(new PlaceholderHandler("settings", "settings.tab.home.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.home.lore").replacePrefix().send())
                .build());
        // The second row starts at slot 9, so slots 11 and 13 are its third and fifth cells. Slot
        // 9 is left free here because the overview has no back button, only the close button at
        // 17.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(11, new ItemBuilder(Material.ENCHANTING_TABLE).
                setName(new PlaceholderHandler("settings", "settings.tab.staff.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.staff.lore").replacePrefix().send())
                .build());
        // Slot 13 is the centre of the bottom row. The close button at 17 below uses the shared
        // "settings.menus.close" keys, the same as every other tab.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(13, new ItemBuilder(Material.OBSERVER).
                setName(new PlaceholderHandler("settings", "settings.tab.system.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.lore").replacePrefix().send())
                .build());

        // Close Inventory
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(17, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // Open inventory
        player.openInventory(Var.INVENTORY_SETTINGS_MENU_OVERVIEW);
    }

    /**
     * Builds the system tab with the same layout rules: an 18-slot menu, pane fill first, items
     * after it, back at 9, close at 17, then open. The result overwrites
     * Var.INVENTORY_SETTINGS_TAB_SYSTEM on every call.
     */
    public void createSystemTab(Player player) {
        Var.INVENTORY_SETTINGS_TAB_SYSTEM = Bukkit.createInventory(null, 18,
                new PlaceholderHandler("settings", "settings.tab.system.title").send());

        // GlassPanes
        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_SYSTEM, Material.BLACK_STAINED_GLASS_PANE, 1);

        // Top-row slots 0, 2, 4, 6 and 8 are used here, the even cells, unlike the odd cells on
        // the overview page.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(0, new ItemBuilder(Material.NETHER_STAR).
                setName(new PlaceholderHandler("settings", "settings.tab.system.reload.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.reload.lore").replacePrefix().send())
                .build());

        // The commands, listener, roadmap and settings buttons use BARRIER, while reload, plugins
        // and about get their own materials. Anything that tells these items apart must use the
        // slot rather than the material, because four items share BARRIER.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(2, new ItemBuilder(Material.BARRIER).
                setName(new PlaceholderHandler("settings", "settings.tab.system.commands.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.commands.lore").replacePrefix().send())
                .build());
        // Same BARRIER material as slot 2. Only the slot and the "listener" key text distinguish
        // this item.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(4, new ItemBuilder(Material.BARRIER).
                setName(new PlaceholderHandler("settings", "settings.tab.system.listener.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.listener.lore").replacePrefix().send())
                .build());
        // Slot 6, built from the "plugins" keys.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(6, new ItemBuilder(Material.COMMAND_BLOCK).
                setName(new PlaceholderHandler("settings", "settings.tab.system.plugins.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.plugins.lore").replacePrefix().send())
                .build());

        // Slot 8, the last cell of the top row, built from the "about" keys.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(8, new ItemBuilder(Material.ACACIA_SIGN).
                setName(new PlaceholderHandler("settings", "settings.tab.system.about.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.about.lore").replacePrefix().send())
                .build());

        // Second-row slots 12 and 14 sit either side of the centre slot 13, which is left to the
        // pane fill.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(12, new ItemBuilder(Material.BARRIER).
                setName(new PlaceholderHandler("settings", "settings.tab.system.roadmap.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.roadmap.lore").replacePrefix().send())
                .build());
        // Slot 14, again BARRIER, built from the "settings" keys under the system tab.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(14, new ItemBuilder(Material.BARRIER).
                setName(new PlaceholderHandler("settings", "settings.tab.system.settings.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.system.settings.lore").replacePrefix().send())
                .build());

        // Back button
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(9, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());

        // Close Inventory
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(17, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // Opening happens last, so the player never sees a half-filled menu.
        player.openInventory(Var.INVENTORY_SETTINGS_TAB_SYSTEM);
    }

    /**
     * Reads server facts once at the start, so the menu shows a snapshot taken when it was built
     * and does not update while open. The same value is substituted into both the name and the
     * lore of each item.
     */
    public void createServerTab(Player player) {
        // Server information
        String server_version = system.getSettingsAPI().getServerVersion();
        // The name is substituted into "%server_name%" in both the title and the lore of slot 6.
        String server_name = system.getSettingsAPI().getServerName();
        // The port is an int and goes through String.valueOf before replacement. For example,
        // 25565 becomes the text "25565" in place of "%server_port%".
        int server_port = system.getSettingsAPI().getPort();

        // Built after the values are read, but the memory figures further down are fetched while
        // the items are assembled, so they are read slightly later than version, name and port.
        Var.INVENTORY_SETTINGS_TAB_SERVER = Bukkit.createInventory(null, 18,
                new PlaceholderHandler("settings", "settings.tab.server.title").send());

        // GlassPanes
        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_SERVER, Material.BLACK_STAINED_GLASS_PANE, 1);

        // Items
        // Server version
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(2, new ItemBuilder(Material.REDSTONE_TORCH).
                setName(new PlaceholderHandler("settings", "settings.tab.server.version.title")
                        .replacePrefix()
                        .replace("%server_version%", server_version).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.server.version.lore")
                        .replacePrefix()
                        .replace("%server_version%", server_version).send())
                .build());
        // Server port
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(4, new ItemBuilder(Material.REPEATER).
                setName(new PlaceholderHandler("settings", "settings.tab.server.port.title")
                        .replacePrefix()
                        .replace("%server_port%", String.valueOf(server_port)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.server.port.lore")
                        .replacePrefix()
                        .replace("%server_port%", String.valueOf(server_port)).send())
                .build());
        // Server name
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(6, new ItemBuilder(Material.ACACIA_SIGN).
                setName(new PlaceholderHandler("settings", "settings.tab.server.name.title")
                        .replacePrefix()
                        .replace("%server_name%", server_name).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.server.name.lore")
                        .replacePrefix()
                        .replace("%server_name%", server_name).send())
                .build());

        // RAM
        // Unused Memory
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(11, new ItemBuilder(Material.GREEN_STAINED_GLASS_PANE).
                setName(new PlaceholderHandler("&aungenutzer RAM").send())
                .addLoreLine(new PlaceholderHandler("&7" + system.getSettingsAPI().getUnusedMemory(false) + "mb").send())
                .addLoreLine(new PlaceholderHandler("&7" + system.getSettingsAPI().getUnusedMemory(true) + "%").send())
                .build());
        // Used Memory
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(13, new ItemBuilder(Material.YELLOW_STAINED_GLASS_PANE).
                setName(new PlaceholderHandler("&ebelegter RAM").send())
                .addLoreLine(new PlaceholderHandler("&7" + system.getSettingsAPI().getUsedMemory(false) + "mb").send())
                .addLoreLine(new PlaceholderHandler("&7" + system.getSettingsAPI().getUsedMemory(true) + "%").send())
                .build());
        // The RAM items take literal text with & colour codes through the one-argument
        // PlaceholderHandler, not config keys, so their labels stay the same whatever the
        // configured language. For the used and unused items, the boolean argument selects between
        // two figures shown with "mb" and "%" suffixes. Max memory has only the "mb" line.
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(15, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).
                setName(new PlaceholderHandler("&cmaximaler RAM").send())
                .addLoreLine(new PlaceholderHandler("&7" + system.getSettingsAPI().getMaxMemory() + "mb").send())
                .build());

        // Back button
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(9, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());

        // Close Inventory
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(17, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // Open inventory
        player.openInventory(Var.INVENTORY_SETTINGS_TAB_SERVER);
    }

    /**
     * Builds the world tab from server-wide properties read through Bukkit at call time. None of
     * these values are tied to the viewing player or to the world they stand in.
     */
    public void createWorldTab(Player player) {
        // World properties
        String world_type = Bukkit.getServer().getWorldType();
        // View distance is an int, converted with String.valueOf when inserted into
        // "%view_distance%".
        int view_distance = Bukkit.getServer().getViewDistance();

        // The three booleans are rendered through String.valueOf, so the placeholders receive the
        // literal words "true" or "false". Any wording has to come from the surrounding configured
        // text.
        boolean allowed_nether = Bukkit.getAllowNether();
        // Shown on the END_STONE item at slot 14.
        boolean allowed_end = Bukkit.getAllowEnd();
        // Shown on the FEATHER item at slot 6 under "%fly_allowed%".
        boolean allowed_flight = Bukkit.getAllowFlight();

        // Replaces any earlier Var.INVENTORY_SETTINGS_TAB_WORLD with a fresh 18-slot menu.
        Var.INVENTORY_SETTINGS_TAB_WORLD = Bukkit.createInventory(null, 18,
                new PlaceholderHandler("settings", "settings.tab.world.title").send());

        // GlassPanes
        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_WORLD, Material.BLACK_STAINED_GLASS_PANE, 1);

        // Items
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(2, new ItemBuilder(Material.GRASS_BLOCK).
                setName(new PlaceholderHandler("settings", "settings.tab.world.type.title")
                        .replacePrefix()
                        .replace("%world_type%", world_type).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.world.type.lore")
                        .replacePrefix()
                        .replace("%world_type%", world_type).send())
                .build());

        // Slot 4 carries the view distance. Both the title and lore keys may contain
        // "%view_distance%", and each is replaced independently.
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(4, new ItemBuilder(Material.ENDER_PEARL).
                setName(new PlaceholderHandler("settings", "settings.tab.world.view_distance.title")
                        .replacePrefix()
                        .replace("%view_distance%", String.valueOf(view_distance)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.world.view_distance.lore")
                        .replacePrefix()
                        .replace("%view_distance%", String.valueOf(view_distance)).send())
                .build());

        // Allowed items
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(6, new ItemBuilder(Material.FEATHER).
                setName(new PlaceholderHandler("settings", "settings.tab.world.allowed.fly.title")
                        .replacePrefix()
                        .replace("%fly_allowed%", String.valueOf(allowed_flight)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.world.allowed.fly.lore")
                        .replacePrefix()
                        .replace("%fly_allowed%", String.valueOf(allowed_flight)).send())
                .build());

        // Second-row slots 12 and 14 hold the nether and end flags, matching the positions used in
        // the system tab.
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(12, new ItemBuilder(Material.NETHERRACK).
                setName(new PlaceholderHandler("settings", "settings.tab.world.allowed.nether.title")
                        .replacePrefix()
                        .replace("%nether_allowed%", String.valueOf(allowed_nether)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.world.allowed.nether.lore")
                        .replacePrefix()
                        .replace("%nether_allowed%", String.valueOf(allowed_nether)).send())
                .build());

        // The "%end_allowed%" replacement uses the value read once at the top of the method.
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(14, new ItemBuilder(Material.END_STONE).
                setName(new PlaceholderHandler("settings", "settings.tab.world.allowed.end.title")
                        .replacePrefix()
                        .replace("%end_allowed%", String.valueOf(allowed_end)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.world.allowed.end.lore")
                        .replacePrefix()
                        .replace("%end_allowed%", String.valueOf(allowed_end)).send())
                .build());

        // Back button
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(9, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());
        // Close Inventory
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(17, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // Opens the world tab for the calling player only. Other viewers keep whatever copy they
        // already have open.
        player.openInventory(Var.INVENTORY_SETTINGS_TAB_WORLD);
    }

    /**
     * Builds the player tab: player limit, online count and whitelist state, with the viewer's own
     * profile as the skull owner for both count items.
     */
    public void createPlayerTab(Player player) {
        // Properties
        int max_player_size = Bukkit.getMaxPlayers();
        // The online count is the size of the online player collection when the call runs, and it
        // includes the viewer. For example, with 3 players online, "%current_player_count%"
        // becomes "3".
        int current_player_size = Bukkit.getOnlinePlayers().size();
        // Bukkit.hasWhitelist returns a primitive that is boxed here, so the value is never null.
        // String.valueOf then yields "true" or "false".
        Boolean whitelist_active = Bukkit.hasWhitelist();

        // Looks up the viewer by their own UUID, so the profile is for the player opening the
        // menu, not for an operator or owner.
        OfflinePlayer owner = Bukkit.getOfflinePlayer(player.getUniqueId());

        // Replaces Var.INVENTORY_SETTINGS_TAB_PLAYER with a new 18-slot menu on every call.
        Var.INVENTORY_SETTINGS_TAB_PLAYER = Bukkit.createInventory(null, 18,
                new PlaceholderHandler("settings", "settings.tab.player.title").send());

        // GlassPanes
        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_PLAYER, Material.BLACK_STAINED_GLASS_PANE, 1);

        // Items
        // Player number
        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(2, new ItemBuilder(Material.SKELETON_SKULL).setSkullOwner(owner).
                setName(new PlaceholderHandler("settings", "settings.tab.player.count.limit.title")
                        .replacePrefix()
                        .replace("%max_player_count%", String.valueOf(max_player_size)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.player.count.limit.lore")
                        .replacePrefix()
                        .replace("%max_player_count%", String.valueOf(max_player_size)).send())
                .build());

        // Same owner and material as slot 2, so only the text separates the online count from the
        // limit. Both read values captured at the top of the method.
        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(4, new ItemBuilder(Material.SKELETON_SKULL).setSkullOwner(owner).
                setName(new PlaceholderHandler("settings", "settings.tab.player.count.online.title")
                        .replacePrefix()
                        .replace("%current_player_count%", String.valueOf(current_player_size)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.player.count.online.lore")
                        .replacePrefix()
                        .replace("%current_player_count%", String.valueOf(current_player_size)).send())
                .build());

        // Whitelist
        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(6, new ItemBuilder(Material.PAPER).
                setName(new PlaceholderHandler("settings", "settings.tab.player.active.whitelist.title")
                        .replacePrefix()
                        .replace("%whitelist_active%", String.valueOf(whitelist_active)).send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.tab.player.active.whitelist.lore")
                        .replacePrefix()
                        .replace("%whitelist_active%", String.valueOf(whitelist_active)).send())
                .build());

        // Back button
        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(9, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());
        // Close Inventory
        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(17, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // Opens the finished player tab after every slot has been set.
        player.openInventory(Var.INVENTORY_SETTINGS_TAB_PLAYER);
    }

    /**
     * Builds the staff tab. It holds only the pane fill and the two navigation buttons, so apart
     * from slots 9 and 17 it shows whatever fillInventory placed.
     */
    public void createStaffTab(Player player) {
        // Overwrites Var.INVENTORY_SETTINGS_TAB_STAFF each time, just like the other tabs.
        Var.INVENTORY_SETTINGS_TAB_STAFF = Bukkit.createInventory(null, 18,
                new PlaceholderHandler("settings", "settings.tab.staff.title").send());

        // GlassPanes
        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_STAFF, Material.BLACK_STAINED_GLASS_PANE, 1);

        // Back button
        Var.INVENTORY_SETTINGS_TAB_STAFF.setItem(9, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());
        // Close Inventory
        Var.INVENTORY_SETTINGS_TAB_STAFF.setItem(17, new ItemBuilder(Material.ARMOR_STAND).
                setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLine(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // Opens the staff tab once back and close are in place.
        player.openInventory(Var.INVENTORY_SETTINGS_TAB_STAFF);
    }
}
