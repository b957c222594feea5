/*
 * Builds read-only-looking chest menus for a settings screen: an overview with five tab buttons
 * and a close button, and one screen each for the system, server, world, player and staff tabs.
 * Every create method follows the same order: create an 18-slot inventory titled from a "gui"
 * placeholder key, fill it with black glass panes through the settings API, place buttons at fixed
 * slots, then open it for the given player. Each finished inventory is stored in a static field of
 * Var, so these fields are shared state that each call overwrites with a fresh instance. Live
 * values such as memory, port, world flags and player counts are read at build time, so a screen
 * shows a snapshot until it is rebuilt.
 */
package de.sollelin.system.utils.menu.settings;

import de.sollelin.system.api.ItemBuilder;
import de.sollelin.system.api.Placeholder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import static de.sollelin.system.utils.Var.INVENTORY_SETTINGS_MENU_OVERVIEW;
import static de.sollelin.system.utils.Var.INVENTORY_SETTINGS_TAB_PLAYER;
import static de.sollelin.system.utils.Var.INVENTORY_SETTINGS_TAB_SERVER;
import static de.sollelin.system.utils.Var.INVENTORY_SETTINGS_TAB_STAFF;
import static de.sollelin.system.utils.Var.INVENTORY_SETTINGS_TAB_SYSTEM;
import static de.sollelin.system.utils.Var.INVENTORY_SETTINGS_TAB_WORLD;

/**
 * Holds no per-player state; the only instance data is the plugin handle, and every menu built
 * here lives in Var's static fields instead. Two players opening the same tab one after another
 * get separate inventories, but the shared field then points only at the newer one.
 */
public class SettingsInventoryHandler {
    /**
     * The plugin instance is looked up once when the handler is constructed, through Bukkit's
     * per-class plugin lookup. Every tab then reaches the settings API through it, for filling and
     * for server figures.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Slot layout uses indices 0 to 17 across two rows of nine. The tab buttons sit at 1, 3 and 5
     * in the top row and at 11 and 13 in the bottom row, and close sits at 17. Unlike the tab
     * screens, the overview has no back button at slot 9.
     */
    public void createOverviewTab(Player player) {
        // The title is sent without replacePrefix, while every button text in this class calls
        // replacePrefix first. Size 18 gives exactly two rows; setItem indices above 17 would fall
        // outside this inventory.
        INVENTORY_SETTINGS_MENU_OVERVIEW = Bukkit.createInventory(null, 18, new Placeholder("gui", "settings.tab.overview.title").send());
        // Filling comes before any setItem call, so each button placed afterwards replaces
        // whatever filler sits in its slot. If the order were swapped and the filler wrote to
        // those slots, it would cover the buttons.
        this.system.getSettingsAPI().fillInventory(INVENTORY_SETTINGS_MENU_OVERVIEW, Material.BLACK_STAINED_GLASS_PANE, 1);

        INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(1, new ItemBuilder(Material.REPEATER)
                .setName(new Placeholder("gui", "settings.tab.server.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.server.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(3, new ItemBuilder(Material.GRASS_BLOCK)
                .setName(new Placeholder("gui", "settings.tab.world.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.world.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(5, new ItemBuilder(Material.PLAYER_HEAD)
                .setName(new Placeholder("gui", "settings.tab.player.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.player.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(11, new ItemBuilder(Material.ENCHANTING_TABLE)
                .setName(new Placeholder("gui", "settings.tab.staff.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.staff.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(13, new ItemBuilder(Material.OBSERVER)
                .setName(new Placeholder("gui", "settings.tab.system.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_MENU_OVERVIEW.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.close.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.close.lore").replacePrefix().send())
                .build());

        // Opening happens only after every slot is set, so the player never sees a half-built
        // menu.
        player.openInventory(INVENTORY_SETTINGS_MENU_OVERVIEW);
    }

    /**
     * Five buttons fill the even slots of the top row (0, 2, 4, 6, 8) and two more sit at 12 and
     * 14. Back is at 9 and close is at 17, the first and last slots of the bottom row, which
     * matches the server, world, player and staff tabs.
     */
    public void createSystemTab(Player player) {
        INVENTORY_SETTINGS_TAB_SYSTEM = Bukkit.createInventory(null, 18, new Placeholder("gui", "settings.tab.system.title").send());
        this.system.getSettingsAPI().fillInventory(INVENTORY_SETTINGS_TAB_SYSTEM, Material.BLACK_STAINED_GLASS_PANE, 1);

        // Each button builds its name and lore from two separate Placeholder lookups, a ".title"
        // key and a ".lore" key under the same path.
        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(0, new ItemBuilder(Material.NETHER_STAR)
                .setName(new Placeholder("gui", "settings.tab.system.reload.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.reload.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(2, new ItemBuilder(Material.BARRIER)
                .setName(new Placeholder("gui", "settings.tab.system.commands.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.commands.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(4, new ItemBuilder(Material.BARRIER)
                .setName(new Placeholder("gui", "settings.tab.system.listener.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.listener.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(6, new ItemBuilder(Material.COMMAND_BLOCK)
                .setName(new Placeholder("gui", "settings.tab.system.plugins.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.plugins.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(8, new ItemBuilder(Material.OAK_SIGN)
                .setName(new Placeholder("gui", "settings.tab.system.about.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.about.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(12, new ItemBuilder(Material.BARRIER)
                .setName(new Placeholder("gui", "settings.tab.system.roadmap.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.roadmap.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(14, new ItemBuilder(Material.BARRIER)
                .setName(new Placeholder("gui", "settings.tab.system.settings.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.tab.system.settings.lore").replacePrefix().send())
                .build());

        // Back and close use the same armor-stand material and differ only by slot and text keys.
        // Code telling them apart can rely on slot 9 versus slot 17 or on the text, but not on the
        // material.
        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.back.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.back.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SYSTEM.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.close.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.close.lore").replacePrefix().send())
                .build());

        player.openInventory(INVENTORY_SETTINGS_TAB_SYSTEM);
    }

    /**
     * The version, name and port are read once, up front, and reused for both the name and the
     * lore of their buttons. The memory figures, by contrast, are fetched inline for each line.
     */
    public void createServerTab(Player player) {
        String server_version = this.system.getSettingsAPI().getServerVersion();
        String server_name = this.system.getSettingsAPI().getServerName();
        // The port is an int, so it goes through String.valueOf before substitution. For example,
        // a port of 25565 turns "%server_port%" into "25565" in both the title and lore text.
        int server_port = this.system.getSettingsAPI().getPort();

        INVENTORY_SETTINGS_TAB_SERVER = Bukkit.createInventory(null, 18, new Placeholder("gui", "settings.tab.server.title").send());
        this.system.getSettingsAPI().fillInventory(INVENTORY_SETTINGS_TAB_SERVER, Material.BLACK_STAINED_GLASS_PANE, 1);

        // replacePrefix runs before replace, so the token substitution works on text that already
        // has its prefix replaced. The same token is substituted separately in the title and the
        // lore.
        INVENTORY_SETTINGS_TAB_SERVER.setItem(2, new ItemBuilder(Material.REDSTONE_TORCH)
                .setName(new Placeholder("gui", "settings.tab.server.version.title").replacePrefix().replace("%server_version%", server_version).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.server.version.lore").replacePrefix().replace("%server_version%", server_version).send())
                .build());

        INVENTORY_SETTINGS_TAB_SERVER.setItem(4, new ItemBuilder(Material.REPEATER)
                .setName(new Placeholder("gui", "settings.tab.server.port.title").replacePrefix().replace("%server_port%", String.valueOf(server_port)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.server.port.lore").replacePrefix().replace("%server_port%", String.valueOf(server_port)).send())
                .build());

        INVENTORY_SETTINGS_TAB_SERVER.setItem(6, new ItemBuilder(Material.OAK_SIGN)
                .setName(new Placeholder("gui", "settings.tab.server.name.title").replacePrefix().replace("%server_name%", server_name).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.server.name.lore").replacePrefix().replace("%server_name%", server_name).send())
                .build());

        // The memory buttons use literal text with &-style color codes rather than "gui" keys, so
        // they skip replacePrefix and the language file. Free memory takes two separate
        // getFreeMemory calls, false for the megabyte line and true for the percent line. Because
        // they are separate calls, the two lines are not guaranteed to come from the same moment.
        INVENTORY_SETTINGS_TAB_SERVER.setItem(11, new ItemBuilder(Material.GREEN_STAINED_GLASS_PANE)
                .setName(new Placeholder("&aungenutzer RAM").send())
                .addLoreLine(new Placeholder("&7" + this.system.getSettingsAPI().getFreeMemory(false) + "mb").send())
                .addLoreLine(new Placeholder("&7" + this.system.getSettingsAPI().getFreeMemory(true) + "%").send())
                .build());

        // Used memory follows the same pattern: the false argument gives the "mb" line and the
        // true argument gives the "%" line.
        INVENTORY_SETTINGS_TAB_SERVER.setItem(13, new ItemBuilder(Material.YELLOW_STAINED_GLASS_PANE).setName(new Placeholder("&ebelegter RAM").send())
                .addLoreLine(new Placeholder("&7" + this.system.getSettingsAPI().getUsedMemory(false) + "mb").send())
                .addLoreLine(new Placeholder("&7" + this.system.getSettingsAPI().getUsedMemory(true) + "%").send())
                .build());

        // Maximum memory has a single megabyte line and no percent line, since getMaxMemory takes
        // no flag here.
        INVENTORY_SETTINGS_TAB_SERVER.setItem(15, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).setName(new Placeholder("&cmaximaler RAM").send())
                .addLoreLine(new Placeholder("&7" + this.system.getSettingsAPI().getMaxMemory() + "mb").send())
                .build());

        // Back sits at slot 9, the first slot of the second row, on every tab screen.
        INVENTORY_SETTINGS_TAB_SERVER.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.back.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.back.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_SERVER.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.close.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.close.lore").replacePrefix().send())
                .build());

        player.openInventory(INVENTORY_SETTINGS_TAB_SERVER);
    }

    /**
     * All five values come from Bukkit's server-wide settings at build time, not from the player's
     * current world. Changing them needs the tab to be rebuilt before the screen reflects it.
     */
    public void createWorldTab(Player player) {
        // The world type is already a String, so it is substituted directly, with no conversion.
        String world_type = Bukkit.getServer().getWorldType();
        int view_distance = Bukkit.getServer().getViewDistance();
        boolean allowed_nether = Bukkit.getAllowNether();
        boolean allowed_end = Bukkit.getAllowEnd();
        boolean allowed_flight = Bukkit.getAllowFlight();

        INVENTORY_SETTINGS_TAB_WORLD = Bukkit.createInventory(null, 18, new Placeholder("gui", "settings.tab.world.title").send());
        this.system.getSettingsAPI().fillInventory(INVENTORY_SETTINGS_TAB_WORLD, Material.BLACK_STAINED_GLASS_PANE, 1);

        INVENTORY_SETTINGS_TAB_WORLD.setItem(2, new ItemBuilder(Material.GRASS_BLOCK)
                .setName(new Placeholder("gui", "settings.tab.world.type.title").replacePrefix().replace("%world_type%", world_type).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.world.type.lore").replacePrefix().replace("%world_type%", world_type).send())
                .build());

        INVENTORY_SETTINGS_TAB_WORLD.setItem(4, new ItemBuilder(Material.ENDER_PEARL)
                .setName(new Placeholder("gui", "settings.tab.world.view_distance.title").replacePrefix().replace("%view_distance%", String.valueOf(view_distance)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.world.view_distance.lore").replacePrefix().replace("%view_distance%", String.valueOf(view_distance)).send())
                .build());

        // The booleans become "true" or "false" through String.valueOf. For example, with flight
        // disabled, "%fly_allowed%" reads "false" in both the title and the lore.
        INVENTORY_SETTINGS_TAB_WORLD.setItem(6, new ItemBuilder(Material.FEATHER)
                .setName(new Placeholder("gui", "settings.tab.world.allowed.fly.title").replacePrefix().replace("%fly_allowed%", String.valueOf(allowed_flight)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.world.allowed.fly.lore").replacePrefix().replace("%fly_allowed%", String.valueOf(allowed_flight)).send())
                .build());

        // The nether and end buttons sit at 12 and 14 in the second row, between back at 9 and
        // close at 17, mirroring the system tab's lower buttons.
        INVENTORY_SETTINGS_TAB_WORLD.setItem(12, new ItemBuilder(Material.NETHERRACK)
                .setName(new Placeholder("gui", "settings.tab.world.allowed.nether.title").replacePrefix().replace("%nether_allowed%", String.valueOf(allowed_nether)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.world.allowed.nether.lore").replacePrefix().replace("%nether_allowed%", String.valueOf(allowed_nether)).send())
                .build());

        INVENTORY_SETTINGS_TAB_WORLD.setItem(14, new ItemBuilder(Material.END_STONE)
                .setName(new Placeholder("gui", "settings.tab.world.allowed.end.title").replacePrefix().replace("%end_allowed%", String.valueOf(allowed_end)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.world.allowed.end.lore").replacePrefix().replace("%end_allowed%", String.valueOf(allowed_end)).send())
                .build());

        INVENTORY_SETTINGS_TAB_WORLD.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.back.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.back.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_WORLD.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.close.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.close.lore").replacePrefix().send())
                .build());

        player.openInventory(INVENTORY_SETTINGS_TAB_WORLD);
    }

    /**
     * The slots used are 2, 4 and 6 in the top row, plus back and close. Both count buttons use
     * the viewing player as skull owner, so the heads are tied to whoever opened the tab.
     */
    public void createPlayerTab(Player player) {
        int max_player_size = Bukkit.getMaxPlayers();
        // This counts the players online at the moment of the call. For example, with 3 players
        // online out of a 20-slot limit, "%current_player_count%" becomes "3" and
        // "%max_player_count%" becomes "20".
        int current_player_size = Bukkit.getOnlinePlayers().size();
        // The boxed Boolean is turned into text through String.valueOf(Object), which still yields
        // "true" or "false" here because hasWhitelist returns a primitive that is autoboxed.
        Boolean whitelist_active = Bukkit.hasWhitelist();
        // The OfflinePlayer is looked up from the viewer's own UUID and shared by both skull items
        // below.
        OfflinePlayer owner = Bukkit.getOfflinePlayer(player.getUniqueId());

        INVENTORY_SETTINGS_TAB_PLAYER = Bukkit.createInventory(null, 18, new Placeholder("gui", "settings.tab.player.title").send());
        this.system.getSettingsAPI().fillInventory(INVENTORY_SETTINGS_TAB_PLAYER, Material.BLACK_STAINED_GLASS_PANE, 1);

        // setSkullOwner is chained before setName here, while the online-count item at slot 4
        // chains it on its own line. The order of builder calls differs only in layout.
        INVENTORY_SETTINGS_TAB_PLAYER.setItem(2, new ItemBuilder(Material.SKELETON_SKULL).setSkullOwner(owner)
                .setName(new Placeholder("gui", "settings.tab.player.count.limit.title").replacePrefix().replace("%max_player_count%", String.valueOf(max_player_size)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.player.count.limit.lore").replacePrefix().replace("%max_player_count%", String.valueOf(max_player_size)).send())
                .build());

        INVENTORY_SETTINGS_TAB_PLAYER.setItem(4, new ItemBuilder(Material.SKELETON_SKULL)
                .setSkullOwner(owner)
                .setName(new Placeholder("gui", "settings.tab.player.count.online.title").replacePrefix().replace("%current_player_count%", String.valueOf(current_player_size)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.player.count.online.lore").replacePrefix().replace("%current_player_count%", String.valueOf(current_player_size)).send())
                .build());

        INVENTORY_SETTINGS_TAB_PLAYER.setItem(6, new ItemBuilder(Material.PAPER)
                .setName(new Placeholder("gui", "settings.tab.player.active.whitelist.title").replacePrefix().replace("%whitelist_active%", String.valueOf(whitelist_active)).send())
                .addLoreLine(new Placeholder("gui", "settings.tab.player.active.whitelist.lore").replacePrefix().replace("%whitelist_active%", String.valueOf(whitelist_active)).send())
                .build());

        INVENTORY_SETTINGS_TAB_PLAYER.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.back.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.back.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_PLAYER.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.close.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.close.lore").replacePrefix().send())
                .build());

        player.openInventory(INVENTORY_SETTINGS_TAB_PLAYER);
    }

    /**
     * Contains only the filler, back and close, so the staff screen currently shows no setting
     * buttons between them.
     */
    public void createStaffTab(Player player) {
        INVENTORY_SETTINGS_TAB_STAFF = Bukkit.createInventory(null, 18, new Placeholder("gui", "settings.tab.staff.title").send());
        this.system.getSettingsAPI().fillInventory(INVENTORY_SETTINGS_TAB_STAFF, Material.BLACK_STAINED_GLASS_PANE, 1);

        INVENTORY_SETTINGS_TAB_STAFF.setItem(9, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.back.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.back.lore").replacePrefix().send())
                .build());

        INVENTORY_SETTINGS_TAB_STAFF.setItem(17, new ItemBuilder(Material.ARMOR_STAND)
                .setName(new Placeholder("gui", "settings.menu.close.title").replacePrefix().send())
                .addLoreLine(new Placeholder("gui", "settings.menu.close.lore").replacePrefix().send())
                .build());

        // As with every tab, the inventory opened is the one just stored in the shared Var field.
        // A later call to this method replaces that field while earlier viewers keep their older
        // instance open.
        player.openInventory(INVENTORY_SETTINGS_TAB_STAFF);
    }


}
