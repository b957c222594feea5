/*
 * Builds the chest menus of the settings GUI and opens them for the player who asked. One overview
 * menu links to the server, world, player, staff and system tabs. Every method follows the same
 * sequence: create an 18-slot inventory titled from the "settings" messages, store it in its own
 * static field on Var, and cover it with black glass panes through the settings API. It then
 * places labelled items at fixed slots and finally opens the stored inventory for the given
 * player. Live values such as memory, port, player counts and world flags are read once, while the
 * menu is built, and written into the item texts.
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
 * Each public method is independent and can be called on any player at any time, because it
 * rebuilds its tab from scratch instead of reusing an earlier inventory. Slot numbers run 0 to 8
 * across the top row and 9 to 17 across the bottom row of each 18-slot menu.
 */
public class SettingsInventoryCreation {

    /**
     * In this file the name System means the plugin's main class, not java.lang.System, because of
     * the import above. The plugin instance is looked up once, when this object is constructed,
     * and every method uses it only to reach the settings API.
     */
    private final System system = System.getPlugin(System.class);

    //Create inventory
    //Create the inventorys and save them into the inventory varibles
    //Every inventory is a tab of the basic inventory

    public void createOverviewTab(Player player) {

        // The Var field is replaced on every call, so it always points at the most recently built
        // overview, even if that copy was built for a different player. The title is taken from
        // the messages without replacePrefix, unlike the item names and lores below.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW = Bukkit.createInventory(null, 18, new PlaceholderHandler("settings", "settings.tab.overview.title").send()); //Tab Overview

        // The fill runs before any setItem call, so the items placed afterwards sit over whatever
        // the fill put in their slots. Reversing this order would let the fill act on slots that
        // already hold menu items.
        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_MENU_OVERVIEW, Material.BLACK_STAINED_GLASS_PANE, 1); //Fill the menu with glass pane

        // The overview uses the odd slots 1, 3, 5 and 7 of the top row for the server, world,
        // player and home entries. Each item's name and lore come from the "settings" messages
        // with the prefix placeholder replaced.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(1, new ItemBuilder(Material.REPEATER)
                .setName(new PlaceholderHandler("settings", "settings.tab.server.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.server.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(3, new ItemBuilder(Material.GRASS_BLOCK)
                .setName(new PlaceholderHandler("settings", "settings.tab.world.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.world.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(5, new ItemBuilder(Material.PLAYER_HEAD)
                .setName(new PlaceholderHandler("settings", "settings.tab.player.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.player.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(7, new ItemBuilder(Material.ACACIA_DOOR)
                .setName(new PlaceholderHandler("settings", "settings.tab.home.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.home.lore").replacePrefix().send())
                .build());

        // Slots 11 and 13 of the bottom row hold the staff and system entries. Slot 9 is left as
        // filler because the overview is the top level and has no back item.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(11, new ItemBuilder(Material.ENCHANTING_TABLE)
                .setName(new PlaceholderHandler("settings", "settings.tab.staff.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.staff.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(13, new ItemBuilder(Material.OBSERVER)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.lore").replacePrefix().send())
                .build());

        // The close item sits in slot 17, the last slot of the 18-slot menu, and every tab below
        // puts its close item in the same place.
        Var.INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // Opening comes after every setItem call, so the player sees the finished menu with all
        // items already in place.
        player.openInventory(Var.INVENTORY_SETTINGS_MENU_OVERVIEW); //Send player menu

    }

    /**
     * The system tab uses the even slots 0 to 8 of the top row, slots 12 and 14 below them, and
     * the shared back and close slots. It shows only message texts and reads no live server
     * values.
     */
    public void createSystemTab(Player player) {

        // As in every tab, the inventory is stored in its own Var field before items are added,
        // and all later steps of this method refer to that field.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM = Bukkit.createInventory(null, 18, new PlaceholderHandler("settings", "settings.tab.system.title").send()); //Build inventory

        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_SYSTEM, Material.BLACK_STAINED_GLASS_PANE, 1); //Fill the menu with glass pane

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(0, new ItemBuilder(Material.NETHER_STAR)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.reload.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.reload.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(2, new ItemBuilder(Material.BARRIER)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.commands.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.commands.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(4, new ItemBuilder(Material.BARRIER)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.listener.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.listener.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(6, new ItemBuilder(Material.COMMAND_BLOCK)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.plugins.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.plugins.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(8, new ItemBuilder(Material.ACACIA_SIGN)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.about.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.about.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(12, new ItemBuilder(Material.BARRIER)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.roadmap.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.roadmap.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(14, new ItemBuilder(Material.BARRIER)
                .setName(new PlaceholderHandler("settings", "settings.tab.system.settings.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.system.settings.lore").replacePrefix().send())
                .build());

        // Back always sits in slot 9 and close in slot 17. This keeps the navigation items in the
        // same corners on every tab except the overview.
        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SYSTEM.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        player.openInventory(Var.INVENTORY_SETTINGS_TAB_SYSTEM);
    }

    /**
     * All three server values are fetched from the settings API before the inventory is built.
     * They are then reused for both the name and the lore of their items, so one menu never shows
     * two different readings of the same value.
     */
    public void createServerTab(Player player) {

        String server_version = system.getSettingsAPI().getServerVersion();
        String server_name = system.getSettingsAPI().getServerName();
        int server_port = system.getSettingsAPI().getPort();

        // The title again skips replacePrefix, while the item texts below apply it before filling
        // in their own placeholders.
        Var.INVENTORY_SETTINGS_TAB_SERVER = Bukkit.createInventory(null, 18, new PlaceholderHandler("settings", "settings.tab.server.title").send());

        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_SERVER, Material.BLACK_STAINED_GLASS_PANE, 1);

        // The prefix is replaced first and then %server_version%, both on the same handler, and
        // the finished text is produced by send. The port item is built the same way, except that
        // the int port is turned into text first; for example, port 25565 becomes "25565".
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(2, new ItemBuilder(Material.REDSTONE_TORCH)
                .setName(new PlaceholderHandler("settings", "settings.tab.server.version.title")
                        .replacePrefix().replace("%server_version%", server_version).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.server.version.lore")
                        .replacePrefix().replace("%server_version%", server_version).send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(4, new ItemBuilder(Material.REPEATER)
                .setName(new PlaceholderHandler("settings", "settings.tab.server.port.title")
                        .replacePrefix().replace("%server_port%", String.valueOf(server_port)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.server.port.lore")
                        .replacePrefix().replace("%server_port%", String.valueOf(server_port)).send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(6, new ItemBuilder(Material.ACACIA_SIGN)
                .setName(new PlaceholderHandler("settings", "settings.tab.server.name.title")
                        .replacePrefix().replace("%server_name%", server_name).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.server.name.lore")
                        .replacePrefix().replace("%server_name%", server_name).send())
                .build());

        // The three memory items do not use message keys. Their names are fixed colour-coded
        // strings, and each lore line is built by adding a unit suffix to a number from the
        // settings API. The call with false is followed by "mb" and the call with true by "%", so
        // a result of 512 for false would read "&7512mb" before the handler formats it.
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(11, new ItemBuilder(Material.GREEN_STAINED_GLASS_PANE)
                .setName(new PlaceholderHandler("&aungenutzer RAM").send())
                .addLoreLines(new PlaceholderHandler("&7" + system.getSettingsAPI().getUnusedMemory(false) + "mb").send())
                .addLoreLines(new PlaceholderHandler("&7" + system.getSettingsAPI().getUnusedMemory(true) + "%").send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(13, new ItemBuilder(Material.YELLOW_STAINED_GLASS_PANE)
                .setName(new PlaceholderHandler("&ebelegter RAM").send())
                .addLoreLines(new PlaceholderHandler("&7" + system.getSettingsAPI().getUsedMemory(false) + "mb").send())
                .addLoreLines(new PlaceholderHandler("&7" + system.getSettingsAPI().getUsedMemory(true) + "%").send())
                .build());

        // Maximum memory gets only one lore line, with the "mb" suffix, because the API call takes
        // no flag here.
        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(15, new ItemBuilder(Material.RED_STAINED_GLASS_PANE)
                .setName(new PlaceholderHandler("&cmaximaler RAM").send())
                .addLoreLines(new PlaceholderHandler("&7" + system.getSettingsAPI().getMaxMemory() + "mb").send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_SERVER.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        player.openInventory(Var.INVENTORY_SETTINGS_TAB_SERVER);

    }

    public void createWorldTab(Player player) {

        // The world type, view distance and the three allow flags are read from the running server
        // once, while the menu is built. A player who keeps the menu open sees those values as
        // they were when it was opened.
        String world_type = Bukkit.getServer().getWorldType();
        int view_distance = Bukkit.getServer().getViewDistance();
        boolean allowed_nether = Bukkit.getAllowNether();
        boolean allowed_end = Bukkit.getAllowEnd();
        boolean allowed_flight = Bukkit.getAllowFlight();

        Var.INVENTORY_SETTINGS_TAB_WORLD = Bukkit.createInventory(null, 18, new PlaceholderHandler("settings", "settings.tab.world.title").send());

        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_WORLD, Material.BLACK_STAINED_GLASS_PANE, 1);

        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(2, new ItemBuilder(Material.GRASS_BLOCK)
                .setName(new PlaceholderHandler("settings", "settings.tab.world.type.title")
                        .replacePrefix().replace("%world_type%", world_type).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.world.type.lore")
                        .replacePrefix().replace("%world_type%", world_type).send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(4, new ItemBuilder(Material.ENDER_PEARL)
                .setName(new PlaceholderHandler("settings", "settings.tab.world.view_distance.title")
                        .replacePrefix().replace("%view_distance%", String.valueOf(view_distance)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.world.view_distance.lore")
                        .replacePrefix().replace("%view_distance%", String.valueOf(view_distance)).send())
                .build());

        // Booleans become the text "true" or "false" through String.valueOf. So if flight is
        // allowed, %fly_allowed% turns into "true" in both the name and the lore.
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(6, new ItemBuilder(Material.FEATHER)
                .setName(new PlaceholderHandler("settings", "settings.tab.world.allowed.fly.title")
                        .replacePrefix().replace("%fly_allowed%", String.valueOf(allowed_flight)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.world.allowed.fly.lore")
                        .replacePrefix().replace("%fly_allowed%", String.valueOf(allowed_flight)).send())
                .build());

        // Nether and end sit in slots 12 and 14 of the bottom row, under the gaps between the
        // top-row items, and they follow the same boolean-to-text rule as the flight item.
        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(12, new ItemBuilder(Material.NETHERRACK)
                .setName(new PlaceholderHandler("settings", "settings.tab.world.allowed.nether.title")
                        .replacePrefix().replace("%nether_allowed%", String.valueOf(allowed_nether)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.world.allowed.nether.lore")
                        .replacePrefix().replace("%nether_allowed%", String.valueOf(allowed_nether)).send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(14, new ItemBuilder(Material.END_STONE)
                .setName(new PlaceholderHandler("settings", "settings.tab.world.allowed.end.title")
                        .replacePrefix().replace("%end_allowed%", String.valueOf(allowed_end)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.world.allowed.end.lore")
                        .replacePrefix().replace("%end_allowed%", String.valueOf(allowed_end)).send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_WORLD.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        player.openInventory(Var.INVENTORY_SETTINGS_TAB_WORLD);

    }

    public void createPlayerTab(Player player) {

        // The count of online players is the size of the current online-player collection at this
        // moment. A server with a limit of 20 and 3 players online would fill the two count items
        // with "20" and "3".
        int max_player_size = Bukkit.getMaxPlayers();
        int current_player_size = Bukkit.getOnlinePlayers().size();

        // The boxed Boolean from hasWhitelist is turned into "true" or "false" by String.valueOf
        // further down.
        Boolean whitelist_active = Bukkit.hasWhitelist();

        // The offline-player handle is looked up by the viewer's own UUID and passed to
        // setSkullOwner on both count items, so both skulls are tied to the player viewing the
        // menu.
        OfflinePlayer owner = Bukkit.getOfflinePlayer(player.getUniqueId());

        Var.INVENTORY_SETTINGS_TAB_PLAYER = Bukkit.createInventory(null, 18, new PlaceholderHandler("settings", "settings.tab.player.title").send());

        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_PLAYER, Material.BLACK_STAINED_GLASS_PANE, 1);

        // The limit and online counts each fill their own placeholder, %max_player_count% and
        // %current_player_count%, in both the name and the lore, after the prefix has been
        // replaced.
        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(2, new ItemBuilder(Material.SKELETON_SKULL)
                .setSkullOwner(owner)
                .setName(new PlaceholderHandler("settings", "settings.tab.player.count.limit.title")
                        .replacePrefix().replace("%max_player_count%", String.valueOf(max_player_size)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.player.count.limit.lore")
                        .replacePrefix().replace("%max_player_count%", String.valueOf(max_player_size)).send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(4, new ItemBuilder(Material.SKELETON_SKULL)
                .setSkullOwner(owner)
                .setName(new PlaceholderHandler("settings", "settings.tab.player.count.online.title")
                        .replacePrefix().replace("%current_player_count%", String.valueOf(current_player_size)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.player.count.online.lore")
                        .replacePrefix().replace("%current_player_count%", String.valueOf(current_player_size)).send())
                .build());

        // The whitelist item uses %whitelist_active% with the same true/false text built from the
        // Boolean read at the start of the method.
        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(6, new ItemBuilder(Material.PAPER)
                .setName(new PlaceholderHandler("settings", "settings.tab.player.active.whitelist.title")
                        .replacePrefix().replace("%whitelist_active%", String.valueOf(whitelist_active)).send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.tab.player.active.whitelist.lore")
                        .replacePrefix().replace("%whitelist_active%", String.valueOf(whitelist_active)).send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_PLAYER.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        player.openInventory(Var.INVENTORY_SETTINGS_TAB_PLAYER);

    }

    /**
     * The staff tab holds only the filler and the back and close items. It reads no live values,
     * so apart from the title it looks the same on every call.
     */
    public void createStaffTab(Player player) {

        Var.INVENTORY_SETTINGS_TAB_STAFF = Bukkit.createInventory(null, 18, new PlaceholderHandler("settings", "settings.tab.staff.title").send());

        system.getSettingsAPI().fillInventory(Var.INVENTORY_SETTINGS_TAB_STAFF, Material.BLACK_STAINED_GLASS_PANE, 1);

        Var.INVENTORY_SETTINGS_TAB_STAFF.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.back.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.back.lore").replacePrefix().send())
                .build());

        Var.INVENTORY_SETTINGS_TAB_STAFF.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new PlaceholderHandler("settings", "settings.menus.close.title").replacePrefix().send())
                .addLoreLines(new PlaceholderHandler("settings", "settings.menus.close.lore").replacePrefix().send())
                .build());

        // As in the other tabs, the menu is opened only after the navigation items are set, and
        // the Var field keeps this latest inventory after the method returns.
        player.openInventory(Var.INVENTORY_SETTINGS_TAB_STAFF);

    }

}
