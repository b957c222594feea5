/*
 * Holds shared, process-wide lookup values: permission node strings grouped by feature, and slots
 * for inventory menus that start empty. Every member is public static and not final, so every
 * class reads the same field and any assignment replaces the value for all later readers. The
 * strings follow a dotted pattern, mostly "system.<feature>" followed by optional sub-parts, with
 * the plain feature node listed beside its narrower variants. The inventory fields hold null until
 * some code stores an inventory in them, so readers must expect null before that.
 */
package de.sollelin.system.utils;

import org.bukkit.inventory.Inventory;

/**
 * Suppresses every kind of compiler warning across the class, including any raised for the
 * non-final static fields below.
 */
@SuppressWarnings("all")
public class Var {

    /**
     * The parent settings string is a textual prefix of the menu and plugins nodes, but nothing
     * here links them beyond that shared text; each field is an independent literal.
     */
    public static String PERMISSION_SETTINGS = "system.settings";
    public static String PERMISSION_SETTINGS_MENU = "system.settings.menu";
    public static String PERMISSION_SETTINGS_PLUGINS = "system.settings.plugins";

    public static String PERMISSION_SYSTEM_ADMIN = "system.admin";
    public static String PERMISSION_SYSTEM_HELP = "system.help";
    public static String PERMISSION_SYSTEM_RELOAD = "system.reload";

    /**
     * The constant name speaks of a bypass, yet the stored node is "system.command.use"; any check
     * that uses this field tests exactly that string.
     */
    public static String PERMISSION_COMMAND_BLOCK_BYPASS = "system.command.use";

    /**
     * Fly, gamemode, heal, feed and kill each have a base node plus ".self" and ".target" nodes,
     * giving three distinct strings per feature that can be granted independently.
     */
    public static String PERMISSION_PLAYER_FLY = "system.fly";
    public static String PERMISSION_PLAYER_FLY_SELF = "system.fly.self";
    public static String PERMISSION_PLAYER_FLY_TARGET = "system.fly.target";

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
    public static String PERMISSION_PLAYER_AFK_KICK_IGNORE = "system.afk.kick.ignore";

    public static String PERMISSION_PLAYER_BURN = "system.burn";

    public static String PERMISSION_PLAYER_BACK = "system.back";
    public static String PERMISSION_PLAYER_BACK_SAVE = "system.back.save";
    public static String PERMISSION_PLAYER_BACK_LAST_DEATH = "system.back.death";

    public static String PERMISSION_PLAYER_REPAIR_INVENTORY = "system.repair.inventory";
    public static String PERMISSION_PLAYER_REPAIR_ITEM = "system.repair.item";
    public static String PERMISSION_PLAYER_REPAIR = "system.repair";

    public static String PERMISSION_PLAYER_TELEPORT_LOCATION = "system.teleport.location";
    public static String PERMISSION_PLAYER_TELEPORT_PLAYER = "system.teleport.player";
    public static String PERMISSION_PLAYER_TELEPORT = "system.teleport";

    /**
     * "system.economy.all" is its own literal node, not a prefix of the deposit, withdraw or send
     * nodes. The balance node defined after send, by contrast, is a textual prefix of its self and
     * target variants.
     */
    public static String PERMISSION_PLAYER_ECONOMY_ALL = "system.economy.all";
    public static String PERMISSION_PLAYER_ECONOMY_DEPOSIT = "system.economy.deposit";
    public static String PERMISSION_PLAYER_ECONOMY_WITHDRAW = "system.economy.withdraw";
    public static String PERMISSION_PLAYER_ECONOMY_SEND = "system.economy.send";
    public static String PERMISSION_PLAYER_ECONOMY_BALANCE_ALL = "system.economy.balance";
    public static String PERMISSION_PLAYER_ECONOMY_BALANCE_SELF = "system.economy.balance.self";
    public static String PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET = "system.economy.balance.target";

    public static String PERMISSION_UI_INVSEE = "system.invsee";
    public static String PERMISSION_UI_INVSEE_INVENTORY = "system.invsee.inventory";
    public static String PERMISSION_UI_INVSEE_ENDERCHEST = "system.invsee.enderchest";

    public static String PERMISSION_UI_VOTE = "system.vote";

    public static String PERMISSION_UI_ENDERCHEST = "system.enderchest";
    public static String PERMISSION_UI_ENCHANT = "system.enchant";
    public static String PERMISSION_UI_WORKBENCH = "system.workbench";
    public static String PERMISSION_UI_SKULL = "system.skull";

    public static String PERMISSION_CHAT_PRIVATE = "system.private";

    public static String PERMISSION_CHAT_PRIVATE_TOGGLE = "system.private.toggle";

    public static String PERMISSION_CHAT_BROADCAST = "system.chat.broadcast";

    public static String PERMISSION_CHAT_CLEAR = "system.chat.clear";
    public static String PERMISSION_CHAT_CLEAR_SELF = "system.chat.clear.self";
    public static String PERMISSION_CHAT_CLEAR_ALL = "system.chat.clear.all";

    public static String PERMISSION_CHAT_PREMIUM = "system.chat.premium";

    public static String PERMISSION_CHAT_DISABLED_BYPASS = "system.chat.disabled.bypass";

    public static String PERMISSION_CHAT_STAFFCHAT = "system.staffchat";
    public static String PERMISSION_CHAT_STAFFCHAT_USE = "system.staffchat.use";
    public static String PERMISSION_CHAT_STAFFCHAT_SEE = "system.staffchat.see";

    public static String PERMISSION_CHAT_BLACKLIST_BYPASS = "system.blacklist.bypass";

    public static String PERMISSION_WORLD_WEATHER = "system.weather";
    public static String PERMISSION_WORLD_WEATHER_SUN = "system.weather.sun";
    public static String PERMISSION_WORLD_WEATHER_RAIN = "system.weather.rain";
    public static String PERMISSION_WORLD_WEATHER_THUNDER = "system.weather.thunder";

    public static String PERMISSION_WORLD_TIME = "system.time";
    public static String PERMISSION_WORLD_TIME_DAY = "system.time.day";
    public static String PERMISSION_WORLD_TIME_NIGHT = "system.time.night";
    /**
     * Unlike every other value here, this one ends with a dot, so the stored text on its own does
     * not have the same form as the complete nodes beside it.
     */
    public static String PERMISSION_WORLD_TIME_CUSTOM = "system.time.custom.";

    public static String PERMISSION_WORLD_BUILD = "system.build";

    public static String PERMISSION_WORLD_SPAWN = "system.spawn";
    public static String PERMISSION_WORLD_SPAWN_CREATE = "system.spawn.create";

    public static String PERMISSION_SOCIAL = "system.social";
    /**
     * Every social node after the first sits directly under "system." rather than under
     * "system.social". None of them therefore shares the social node as a prefix, not even the
     * teamspeak info node, which extends only "system.teamspeak".
     */
    public static String PERMISSION_SOCIAL_DISCORD = "system.discord";
    public static String PERMISSION_SOCIAL_TEAMSPEAK = "system.teamspeak";
    public static String PERMISSION_SOCIAL_TEAMSPEAK_INFO = "system.teamspeak.info";
    public static String PERMISSION_SOCIAL_YOUTUBE = "system.youtube";
    public static String PERMISSION_SOCIAL_CREATOR = "system.creator";
    public static String PERMISSION_SOCIAL_TIKTOK = "system.tiktok";
    public static String PERMISSION_SOCIAL_TWITCH = "system.twitch";
    public static String PERMISSION_SOCIAL_WEB = "system.website";

    public static String PERMISSION_CONNECTION_PING_SELF = "system.ping.self";
    public static String PERMISSION_CONNECTION_PING_TARGET = "system.ping.target";

    /**
     * Nine numbered rank nodes and five extra ones, each a fixed string. Adding another rank means
     * adding a new field, since nothing here builds these names from a number.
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

    public static String PERMISSION_CONNECTION_TABLIST_RELOAD = "system.tablist.reload";

    /**
     * The name and word blacklist nodes share the "system.blacklist" text with the bypass node in
     * the chat group above. Each management action (add, remove, list) has its own node under its
     * parent.
     */
    public static String PERMISSION_CHAT_BLACKLIST_NAME = "system.blacklist.name";
    public static String PERMISSION_CHAT_BLACKLIST_NAME_ADD = "system.blacklist.name.add";
    public static String PERMISSION_CHAT_BLACKLIST_NAME_REMOVE = "system.blacklist.name.remove";
    public static String PERMISSION_CHAT_BLACKLIST_NAME_LIST = "system.blacklist.name.list";

    public static String PERMISSION_CHAT_BLACKLIST_WORD = "system.blacklist.word";
    public static String PERMISSION_CHAT_BLACKLIST_WORD_ADD = "system.blacklist.word.add";
    public static String PERMISSION_CHAT_BLACKLIST_WORD_REMOVE = "system.blacklist.word.remove";
    public static String PERMISSION_CHAT_BLACKLIST_WORD_LIST = "system.blacklist.word.list";
    // Inventory variable's

    public static Inventory INVENTORY_SETTINGS_MENU_OVERVIEW = null;

    /**
     * Tab inventories for the settings menu. Like the overview slot before them, they start null
     * and hold whatever was last assigned, because every reader sees the same shared reference.
     */
    public static Inventory INVENTORY_SETTINGS_TAB_SERVER = null;
    public static Inventory INVENTORY_SETTINGS_TAB_WORLD = null;
    public static Inventory INVENTORY_SETTINGS_TAB_PLAYER = null;
    public static Inventory INVENTORY_SETTINGS_TAB_SYSTEM = null;
    public static Inventory INVENTORY_SETTINGS_TAB_STAFF = null;

    /**
     * Home menu slots: an overview and an agree tab, both null until assigned and shared by all
     * callers like the settings slots.
     */
    public static Inventory INVENTORY_HOME_MENU_OVERVIEW = null;
    public static Inventory INVENTORY_HOME_TAB_AGREE = null;

    public static Inventory INVENTORY_SYSTEM_PLUGINS = null;

    /**
     * A single shared slot for an inventory-view screen. Because it is static, an inventory stored
     * here is visible to every caller at once, and storing another replaces it for all of them.
     */
    public static Inventory INVENTORY_INVSEE = null;

}
