/*
 * Builds the plugin's YAML configuration files, one load method per file. Each method makes a
 * fresh ConfigAPI for a fixed folder and file name and stores it in a public field that other code
 * reads. Most methods also register default entries through get().addDefault and call save.
 * Several methods fill static permission fields in Var, either by reading the stored strings back
 * from the file or by assigning the key paths themselves as literals. Defaults that name a
 * permission read the Var field before the same method reassigns it, so what gets registered
 * depends on whether that method ran before. loadConfiguration also parses the economy type into
 * two static fields, which the static getters return.
 */
package de.sollelin.system.utils.configuration;

import de.sollelin.system.System;
import de.sollelin.system.api.ConfigAPI;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.hooks.economy.EconomyManager;

/**
 * Opens each YAML file the plugin uses, registers its default entries, saves most of them, and
 * fills the shared Var permission fields. Each public ConfigAPI field is set by its own load
 * method.
 */
public class ConfigurationMessages {
    /**
     * Inside this file, System refers to the imported plugin class, not java.lang.System, because
     * a single-type import shadows java.lang. The instance is looked up when this object is
     * constructed.
     */
    private final System system = System.getPlugin(System.class);

    /**
     * These are static and shared across instances. Only loadConfiguration sets them, so they stay
     * null until that method runs, and each later run overwrites them.
     */
    private static EconomyManager.EconomyType econType;
    /**
     * Holds the text after '#' in system.economy.type, and only when the split gives exactly two
     * parts. loadConfiguration sets it right after econType. If the enum parse throws, neither
     * field changes.
     */
    private static String econValue;

    /**
     * Each field is null until its load method has run. Every call replaces the field with a new
     * ConfigAPI instance.
     */
    public ConfigAPI messages;
    /**
     * Handle for plugins/System/config.yml, assigned by loadConfiguration. It is assigned before
     * the economy parse, so it already points at the new object even when that parse throws.
     */
    public ConfigAPI config;
    /**
     * Handle for settings.yml in plugins/System, assigned by loadSettings. It holds the menu texts
     * and the two settings permissions read back into Var.
     */
    public ConfigAPI settings;
    /**
     * Handle for connection.yml. It holds the database entries, the teamspeak.info texts, the chat
     * switches and the rank tables that loadConnection reads back into Var.
     */
    public ConfigAPI connection;
    /**
     * Handle for utils/blacklisted/blacklisted.yml, assigned by loadBlacklist. It carries the
     * blacklist texts and permission entries.
     */
    public ConfigAPI blacklisted;
    /**
     * Assigned by loadMOTD, which registers one switch on it without saving.
     */
    public ConfigAPI motd;
    /**
     * Handle for locations/spawn.yml, assigned by loadSpawnLocations with no defaults registered.
     */
    public ConfigAPI locations;
    /**
     * Handle for economy/prices.yml, assigned by loadCommandPrices. Every price registered there
     * is a double.
     */
    public ConfigAPI commandPrices;
    /**
     * Handle for economy/economy_config.yml, assigned by loadEconomySettings.
     */
    public ConfigAPI economySettings;
    public ConfigAPI vote;
    /**
     * Per-player handle set by loadHomes. Its folder under plugins/System/dev/player is named
     * after the player the home API holds at call time, so this field always follows the most
     * recent call.
     */
    public ConfigAPI homes;
    /**
     * Handle for dev/config_homes.yml, assigned by loadHomeSettings, which registers defaults but
     * does not save.
     */
    public ConfigAPI homeSettings;

    /**
     * Registers the defaults for every message in language/messages.yml, then sets Var permission
     * fields to this file's paths and saves. Placeholders such as %prefix%, %usage%, %player% and
     * %target% are stored verbatim, and colour codes use the '&' form.
     */
    public void loadMessages() {
        // The field is reassigned to a new object. Code that copied the previous messages
        // reference keeps the old configuration, while reading the field again after this call
        // gives the new one.
        messages = new ConfigAPI("plugins/System/language", "messages.yml", system);
        // Error texts come first. The two command errors carry a %command% token next to %prefix%,
        // and the other three carry only %prefix%.
        messages.get().addDefault("error.permission", "%prefix% &cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!");
        messages.get().addDefault("error.console", "%prefix% &cDu musst ein Spieler sein, um diesen Command ausfuehren zu koennen!");
        messages.get().addDefault("error.offline", "%prefix% &cDieser Spieler ist nicht online!");
        // command_not_found adds a pointer to /system for help. command_blocked uses the same
        // wording without that pointer.
        messages.get().addDefault("error.command_not_found", "%prefix% &cDer Befehl &6%command% &ckonnte nicht gefunden werden! Hast du dich vertippt? Nutze /system f\u00fcr die Hilfe!");
        messages.get().addDefault("error.command_blocked", "%prefix% &cDer Befehl &6%command% &ckonnte nicht gefunden werden! Hast du dich vertippt?");

        // Var.PERMISSION_PLAYER_AFK is read here, before it is assigned further down in this
        // method, so this default is the value Var held on entry. All other permission defaults in
        // this method follow the same order.
        messages.get().addDefault("player.afk.permission", Var.PERMISSION_PLAYER_AFK);
        // Each command block below has the same shape: a permission entry seeded from Var, a usage
        // text of the form %prefix% %usage% followed by the syntax, and then the feedback texts. A
        // new command block that keeps this shape lines up with the Var assignments at the end of
        // this method.
        messages.get().addDefault("player.afk.usage", "%prefix% %usage% /afk <on/off>");
        messages.get().addDefault("player.afk.on", "%prefix% &cDer Spieler &6%player% &cist nun AFK");
        messages.get().addDefault("player.afk.off", "%prefix% &aDer Spieler &6%player% &aist nicht mehr AFK");

        // The kick-ignore permission sits in the kick sub-block instead of under a key ending in
        // permission. It is seeded from Var.PERMISSION_PLAYER_AFK_KICK_IGNORE, which this method
        // later sets to the path player.afk.kick.ignore.
        messages.get().addDefault("player.afk.kick.ignore", Var.PERMISSION_PLAYER_AFK_KICK_IGNORE);
        // Kicking is off by default. The time and the two kick texts below are stored whatever
        // this flag says, so turning it on later needs no new keys.
        messages.get().addDefault("player.afk.kick.enabled", false);
        // The kick time is an integer with no unit stated in this file.
        messages.get().addDefault("player.afk.kick.time", 300);
        // The message text names %player% and is worded for onlookers. The reason text below is
        // worded to the kicked player and has no player token.
        messages.get().addDefault("player.afk.kick.message", "%prefix% Der Spieler %player% wurde aufgrund von Inaktivit\u00e4t vom Server gekickt.");
        messages.get().addDefault("player.afk.kick.reason", "%prefix% &cDu wurdest aufgrund von Inaktivit\u00e4t vom Server gekickt.");

        // Heal uses three permissions: a general one plus separate self and target entries, each
        // seeded from the matching Var field. The same general, self and target set recurs for
        // kill, feed, fly and gamemode below.
        messages.get().addDefault("player.heal.permission", Var.PERMISSION_PLAYER_HEAL);
        messages.get().addDefault("player.heal.self.permission", Var.PERMISSION_PLAYER_HEAL_SELF);
        messages.get().addDefault("player.heal.target.permission", Var.PERMISSION_PLAYER_HEAL_TARGET);
        messages.get().addDefault("player.heal.usage", "%prefix% %usage% /heal <player>");
        // This flag is named for feeding but sits in the heal block, and it defaults to false. The
        // feed block registers the mirror flag player.addHeal.enable, also false.
        messages.get().addDefault("player.addFeed.enable", false);

        // Target actions have two texts. message_1 names %target% and is worded to the player who
        // ran the command. message_2 names %player% and is worded to the target. The kill, feed,
        // fly and gamemode blocks number their texts the same way.
        messages.get().addDefault("player.heal.self.message", "%prefix% &eDu hast dich geheilt!");
        messages.get().addDefault("player.heal.target.message_1", "%prefix% &eDer Spieler &7%target% &ewurde erfolgreich geheilt");
        messages.get().addDefault("player.heal.target.message_2", "%prefix% &eDu wurdest von &7%player% &egeheilt");

        // Kill repeats the heal layout: general, self and target permissions, one usage text, then
        // a self text and a numbered target pair.
        messages.get().addDefault("player.kill.permission", Var.PERMISSION_PLAYER_KILL);
        messages.get().addDefault("player.kill.self.permission", Var.PERMISSION_PLAYER_KILL_SELF);
        messages.get().addDefault("player.kill.target.permission", Var.PERMISSION_PLAYER_KILL_TARGET);
        messages.get().addDefault("player.kill.usage", "%prefix% %usage% /kill <player>");

        messages.get().addDefault("player.kill.self.message", "%prefix% &cDu wurdest getoetet!");
        messages.get().addDefault("player.kill.target.message_1", "%prefix% &eDu hast den Spieler &7%target% &egetoetet!");
        messages.get().addDefault("player.kill.target.message_2", "%prefix% &cDu wurdest von &e%player% &cgetoetet!");

        // The death text is the only entry under player.death and has no permission or usage key.
        messages.get().addDefault("player.death.message", "%prefix% &fDer Spieler &c%player% &fist gestorben!");

        messages.get().addDefault("player.back.permission", Var.PERMISSION_PLAYER_BACK);
        messages.get().addDefault("player.back.save.permission", Var.PERMISSION_PLAYER_BACK_SAVE);
        // The key player.back.teleport.permission is fed by Var.PERMISSION_PLAYER_BACK_LAST_DEATH.
        // The reassignment near the end of this method writes this same key path back into that
        // field, so the field name and the key differ while the mapping stays one to one.
        messages.get().addDefault("player.back.teleport.permission", Var.PERMISSION_PLAYER_BACK_LAST_DEATH);
        // The usage text names an optional save argument, which matches the separate save
        // permission registered just above.
        messages.get().addDefault("player.back.usage", "%prefix% %usage% /back <save>");

        // The position text fills %x%, %y% and %z%. The teleport location text further down uses
        // the same three tokens.
        messages.get().addDefault("player.back.message", "%prefix% &bDu wurdest erfolgreich zu deiner letzten gespeicherten Position teleportiert! &6(%x%, %y%, %z%)");
        messages.get().addDefault("player.back.file.saved.message", "%prefix% &aDein aktueller Standort wurde erfolgreich fuer &6%duration% Sekunden &agepeichert!");
        // The saved-position message shows this number as %duration% seconds. The deletion message
        // at the next key shows the same placeholder.
        messages.get().addDefault("player.back.file.savingDuration", 60);
        messages.get().addDefault("player.back.file.deleted", "%prefix% &cDie Position deines letzen gespeicherten Standortes wurde geloescht, da sie aelter als &6%duration% Sekunden &cwar!");

        // Burn has a single permission and its own offline text alongside error.offline. Its usage
        // takes a player and a duration, and the result text shows %duration% next to %player%.
        messages.get().addDefault("player.burn.permission", Var.PERMISSION_PLAYER_BURN);
        messages.get().addDefault("player.burn.usage", "%prefix% %usage% &c/burn <player> <duration>");
        messages.get().addDefault("player.burn.isOffline", "%prefix% Dieser Spieler ist nicht online!");
        messages.get().addDefault("player.burn.message", "%prefix% &aDer Spieler &6%player% wurde &af\u00fcr %duration% angez\u00fcndet.");

        // Feed repeats the heal layout key for key: three permissions, a usage text, a cross flag,
        // a self text and a numbered target pair.
        messages.get().addDefault("player.feed.permission", Var.PERMISSION_PLAYER_FEED);
        messages.get().addDefault("player.feed.self.permission", Var.PERMISSION_PLAYER_FEED_SELF);
        messages.get().addDefault("player.feed.target.permission", Var.PERMISSION_PLAYER_FEED_TARGET);
        messages.get().addDefault("player.feed.usage", "%prefix% %usage% /feed <player>");
        messages.get().addDefault("player.addHeal.enable", false);

        messages.get().addDefault("player.feed.self.message", "%prefix% &eDu hast dich gefuettert!");
        messages.get().addDefault("player.feed.target.message_1", "%prefix% &eDer Spieler &6%target% &ewurde erfolgreich gefuettert!");
        messages.get().addDefault("player.feed.target.message_2", "%prefix% &eDu wurdest von &6%player% gefuettert!");

        // Fly uses the shared layout, adds unavailable texts for self and target, and splits each
        // outcome into activate and deactivate texts. The target side therefore has four numbered
        // texts instead of two.
        messages.get().addDefault("player.fly.permission", Var.PERMISSION_PLAYER_FLY);
        messages.get().addDefault("player.fly.self.permission", Var.PERMISSION_PLAYER_FLY_SELF);
        messages.get().addDefault("player.fly.target.permission", Var.PERMISSION_PLAYER_FLY_TARGET);
        messages.get().addDefault("player.fly.usage", "%prefix% %usage% /fly <player>");

        // The two unavailable texts carry no %prefix% token, unlike the rest of the fly block.
        messages.get().addDefault("player.fly.self.unavailable", "&cDu bist in einem Spielmodus, der das Fliegen nicht unterstuetzt!");
        messages.get().addDefault("player.fly.self.activate.message", "%prefix% &eDu hast den Flugmodus &aaktiviert");
        messages.get().addDefault("player.fly.self.deactivate.message", "%prefix% &eDu hast den Flugmodus &cdeaktiviert");

        messages.get().addDefault("player.fly.target.unavailable", "&cDer Spieler &6%target% &cist in einem Spielmodus, der das Fliegen nicht unterstuetzt!");
        messages.get().addDefault("player.fly.target.activate.message_1", "%prefix% &eDu hast den Spieler &6%target% &eerfolgreich in den Flugmodus gesetzt!");
        messages.get().addDefault("player.fly.target.activate.message_2", "%prefix% &eDir wurde von &6%player% &eder Flugmodus aktiviert");
        messages.get().addDefault("player.fly.target.deactivate.message_1", "%prefix% &eDu hast den Spieler &6%target% &eerfolgreich aus dem Flugmodus entfernt!");
        messages.get().addDefault("player.fly.target.deactivate.message_2", "%prefix% &eDir wurde von &6%player% &eder Flugmodus deaktiviert");

        // Fly and walk speed each register their own permission and result text, and both result
        // texts show %speed%.
        messages.get().addDefault("player.speed.fly.permission", Var.PERMISSION_PLAYER_SPEED_FLY);
        // The usage text allows levels 0 to 5 for both fly and walk speed.
        messages.get().addDefault("player.speed.fly.usage", "%prefix% %usage% /speed <fly / walk> <0-5>");
        messages.get().addDefault("player.speed.fly.message", "%prefix% &eDeine Fluggeschwingigkeit ist nun bei %speed%");

        // Walk speed has no usage entry of its own. Only player.speed.fly.usage is registered, and
        // its syntax covers both modes.
        messages.get().addDefault("player.speed.walk.permission", Var.PERMISSION_PLAYER_SPEED_WALK);
        messages.get().addDefault("player.speed.walk.message", "%prefix% &eDeine Laufgeschwindigkeit ist nun bei %speed%");

        // Gamemode uses the general, self and target permission set like heal and kill.
        messages.get().addDefault("player.gamemode.permission", Var.PERMISSION_PLAYER_GAMEMODE);
        messages.get().addDefault("player.gamemode.self.permission", Var.PERMISSION_PLAYER_GAMEMODE_SELF);
        messages.get().addDefault("player.gamemode.target.permission", Var.PERMISSION_PLAYER_GAMEMODE_TARGET);
        // The numbers 0 to 3 follow Minecraft's game mode ids: survival, creative, adventure and
        // spectator. These match the four message groups below.
        messages.get().addDefault("player.gamemode.usage", "%prefix% %usage% /gm [0/1/2/3] <player>");

        // There are four self texts, one per mode. The target side below has a message_1 and
        // message_2 pair per mode, so the block holds 4 + 8 = 12 texts.
        messages.get().addDefault("player.gamemode.self.survival", "%prefix% &eDein Spielmodus wurde auf &cSurvival &ege\u00e4ndert");
        messages.get().addDefault("player.gamemode.self.creative", "%prefix% &eDein Spielmodus wurde auf &cCreative &ege\u00e4ndert");
        messages.get().addDefault("player.gamemode.self.adventure", "%prefix% &eDein Spielmodus wurde auf &cAdventure &ege\u00e4ndert");
        messages.get().addDefault("player.gamemode.self.spectator", "%prefix% &eDein Spielmodus wurde auf &cSpectator &ege\u00e4ndert");

        messages.get().addDefault("player.gamemode.target.survival.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cSurvival &ege\u00e4ndert");
        messages.get().addDefault("player.gamemode.target.survival.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cSurvival &egesetzt");

        messages.get().addDefault("player.gamemode.target.creative.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cCreative &ege\u00e4ndert");
        messages.get().addDefault("player.gamemode.target.creative.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cCreative &egesetzt");

        messages.get().addDefault("player.gamemode.target.adventure.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cAdventure &ege\u00e4ndert");
        messages.get().addDefault("player.gamemode.target.adventure.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cAdventure &egesetzt");

        messages.get().addDefault("player.gamemode.target.spectator.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cSpectator &ege\u00e4ndert");
        messages.get().addDefault("player.gamemode.target.spectator.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cSpectator &egesetzt");

        // Repair places its permissions under player.repair.permission.* instead of a key ending
        // in permission. The matching Var assignments near the end use the same three paths: all,
        // item and inventory.
        messages.get().addDefault("player.repair.permission.all", Var.PERMISSION_PLAYER_REPAIR);
        messages.get().addDefault("player.repair.permission.item", Var.PERMISSION_PLAYER_REPAIR_ITEM);
        messages.get().addDefault("player.repair.permission.inventory", Var.PERMISSION_PLAYER_REPAIR_INVENTORY);
        // The usage names one optional argument. The two result texts below cover the held item
        // and the whole inventory.
        messages.get().addDefault("player.repair.usage", "%prefix% %usage% /repair <all>");

        messages.get().addDefault("player.repair.item.message", "%prefix% &aDas Item in deiner Hand wurde repariert!");
        messages.get().addDefault("player.repair.all.message", "%prefix% &aAlle Items in deinem Inventar wurden repariert!");

        // Teleport follows the repair layout with permission.all, permission.toPlayer and
        // permission.toLocation. Its Var fields are assigned in the order location then player
        // further down.
        messages.get().addDefault("player.teleport.permission.all", Var.PERMISSION_PLAYER_TELEPORT);
        messages.get().addDefault("player.teleport.permission.toPlayer", Var.PERMISSION_PLAYER_TELEPORT_PLAYER);
        messages.get().addDefault("player.teleport.permission.toLocation", Var.PERMISSION_PLAYER_TELEPORT_LOCATION);
        messages.get().addDefault("player.teleport.usage", "%prefix% %usage% /teleport <player> <x/y/z>");

        // Only the location outcome has a failure text. The player outcome has just a success text
        // naming %target%.
        messages.get().addDefault("player.teleport.location.notFound", "%prefix% &cLocation konnte nicht gefunden werden");
        messages.get().addDefault("player.teleport.location.successful", "%prefix% &aDu wurdest erfolgreich zu folgenden Koordinaten teleportiert: &6%x% &7/ &6%y% &7/ &6%z%");
        messages.get().addDefault("player.teleport.player.successful", "%prefix% &aDu wurdest zu Spieler &6%target% teleportiert! ");

        // Build mode has a single permission and no self or target split.
        messages.get().addDefault("world.build.permission", Var.PERMISSION_WORLD_BUILD);
        messages.get().addDefault("world.build.usage", "%prefix% %usage% /build");
        // Both gamemode entries are the string "1", not the integer 1, so anything reading them
        // gets text and must parse it.
        messages.get().addDefault("world.build.gamemode.enabled", "1");
        messages.get().addDefault("world.build.gamemode.disabled", "1");
        // Activation and deactivation each register a two-line title plus a self text and an all
        // text. Only the all text names %player%.
        messages.get().addDefault("world.build.activate.title.line.1", "&cBaumodus");
        messages.get().addDefault("world.build.activate.title.line.2", "&awurde aktiviert!");
        messages.get().addDefault("world.build.activate.message.self", "%prefix% &cDu befindest dich nun im Baumodus");
        messages.get().addDefault("world.build.activate.message.all", "%prefix% &cDer Spieler &e%player% &cbefindet sich nun im Baumodus");
        messages.get().addDefault("world.build.deactivate.title.line.1", "&cBaumodus");
        messages.get().addDefault("world.build.deactivate.title.line.2", "&awurde deaktiviert!");
        messages.get().addDefault("world.build.deactivate.message.self", "%prefix% &aDu befindest dich nun nicht mehr im Baumodus");
        messages.get().addDefault("world.build.deactivate.message.all", "%prefix% &aDer Spieler &e%player% &abefindet sich nun nicht mehr im Baumodus");

        // Time registers a general permission plus one each for day, night and custom, each seeded
        // from its Var field.
        messages.get().addDefault("world.time.permission", Var.PERMISSION_WORLD_TIME);
        messages.get().addDefault("world.time.day.permission", Var.PERMISSION_WORLD_TIME_DAY);
        messages.get().addDefault("world.time.night.permission", Var.PERMISSION_WORLD_TIME_NIGHT);
        messages.get().addDefault("world.time.custom.permission", Var.PERMISSION_WORLD_TIME_CUSTOM);
        messages.get().addDefault("world.time.usage", "%prefix% %usage% /time <day/night>");

        // These are world time values in ticks, within Minecraft's day cycle of 24000 ticks.
        messages.get().addDefault("world.time.day.ticks", 350);
        messages.get().addDefault("world.time.night.ticks", 13000);

        // All three time texts show %time%.
        messages.get().addDefault("world.time.custom.message", "%prefix% &eDu hast die Tageszeit auf &6%time% &ege\u00e4ndert.");
        messages.get().addDefault("world.time.day.message", "%prefix% &eDu hast die Tageszeit zu &aTag (%time%) &egeaendert");
        messages.get().addDefault("world.time.night.message", "%prefix% &eDu hast die Tageszeit zu &cNacht (%time%) &egeaendert");

        // Weather follows the time layout, with one general permission and one per state: sun,
        // rain and thunder. Each state has one result text.
        messages.get().addDefault("world.weather.permission", Var.PERMISSION_WORLD_WEATHER);
        messages.get().addDefault("world.weather.sun.permission", Var.PERMISSION_WORLD_WEATHER_SUN);
        messages.get().addDefault("world.weather.rain.permission", Var.PERMISSION_WORLD_WEATHER_RAIN);
        messages.get().addDefault("world.weather.thunder.permission", Var.PERMISSION_WORLD_WEATHER_THUNDER);
        messages.get().addDefault("world.weather.usage", "%prefix% %usage% /weather <sun/rain/thunder>");

        messages.get().addDefault("world.weather.sun.message", "%prefix% &eDu hast das Wetter zu &6'Sonne' &ege\u00e4ndert.");
        messages.get().addDefault("world.weather.rain.message", "%prefix% &eDu hast das Wetter zu &6'Regen' &ege\u00e4ndert.");
        messages.get().addDefault("world.weather.thunder.message", "%prefix% &eDu hast das Wetter zu &6'Sturm' &ege\u00e4ndert.");

        // Spawn registers the create permission before the base one. Each has its own usage text,
        // and the teleport failure text covers a spawn that has not been created.
        messages.get().addDefault("world.spawn.create.permission", Var.PERMISSION_WORLD_SPAWN_CREATE);
        messages.get().addDefault("world.spawn.permission", Var.PERMISSION_WORLD_SPAWN);
        messages.get().addDefault("world.spawn.create.usage", "%prefix% %usage% /spawn create");
        messages.get().addDefault("world.spawn.usage", "%prefix% %usage% /spawn");

        messages.get().addDefault("world.spawn.create.successful", "%prefix% &aDer Spawn wurde erfolgreich auf deine aktuelle Position gesetzt.");
        messages.get().addDefault("world.spawn.teleport.successful", "%prefix% &aDu wurdest erfolgreich an den Spawn teleportiert.");
        messages.get().addDefault("world.spawn.teleport.failed", "%prefix% &cDu konntest nicht zum Spawn teleportiert werden, da er noch nicht existiert.");

        // Chat clearing has a general permission, one for everyone's chat and one for the player's
        // own chat. The count below is an integer default with no unit stated here.
        messages.get().addDefault("chat.clear.permission", Var.PERMISSION_CHAT_CLEAR);
        messages.get().addDefault("chat.clear.all.permission", Var.PERMISSION_CHAT_CLEAR_ALL);
        messages.get().addDefault("chat.clear.self.permission", Var.PERMISSION_CHAT_CLEAR_SELF);
        messages.get().addDefault("chat.clear.usage", "%prefix% %usage% /chatclear <player>");
        messages.get().addDefault("chat.clear.count", 200);

        // The all text names the %player% who cleared the chat. The self text names no one.
        messages.get().addDefault("chat.clear.all.message", "%prefix% &cDer Chat wurde von &6%player% &cgeleert!");
        messages.get().addDefault("chat.clear.self.message", "%prefix% &cDein Chatverlauf wurde geloescht.");
        messages.get().addDefault("chat.clear.target.message", "%prefix% &cDer Chatverlauf von &6%target% &cwurde geloescht.");
        messages.get().addDefault("chat.clear.target.message", "%prefix% &cDein Chatverlauf wurde durch &6%player% &cgeloescht.");

        // The private chat texts begin with %private% instead of %prefix%. config.yml registers a
        // prefix.private_chat entry beside the other prefixes.
        messages.get().addDefault("chat.private.permission", Var.PERMISSION_CHAT_PRIVATE);
        messages.get().addDefault("chat.private.usage", "%prefix% %usage% /private <toggle> [player] [message] ");

        messages.get().addDefault("chat.private.message.blocked", "%private% &cDieser Spieler moechte keine Nachrichten erhalten");
        messages.get().addDefault("chat.private.message.no_conversation", "%private% &cDu fuehrst aktuell keine Unterhaltung!");
        // The sender and receiver texts both name %player% and %target% and end with %message%.
        // Only the arrow direction and the colours differ.
        messages.get().addDefault("chat.private.message.sender", "%private% &6%player% &c>>> &b%target% &8:&f %message%");
        messages.get().addDefault("chat.private.message.receiver", "%private% &b%target% &a<<< &6%player% &8:&f %message%");

        // The toggle has its own permission and one text for each state.
        messages.get().addDefault("chat.private.toggle.permission", Var.PERMISSION_CHAT_PRIVATE_TOGGLE);
        messages.get().addDefault("chat.private.toggle.doNotReceive_messages", "%private% &cDu erh\u00e4lst nun keine Nachrichten mehr!");
        messages.get().addDefault("chat.private.toggle.receive_messages", "%private% &cDu erh\u00e4lst nun wieder Nachrichten!");

        // Broadcast registers only a usage text here, and it starts with %broadcast%. Its
        // permission is registered in config.yml under system.broadcast.permission and its price
        // in prices.yml.
        messages.get().addDefault("chat.broadcast.usage", "%broadcast% %usage% /broadcast <message>");

        // The workbench, enchant and enderchest blocks each hold a permission, a usage text and
        // one result text, with no self or target split.
        messages.get().addDefault("ui.workbench.permission", Var.PERMISSION_UI_WORKBENCH);
        messages.get().addDefault("ui.workbench.usage", "%prefix% %usage% /workbench");
        messages.get().addDefault("ui.workbench.message", "%prefix% &eDu hast die Werkbank geoeffnet!");

        messages.get().addDefault("ui.enchant.permission", Var.PERMISSION_UI_ENCHANT);
        messages.get().addDefault("ui.enchant.usage", "%prefix% %usage% /enchant");
        messages.get().addDefault("ui.enchant.message", "%prefix% &eDu kannst nun deinen Gegenstand verzaubern!");

        messages.get().addDefault("ui.enderchest.permission", Var.PERMISSION_UI_ENDERCHEST);
        messages.get().addDefault("ui.enderchest.usage", "%prefix% %usage% /enderchest");
        messages.get().addDefault("ui.enderchest.message", "%prefix% &eDu hast deine Enderchest geoeffnet!");

        // Invsee has a general permission and one each for inventory and ender chest. A single
        // usage text under inventory covers both views.
        messages.get().addDefault("ui.invsee.permission", Var.PERMISSION_UI_INVSEE);
        messages.get().addDefault("ui.invsee.inventory.permission", Var.PERMISSION_UI_INVSEE_INVENTORY);
        messages.get().addDefault("ui.invsee.enderchest.permission", Var.PERMISSION_UI_INVSEE_ENDERCHEST);

        messages.get().addDefault("ui.invsee.inventory.usage", "%prefix% %usage% /invsee <enderchest> [player]");
        // The two name entries title the opened views with %target%.
        messages.get().addDefault("ui.invsee.inventory.name", "&eInventar von: &6%target%");
        messages.get().addDefault("ui.invsee.enderchest.name", "&eEnderchest von: &6%target%");

        messages.get().addDefault("ui.invsee.inventory.message", "%prefix% &eDu hast das Inventar von &c %target% &egeoeffnet!");
        messages.get().addDefault("ui.invsee.enderchest.message", "%prefix% &eDu hast die Enderchest von &c %target% &egeoeffnet!");
        messages.get().addDefault("ui.invsee.inventory.error.own_inventory", "%prefix% &cDu kannst dein eigenes Inventar nicht durch diesen Command ansehen!");

        // Head registers no permission entry in this file. The first two lore lines name the
        // head's owner as %target% and the requester as %player%, and the third line is fixed
        // text.
        messages.get().addDefault("ui.head.usage", "%prefix% %usage% /skull <player>");
        messages.get().addDefault("ui.head.item.name", "%prefix% &b%target%");

        messages.get().addDefault("ui.head.lore.line.1", "&eName&7: &b%target%");
        messages.get().addDefault("ui.head.lore.line.2", "&eBekommen durch&7: &b%player%");
        messages.get().addDefault("ui.head.lore.line.3", "&eLine&7: &b3");

        // Vote registers a permission and a usage text, and the link entries follow.
        messages.get().addDefault("ui.vote.permission", Var.PERMISSION_UI_VOTE);
        messages.get().addDefault("ui.vote.usage", "%prefix% %usage% /vote");

        // Each of the three vote links has its own enable flag plus six lines, each with an enable
        // flag and a message. Adding a line means adding both keys under the same link and line
        // number.
        messages.get().addDefault("ui.vote.link.1.enable", true);
        // Per link that is 1 + 6 + 6 = 13 keys, so the three links register 39 keys in all. Every
        // enable flag, for links and for lines, defaults to true.
        messages.get().addDefault("ui.vote.link.1.line.1.enable", true);
        messages.get().addDefault("ui.vote.link.1.line.2.enable", true);
        messages.get().addDefault("ui.vote.link.1.line.3.enable", true);
        messages.get().addDefault("ui.vote.link.1.line.4.enable", true);
        messages.get().addDefault("ui.vote.link.1.line.5.enable", true);
        messages.get().addDefault("ui.vote.link.1.line.6.enable", true);

        // The default texts are the same for all six lines of a link. Between links they differ
        // only in colour code and link number.
        messages.get().addDefault("ui.vote.link.1.line.1.message", "&eVOTE - Fuege deinen Text ein! - Vote-Link 1");
        messages.get().addDefault("ui.vote.link.1.line.2.message", "&eVOTE - Fuege deinen Text ein! - Vote-Link 1");
        messages.get().addDefault("ui.vote.link.1.line.3.message", "&eVOTE - Fuege deinen Text ein! - Vote-Link 1");
        messages.get().addDefault("ui.vote.link.1.line.4.message", "&eVOTE - Fuege deinen Text ein! - Vote-Link 1");
        messages.get().addDefault("ui.vote.link.1.line.5.message", "&eVOTE - Fuege deinen Text ein! - Vote-Link 1");
        messages.get().addDefault("ui.vote.link.1.line.6.message", "&eVOTE - Fuege deinen Text ein! - Vote-Link 1");

        messages.get().addDefault("ui.vote.link.2.enable", true);
        messages.get().addDefault("ui.vote.link.2.line.1.enable", true);
        messages.get().addDefault("ui.vote.link.2.line.2.enable", true);
        messages.get().addDefault("ui.vote.link.2.line.3.enable", true);
        messages.get().addDefault("ui.vote.link.2.line.4.enable", true);
        messages.get().addDefault("ui.vote.link.2.line.5.enable", true);
        messages.get().addDefault("ui.vote.link.2.line.6.enable", true);

        messages.get().addDefault("ui.vote.link.2.line.1.message", "&bVOTE - Fuege deinen Text ein! - Vote-Link 2");
        messages.get().addDefault("ui.vote.link.2.line.2.message", "&bVOTE - Fuege deinen Text ein! - Vote-Link 2");
        messages.get().addDefault("ui.vote.link.2.line.3.message", "&bVOTE - Fuege deinen Text ein! - Vote-Link 2");
        messages.get().addDefault("ui.vote.link.2.line.4.message", "&bVOTE - Fuege deinen Text ein! - Vote-Link 2");
        messages.get().addDefault("ui.vote.link.2.line.5.message", "&bVOTE - Fuege deinen Text ein! - Vote-Link 2");
        messages.get().addDefault("ui.vote.link.2.line.6.message", "&bVOTE - Fuege deinen Text ein! - Vote-Link 2");

        messages.get().addDefault("ui.vote.link.3.enable", true);
        messages.get().addDefault("ui.vote.link.3.line.1.enable", true);
        messages.get().addDefault("ui.vote.link.3.line.2.enable", true);
        messages.get().addDefault("ui.vote.link.3.line.3.enable", true);
        messages.get().addDefault("ui.vote.link.3.line.4.enable", true);
        messages.get().addDefault("ui.vote.link.3.line.5.enable", true);
        messages.get().addDefault("ui.vote.link.3.line.6.enable", true);

        messages.get().addDefault("ui.vote.link.3.line.1.message", "&aVOTE - Fuege deinen Text ein! - Vote-Link 3");
        messages.get().addDefault("ui.vote.link.3.line.2.message", "&aVOTE - Fuege deinen Text ein! - Vote-Link 3");
        messages.get().addDefault("ui.vote.link.3.line.3.message", "&aVOTE - Fuege deinen Text ein! - Vote-Link 3");
        messages.get().addDefault("ui.vote.link.3.line.4.message", "&aVOTE - Fuege deinen Text ein! - Vote-Link 3");
        messages.get().addDefault("ui.vote.link.3.line.5.message", "&aVOTE - Fuege deinen Text ein! - Vote-Link 3");
        messages.get().addDefault("ui.vote.link.3.line.6.message", "&aVOTE - Fuege deinen Text ein! - Vote-Link 3");

        // Ping has self and target permissions and no general one. Both result texts show %ping%.
        messages.get().addDefault("connection.ping.self.permission", Var.PERMISSION_CONNECTION_PING_SELF);
        messages.get().addDefault("connection.ping.target.permission", Var.PERMISSION_CONNECTION_PING_TARGET);
        messages.get().addDefault("connection.ping.usage", "%prefix% %usage% /ping <player>");

        messages.get().addDefault("connection.ping.self.message", "%prefix% &eDein Ping &8\u00bb &c%ping%");
        messages.get().addDefault("connection.ping.target.message", "%prefix% &ePing von %target% &8\u00bb &c%ping%");

        // The tablist entry sits under social in messages.yml but is fed by
        // Var.PERMISSION_CONNECTION_TABLIST_RELOAD. The reassignment near the end maps that field
        // to social.tablist.permission.
        messages.get().addDefault("social.tablist.permission", Var.PERMISSION_CONNECTION_TABLIST_RELOAD);
        messages.get().addDefault("social.tablist.reload", "%prefix% &aDie Tablist wurde erfolgreich neugeladen und aktualisiert!");

        // A general social permission sits beside one permission per social block.
        messages.get().addDefault("social.permission", Var.PERMISSION_SOCIAL);

        messages.get().addDefault("social.youtube.permission", Var.PERMISSION_SOCIAL_YOUTUBE);
        // The eleven lines are separate numbered keys, so adding a line means adding a new key
        // with the next number. Spacer lines hold a single space.
        messages.get().addDefault("social.youtube.line.1", " ");
        messages.get().addDefault("social.youtube.line.2", "&e&l- Anforderungen &6&lPremium+-Rang &e&l-");
        messages.get().addDefault("social.youtube.line.3", " ");
        messages.get().addDefault("social.youtube.line.4", "&8\u00a7 &eMindestens &c500 &eAbonnenten und");
        messages.get().addDefault("social.youtube.line.5", "&8\u00a7 &c5000 &eAufrufe im Monat");
        messages.get().addDefault("social.youtube.line.6", " ");
        messages.get().addDefault("social.youtube.line.7", "&e&l- Anforderungen &5&lYoutuber-Rang &e&l-");
        messages.get().addDefault("social.youtube.line.8", " ");
        messages.get().addDefault("social.youtube.line.9", "&8\u00a7 &eMindestens &c1000 &eAbonnenten und");
        messages.get().addDefault("social.youtube.line.10", "&8\u00a7 &c10000 &eAufrufe im Monat");
        messages.get().addDefault("social.youtube.line.11", " ");

        // This block has eight numbered lines and no usage entry.
        messages.get().addDefault("social.discord.permission", Var.PERMISSION_SOCIAL_DISCORD);
        messages.get().addDefault("social.discord.line.1", "");
        messages.get().addDefault("social.discord.line.2", "&e- Unser &b&lDiscord-Server &e&l-");
        messages.get().addDefault("social.discord.line.3", "");
        messages.get().addDefault("social.discord.line.4", "&8\u00a7 &eHier findest du unseren");
        messages.get().addDefault("social.discord.line.5", "&8\u00a7 &eDiscord-Server: &cDein Joinlink");
        messages.get().addDefault("social.discord.line.6", "");
        messages.get().addDefault("social.discord.line.7", "&e- Unser &b&lDiscord-Server &e&l-");
        messages.get().addDefault("social.discord.line.8", "");

        // Of the three social blocks, only this one registers a usage text. Its eight lines use
        // spacer lines of two spaces.
        messages.get().addDefault("social.teamspeak.permission", Var.PERMISSION_SOCIAL_TEAMSPEAK);
        messages.get().addDefault("social.teamspeak.usage", "%prefix% %usage% /teamspeak <info>");

        messages.get().addDefault("social.teamspeak.line.1", "  ");
        messages.get().addDefault("social.teamspeak.line.2", "&e- Unser &b&lTeamSpeak-Server &e&l-");
        messages.get().addDefault("social.teamspeak.line.3", "  ");
        messages.get().addDefault("social.teamspeak.line.4", "&8\u00a7 &eHier findest du unseren");
        messages.get().addDefault("social.teamspeak.line.5", "&8\u00a7 &eTeamSpeak-Server: &cDeine TeamSpeak-IP");
        messages.get().addDefault("social.teamspeak.line.6", "  ");
        messages.get().addDefault("social.teamspeak.line.7", "&e- Unser &b&lTeamSpeak-Server &e&l-");
        messages.get().addDefault("social.teamspeak.line.8", "  ");


        // These lines assign the messages.yml path strings themselves to Var. They do not read
        // back the values stored under those paths, unlike loadConfiguration, which reads its
        // permissions from the file. The addDefault calls above read Var before these lines run.
        // So a first call registers whatever Var held beforehand as the defaults, and any later
        // call registers these path strings.
        Var.PERMISSION_PLAYER_AFK = "player.afk.permission";
        // Each literal equals the key under which the matching default was registered above, for
        // example PERMISSION_PLAYER_AFK and player.afk.permission. Renaming a key therefore means
        // changing both the addDefault call and the literal here.
        Var.PERMISSION_PLAYER_AFK_KICK_IGNORE = "player.afk.kick.ignore";

        Var.PERMISSION_PLAYER_BACK = "player.back.permission";
        Var.PERMISSION_PLAYER_BACK_SAVE = "player.back.save.permission";
        Var.PERMISSION_PLAYER_BACK_LAST_DEATH = "player.back.teleport.permission";

        Var.PERMISSION_PLAYER_BURN = "player.burn.permission";

        Var.PERMISSION_PLAYER_FEED = "player.feed.permission";
        Var.PERMISSION_PLAYER_FEED_SELF = "player.feed.self.permission";
        Var.PERMISSION_PLAYER_FEED_TARGET = "player.feed.target.permission";

        Var.PERMISSION_PLAYER_FLY = "player.fly.permission";
        Var.PERMISSION_PLAYER_FLY_SELF = "player.fly.self.permission";
        Var.PERMISSION_PLAYER_FLY_TARGET = "player.fly.target.permission";

        Var.PERMISSION_PLAYER_GAMEMODE = "player.gamemode.permission";
        Var.PERMISSION_PLAYER_GAMEMODE_SELF = "player.gamemode.self.permission";
        Var.PERMISSION_PLAYER_GAMEMODE_TARGET = "player.gamemode.target.permission";

        Var.PERMISSION_PLAYER_HEAL = "player.heal.permission";
        Var.PERMISSION_PLAYER_HEAL_SELF = "player.heal.self.permission";
        Var.PERMISSION_PLAYER_HEAL_TARGET = "player.heal.target.permission";

        Var.PERMISSION_PLAYER_KILL = "player.kill.permission";
        Var.PERMISSION_PLAYER_KILL_SELF = "player.kill.self.permission";
        Var.PERMISSION_PLAYER_KILL_TARGET = "player.kill.target.permission";

        Var.PERMISSION_PLAYER_REPAIR = "player.repair.permission.all";
        Var.PERMISSION_PLAYER_REPAIR_ITEM = "player.repair.permission.item";
        Var.PERMISSION_PLAYER_REPAIR_INVENTORY = "player.repair.permission.inventory";

        Var.PERMISSION_PLAYER_TELEPORT = "player.teleport.permission.all";
        Var.PERMISSION_PLAYER_TELEPORT_LOCATION = "player.teleport.permission.toLocation";
        Var.PERMISSION_PLAYER_TELEPORT_PLAYER = "player.teleport.permission.toPlayer";

        Var.PERMISSION_PLAYER_SPEED_FLY = "player.speed.fly.permission";
        Var.PERMISSION_PLAYER_SPEED_WALK = "player.speed.walk.permission";

        Var.PERMISSION_UI_ENDERCHEST = "ui.enderchest.permission";
        Var.PERMISSION_UI_ENCHANT = "ui.enchant.permission";
        Var.PERMISSION_UI_INVSEE = "ui.invsee.permission";
        Var.PERMISSION_UI_INVSEE_INVENTORY = "ui.invsee.inventory.permission";
        Var.PERMISSION_UI_INVSEE_ENDERCHEST = "ui.invsee.enderchest.permission";
        Var.PERMISSION_UI_VOTE = "ui.vote.permission";
        Var.PERMISSION_UI_WORKBENCH = "ui.workbench.permission";

        Var.PERMISSION_CHAT_CLEAR = "chat.clear.permission";
        Var.PERMISSION_CHAT_CLEAR_ALL = "chat.clear.all.permission";
        Var.PERMISSION_CHAT_CLEAR_SELF = "chat.clear.self.permission";
        Var.PERMISSION_CHAT_PRIVATE = "chat.private.permission";
        Var.PERMISSION_CHAT_PRIVATE_TOGGLE = "chat.private.toggle.permission";

        Var.PERMISSION_WORLD_BUILD = "world.build.permission";
        Var.PERMISSION_WORLD_TIME = "world.time.permission";
        Var.PERMISSION_WORLD_TIME_DAY = "world.time.day.permission";
        Var.PERMISSION_WORLD_TIME_NIGHT = "world.time.night.permission";
        Var.PERMISSION_WORLD_TIME_CUSTOM = "world.time.custom.permission";

        Var.PERMISSION_WORLD_WEATHER = "world.weather.permission";
        Var.PERMISSION_WORLD_WEATHER_SUN = "world.weather.sun.permission";
        Var.PERMISSION_WORLD_WEATHER_RAIN = "world.weather.rain.permission";
        Var.PERMISSION_WORLD_WEATHER_THUNDER = "world.weather.thunder.permission";

        Var.PERMISSION_WORLD_SPAWN = "world.spawn.permission";
        Var.PERMISSION_WORLD_SPAWN_CREATE = "world.spawn.create.permission";

        Var.PERMISSION_CONNECTION_TABLIST_RELOAD = "social.tablist.permission";
        Var.PERMISSION_SOCIAL = "social.permission";
        Var.PERMISSION_SOCIAL_DISCORD = "social.discord.permission";
        Var.PERMISSION_SOCIAL_TEAMSPEAK = "social.teamspeak.permission";
        Var.PERMISSION_SOCIAL_YOUTUBE = "social.youtube.permission";

        Var.PERMISSION_CONNECTION_PING_SELF = "connection.ping.self.permission";
        Var.PERMISSION_CONNECTION_PING_TARGET = "connection.ping.target.permission";

        // Runs after every addDefault in this method so the save sees the full default set. The
        // Var assignments above do not change the file.
        messages.save();
    }

    /**
     * Registers config.yml defaults, parses the economy type, saves, then reads the global
     * permissions back into Var. A bad economy type aborts the method before the save.
     */
    public void loadConfiguration() {
        // config.yml sits directly in plugins/System. Unlike messages.yml, its permission fields
        // are read back from the file rather than set to literals.
        config = new ConfigAPI("plugins/System/", "config.yml", system);
        // This reads Var.PERMISSION_SYSTEM_ADMIN before the read-back further down assigns it.
        config.get().addDefault("system.admin.permission", Var.PERMISSION_SYSTEM_ADMIN);
        // The reload success text sits among the permission entries in config.yml rather than in
        // messages.yml.
        config.get().addDefault("system.reload.successful", "%prefix% &aAlle Einstellungen wurden neu geladen!");
        config.get().addDefault("system.reload.permission", Var.PERMISSION_SYSTEM_RELOAD);
        config.get().addDefault("system.help.permission", Var.PERMISSION_SYSTEM_HELP);
        config.get().addDefault("system.broadcast.permission", Var.PERMISSION_CHAT_BROADCAST);
        // The key system.command.allow.usage carries the command-block bypass permission. The
        // read-back at the end of this method copies it into Var.PERMISSION_COMMAND_BLOCK_BYPASS.
        config.get().addDefault("system.command.allow.usage", Var.PERMISSION_COMMAND_BLOCK_BYPASS);

        // PLAYERPOINTS must match an EconomyManager.EconomyType constant name, or the parse below
        // throws.
        config.get().addDefault("system.economy.type", "PLAYERPOINTS");
        // The economy switch is separate from the type. The type below is parsed whether or not
        // this switch is on, so an invalid type aborts this method even with the economy off.
        config.get().addDefault("system.economy.enabled", false);
        // Format: TYPE or TYPE#value
        String[] eco = config.get().getString("system.economy.type").split("#");
        // Enum.valueOf needs the exact constant name and is case-sensitive, so "playerpoints" does
        // not match. An unknown name throws IllegalArgumentException, which leaves
        // loadConfiguration before config.save() and before the Var reads below. econType then
        // keeps whatever it held before this call.
        econType = EconomyManager.EconomyType.valueOf(eco[0]);
        // The value is kept only when there are exactly two parts. With one part or with three or
        // more it is null, so "PLAYERPOINTS#a#b" loses both "a" and "b". Callers of
        // getEconomyValue must handle null.
        econValue = eco.length == 2 ? eco[1] : null;

        // Six prefixes are registered. The broadcast prefix ends with &r, which resets formatting
        // before the text that follows it.
        config.get().addDefault("prefix.system", "&eSystem &8\u00bb");
        config.get().addDefault("prefix.private_chat", "&3Private &8\u00bb");
        config.get().addDefault("prefix.SQL", "&eSystem &8 - &3SQL &8\u00bb");
        config.get().addDefault("prefix.broadcast", "&cBroadcast &8\u00bb&r");
        config.get().addDefault("prefix.usage", "&cUsage:");
        config.get().addDefault("prefix.staffchat", "&cStaffchat &7-&r");

        // The three staff-chat permissions are read back into Var after the save, so edits to
        // these keys in the file take effect on the next call of this method.
        config.get().addDefault("staffchat.permission.all", Var.PERMISSION_CHAT_STAFFCHAT);
        config.get().addDefault("staffchat.permission.use", Var.PERMISSION_CHAT_STAFFCHAT_USE);
        config.get().addDefault("staffchat.permission.see", Var.PERMISSION_CHAT_STAFFCHAT_SEE);

        // The default trigger character for staff chat is a single "@".
        config.get().addDefault("staffchat.chat.letter", "@");
        // The layout places %prefix% and %staffchat% before %player% and %message%.
        config.get().addDefault("staffchat.chat.layout", "%prefix% %staffchat% &6%player%&7: &f%message%");

        // The three disable switches all default to false.
        config.get().addDefault("disable.saturation", false);
        config.get().addDefault("disable.regeneration", false);
        config.get().addDefault("disable.weather", false);

        // Every command switch here defaults to true except command.enable.world.build, which is
        // false.
        config.get().addDefault("command.enable.player.afk", true);
        config.get().addDefault("command.enable.player.back", true);
        config.get().addDefault("command.enable.player.feed", true);
        config.get().addDefault("command.enable.player.fly", true);
        config.get().addDefault("command.enable.player.speed", true);
        config.get().addDefault("command.enable.player.gamemode", true);
        config.get().addDefault("command.enable.player.skull", true);
        config.get().addDefault("command.enable.player.heal", true);
        config.get().addDefault("command.enable.player.kill", true);
        config.get().addDefault("command.enable.player.repair", true);
        config.get().addDefault("command.enable.player.workbench", true);
        config.get().addDefault("command.enable.player.repair", true);
        config.get().addDefault("command.enable.player.burn", true);
        config.get().addDefault("command.enable.player.teleport", true);
        config.get().addDefault("command.enable.system.blacklist", true);
        config.get().addDefault("command.enable.ui.invsee", true);
        config.get().addDefault("command.enable.ui.vote", true);
        config.get().addDefault("command.enable.ui.enderchest", true);
        config.get().addDefault("command.enable.ui.enchant", true);
        config.get().addDefault("command.enable.ui.settings", true);
        config.get().addDefault("command.enable.world.build", false);
        config.get().addDefault("command.enable.world.time", true);
        config.get().addDefault("command.enable.world.weather", true);
        config.get().addDefault("command.enable.world.spawn", true);
        config.get().addDefault("command.enable.chat.msg", true);
        config.get().addDefault("command.enable.chat.clear", true);
        config.get().addDefault("command.enable.chat.broadcast", true);
        config.get().addDefault("command.enable.social.discord", true);
        config.get().addDefault("command.enable.social.teamspeak", true);
        config.get().addDefault("command.enable.social.youtube", true);
        config.get().addDefault("command.enable.connection.ping", true);

        // The listener switches default to true except listener.enable.saturation, which is false.
        // A separate disable.saturation switch is registered above.
        config.get().addDefault("listener.enable.saturation", false);
        config.get().addDefault("listener.enable.connection.join", true);
        config.get().addDefault("listener.enable.connection.quit", true);
        config.get().addDefault("listener.enable.chat.functions", true);
        config.get().addDefault("listener.enable.chat.staffchat", true);
        config.get().addDefault("listener.enable.system.death", true);
        config.get().addDefault("listener.enable.system.unknownCommand", true);
        config.get().addDefault("listener.enable.system.blockedCommands", true);

        // Saves before the Var reads below. Those reads use the in-memory configuration, so their
        // result does not depend on this order.
        config.save();


        // These reads run after the defaults are registered, so each field gets the file's value,
        // or the default when the file has none. The defaults at the top of this method read the
        // same Var fields before this point, so a first call seeds them with the earlier Var
        // values.
        Var.PERMISSION_SYSTEM_ADMIN = config.get().getString("system.admin.permission");
        Var.PERMISSION_SYSTEM_RELOAD = config.get().getString("system.reload.permission");
        Var.PERMISSION_SYSTEM_HELP = config.get().getString("system.help.permission");
        Var.PERMISSION_CHAT_BROADCAST = config.get().getString("system.broadcast.permission");

        Var.PERMISSION_CHAT_STAFFCHAT = config.get().getString("staffchat.permission.all");
        Var.PERMISSION_CHAT_STAFFCHAT_USE = config.get().getString("staffchat.permission.use");
        Var.PERMISSION_CHAT_STAFFCHAT_SEE = config.get().getString("staffchat.permission.see");

        Var.PERMISSION_COMMAND_BLOCK_BYPASS = config.get().getString("system.command.allow.usage");


    }

    /**
     * Returns null until loadConfiguration has parsed system.economy.type.
     */
    public static EconomyManager.EconomyType getEconomyType() {
        // The field is static, so callers need no instance. The value comes from the most recent
        // loadConfiguration call whose parse succeeded. Example: a stored type of #abc splits into
        // an empty first part, valueOf throws, and this keeps returning the earlier type.
        return econType;
    }

    /**
     * Returns the part after '#' in system.economy.type. It is null before loadConfiguration has
     * run and whenever the value does not split into exactly two parts.
     */
    public static String getEconomyValue() {
        // Example: PLAYERPOINTS gives null here and PLAYERPOINTS#abc gives abc. PLAYERPOINTS# also
        // gives null, because String.split drops trailing empty parts and leaves one element.
        return econValue;
    }

    /**
     * Registers the text for the settings menu, where %server_name%, %world_type% and similar
     * placeholders stay literal. It reads two permissions into Var and then saves.
     */
    public void loadSettings() {
        // settings.yml sits directly in plugins/System, and the field is replaced on each call.
        settings = new ConfigAPI("plugins/System/", "settings.yml", system);
        // The open-menu permission is seeded from Var.PERMISSION_SETTINGS_MENU and read back into
        // that field further down, so a value edited in the file replaces the Var value.
        settings.get().addDefault("settings.permission.open.menu", Var.PERMISSION_SETTINGS_MENU);
        // Each tab has a title and a lore entry. The system, server, world and player tabs add sub
        // entries, each with its own title and lore.
        settings.get().addDefault("settings.tab.overview.title", "&eSettings &8\u00bb &cOverview");

        settings.get().addDefault("settings.tab.system.title", "&eSystem");
        settings.get().addDefault("settings.tab.system.lore", "&7Alle Einstellungen f\u00fcr das Plugin");
        settings.get().addDefault("settings.tab.system.reload.title", "&eReload");
        settings.get().addDefault("settings.tab.system.reload.lore", "&7Reloade das Plugin");
        settings.get().addDefault("settings.tab.system.commands.title", "&eCommands");
        settings.get().addDefault("settings.tab.system.commands.lore", "&7De- und aktiviere alle Commands");
        settings.get().addDefault("settings.tab.system.listener.title", "&eListener");
        settings.get().addDefault("settings.tab.system.listener.lore", "&7De- und aktivere alle Listener");
        settings.get().addDefault("settings.tab.system.plugins.title", "&ePlugins");
        settings.get().addDefault("settings.tab.system.plugins.lore", "&7Sehe alle installierten Plugins ein");
        settings.get().addDefault("settings.tab.system.about.title", "&e\u00dcber 'System'");
        settings.get().addDefault("settings.tab.system.about.lore", "&7Informationen zum Plugin");
        settings.get().addDefault("settings.tab.system.roadmap.title", "&eRoadmap");
        settings.get().addDefault("settings.tab.system.roadmap.lore", "&7Kommende neue Funktionen f\u00fcr 'System'");
        settings.get().addDefault("settings.tab.system.settings.title", "&eEinstellungen");
        settings.get().addDefault("settings.tab.system.settings.lore", "&7Individualisiere das Plugin");

        // Lore entries in the server, world and player tabs are a single placeholder after a grey
        // colour code, such as %server_port%. No placeholder is filled in this class.
        settings.get().addDefault("settings.tab.server.title", "&eServer");
        settings.get().addDefault("settings.tab.server.lore", "&7Alle Einstellungen f\u00fcr den Server");
        settings.get().addDefault("settings.tab.server.name.title", "&eBezeichnung");
        settings.get().addDefault("settings.tab.server.name.lore", "&7%server_name%");
        settings.get().addDefault("settings.tab.server.version.title", "&eVersion");
        settings.get().addDefault("settings.tab.server.version.lore", "&7%server_version%");
        settings.get().addDefault("settings.tab.server.port.title", "&ePort");
        settings.get().addDefault("settings.tab.server.port.lore", "&7%server_port%");

        settings.get().addDefault("settings.tab.world.title", "&eWelt");
        settings.get().addDefault("settings.tab.world.lore", "&7Alle Einstellungen f\u00fcr die Welt");
        settings.get().addDefault("settings.tab.world.type.title", "&eTyp");
        settings.get().addDefault("settings.tab.world.type.lore", "&7%world_type%");
        settings.get().addDefault("settings.tab.world.view_distance.title", "&eViewDistance");
        settings.get().addDefault("settings.tab.world.view_distance.lore", "&7%view_distance%");
        settings.get().addDefault("settings.tab.world.allowed.fly.title", "&eFliegen erlaubt:");
        settings.get().addDefault("settings.tab.world.allowed.fly.lore", "&7%fly_allowed%");
        settings.get().addDefault("settings.tab.world.allowed.nether.title", "&eNether erlaubt:");
        settings.get().addDefault("settings.tab.world.allowed.nether.lore", "&7%nether_allowed%");
        settings.get().addDefault("settings.tab.world.allowed.end.title", "&eEnd erlaubt:");
        settings.get().addDefault("settings.tab.world.allowed.end.lore", "&7%end_allowed%");

        settings.get().addDefault("settings.tab.player.title", "&eSpieler");
        settings.get().addDefault("settings.tab.player.lore", "&7Alle Einstellungen f\u00fcr Spieler");
        settings.get().addDefault("settings.tab.player.count.limit.title", "&emax. Spieler");
        settings.get().addDefault("settings.tab.player.count.limit.lore", "&7%max_player_count%");
        settings.get().addDefault("settings.tab.player.count.online.title", "&eSpieler online");
        settings.get().addDefault("settings.tab.player.count.online.lore", "&7%current_player_count%");
        settings.get().addDefault("settings.tab.player.active.whitelist.title", "&eWhitelist aktiv");
        settings.get().addDefault("settings.tab.player.active.whitelist.lore", "&7%whitelist_active%");

        // The staff and home tabs register only a title and a lore.
        settings.get().addDefault("settings.tab.staff.title", "&eStaff");
        settings.get().addDefault("settings.tab.staff.lore", "&7Alle Einstellungen f\u00fcr das Staff des Servers");

        settings.get().addDefault("settings.tab.home.title", "&eHomes");
        settings.get().addDefault("settings.tab.home.lore", "&7Alle Einstellungen f\u00fcr das HomeSystem");

        // The plugins menu permission is read back into Var.PERMISSION_SETTINGS_PLUGINS below,
        // together with the open-menu permission.
        settings.get().addDefault("settings.menus.plugins.permission", Var.PERMISSION_SETTINGS_PLUGINS);
        settings.get().addDefault("settings.menus.plugins.title", "%prefix% &cPlugins");

        // Close has a title, a lore and a chat message, while back below has only a title and a
        // lore.
        settings.get().addDefault("settings.menus.close.title", "&cSchlie\u00dfen");
        settings.get().addDefault("settings.menus.close.lore", "&7Schlie\u00dft die Settings");
        settings.get().addDefault("settings.menus.close.message", "%prefix% &bDu hast die Settings geschlossen");

        settings.get().addDefault("settings.menus.back.title", "&cZurueck");
        settings.get().addDefault("settings.menus.back.lore", "&7Zur\u00fcck zur letzten Seite");

        // The reads go through the in-memory configuration, which already holds the defaults, so
        // running them before settings.save() still gives the file value or the default.
        Var.PERMISSION_SETTINGS_PLUGINS = settings.get().getString("settings.menus.plugins.permission");
        Var.PERMISSION_SETTINGS_MENU = settings.get().getString("settings.permission.open.menu");

        // The save comes after the two Var reads. Both reads see the same in-memory values whether
        // they run before or after the save.
        settings.save();
    }

    /**
     * Registers the database, TeamSpeak, chat and rank defaults, saves, and then reads every rank
     * permission into Var.
     */
    public void loadConnection() {
        // connection.yml sits directly in plugins/System.
        connection = new ConfigAPI("plugins/System/", "connection.yml", system);
        // The database block is off by default. Host, username, password, database and port are
        // all registered as strings.
        connection.get().addDefault("MySQL.enable", false);
        connection.get().addDefault("MySQL.host", "localhost");
        connection.get().addDefault("MySQL.username", "USERNAME");
        connection.get().addDefault("MySQL.password", "PASSWORD");
        connection.get().addDefault("MySQL.database", "System");
        // The port is stored as a YAML string, not a number. Readers must take it with getString
        // and parse it, because Bukkit's getInt does not convert strings.
        connection.get().addDefault("MySQL.port", "3306");

        // The teamspeak.info permission is seeded here and read back into Var at the very end of
        // this method, after the rank fields.
        connection.get().addDefault("teamspeak.info.permission", Var.PERMISSION_SOCIAL_TEAMSPEAK_INFO);
        connection.get().addDefault("teamspeak.info.address", "127.0.0.1");
        // The header, the three labels and the footer are separate keys. Each label ends with a
        // space before whatever follows it.
        connection.get().addDefault("teamspeak.info.title.header", "&e-=- THIS COMMAND IS DEPRECATED AND WILL BE REMOVED IN NEXT UPDATES -=-");
        connection.get().addDefault("teamspeak.info.name", "&cName: ");
        connection.get().addDefault("teamspeak.info.is_online", "&cOnline: ");
        connection.get().addDefault("teamspeak.info.clients", "&cClients: ");
        connection.get().addDefault("teamspeak.info.title.footer", "&e-=- UNSER TEAMSPEAK SERVER -=-");


        // The premium and disabled chat modes both default to off, and each has its own text.
        connection.get().addDefault("chat.premium.enable", false);
        connection.get().addDefault("chat.premium.message", "%prefix% &cDer Chat ist im &6Premium-Modus. &cKaufe dir &6Premium&c, um im Chat schreiben zu koennen. &6Folge diesem Link: https://shop.DeinServer.de");
        connection.get().addDefault("chat.disabled.enable", false);
        connection.get().addDefault("chat.disabled.message", "%prefix% Der Chat wurde vorruebergehend deaktiviert!");

        // The splitter and the AFK prefix are layout pieces, and the AFK prefix is on by default.
        connection.get().addDefault("chat.layout.splitter", "&7\u00bb");

        connection.get().addDefault("chat.layout.afk.enable", true);
        connection.get().addDefault("chat.layout.afk.prefix", "&cAFK &7-");

        // Ranks are numbered 1 to 9. Each has the same set of keys: permission, isStaff,
        // isCreator, economy.enable, prefix, chat_color, join and quit.
        connection.get().addDefault("chat.rank.1.permission", Var.PERMISSION_CONNECTION_RANK_1);
        // Ranks 1 to 5 default to isStaff true, ranks 6 and 7 to isCreator true, and ranks 8 and 9
        // to neither. Every numbered rank has economy.enable true.
        connection.get().addDefault("chat.rank.1.isStaff", true);
        connection.get().addDefault("chat.rank.1.isCreator",false);
        connection.get().addDefault("chat.rank.1.economy.enable", true);
        // The prefix ends with "&f " so the player name that follows is white and separated by a
        // space.
        connection.get().addDefault("chat.rank.1.prefix", "&4Administration &8|&f ");
        connection.get().addDefault("chat.rank.1.chat_color", "&c");
        // The join and quit texts put %rank% before %player%, and the default texts are the same
        // for every rank.
        connection.get().addDefault("chat.rank.1.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.1.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        // Nine numbered ranks with eight keys each make 72 keys in this section.
        connection.get().addDefault("chat.rank.2.permission", Var.PERMISSION_CONNECTION_RANK_2);
        connection.get().addDefault("chat.rank.2.isStaff", true);
        connection.get().addDefault("chat.rank.2.isCreator", false);
        connection.get().addDefault("chat.rank.2.economy.enable", true);
        connection.get().addDefault("chat.rank.2.prefix", "&cModeration &8|&f ");
        connection.get().addDefault("chat.rank.2.chat_color", "&f");
        connection.get().addDefault("chat.rank.2.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.2.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.3.permission", Var.PERMISSION_CONNECTION_RANK_3);
        connection.get().addDefault("chat.rank.3.isStaff", true);
        connection.get().addDefault("chat.rank.3.isCreator", false);
        connection.get().addDefault("chat.rank.3.economy.enable", true);
        connection.get().addDefault("chat.rank.3.prefix", "&bSupport &8|&f ");
        connection.get().addDefault("chat.rank.3.chat_color", "&f");
        connection.get().addDefault("chat.rank.3.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.3.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.4.permission", Var.PERMISSION_CONNECTION_RANK_4);
        connection.get().addDefault("chat.rank.4.isStaff", true);
        connection.get().addDefault("chat.rank.4.isCreator", false);
        connection.get().addDefault("chat.rank.4.economy.enable", true);
        connection.get().addDefault("chat.rank.4.prefix", "&1Entwicklung &8|&f ");
        connection.get().addDefault("chat.rank.4.chat_color", "&f");
        connection.get().addDefault("chat.rank.4.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.4.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.5.permission", Var.PERMISSION_CONNECTION_RANK_5);
        connection.get().addDefault("chat.rank.5.isStaff", true);
        connection.get().addDefault("chat.rank.5.isCreator", false);
        connection.get().addDefault("chat.rank.5.economy.enable", true);
        connection.get().addDefault("chat.rank.5.prefix", "&2Architekt &8|&f ");
        connection.get().addDefault("chat.rank.5.chat_color", "&f");
        connection.get().addDefault("chat.rank.5.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.5.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.6.permission", Var.PERMISSION_CONNECTION_RANK_6);
        connection.get().addDefault("chat.rank.6.isStaff", false);
        connection.get().addDefault("chat.rank.6.isCreator", true);
        connection.get().addDefault("chat.rank.6.economy.enable", true);
        connection.get().addDefault("chat.rank.6.prefix", "&5YouTuber &8|&f ");
        connection.get().addDefault("chat.rank.6.chat_color", "&f");
        connection.get().addDefault("chat.rank.6.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.6.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.7.permission", Var.PERMISSION_CONNECTION_RANK_7);
        connection.get().addDefault("chat.rank.7.isStaff", false);
        connection.get().addDefault("chat.rank.7.isCreator", true);
        connection.get().addDefault("chat.rank.7.economy.enable", true);
        connection.get().addDefault("chat.rank.7.prefix", "&dPremium+ &8|&f ");
        connection.get().addDefault("chat.rank.7.chat_color", "&f");
        connection.get().addDefault("chat.rank.7.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.7.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.8.permission", Var.PERMISSION_CONNECTION_RANK_8);
        connection.get().addDefault("chat.rank.8.isStaff", false);
        connection.get().addDefault("chat.rank.8.isCreator", false);
        connection.get().addDefault("chat.rank.8.economy.enable", true);
        connection.get().addDefault("chat.rank.8.prefix", "&6Premium &8|&f ");
        connection.get().addDefault("chat.rank.8.chat_color", "&f");
        connection.get().addDefault("chat.rank.8.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.8.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.9.permission", Var.PERMISSION_CONNECTION_RANK_9);
        connection.get().addDefault("chat.rank.9.isStaff", false);
        connection.get().addDefault("chat.rank.9.isCreator", false);
        connection.get().addDefault("chat.rank.9.economy.enable", true);
        connection.get().addDefault("chat.rank.9.prefix", "&7Spieler &8|&f ");
        connection.get().addDefault("chat.rank.9.chat_color", "&f");
        connection.get().addDefault("chat.rank.9.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.9.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        // CUSTOM RANKS //

        connection.get().addDefault("chat.rank.extra.1.permission", Var.PERMISSION_CONNECTION_RANK_EXTRA_1);
        connection.get().addDefault("chat.rank.extra.1.prefix", "&3Extra 1 &8|&f ");
        connection.get().addDefault("chat.rank.extra.1.chat_color", "&f");
        connection.get().addDefault("chat.rank.extra.1.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.1.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.2.permission", Var.PERMISSION_CONNECTION_RANK_EXTRA_2);
        connection.get().addDefault("chat.rank.extra.2.prefix", "&3Extra 2 &8|&f");
        connection.get().addDefault("chat.rank.extra.2.chat_color", "&f");
        connection.get().addDefault("chat.rank.extra.2.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.2.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.3.permission", Var.PERMISSION_CONNECTION_RANK_EXTRA_3);
        connection.get().addDefault("chat.rank.extra.3.prefix", "&3Extra 3 &8|&f ");
        connection.get().addDefault("chat.rank.extra.3.chat_color", "&f");
        connection.get().addDefault("chat.rank.extra.3.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.3.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.4.permission", Var.PERMISSION_CONNECTION_RANK_EXTRA_4);
        connection.get().addDefault("chat.rank.extra.4.prefix", "&3Extra 4 &8|&f ");
        connection.get().addDefault("chat.rank.extra.4.chat_color", "&f");
        connection.get().addDefault("chat.rank.extra.4.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.4.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.5.permission", Var.PERMISSION_CONNECTION_RANK_EXTRA_5);
        connection.get().addDefault("chat.rank.extra.5.prefix", "&3Extra 5 &8|&f ");
        connection.get().addDefault("chat.rank.extra.5.chat_color", "&f");
        connection.get().addDefault("chat.rank.extra.5.join", "&eDer Spieler %rank%&f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.5.quit", "&eDer Spieler %rank%&f%player% &ehat den Server verlassen!");

        // The save comes after every rank default, including the extra ranks, so all of them are
        // handled in one write.
        connection.save();

        // Each rank permission is read back from the file after saving, so an edited
        // connection.yml entry replaces the Var value. The extra ranks and the TeamSpeak
        // permission below are handled the same way.
        Var.PERMISSION_CONNECTION_RANK_1 = connection.get().getString("chat.rank.1.permission");
        Var.PERMISSION_CONNECTION_RANK_2 = connection.get().getString("chat.rank.2.permission");
        Var.PERMISSION_CONNECTION_RANK_3 = connection.get().getString("chat.rank.3.permission");
        Var.PERMISSION_CONNECTION_RANK_4 = connection.get().getString("chat.rank.4.permission");
        Var.PERMISSION_CONNECTION_RANK_5 = connection.get().getString("chat.rank.5.permission");
        Var.PERMISSION_CONNECTION_RANK_6 = connection.get().getString("chat.rank.6.permission");
        Var.PERMISSION_CONNECTION_RANK_7 = connection.get().getString("chat.rank.7.permission");
        Var.PERMISSION_CONNECTION_RANK_8 = connection.get().getString("chat.rank.8.permission");
        Var.PERMISSION_CONNECTION_RANK_9 = connection.get().getString("chat.rank.9.permission");

        // CUSTOM RANKS //

        Var.PERMISSION_CONNECTION_RANK_EXTRA_1 = connection.get().getString("chat.rank.extra.1.permission");
        Var.PERMISSION_CONNECTION_RANK_EXTRA_2 = connection.get().getString("chat.rank.extra.2.permission");
        Var.PERMISSION_CONNECTION_RANK_EXTRA_3 = connection.get().getString("chat.rank.extra.3.permission");
        Var.PERMISSION_CONNECTION_RANK_EXTRA_4 = connection.get().getString("chat.rank.extra.4.permission");
        Var.PERMISSION_CONNECTION_RANK_EXTRA_5 = connection.get().getString("chat.rank.extra.5.permission");

        // TEAMSPEAK //
        Var.PERMISSION_SOCIAL_TEAMSPEAK_INFO = connection.get().getString("teamspeak.info.permission");
    }

    /**
     * Registers the blacklist texts and permissions under utils/blacklisted. It saves before
     * setting the Var fields.
     */
    public void loadBlacklist() {
        // blacklisted.yml sits two folders below plugins/System.
        blacklisted = new ConfigAPI("plugins/System/utils/blacklisted/", "blacklisted.yml", system);
        // This text uses the raw section sign as its colour code instead of the '&' form used
        // elsewhere in this class.
        blacklisted.get().addDefault("blacklist.usage", "%prefix% \u00a7cUsage: /blacklist <add / remove / list> <name / word> <Blacklisted word or name>");
        // Message censoring is on by default.
        blacklisted.get().addDefault("blacklist.chat.message.censor", true);

        // The bypass block has a permission, a function switch with its own disabled text, two
        // state texts, and a warning switch with its text. Both switches default to true.
        blacklisted.get().addDefault("blacklist.bypass.permission", Var.PERMISSION_CHAT_BLACKLIST_BYPASS);
        blacklisted.get().addDefault("blacklist.bypass.function.enable", true);
        blacklisted.get().addDefault("blacklist.bypass.function.disabled", "%prefix% &4 [BYPASS] &7- &aDie Bypass-Funktion ist deaktiviert! Bitte kontaktiere deinen Administrator, um eine Aenderung vorzunehmen.");
        blacklisted.get().addDefault("blacklist.bypass.function.isEnabled", "%prefix% &4[BYPASS] &7- &cDeine Nachrichten werden nun nicht mehr mit der Blacklist abgeglichen. &aBypass aktiviert!");
        blacklisted.get().addDefault("blacklist.bypass.function.isDisabled", "%prefix% &4 [BYPASS] &7- &aDeine Nachrichten werden wieder mit der Blacklist abgeglichen. &cBypass deaktiviert!");
        blacklisted.get().addDefault("blacklist.bypass.warning.enable", true);
        blacklisted.get().addDefault("blacklist.bypass.warning.message", "%prefix% &4[BYPASS] &7- &cBitte achte auf deine Wortwahl&e[&c!&e]");

        // Name errors use %name% and word errors use %word%. The kick error carries no token
        // beyond %prefix%.
        blacklisted.get().addDefault("blacklist.error.name.already_removed", "%prefix% &cDer Name &6&l%name% &cwurde bereits entfernt!");
        blacklisted.get().addDefault("blacklist.error.name.already_added", "%prefix% &cDer Name &6&l%name% &cwurde bereits hinzugefuegt!");
        blacklisted.get().addDefault("blacklist.error.player.kick", "%prefix% &cFehler beim verbinden mit dem Server. &eBitte versuche es spaeter erneut!");
        blacklisted.get().addDefault("blacklist.error.word.already_removed", "%prefix% &cDas Wort &6&l%word% &cwurde bereits entfernt!");
        blacklisted.get().addDefault("blacklist.error.word.already_added", "%prefix% &cDas Wort &6&l%word% &cwurde bereits hinzugefuegt!");

        blacklisted.get().addDefault("blacklist.name.permission", Var.PERMISSION_CHAT_BLACKLIST_NAME);
        blacklisted.get().addDefault("blacklist.name.permission.add", Var.PERMISSION_CHAT_BLACKLIST_NAME_ADD);
        blacklisted.get().addDefault("blacklist.name.permission.remove", Var.PERMISSION_CHAT_BLACKLIST_NAME_REMOVE);
        blacklisted.get().addDefault("blacklist.name.permission.list", Var.PERMISSION_CHAT_BLACKLIST_NAME_LIST);
        // The added and removed texts show %name% for names and %word% for words. The isEmpty
        // texts cover an empty list.
        blacklisted.get().addDefault("blacklist.name.added", "%prefix% &aDu hast den Spieler &6&l%name% &aerfolgreich auf die Blacklist gesetzt!");
        blacklisted.get().addDefault("blacklist.name.removed", "%prefix% &aDu hast den Spieler &6&l%name% &aerfolgreich aus der Blacklist entfernt!");
        blacklisted.get().addDefault("blacklist.name.list.isEmpty", "%prefix% &cBisher wurden keine Namen auf die Blacklist gesetzt!");
        blacklisted.get().addDefault("blacklist.word.permission", Var.PERMISSION_CHAT_BLACKLIST_WORD);
        blacklisted.get().addDefault("blacklist.word.permission.add", Var.PERMISSION_CHAT_BLACKLIST_WORD_ADD);
        blacklisted.get().addDefault("blacklist.word.permission.remove", Var.PERMISSION_CHAT_BLACKLIST_WORD_REMOVE);
        blacklisted.get().addDefault("blacklist.word.permission.list", Var.PERMISSION_CHAT_BLACKLIST_WORD_LIST);
        blacklisted.get().addDefault("blacklist.word.added", "%prefix% &aDu hast das Wort &6&l%word% &aerfolgreich auf die Blacklist gesetzt!");
        blacklisted.get().addDefault("blacklist.word.removed", "%prefix% &aDu hast das Wort &6&l%word% &aerfolgreich aus der Blacklist entfernt!");
        blacklisted.get().addDefault("blacklist.word.list.isEmpty", "%prefix% &cBisher wurden keine Worte auf die Blacklist gesetzt!");
        // The save comes before the Var literals are set, so changing those fields does not affect
        // what is written here.
        blacklisted.save();

        // PERMISSIONS //

        Var.PERMISSION_CHAT_BLACKLIST_WORD = "blacklist.word.permission";
        Var.PERMISSION_CHAT_BLACKLIST_WORD_ADD = "blacklist.word.permission.add";
        Var.PERMISSION_CHAT_BLACKLIST_WORD_REMOVE = "blacklist.word.permission.remove";
        Var.PERMISSION_CHAT_BLACKLIST_WORD_LIST = "blacklist.word.permission.list";

        Var.PERMISSION_CHAT_BLACKLIST_NAME = "blacklist.name.permission";
        Var.PERMISSION_CHAT_BLACKLIST_NAME_ADD = "blacklist.name.permission.add";
        Var.PERMISSION_CHAT_BLACKLIST_NAME_REMOVE = "blacklist.name.permission.remove";
        Var.PERMISSION_CHAT_BLACKLIST_NAME_LIST = "blacklist.name.permission.list";

        Var.PERMISSION_CHAT_BLACKLIST_BYPASS = "blacklist.bypass.permission";
    }

    /**
     * Registers one switch. Unlike most load methods, it neither saves nor touches Var.
     */
    public void loadMOTD() {
        motd = new ConfigAPI("plugins/systems/dev/utils/motd/", "config..yml", system);
        motd.get().addDefault("motd.enable", true);
    }

    /**
     * Creates and saves a per-player homes.yml. No defaults are registered here.
     */
    public void loadHomes() {
        // The folder name comes from the player currently held by the home API. Each call
        // therefore points the shared homes field at one player's file and replaces the file used
        // by any earlier call. A different player needs another call.
        homes = new ConfigAPI("plugins/System/dev/player/" + system.getHomeAPI().getPlayer().getName(), "homes.yml", system);
        // Before this line, the name lookup above needs getPlayer() to return a non-null player,
        // or a NullPointerException ends the call. For a player named abc the file lands in
        // plugins/System/dev/player/abc. Saving right after construction is the only work done on
        // the file here.
        homes.save();
    }

    /**
     * Registers the defaults for the home menus and limits. This method does not call save.
     */
    public void loadHomeSettings() {
        // config_homes.yml lives under plugins/System/dev, next to the per-player folders used by
        // loadHomes.
        homeSettings = new ConfigAPI("plugins/System/dev/", "config_homes.yml", system);
        homeSettings.get().addDefault("homes.file.default.name", "default");
        // The create permission is a fixed string rather than a Var field, so this method neither
        // reads nor writes Var.
        homeSettings.get().addDefault("homes.create.permission", "system.player.home");
        // By default a player may create one home, and the maximum bypass is allowed.
        homeSettings.get().addDefault("homes.create.maximum.count", 1);
        homeSettings.get().addDefault("homes.create.maximum.bypass.allow", true);
        homeSettings.get().addDefault("homes.create.maximum.bypass.permission", "");


        // The overview title and its skull title share the same default text.
        homeSettings.get().addDefault("homes.tab.overview.title", "Homes >> Overview");
        homeSettings.get().addDefault("homes.tab.overview.skull.title", "Homes >> Overview");
        homeSettings.get().addDefault("homes.tab.overview.skull.lore", "&b\u00dcberblick zu deinen Homes");

        // The set lore uses %home_id%, %home_name% and %coordinates%. The agree skull lore below
        // uses %coordinates% and %home_id%.
        homeSettings.get().addDefault("homes.tab.overview.set.title", "&aHome gesetzt");
        homeSettings.get().addDefault("homes.tab.overview.set.lore", "&b%home_id% - %home_name% - %coordinates%");
        homeSettings.get().addDefault("homes.tab.overview.free.title", "&cHome nicht belegt");
        homeSettings.get().addDefault("homes.tab.overview.free.lore", "&bErstelle ein Home");
        homeSettings.get().addDefault("homes.tab.overview.create.title", "&fHome erstellen");
        homeSettings.get().addDefault("homes.tab.overview.create.lore", "&bErstelle ein Home an deiner Position");

        // The confirmation tab adds a skull, an accept entry and a decline entry, each with a
        // title and a lore.
        homeSettings.get().addDefault("homes.tab.agree.title", "&aBest\u00e4tigung &7- &fHome erstellen");
        homeSettings.get().addDefault("homes.tab.agree.skull.title", "Einstellungen");
        homeSettings.get().addDefault("homes.tab.agree.skull.lore", "%coordinates% : %home_id%");
        homeSettings.get().addDefault("homes.tab.agree.accept.title", "&eJa");
        homeSettings.get().addDefault("homes.tab.agree.accept.lore", "&aErstellen des Homes best\u00e4tigen");
        homeSettings.get().addDefault("homes.tab.agree.decline.title", "&cNein");
        homeSettings.get().addDefault("homes.tab.agree.decline.lore", "&eErstellen des Homes abbrechen");

        // These four entries under homes.tab.overview.home hold shorter labels for set, free and
        // create homes. The player head text shows %player%.
        homeSettings.get().addDefault("homes.tab.overview.home.set", "%home_id% - %home_name%");
        homeSettings.get().addDefault("homes.tab.overview.home.not_set", "Home nicht gesetzt");
        homeSettings.get().addDefault("homes.tab.overview.home.create", "Home erstellen");
        homeSettings.get().addDefault("homes.tab.overview.home.player_head", "%player% >> Deine Homes");
    }

    /**
     * Opens locations/spawn.yml and saves it. It returns nothing and registers no defaults.
     */
    public void loadSpawnLocations(){
        // spawn.yml is saved right after construction with no keys added.
        locations = new ConfigAPI("plugins/System/locations/", "spawn.yml", system);
        locations.save();
    }

    /**
     * Prices are written as double literals, such as 25.0, so they are stored and read back as
     * doubles rather than integers.
     */
    public void loadCommandPrices() {
        // prices.yml sits in plugins/System/economy beside economy_config.yml.
        commandPrices = new ConfigAPI("plugins/System/economy/", "prices.yml", system);
        commandPrices.get().addDefault("price.afk", 25.0);

        // Back has separate prices for teleporting and saving. Saving costs 250.0, more than the
        // 100.0 teleport.
        commandPrices.get().addDefault("price.back.teleport",100.0);
        commandPrices.get().addDefault("price.back.save", 250.0);

        // Where a command has self and target prices, the target price is higher in each pair:
        // feed 10 and 20, heal 20 and 30, kill 100 and 200, ping 5 and 10, fly 250 and 500.
        commandPrices.get().addDefault("price.feed.self", 10.0);
        commandPrices.get().addDefault("price.feed.target", 20.0);

        commandPrices.get().addDefault("price.heal.self", 20.0);
        commandPrices.get().addDefault("price.heal.target", 30.0);

        commandPrices.get().addDefault("price.kill.self", 100.0);
        commandPrices.get().addDefault("price.kill.target", 200.0);

        // Commands with one price have a single key with no self or target suffix.
        commandPrices.get().addDefault("price.enderchest", 50.0);
        commandPrices.get().addDefault("price.skull", 250.0);
        commandPrices.get().addDefault("price.ping.self", 5.0);
        commandPrices.get().addDefault("price.ping.target", 10.0);

        // Repairing everything costs ten times the single-item price: 2000.0 against 200.0.
        commandPrices.get().addDefault("price.repair.item", 200.0);
        commandPrices.get().addDefault("price.repair.all", 2000.0);
        commandPrices.get().addDefault("price.workbench", 25.0);

        commandPrices.get().addDefault("price.fly.self", 250.0);
        commandPrices.get().addDefault("price.fly.target", 500.0);

        // Speed levels 1 to 5 each have their own price key. The usage text allows 0 as well, and
        // no price.speed.*.0 key is registered.
        commandPrices.get().addDefault("price.speed.fly.1", 100.0);
        // Each level costs 100.0 times its number. For example, level 3 costs 300.0 for fly and
        // for walk.
        commandPrices.get().addDefault("price.speed.fly.2", 200.0);
        commandPrices.get().addDefault("price.speed.fly.3", 300.0);
        commandPrices.get().addDefault("price.speed.fly.4", 400.0);
        commandPrices.get().addDefault("price.speed.fly.5", 500.0);

        commandPrices.get().addDefault("price.speed.walk.1", 100.0);
        commandPrices.get().addDefault("price.speed.walk.2", 200.0);
        commandPrices.get().addDefault("price.speed.walk.3", 300.0);
        commandPrices.get().addDefault("price.speed.walk.4", 400.0);
        commandPrices.get().addDefault("price.speed.walk.5", 500.0);

        commandPrices.get().addDefault("price.burn", 500.0);

        // Teleport prices depend on the destination: 50.0 to a player and 100.0 to coordinates.
        commandPrices.get().addDefault("price.teleport.target", 50.0);
        commandPrices.get().addDefault("price.teleport.coordinates", 100.0);

        commandPrices.get().addDefault("price.spawn", 10.0);

        // Day and night cost 50.0 each and a custom time 100.0. Every weather state below costs
        // 50.0.
        commandPrices.get().addDefault("price.time.day", 50.0);
        commandPrices.get().addDefault("price.time.night", 50.0);
        commandPrices.get().addDefault("price.time.custom", 100.0);

        commandPrices.get().addDefault("price.weather.sun", 50.0);
        commandPrices.get().addDefault("price.weather.rain", 50.0);
        commandPrices.get().addDefault("price.weather.thunder", 50.0);

        // Broadcast is the highest price here at 5000.0. Chat clearing costs 1000.0 and each
        // invsee view 3000.0.
        commandPrices.get().addDefault("price.broadcast", 5000.0);
        commandPrices.get().addDefault("price.chatclear", 1000.0);

        commandPrices.get().addDefault("price.invsee.inventory", 3000.0);
        commandPrices.get().addDefault("price.invsee.enderchest", 3000.0);

        commandPrices.save();
    }

    /**
     * Registers the economy command texts and permissions, saves, and then sets the economy Var
     * fields.
     */
    public void loadEconomySettings() {
        // economy_config.yml sits in plugins/System/economy.
        economySettings = new ConfigAPI("plugins/System/economy/", "economy_config.yml", system);
        // The all-permission is seeded from Var.PERMISSION_PLAYER_ECONOMY_ALL, which the end of
        // this method overwrites with a literal.
        economySettings.get().addDefault("economy.all.permission", Var.PERMISSION_PLAYER_ECONOMY_ALL);

        // There are five usage lines, one per subcommand, each starting with %usage%. Balance
        // takes an optional target, and the other four take a target and an amount.
        economySettings.get().addDefault("economy.usage.line.1", "%usage% &f/economy &6[balance] &b<target> &7- &eErhalte deinen oder den Kontostand eines Spielers");
        economySettings.get().addDefault("economy.usage.line.2","%usage% &f/economy &6[send] [target] [amount] &7- &eSende einem anderen Spieler Currency");
        economySettings.get().addDefault("economy.usage.line.3","%usage% &f/economy &6[set] [target] [amount] &7- &eSetze dein oder das Konto eines anderen Spielers auf eine bestimmte H\u00f6he");
        economySettings.get().addDefault("economy.usage.line.4","%usage% &f/economy &6[withdraw] [target] [amount] &7- &eZahle Currency von deinem Konto an die Bank");
        economySettings.get().addDefault("economy.usage.line.5","%usage% &f/economy &6[deposit] [target] [amount] &7- &eF\u00fcge dir oder einem Spieler Currency zum Konto hinzu");

        // not-enough-money shows %amount% and not-a-number shows %input%. not-enough-currency has
        // no token beyond %prefix%, and invalid-target names %target%.
        economySettings.get().addDefault("economy.error.not-enough-money", "%prefix% &cDu kannst diesen Command nicht ausfuehren, da dein Kontostand zu wenig Currency &7(&6%amount%&7) &chat.");
        economySettings.get().addDefault("economy.error.not-a-number", "%prefix% %input% ist keine Zahl!");
        economySettings.get().addDefault("economy.error.not-enough-currency", "%prefix% &cDu hast nicht genug Currency, um diesen Command ausf\u00fchren zu k\u00f6nnen!");
        economySettings.get().addDefault("economy.error.invalid-target", "%prefix% &cDer Spieler &6%target% &cbesitzt kein Konto oder kann nicht gefunden werden. Hast du dich vertippt?");

        // Deposit and send pair a sender text naming %target% with a target text naming %player%.
        // Withdraw below has the same pair plus a command text.
        economySettings.get().addDefault("economy.deposit.permission", Var.PERMISSION_PLAYER_ECONOMY_DEPOSIT);
        economySettings.get().addDefault("economy.deposit.message.sender", "%prefix% &aDu hast &6%amount% &aauf das Konto von &6%target% &agebucht.");
        economySettings.get().addDefault("economy.deposit.message.target", "%prefix% &aDu hast &6%amount% &adurch &6%player% &aauf dein Konto gebucht bekommen.");

        economySettings.get().addDefault("economy.withdraw.permission", Var.PERMISSION_PLAYER_ECONOMY_WITHDRAW);
        economySettings.get().addDefault("economy.withdraw.message.sender", "%prefix% &aDir wurden &6%amount% &avon deinem Konto abgebucht!");
        economySettings.get().addDefault("economy.withdraw.message.target", "%prefix% &aDir wurden &6%amount% &avon &6%player% &avon deinem Konto abgebucht!");
        // This text shows %price% rather than the %amount% used by the transfer texts.
        economySettings.get().addDefault("economy.withdraw.message.command", "%prefix% &aDieser Command hat dich &6%price% &agekostet!");

        economySettings.get().addDefault("economy.send.permission", Var.PERMISSION_PLAYER_ECONOMY_SEND);
        economySettings.get().addDefault("economy.send.message.sender", "%prefix% &aDu hast &6%amount% &aan &6%target% &agesendet.");
        economySettings.get().addDefault("economy.send.message.target", "%prefix% &aDir wurden &6%amount% &avon &6%player% &agesendet.");

        // Balance has all, self and target permissions. The player text shows %balance%, and the
        // target text adds %target%.
        economySettings.get().addDefault("economy.balance.permission.all", Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL);
        economySettings.get().addDefault("economy.balance.permission.self", Var.PERMISSION_PLAYER_ECONOMY_BALANCE_SELF);
        economySettings.get().addDefault("economy.balance.permission.target", Var.PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET);
        economySettings.get().addDefault("economy.balance.message.player", "%prefix% &aDein Kontostand&7: &6%balance%");
        economySettings.get().addDefault("economy.balance.message.target", "%prefix% &aKontostand von &6%target%&7: &6%balance%");

        // Crediting currency on join is off by default.
        economySettings.get().addDefault("economy.deposit.currency.onJoin.enabled", false);
        // The amount is an integer default, unlike the prices in prices.yml, which are doubles.
        economySettings.get().addDefault("economy.deposit.currency.onJoin.amount", 200);

        economySettings.save();

        // These are literal strings assigned after the save, not values read from
        // economy_config.yml. The defaults above read these Var fields before this point.
        Var.PERMISSION_PLAYER_ECONOMY_ALL = "economy.permission.all";

        Var.PERMISSION_PLAYER_ECONOMY_DEPOSIT = "economy.permission.deposit";
        Var.PERMISSION_PLAYER_ECONOMY_WITHDRAW = "economy.permission.withdraw";
        Var.PERMISSION_PLAYER_ECONOMY_SEND = "economy.permission.send";

        Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL = "economy.permission.balance.all";
        Var.PERMISSION_PLAYER_ECONOMY_BALANCE_SELF = "economy.permission.balance.self";
        Var.PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET = "economy.permission.balance.target";
    }

}
