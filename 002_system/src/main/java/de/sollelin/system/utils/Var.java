/*
 * Holds the permission node strings the plugin's features are grouped under, plus static slots for
 * shared menu inventories. The class has no methods, only static fields, so other code reads the
 * values directly by class name. Nodes follow a dotted "system.<feature>[.<action>]" scheme, and
 * many features pair a parent node with ".self" and ".target" children. The inventory slots hold
 * no object until some other code assigns one, so a reader must be prepared for null. Because
 * every field is static, each value is one copy shared by all callers within the plugin's class
 * loader.
 */
package de.sollelin.system.utils;

import de.sollelin.system.System;
import org.bukkit.inventory.Inventory;

/**
 * Within this file the imported System names the plugin's main class, which shadows
 * java.lang.System, so any use of System here means the plugin and not the JDK class.
 */
public class Var {

    /**
     * Bukkit's JavaPlugin.getPlugin resolves the loaded plugin instance by its class. Because this
     * is a static initializer, the lookup runs the first time any member of Var is touched, so the
     * first read of even a plain string field triggers it.
     */
    private static final System system = System.getPlugin(System.class);

    //PERMISSIONS
    public static String PERMISSION_SETTINGS = "system.settings";
    /**
     * The menu and plugins nodes sit under "system.settings". The string alone does not make a
     * holder of the parent inherit them; any inheritance depends on how the nodes are registered
     * with the server.
     */
    public static String PERMISSION_SETTINGS_MENU = "system.settings.menu";
    public static String PERMISSION_SETTINGS_PLUGINS = "system.settings.plugins";

    /**
     * The admin, help and reload nodes share the "system." prefix directly, without a common
     * grouping segment between them.
     */
    public static String PERMISSION_SYSTEM_ADMIN = "system.admin";
    public static String PERMISSION_SYSTEM_HELP = "system.help";
    public static String PERMISSION_SYSTEM_RELOAD = "system.reload";
    /**
     * The stored value is "system.command.use", so permission checks receive that exact string,
     * whatever the field name suggests.
     */
    public static String PERMISSION_COMMAND_BLOCK_BYPASS = "system.command.use";

    /**
     * Fly, gamemode, heal, feed and kill each follow one pattern: a bare node plus ".self" and
     * ".target" children, so a check can separate acting on oneself from acting on another player.
     */
    public static String PERMISSION_PLAYER_FLY = "system.fly";
    public static String PERMISSION_PLAYER_FLY_SELF = "system.fly.self";
    public static String PERMISSION_PLAYER_FLY_TARGET = "system.fly.target";

    /**
     * Unlike fly, speed has no bare "system.speed" node in this class; fly and walk are separate
     * leaves.
     */
    public static String PERMISSION_PLAYER_SPEED_FLY = "system.speed.fly";
    public static String PERMISSION_PLAYER_SPEED_WALK = "system.speed.walk";

    public static String PERMISSION_PLAYER_GAMEMODE = "system.gamemode";
    public static String PERMISSION_PLAYER_GAMEMODE_SELF = "system.gamemode.self";
    public static String PERMISSION_PLAYER_GAMEMODE_TARGET = "system.gamemode.target";

    public static String PERMISSION_PLAYER_HEAL = "system.heal";
    public static String PERMISSION_PLAYER_HEAL_SELF = "system.heal.self";
    public static String PERMISSION_PLAYER_HEAL_TARGET = "system.heal.target";

    public static String PERMISSION_PLAYER_FEED = "system.feed";
    public static String PERMISSION_PLAYER_FEED_SELF = "system.feed.self";
    public static String PERMISSION_PLAYER_FEED_TARGET = "system.feed.target";

    public static String PERMISSION_PLAYER_KILL = "system.kill";
    public static String PERMISSION_PLAYER_KILL_SELF = "system.kill.self";
    public static String PERMISSION_PLAYER_KILL_TARGET = "system.kill.target";

    public static String PERMISSION_PLAYER_AFK = "system.afk";
    /**
     * This node sits two levels below "system.afk", under ".kick.ignore", rather than directly
     * beside it.
     */
    public static String PERMISSION_PLAYER_AFK_KICK_IGNORE = "system.afk.kick.ignore";

    public static String PERMISSION_PLAYER_BURN = "system.burn";
    public static String PERMISSION_PLAYER_EXTINGUISH = "system.extinguish";

    /**
     * The save and last-death nodes are children of "system.back"; note the death node's last
     * segment is "death", not "last".
     */
    public static String PERMISSION_PLAYER_BACK = "system.back";
    public static String PERMISSION_PLAYER_BACK_SAVE = "system.back.save";
    public static String PERMISSION_PLAYER_BACK_LAST_DEATH = "system.back.death";

    /**
     * The parent "system.repair" is declared after its tools, inventory and item children, so
     * declaration order here does not follow the node hierarchy.
     */
    public static String PERMISSION_PLAYER_REPAIR_TOOLS = "system.repair.tools";
    public static String PERMISSION_PLAYER_REPAIR_INVENTORY = "system.repair.inventory";
    public static String PERMISSION_PLAYER_REPAIR_ITEM = "system.repair.item";
    public static String PERMISSION_PLAYER_REPAIR = "system.repair";

    public static String PERMISSION_PLAYER_SMELT = "system.smelt";
    public static String PERMISSION_PLAYER_SMELT_ITEM = "system.smelt.item";
    public static String PERMISSION_PLAYER_SMELT_INVENTORY = "system.smelt.inventory";

    public static String PERMISSION_PLAYER_TELEPORT_LOCATION = "system.teleport.location";
    /**
     * The value ends in ".entity" only, so one node covers both entities and players despite the
     * longer field name.
     */
    public static String PERMISSION_PLAYER_TELEPORT_ENTITYORPLAYER = "system.teleport.entity";
    public static String PERMISSION_PLAYER_TELEPORT = "system.teleport";

    public static String PERMISSION_PLAYER_INVENTORY_STACK = "system.stack";

    public static String PERMISSION_PLAYER_ECONOMY_ALL = "system.economy.all";
    public static String PERMISSION_PLAYER_ECONOMY_DEPOSIT = "system.economy.deposit";
    public static String PERMISSION_PLAYER_ECONOMY_WITHDRAW = "system.economy.withdraw";
    public static String PERMISSION_PLAYER_ECONOMY_SEND = "system.economy.send";
    /**
     * The value is "system.economy.balance" with no ".all" segment, and the self and target
     * balance nodes extend exactly this string.
     */
    public static String PERMISSION_PLAYER_ECONOMY_BALANCE_ALL = "system.economy.balance";
    public static String PERMISSION_PLAYER_ECONOMY_BALANCE_SELF = "system.economy.balance.self";
    public static String PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET = "system.economy.balance.target";
    public static String PERMISSION_PLAYER_ECONOMY_SET = "system.economy.set";
    public static String PERMISSION_PLAYER_ECONOMY_RESET = "system.economy.reset";
    public static String PERMISSION_PLAYER_ECONOMY_TOGGLE = "system.economy.toggle";

    /**
     * Inventory and ender chest viewing are separate children of "system.invsee", which allows
     * granting one without the other.
     */
    public static String PERMISSION_UI_INVSEE = "system.invsee";
    public static String PERMISSION_UI_INVSEE_INVENTORY = "system.invsee.inventory";
    public static String PERMISSION_UI_INVSEE_ENDERCHEST = "system.invsee.enderchest";
    public static String PERMISSION_UI_VOTE = "system.vote";
    public static String PERMISSION_UI_ENDERCHEST = "system.enderchest";
    public static String PERMISSION_UI_ENCHANT = "system.enchant";
    public static String PERMISSION_UI_DISENCHANT = "system.disenchant";
    public static String PERMISSION_UI_WORKBENCH = "system.workbench";
    public static String PERMISSION_UI_SKULL = "system.skull";
    /**
     * The stored node is just "system.staff", shorter than the field name suggests.
     */
    public static String PERMISSION_UI_STAFFMEMBER_GUI_USE = "system.staff";

    public static String PERMISSION_CHAT_PRIVATE = "system.private";
    public static String PERMISSION_CHAT_PRIVATE_TOGGLE = "system.private.toggle";
    public static String PERMISSION_CHAT_BROADCAST = "system.chat.broadcast";
    public static String PERMISSION_CHAT_CLEAR = "system.chat.clear";
    public static String PERMISSION_CHAT_CLEAR_SELF = "system.chat.clear.self";
    public static String PERMISSION_CHAT_CLEAR_ALL = "system.chat.clear.all";
    public static String PERMISSION_CHAT_PREMIUM = "system.chat.premium";
    public static String PERMISSION_CHAT_DISABLED_BYPASS = "system.chat.disabled.bypass";
    /**
     * Staff chat splits into ".use" for sending and ".see" for reading, each a child of
     * "system.staffchat".
     */
    public static String PERMISSION_CHAT_STAFFCHAT = "system.staffchat";
    public static String PERMISSION_CHAT_STAFFCHAT_USE = "system.staffchat.use";
    public static String PERMISSION_CHAT_STAFFCHAT_SEE = "system.staffchat.see";
    /**
     * This bypass node sits directly under "system.blacklist", beside the name and word sub-trees
     * declared further down.
     */
    public static String PERMISSION_CHAT_BLACKLIST_BYPASS = "system.blacklist.bypass";
    public static String PERMISSION_CHAT_MUTE = "system.mute";

    public static String PERMISSION_WORLD_WEATHER = "system.weather";
    /**
     * Each weather kind has its own child, so sun, rain and thunder can be granted independently.
     */
    public static String PERMISSION_WORLD_WEATHER_SUN = "system.weather.sun";
    public static String PERMISSION_WORLD_WEATHER_RAIN = "system.weather.rain";
    public static String PERMISSION_WORLD_WEATHER_THUNDER = "system.weather.thunder";

    public static String PERMISSION_WORLD_TIME =  "system.time";
    /**
     * The named times and the ".set" and ".now" children all hang under "system.time".
     */
    public static String PERMISSION_WORLD_TIME_DAY =  "system.time.day";
    public static String PERMISSION_WORLD_TIME_NIGHT = "system.time.night";
    public static String PERMISSION_WORLD_TIME_MIDNIGHT = "system.time.midnight";
    public static String PERMISSION_WORLD_TIME_NOON = "system.time.noon";
    public static String PERMISSION_WORLD_TIME_SUNSET = "system.time.sunset";
    public static String PERMISSION_WORLD_TIME_SUNRISE = "system.time.sunrise";
    public static String PERMISSION_WORLD_TIME_SET = "system.time.set";
    public static String PERMISSION_WORLD_TIME_NOW = "system.time.now";

    public static String PERMISSION_WORLD_BUILD = "system.build";

    public static String PERMISSION_WORLD_SPAWN = "system.spawn";
    /**
     * The field says PLAYER but the node ends in ".self", matching the self/target pattern used
     * elsewhere.
     */
    public static String PERMISSION_WORLD_SPAWN_PLAYER = "system.spawn.self";
    public static String PERMISSION_WORLD_SPAWN_TARGET = "system.spawn.target";
    public static String PERMISSION_WORLD_SPAWN_CREATE = "system.spawn.create";

    public static String PERMISSION_SOCIAL = "system.social";
    /**
     * None of the social nodes below extend "system.social"; each is a direct "system." leaf, for
     * example "system.discord".
     */
    public static String PERMISSION_SOCIAL_DISCORD = "system.discord";
    public static String PERMISSION_SOCIAL_TEAMSPEAK = "system.teamspeak";
    public static String PERMISSION_SOCIAL_YOUTUBE = "system.youtube";
    public static String PERMISSION_SOCIAL_CREATOR = "system.creator";
    public static String PERMISSION_SOCIAL_TIKTOK = "system.tiktok";
    public static String PERMISSION_SOCIAL_TWITCH = "system.twitch";
    public static String PERMISSION_SOCIAL_WEB = "system.website";

    /**
     * Ping has only self and target leaves; no bare "system.ping" node is declared.
     */
    public static String PERMISSION_CONNECTION_PING_SELF = "system.ping.self";
    public static String PERMISSION_CONNECTION_PING_TARGET = "system.ping.target";
    /**
     * There are nine numbered rank nodes, followed by five "extra" rank nodes.
     * Adding a rank means adding both a field and a node with the next number.
     */
    public static String PERMISSION_CONNECTION_RANK_1 = "system.rank.1";
    public static String PERMISSION_CONNECTION_RANK_2 = "system.rank.2";
    public static String PERMISSION_CONNECTION_RANK_3 = "system.rank.3";
    public static String PERMISSION_CONNECTION_RANK_4 = "system.rank.4";
    public static String PERMISSION_CONNECTION_RANK_5 = "system.rank.5";
    public static String PERMISSION_CONNECTION_RANK_6 = "system.rank.6";
    public static String PERMISSION_CONNECTION_RANK_7 = "system.rank.7";
    public static String PERMISSION_CONNECTION_RANK_8 = "system.rank.8";
    public static String PERMISSION_CONNECTION_RANK_9 = "system.rank.9";
    public static String PERMISSION_CONNECTION_RANK_EXTRA_1 = "system.rank.extra.1";
    public static String PERMISSION_CONNECTION_RANK_EXTRA_2 = "system.rank.extra.2";
    public static String PERMISSION_CONNECTION_RANK_EXTRA_3 = "system.rank.extra.3";
    public static String PERMISSION_CONNECTION_RANK_EXTRA_4 = "system.rank.extra.4";
    public static String PERMISSION_CONNECTION_RANK_EXTRA_5 = "system.rank.extra.5";
    /**
     * The tablist, player-limit and shutdown nodes do not share the "connection" segment implied
     * by their field names, for example "system.bypass.playerlimit".
     */
    public static String PERMISSION_CONNECTION_TABLIST_RELOAD = "system.tablist.reload";
    public static String PERMISSION_CONNECTION_BYPASS_PLAYERLIMIT = "system.bypass.playerlimit";
    public static String PERMISSION_CONNECTION_SHUTDOWN = "system.shutdown";

    /**
     * Name and word blacklists mirror each other, each with a bare node plus ".add", ".remove" and
     * ".list" children.
     */
    public static String PERMISSION_CHAT_BLACKLIST_NAME =      "system.blacklist.name";
    public static String PERMISSION_CHAT_BLACKLIST_NAME_ADD =  "system.blacklist.name.add";
    public static String PERMISSION_CHAT_BLACKLIST_NAME_REMOVE = "system.blacklist.name.remove";
    public static String PERMISSION_CHAT_BLACKLIST_NAME_LIST = "system.blacklist.name.list";
    public static String PERMISSION_CHAT_BLACKLIST_WORD =      "system.blacklist.word";
    public static String PERMISSION_CHAT_BLACKLIST_WORD_ADD =  "system.blacklist.word.add";
    public static String PERMISSION_CHAT_BLACKLIST_WORD_REMOVE = "system.blacklist.word.remove";
    public static String PERMISSION_CHAT_BLACKLIST_WORD_LIST = "system.blacklist.word.list";

    /**
     * Home nodes live under "system.homes", plural, and ".all" is a separate leaf beside the
     * action nodes.
     */
    public static String PERMISSION_HOME_ALL = "system.homes.all";
    public static String PERMISSION_HOME_CREATE = "system.homes.create";
    public static String PERMISSION_HOME_DELETE = "system.homes.delete";
    public static String PERMISSION_HOME_LIST = "system.homes.list";
    public static String PERMISSION_HOME_TELEPORT = "system.homes.teleport";
    public static String PERMISSION_HOME_MENU = "system.homes.menu";
    public static String PERMISSION_HOME_RENAME = "system.homes.rename";

    /**
     * Static Inventory references default to null in Java, so each slot below stays null until
     * assigned, and reading one earlier yields null.
     */
    public static Inventory INVENTORY_SETTINGS_MENU_OVERVIEW;
    public static Inventory INVENTORY_SETTINGS_TAB_SERVER;
    public static Inventory INVENTORY_SETTINGS_TAB_WORLD;
    public static Inventory INVENTORY_SETTINGS_TAB_PLAYER;
    public static Inventory INVENTORY_SETTINGS_TAB_SYSTEM;
    public static Inventory INVENTORY_SETTINGS_TAB_STAFF;
    /**
     * Only one invsee slot exists, so all callers share the single Inventory stored here at any
     * moment.
     */
    public static Inventory INVENTORY_INVSEE;
}
