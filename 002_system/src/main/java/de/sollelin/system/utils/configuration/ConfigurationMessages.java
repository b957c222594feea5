/*
 * Builds the plugin's YAML settings: chat texts, on/off switches, numbers, prices, rank layouts
 * and permission nodes, spread over several files under the plugin folder. Each load method
 * creates a ConfigAPI for one file, registers defaults on it, saves it, and reads permission nodes
 * back from it. Those nodes replace the permission fields of Var, which are statically imported,
 * so the rest of the plugin picks up node names edited in the files. Permission defaults are taken
 * from Var before they are overwritten, so the order inside each method matters. The economy
 * provider name is parsed from config.yml into two static fields.
 */
package de.sollelin.system.utils.configuration;

import de.sollelin.system.System;
import de.sollelin.system.api.ConfigAPI;
import de.sollelin.system.utils.hooks.economy.EconomyManagerV2;

import java.util.Arrays;
import java.util.List;

import static de.sollelin.system.utils.Var.*;

/**
 * Holds one ConfigAPI per settings file in its public fields; each field stays null until its load
 * method runs. The load methods share state through the static Var permission fields and through
 * the static economy fields. Each load method can be called again: it builds a new ConfigAPI and
 * assigns it to the field, so code that kept the earlier object still sees the earlier one. The
 * loaders do not call one another. Only loadHomes needs outside state, a current player from the
 * home API.
 */
public class ConfigurationMessages {

    /**
     * messages.yml holds more than chat texts. It also stores permission nodes, on/off switches
     * and numbers such as the AFK kick time, the back duration, the repair cooldown and the time
     * ticks. The permission defaults registered here use whatever the Var fields hold when the
     * method starts. The Var fields are then set to the nodes the file holds.
     */
    public void loadMessages() {
        // A new ConfigAPI is assigned on every call, so a reload swaps in a fresh object for
        // messages.yml. The folder path is relative and has no trailing slash, unlike the other
        // loaders, which pass "plugins/System/" with one. Every get().addDefault call below
        // registers a fallback value for its key. A value already present in messages.yml takes
        // priority when the key is read.
        messages = new ConfigAPI("plugins/System/language", "messages.yml", system);

        // Error texts are stored with their %prefix%, %command% and %input% tokens and their &
        // colour codes untouched. Nothing in this class fills them in, so whatever sends these
        // texts has to replace the tokens.
        messages.get().addDefault("error.permission", "%prefix% &cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!");
        messages.get().addDefault("error.console", "%prefix% &cDu musst ein Spieler sein, um diesen Command ausfuehren zu koennen!");
        messages.get().addDefault("error.offline", "%prefix% &cDieser Spieler ist nicht online!");
        messages.get().addDefault("error.command_not_found", "%prefix% &cDer Befehl &6%command% &ckonnte nicht gefunden werden! Hast du dich vertippt? Nutze /system für die Hilfe!");
        messages.get().addDefault("error.blocked-command", "%prefix% &cDer Befehl &6%command% &ckonnte nicht gefunden werden! Hast du dich vertippt?");
        messages.get().addDefault("error.not-a-number", "%prefix% &cError: %input% ist keine Zahl!");
        messages.get().addDefault("error.payment.insufficient", "%prefix% &cDu hast nicht genug Geld, um diesen Command auszufuehren!");
        messages.get().addDefault("error.invalid-args", "%prefix% &cUngueltige Argumente!");

        // On the first call this default is whatever Var was initialised with. On a second call in
        // the same run, Var already holds the node read back at the end of the first call. So the
        // registered default then becomes the node from messages.yml, not the built-in one.
        messages.get().addDefault("player.afk.permission", PERMISSION_PLAYER_AFK);
        messages.get().addDefault("player.afk.usage", "%prefix% %usage% /afk <on/off>");
        messages.get().addDefault("player.afk.on", "%prefix% &cDer Spieler &6%player% &cist nun AFK");
        messages.get().addDefault("player.afk.off", "%prefix% &aDer Spieler &6%player% &aist nicht mehr AFK");

        // The key name lacks the word "permission", but the value is a permission node. It is read
        // back into PERMISSION_PLAYER_AFK_KICK_IGNORE further down, so renaming the key means
        // changing both places.
        messages.get().addDefault("player.afk.kick.ignore", PERMISSION_PLAYER_AFK_KICK_IGNORE);
        // The switch is stored as a YAML boolean and the time as an integer. Code reading them
        // must use the matching typed getters, because this class only registers them and never
        // reads them back.
        messages.get().addDefault("player.afk.kick.enabled", false);
        messages.get().addDefault("player.afk.kick.time", 300);
        messages.get().addDefault("player.afk.kick.message", "%prefix% Der Spieler %player% wurde aufgrund von Inaktivität vom Server gekickt.");
        messages.get().addDefault("player.afk.kick.reason", "%prefix% &cDu wurdest aufgrund von Inaktivität vom Server gekickt.");

        // Heal has three nodes under player.heal.permission: all, self and target. Fly and
        // gamemode put the word "permission" last instead, as in player.fly.self.permission. Keys
        // have to be copied exactly per command, because the read-back below uses the same paths.
        messages.get().addDefault("player.heal.permission.all", PERMISSION_PLAYER_HEAL);
        messages.get().addDefault("player.heal.permission.self", PERMISSION_PLAYER_HEAL_SELF);
        messages.get().addDefault("player.heal.permission.target", PERMISSION_PLAYER_HEAL_TARGET);
        messages.get().addDefault("player.heal.usage", "%prefix% %usage% /heal <player>");

        messages.get().addDefault("player.heal.message.self", "%prefix% &eDu hast dich geheilt!");
        // In this pair, the .1 text names %target% and is worded to the one who healed. The .2
        // text names %player% and is worded to the one who was healed. Kill and feed use the same
        // .1 and .2 split.
        messages.get().addDefault("player.heal.message.target.1", "%prefix% &eDer Spieler &6%target% &ewurde erfolgreich geheilt");
        messages.get().addDefault("player.heal.message.target.2", "%prefix% &eDu wurdest von &6%player% &egeheilt");

        messages.get().addDefault("player.kill.permission.all", PERMISSION_PLAYER_KILL);
        messages.get().addDefault("player.kill.permission.self", PERMISSION_PLAYER_KILL_SELF);
        messages.get().addDefault("player.kill.permission.target", PERMISSION_PLAYER_KILL_TARGET);
        messages.get().addDefault("player.kill.usage", "%prefix% %usage% /kill <player>");
        messages.get().addDefault("player.kill.message.self", "%prefix% &cDu wurdest getoetet!");
        messages.get().addDefault("player.kill.message.target.1", "%prefix% &eDu hast den Spieler &7%target% &egetoetet!");
        messages.get().addDefault("player.kill.message.target.2", "%prefix% &cDu wurdest von &e%player% &cgetoetet!");
        // The death text sits under player.death and has no permission key of its own in
        // messages.yml.
        messages.get().addDefault("player.death.message", "%prefix% &fDer Spieler &c%player% &fist gestorben!");

        messages.get().addDefault("player.back.permission.all", PERMISSION_PLAYER_BACK);
        messages.get().addDefault("player.back.permission.save", PERMISSION_PLAYER_BACK_SAVE);
        // The key ends in "teleport", but it is read back into PERMISSION_PLAYER_BACK_LAST_DEATH.
        // The field name and the key name do not match, so search by key path when tracing this
        // node.
        messages.get().addDefault("player.back.permission.teleport", PERMISSION_PLAYER_BACK_LAST_DEATH);
        messages.get().addDefault("player.back.usage", "%prefix% %usage% /back <save>");
        messages.get().addDefault("player.back.message", "%prefix% &bDu wurdest erfolgreich zu deiner letzten gespeicherten Position teleportiert! &6(%x%, %y%, %z%)");
        messages.get().addDefault("player.back.file.saved.message", "%prefix% &aDein aktueller Standort wurde erfolgreich fuer &6%duration% Sekunden &agepeichert!");
        // Stored as an integer. The saved and deleted texts next to it carry a %duration% token
        // and speak of seconds. This class does not connect the number to those texts.
        messages.get().addDefault("player.back.file.savingDuration", 60);
        messages.get().addDefault("player.back.file.deleted", "%prefix% &cDie Position deines letzen gespeicherten Standortes wurde geloescht, da sie aelter als &6%duration% Sekunden &cwar!");

        messages.get().addDefault("player.burn.permission", PERMISSION_PLAYER_BURN);
        messages.get().addDefault("player.burn.usage", "%prefix% %usage% /burn &6[player] [duration]");
        messages.get().addDefault("player.burn.message", "%prefix% Der Spieler &6%player% &fwurde fuer &6%duration% Sekunden &fangezündet.");

        messages.get().addDefault("player.extinguish.permission", PERMISSION_PLAYER_EXTINGUISH);
        messages.get().addDefault("player.extinguish.usage", "%prefix% %usage% /extinguish &6[player]");
        messages.get().addDefault("player.extinguish.message", "%prefix% Der Spieler &6%player% &fwurde gelöscht!");

        messages.get().addDefault("player.feed.permission.all", PERMISSION_PLAYER_FEED);
        messages.get().addDefault("player.feed.permission.self", PERMISSION_PLAYER_FEED_SELF);
        messages.get().addDefault("player.feed.permission.target", PERMISSION_PLAYER_FEED_TARGET);
        messages.get().addDefault("player.feed.usage", "%prefix% %usage% /feed <player>");
        messages.get().addDefault("player.feed.message.self", "%prefix% &eDu hast dich gefuettert!");
        messages.get().addDefault("player.feed.message.target.1", "%prefix% &eDer Spieler &6%target% &ewurde erfolgreich gefuettert!");
        messages.get().addDefault("player.feed.message.target.2", "%prefix% &eDu wurdest von &6%player% &egefuettert!");

        // The fly keys follow the pattern player.fly.self.permission and
        // player.fly.target.permission. They also have a general player.fly.permission, which
        // becomes PERMISSION_PLAYER_FLY.
        messages.get().addDefault("player.fly.permission", PERMISSION_PLAYER_FLY);
        messages.get().addDefault("player.fly.self.permission", PERMISSION_PLAYER_FLY_SELF);
        messages.get().addDefault("player.fly.target.permission", PERMISSION_PLAYER_FLY_TARGET);
        messages.get().addDefault("player.fly.usage", "%prefix% %usage% /fly <player>");
        // Both "unavailable" fly texts start with a colour code and have no %prefix% token, unlike
        // most other texts here.
        messages.get().addDefault("player.fly.self.unavailable", "&cDu bist in einem Spielmodus, der das Fliegen nicht unterstuetzt!");
        messages.get().addDefault("player.fly.self.activate.message", "%prefix% &eDu hast den Flugmodus &aaktiviert");
        messages.get().addDefault("player.fly.self.deactivate.message", "%prefix% &eDu hast den Flugmodus &cdeaktiviert");
        messages.get().addDefault("player.fly.target.unavailable", "&cDer Spieler &6%target% &cist in einem Spielmodus, der das Fliegen nicht unterstuetzt!");
        messages.get().addDefault("player.fly.target.activate.message_1", "%prefix% &eDu hast den Spieler &6%target% &eerfolgreich in den Flugmodus gesetzt!");
        messages.get().addDefault("player.fly.target.activate.message_2", "%prefix% &eDir wurde von &6%player% &eder Flugmodus aktiviert");
        messages.get().addDefault("player.fly.target.deactivate.message_1", "%prefix% &eDu hast den Spieler &6%target% &eerfolgreich aus dem Flugmodus entfernt!");
        messages.get().addDefault("player.fly.target.deactivate.message_2", "%prefix% &eDir wurde von &6%player% &eder Flugmodus deaktiviert");

        // Speed has no general node. The fly and walk nodes are registered separately, with their
        // texts in between, and both are read back. The usage text advertises levels 1 to 10,
        // which matches the ten fly and ten walk price keys in prices.yml.
        messages.get().addDefault("player.speed.fly.permission", PERMISSION_PLAYER_SPEED_FLY);
        messages.get().addDefault("player.speed.usage", "%prefix% %usage% /speed <fly> <walk> [1-10]");
        messages.get().addDefault("player.speed.reset", "%prefix% &aDer Fly & Walk Speed wurden erfolgreich resettet.");
        messages.get().addDefault("player.speed.fly.message", "%prefix% &eDeine Fluggeschwingigkeit ist nun bei &6%speed%");
        messages.get().addDefault("player.speed.walk.permission", PERMISSION_PLAYER_SPEED_WALK);
        messages.get().addDefault("player.speed.walk.message", "%prefix% &eDeine Laufgeschwindigkeit ist nun bei &6%speed%");

        messages.get().addDefault("player.gamemode.permission", PERMISSION_PLAYER_GAMEMODE);
        messages.get().addDefault("player.gamemode.self.permission", PERMISSION_PLAYER_GAMEMODE_SELF);
        messages.get().addDefault("player.gamemode.target.permission", PERMISSION_PLAYER_GAMEMODE_TARGET);
        // Each of the four game modes has one self text and two target texts. message_1 names
        // %target% for the executor, and message_2 names %player% for the affected player. That
        // makes twelve gamemode texts in total.
        messages.get().addDefault("player.gamemode.usage", "%prefix% %usage% /gm [0/1/2/3] <player>");
        messages.get().addDefault("player.gamemode.self.survival", "%prefix% &eDein Spielmodus wurde auf &cSurvival &egeändert");
        messages.get().addDefault("player.gamemode.self.creative", "%prefix% &eDein Spielmodus wurde auf &cCreative &egeändert");
        messages.get().addDefault("player.gamemode.self.adventure", "%prefix% &eDein Spielmodus wurde auf &cAdventure &egeändert");
        messages.get().addDefault("player.gamemode.self.spectator", "%prefix% &eDein Spielmodus wurde auf &cSpectator &egeändert");
        messages.get().addDefault("player.gamemode.target.survival.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cSurvival &egeändert");
        messages.get().addDefault("player.gamemode.target.survival.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cSurvival &egesetzt");
        messages.get().addDefault("player.gamemode.target.creative.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cCreative &egeändert");
        messages.get().addDefault("player.gamemode.target.creative.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cCreative &egesetzt");
        messages.get().addDefault("player.gamemode.target.adventure.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cAdventure &egeändert");
        messages.get().addDefault("player.gamemode.target.adventure.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cAdventure &egesetzt");
        messages.get().addDefault("player.gamemode.target.spectator.message_1", "%prefix% &eDer Spielmodus von &6%target% &ewurde &eauf &cSpectator &egeändert");
        messages.get().addDefault("player.gamemode.target.spectator.message_2", "%prefix% &eDein Spielmodus wurde durch &6%player% &eauf &cSpectator &egesetzt");

        // Repair has four nodes: all, item, inventory and tools. The usage text only shows /repair
        // <all>.
        messages.get().addDefault("player.repair.permission.all", PERMISSION_PLAYER_REPAIR);
        messages.get().addDefault("player.repair.permission.item", PERMISSION_PLAYER_REPAIR_ITEM);
        messages.get().addDefault("player.repair.permission.inventory", PERMISSION_PLAYER_REPAIR_INVENTORY);
        messages.get().addDefault("player.repair.permission.tools", PERMISSION_PLAYER_REPAIR_TOOLS);
        messages.get().addDefault("player.repair.usage", "%prefix% %usage% /repair <all>");
        // Stored as an integer. The cooldown text carries a %cooldown% token and does not state a
        // unit.
        messages.get().addDefault("player.repair.cooldown.duration", 60);
        messages.get().addDefault("player.repair.cooldown.message", "%prefix% Du kannst eine weitere Reparatur in &6%cooldown% &fdurchführen!");
        messages.get().addDefault("player.repair.item.message", "%prefix% &aDas Item in deiner Hand wurde repariert!");
        messages.get().addDefault("player.repair.item.failed", "%prefix% Das Item in deiner Hand konnte &cnicht &frepariert werden.");
        messages.get().addDefault("player.repair.tools.message", "%prefix% Du hast deine Tools &aerfolgreich &frepariert.");
        messages.get().addDefault("player.repair.tools.failed", "%prefix% Deine Tools konnten &cnicht &frepariert werden.");
        messages.get().addDefault("player.repair.all.message", "%prefix% &aAlle Items in deinem Inventar wurden repariert!");
        messages.get().addDefault("player.repair.all.failed", "%prefix% Die Items in deinem Inventar konnten &cnicht &frepariert werden.");

        // Smelt registers three nodes but, unlike most commands here, no usage text.
        messages.get().addDefault("player.smelt.permission.all", PERMISSION_PLAYER_SMELT);
        messages.get().addDefault("player.smelt.permission.inventory", PERMISSION_PLAYER_SMELT_INVENTORY);
        messages.get().addDefault("player.smelt.permission.item", PERMISSION_PLAYER_SMELT_ITEM);
        messages.get().addDefault("player.smelt.hand.error.unsmeltable", "%prefix% Dieses Item ist &cnicht &fschmelzbar.");
        messages.get().addDefault("player.smelt.hand.success", "%prefix% Die in deiner Hand schmelzbaren Items wurden &aerfolgreich &fgeschmolzen.");
        messages.get().addDefault("player.smelt.inventory.success", "%prefix% Alle schmelzbaren Items in deinem Inventar wurden &aerfolgreich &fgeschmolzen.");

        messages.get().addDefault("player.inventory.stack.permission", PERMISSION_PLAYER_INVENTORY_STACK);
        // This usage line has no %prefix% token. The shutdown, firework and home usage lines also
        // lack it.
        messages.get().addDefault("player.inventory.stack.usage", "%usage% /stack");
        messages.get().addDefault("player.inventory.stack.maxStackLimitReached", "%prefix% &cDas maximale ItemStackLimit ist erreicht!");

        messages.get().addDefault("player.teleport.permission.all", PERMISSION_PLAYER_TELEPORT);
        // The teleport sub-nodes use camelCase key names, toLocation and toEntityOrPlayer. The
        // search range for entity teleports lives in config.yml as
        // command.teleport.teleportToEntityRange, not here.
        messages.get().addDefault("player.teleport.permission.toLocation", PERMISSION_PLAYER_TELEPORT_LOCATION);
        messages.get().addDefault("player.teleport.permission.toEntityOrPlayer", PERMISSION_PLAYER_TELEPORT_ENTITYORPLAYER);
        messages.get().addDefault("player.teleport.usage", "%prefix% %usage% /teleport <x> <y> <z> ODER /teleport <player> ODER /teleport <entity>");
        messages.get().addDefault("player.teleport.location.successful", "%prefix% &aDu wurdest zur Location &6%x% &7/ &6%y% &7/ &6%z% &ateleportiert.");
        messages.get().addDefault("player.teleport.location.invalid", "%prefix% &cUngültige Koordinaten!");
        messages.get().addDefault("player.teleport.player.successful", "%prefix% &aDu wurdest zu Spieler &6%target% &ateleportiert! ");
        messages.get().addDefault("player.teleport.player.notFound", "%prefix% &cDer Spieler &6%target% &cwurde nicht gefunden! ");
        messages.get().addDefault("player.teleport.entity.successful", "%prefix% &aDu wurdest zu dem spezifizierten Entity teleportiert&7: &6%entityType%");
        messages.get().addDefault("player.teleport.entity.noPlayerOrEntityInRange", "%prefix% &cEs wurde kein Spieler oder Entity mit dem spezifizierten Namen oder Art innerhalb der Range gefunden!");

        // Build has a single permission node. The title lines below come in pairs: .line.1 and
        // .line.2 for activation, and the same for deactivation.
        messages.get().addDefault("world.build.permission", PERMISSION_WORLD_BUILD);
        messages.get().addDefault("world.build.usage", "%prefix% %usage% /build");
        // These gamemode values are stored as strings, not as numbers: "1" creative, "0" survival.
        messages.get().addDefault("world.build.gamemode.enabled", "1");
        messages.get().addDefault("world.build.gamemode.disabled", "0");
        messages.get().addDefault("world.build.activate.title.line.1", "&cBaumodus");
        messages.get().addDefault("world.build.activate.title.line.2", "&awurde aktiviert!");
        messages.get().addDefault("world.build.activate.message.self", "%prefix% Du befindest dich nun &cim Baumodus");
        messages.get().addDefault("world.build.activate.message.all", "%prefix% Der Spieler &6%player% befindet sich nun &cim Baumodus");
        messages.get().addDefault("world.build.deactivate.title.line.1", "&cBaumodus");
        messages.get().addDefault("world.build.deactivate.title.line.2", "&fwurde &cdeaktiviert!");
        messages.get().addDefault("world.build.deactivate.message.self", "%prefix% Du befindest dich nun nicht mehr &cim Baumodus");
        messages.get().addDefault("world.build.deactivate.message.all", "%prefix% Der Spieler &6%player% &abefindet sich nun &anicht &fmehr &cim Baumodus");

        // Time has eight nodes: a general one, one each for day, night, midnight, noon, sunrise
        // and sunset, and one for set. Each is read back into its own Var field.
        messages.get().addDefault("world.time.permission", PERMISSION_WORLD_TIME);
        messages.get().addDefault("world.time.day.permission", PERMISSION_WORLD_TIME_DAY);
        messages.get().addDefault("world.time.night.permission", PERMISSION_WORLD_TIME_NIGHT);
        messages.get().addDefault("world.time.midnight.permission", PERMISSION_WORLD_TIME_MIDNIGHT);
        messages.get().addDefault("world.time.noon.permission", PERMISSION_WORLD_TIME_NOON);
        messages.get().addDefault("world.time.sunrise.permission", PERMISSION_WORLD_TIME_SUNRISE);
        messages.get().addDefault("world.time.sunset.permission", PERMISSION_WORLD_TIME_SUNSET);
        messages.get().addDefault("world.time.set.permission", PERMISSION_WORLD_TIME_SET);
        // The tick numbers written into these usage lines are fixed text. If an admin changes
        // world.time.day.ticks, for example to 2000, the usage line still says 1000. Arrays.asList
        // gives a fixed-size list, so it cannot be added to or removed from in place.
        List<String> timeUsage = Arrays.asList(
                "%usage% /time &3<day> <world> &8- &fSetze die Zeit auf &61000 &fTicks",
                "%usage% /time &3<noon> <world> &8- &fSetze die Zeit auf &66000 &fTicks",
                "%usage% /time &3<sunset> <world> &8- &fSetze die Zeit auf &612000 &fTicks",
                "%usage% /time &3<night> <world> &8- &fSetze die Zeit auf &613000 &fTicks",
                "%usage% /time &3<midnight> <world> &8- &fSetze die Zeit auf &618000 &fTicks",
                "%usage% /time &3<sunrise> <world> &8- &fSetze die Zeit auf &623000 &fTicks",
                "%usage% /time &3<set> &6[time] &3<world> &8- &fSetze die Zeit auf beliebige Ticks &6(0-24000)");
        // List defaults go through the ConfigAPI helper addDefaultStringList, not through
        // get().addDefault. The same helper is used for every list default in this class.
        messages.addDefaultStringList("world.time.usage", timeUsage);

        messages.get().addDefault("world.time.world_not_found", "%prefix% Die Welt &6%world% &fkonnte &cnicht gefunden &fwerden!");
        messages.get().addDefault("world.time.invalid-time", "%prefix% Bitte gebe eine korrekte Zahl an!");
        // The tick values are integers on the 24000-tick day cycle used by the game. Noon at 6000
        // is a quarter of it and midnight at 18000 is three quarters. Every preset has its own
        // message key, even though the six texts are identical.
        messages.get().addDefault("world.time.day.ticks", 1000);
        messages.get().addDefault("world.time.day.message", "%prefix% Die Zeit wurde auf &6%time% &fgesetzt!");
        messages.get().addDefault("world.time.noon.ticks", 6000);
        messages.get().addDefault("world.time.noon.message", "%prefix% Die Zeit wurde auf &6%time% &fgesetzt!");
        messages.get().addDefault("world.time.sunset.ticks", 12000);
        messages.get().addDefault("world.time.sunset.message", "%prefix% Die Zeit wurde auf &6%time% &fgesetzt!");
        messages.get().addDefault("world.time.night.ticks", 13000);
        messages.get().addDefault("world.time.night.message", "%prefix% Die Zeit wurde auf &6%time% &fgesetzt!");
        messages.get().addDefault("world.time.midnight.ticks", 18000);
        messages.get().addDefault("world.time.midnight.message", "%prefix% Die Zeit wurde auf &6%time% &fgesetzt!");
        messages.get().addDefault("world.time.sunrise.ticks", 23000);
        messages.get().addDefault("world.time.sunrise.message", "%prefix% Die Zeit wurde auf &6%time% &fgesetzt!");
        messages.get().addDefault("world.time.set.message", "%prefix% Du hast die Tageszeit auf &6%time% &fgeändert.");
        messages.get().addDefault("world.time.now.message", "%prefix% Die aktuelle Zeit in Welt &6%world% &f ist &6%time%.");

        // Weather has a general node plus one each for sun, rain and thunder. The price keys in
        // prices.yml call the sunny state "clear" instead of "sun".
        messages.get().addDefault("world.weather.permission", PERMISSION_WORLD_WEATHER);
        messages.get().addDefault("world.weather.sun.permission", PERMISSION_WORLD_WEATHER_SUN);
        messages.get().addDefault("world.weather.rain.permission", PERMISSION_WORLD_WEATHER_RAIN);
        messages.get().addDefault("world.weather.thunder.permission", PERMISSION_WORLD_WEATHER_THUNDER);
        messages.get().addDefault("world.weather.usage", "%prefix% %usage% /weather <sun/rain/thunder>");
        messages.get().addDefault("world.weather.world_not_found", "%prefix% Die Welt &6%world% &fkonnte &cnicht gefunden &fwerden!");
        messages.get().addDefault("world.weather.sun.message", "%prefix% &eDu hast das Wetter zu &6'Sonne' &egeändert.");
        messages.get().addDefault("world.weather.rain.message", "%prefix% &eDu hast das Wetter zu &6'Regen' &egeändert.");
        messages.get().addDefault("world.weather.thunder.message", "%prefix% &eDu hast das Wetter zu &6'Sturm' &egeändert.");

        // The spawn create node is registered before the plain spawn node. Both are read back into
        // separate Var fields.
        messages.get().addDefault("world.spawn.create.permission", PERMISSION_WORLD_SPAWN_CREATE);
        messages.get().addDefault("world.spawn.permission", PERMISSION_WORLD_SPAWN);
        messages.get().addDefault("world.spawn.create.usage", "%prefix% %usage% /spawn create &b<world>");
        messages.get().addDefault("world.spawn.usage", "%prefix% %usage% /spawn");
        messages.get().addDefault("world.spawn.create.invalid-world", "%prefix% Die Welt &6%world% &fkonnte &cnicht &fgefunden werden!");
        messages.get().addDefault("world.spawn.create.successful", "%prefix% Der Spawn wurde auf deine aktuelle Position &agesetzt.");
        messages.get().addDefault("world.spawn.create.missing", "%prefix% Es wurde bisher noch &ckein Spawn &fgesetzt.");
        messages.get().addDefault("world.spawn.teleport.successful", "%prefix% Du wurdest &aerfolgreich &fan den Spawn teleportiert.");
        messages.get().addDefault("world.spawn.teleport.canceled", "%prefix% Du konntest &cnicht &fzum Spawn teleportiert werden.");
        // The spawn cooldown is stored as the boolean true and the integer 20. Combat-logging is
        // stored as true and 5. The cooldown text uses %remaining_time% and the delay text uses
        // %delay%, both worded in seconds.
        messages.get().addDefault("world.spawn.teleport.cooldown.enabled", true);
        messages.get().addDefault("world.spawn.teleport.cooldown.duration", 20);
        messages.get().addDefault("world.spawn.teleport.cooldown.message", "%prefix% Du kannst dich wieder in &6%remaining_time% Sekunden &fzum Spawn teleportieren!");
        messages.get().addDefault("world.spawn.teleport.combat-logging.enabled", true);
        messages.get().addDefault("world.spawn.teleport.combat-logging.duration", 5);
        messages.get().addDefault("world.spawn.teleport.combat-logging.delay-start", "%prefix% Du wirst in &6%delay% Sekunden &fzum Spawn teleportiert.");

        // Only the firework texts are kept here. The rocket counts, heights, cooldown and time and
        // weather switches are in config.yml under fireworkShow. The invalid-duration text has a
        // fixed 20 seconds written into it.
        messages.get().addDefault("world.fireworkShow.usage", "%usage% /firework &3<duration> &6[style] &3<message>");
        messages.get().addDefault("world.fireworkShow.styles", "%usage% Verfügbare Styles: &6%styles%");
        messages.get().addDefault("world.fireworkShow.starting", "%prefix% Feuerwerk-Show &astartet...");
        messages.get().addDefault("world.fireworkShow.started", "%prefix% Die Feuerwerk-Show wurde für alle Spieler &agestartet&f!");
        messages.get().addDefault("world.fireworkShow.stopped", "%prefix% Die Feuerwerk-Show wurde für alle Spieler &cgestoppt&f!");
        messages.get().addDefault("world.fireworkShow.noActiveShow", "%prefix% Es ist &ckeine &fFeuerwerk-Show aktiv, die gestoppt werden kann.");
        messages.get().addDefault("world.fireworkShow.alreadyInProgress", "%prefix% Eine Feuerwerk-Show ist bereits &aaktiv&f. Bitte warte bis sie zu Ende ist oder nutze &6'/firework stop'&f, um sie zu beenden.");
        messages.get().addDefault("world.fireworkShow.invalidDuration", "%prefix% &cInkorrekte Länge. &fVerwende die Standard-Länge von 20 Sekunden.");
        messages.get().addDefault("world.fireworkShow.cooldown", "%prefix% Dieser Command kann nur alle &6%cooldown% Stunde(n) &fausgeführt werden.");

        // Chat clear has a general node plus all and self. The self node is read into
        // PERMISSION_CHAT_CLEAR_SELF, although the target texts below deal with clearing another
        // player's chat.
        messages.get().addDefault("chat.clear.permission", PERMISSION_CHAT_CLEAR);
        messages.get().addDefault("chat.clear.all.permission", PERMISSION_CHAT_CLEAR_ALL);
        messages.get().addDefault("chat.clear.self.permission", PERMISSION_CHAT_CLEAR_SELF);
        messages.get().addDefault("chat.clear.usage", "%prefix% %usage% /chatclear <player>");
        // Stored as the integer 200. This class does not read it back.
        messages.get().addDefault("chat.clear.count", 200);
        messages.get().addDefault("chat.clear.all.message", "%prefix% &cDer Chat wurde von &6%player% &cgeleert!");
        messages.get().addDefault("chat.clear.self.message", "%prefix% &cDein Chatverlauf wurde geloescht.");
        messages.get().addDefault("chat.clear.sender.message", "%prefix% &cDer Chatverlauf von &6%target% &cwurde geloescht.");
        messages.get().addDefault("chat.clear.target.message", "%prefix% &cDein Chatverlauf wurde durch &6%player% &cgeloescht.");

        messages.get().addDefault("chat.private.permission", PERMISSION_CHAT_PRIVATE);
        messages.get().addDefault("chat.private.usage", "%prefix% %usage% /private <toggle> [player] [message] ");
        // Private chat texts start with a %private% token instead of %prefix%. In the sender and
        // receiver lines the arrows point in opposite directions, but both place %player% and
        // %target% the same way around an arrow.
        messages.get().addDefault("chat.private.message.blocked", "%private% &cDieser Spieler moechte keine Nachrichten erhalten");
        messages.get().addDefault("chat.private.message.no_conversation", "%private% &cDu fuehrst aktuell keine Unterhaltung!");
        messages.get().addDefault("chat.private.message.sender", "%private% &6%player% &c>>> &b%target% &8:&f %message%");
        messages.get().addDefault("chat.private.message.receiver", "%private% &b%target% &a<<< &6%player% &8:&f %message%");
        messages.get().addDefault("chat.private.toggle.permission", PERMISSION_CHAT_PRIVATE_TOGGLE);
        messages.get().addDefault("chat.private.toggle.doNotReceive_messages", "%private% &cDu erhälst nun keine Nachrichten mehr!");
        messages.get().addDefault("chat.private.toggle.receive_messages", "%private% &cDu erhälst nun wieder Nachrichten!");

        // Broadcast has no permission key in messages.yml. Its node is registered in config.yml as
        // system.broadcast.permission and read into PERMISSION_CHAT_BROADCAST there.
        messages.get().addDefault("chat.broadcast.usage", "%broadcast% %usage% /broadcast <message>");
        messages.get().addDefault("chat.broadcast.error.unknownOrVersionNotSupported", "%prefix% Dieser Sound ist unbekannt oder Sounds können in deiner Minecraft-Version &cnicht &fabgespielt werden");
        messages.get().addDefault("chat.broadcast.error.invalidSound", "%prefix% Dieser Sound ist &cnicht &fverfügbar. Benutze Standard-Sound");

        messages.get().addDefault("ui.workbench.permission", PERMISSION_UI_WORKBENCH);
        messages.get().addDefault("ui.workbench.usage", "%prefix% %usage% /workbench");
        messages.get().addDefault("ui.workbench.message", "%prefix% &eDu hast die Werkbank geoeffnet!");

        // The highest allowed enchantment level is not stored here. It is the integer
        // command.enchant.maxAllowedLevel in config.yml, with a default of 5.
        messages.get().addDefault("ui.enchant.permission", PERMISSION_UI_ENCHANT);
        messages.get().addDefault("ui.enchant.usage", "%prefix% %usage% /enchant <enchantment> <level>");
        messages.get().addDefault("ui.enchant.error.noItemInHand", "%prefix% &cDu musst ein Item in der Hand halten!");
        messages.get().addDefault("ui.enchant.error.invalidEnchantment", "%prefix% &cUngültiger Enchantment Name");
        messages.get().addDefault("ui.enchant.error.invalidLevel", "%prefix% &cUngültiges Enchantment Level");
        messages.get().addDefault("ui.enchant.error.negativeLevel", "%prefix% &cDas Enchantment Level muss > 0 sein");
        messages.get().addDefault("ui.enchant.successful", "%prefix% &aGegenstand erfolgreich verzaubert!");

        messages.get().addDefault("ui.disenchant.permission", PERMISSION_UI_DISENCHANT);
        messages.get().addDefault("ui.disenchant.usage", "%prefix% %usage% /disenchant <enchantment>");
        messages.get().addDefault("ui.disenchant.error.noItemInHand", "%prefix% &cDu musst ein Item in der Hand halten!");
        messages.get().addDefault("ui.disenchant.error.invalidEnchantment", "%prefix% &cUngültiger Enchantment Name");
        messages.get().addDefault("ui.disenchant.error.differentEnchantmentOnItem", "%prefix% &cDas Item hat nicht das angegebene Enchantment");
        messages.get().addDefault("ui.disenchant.successful", "%prefix% &aGegenstand erfolgreich entzaubert!");

        messages.get().addDefault("ui.enderchest.permission", PERMISSION_UI_ENDERCHEST);
        messages.get().addDefault("ui.enderchest.usage", "%prefix% %usage% /enderchest");
        messages.get().addDefault("ui.enderchest.message", "%prefix% &eDu hast deine Enderchest geoeffnet!");

        // Invsee has a general node plus one for inventories and one for ender chests. The usage
        // key sits under ui.invsee.inventory.usage, even though it describes both modes.
        messages.get().addDefault("ui.invsee.permission", PERMISSION_UI_INVSEE);
        messages.get().addDefault("ui.invsee.inventory.permission", PERMISSION_UI_INVSEE_INVENTORY);
        messages.get().addDefault("ui.invsee.enderchest.permission", PERMISSION_UI_INVSEE_ENDERCHEST);
        messages.get().addDefault("ui.invsee.inventory.usage", "%prefix% %usage% /invsee <enderchest> [player]");
        messages.get().addDefault("ui.invsee.inventory.name", "&eInventar von: &6%target%");
        messages.get().addDefault("ui.invsee.enderchest.name", "&eEnderchest von: &6%target%");
        messages.get().addDefault("ui.invsee.inventory.message", "%prefix% &eDu hast das Inventar von &c %target% &egeoeffnet!");
        messages.get().addDefault("ui.invsee.enderchest.message", "%prefix% &eDu hast die Enderchest von &c %target% &egeoeffnet!");
        messages.get().addDefault("ui.invsee.inventory.error.own_inventory", "%prefix% &cDu kannst dein eigenes Inventar nicht durch diesen Command ansehen!");

        // The head command registers no permission node in messages.yml. Its texts include an item
        // name and three lore lines.
        messages.get().addDefault("ui.head.usage", "%prefix% %usage% /skull <player>");
        messages.get().addDefault("ui.head.message.own", "%prefix% Du hast deinen Kopf erhalten.");
        messages.get().addDefault("ui.head.message.other", "%prefix% Du hast den Kopf von &6%target% erhalten.");
        messages.get().addDefault("ui.head.message.successful", "%prefix% Du hast den Kopf von &6%target% &ferhalten.");
        messages.get().addDefault("ui.head.item.name", "%prefix% &b%target%");
        messages.get().addDefault("ui.head.lore.line.1", "&eName&7: &b%target%");
        messages.get().addDefault("ui.head.lore.line.2", "&eBekommen durch&7: &b%player%");
        messages.get().addDefault("ui.head.lore.line.3", "&eLine&7: &b3");

        messages.get().addDefault("ui.vote.permission", PERMISSION_UI_VOTE);
        messages.get().addDefault("ui.vote.usage", "%prefix% %usage% /vote");
        // Each of the three vote links has its own boolean switch and its own list of lines. The
        // three lists differ only in their link line.
        messages.get().addDefault("ui.vote.link.1.enable", true);
        List<String> voteLink1 = Arrays.asList(" ",
                "&e&l- VOTE jetzt für unseren Server: &6&lDein Server &e&l-",
                " ",
                "&cHier kannst du direkt abstimmen:",
                "&c<Dein Link zum Voten [1]>",
                " ");
        messages.addDefaultStringList("ui.vote.link.1.message", voteLink1);
        messages.get().addDefault("ui.vote.link.2.enable", true);
        List<String> voteLink2 = Arrays.asList(" ",
                "&e&l- VOTE jetzt für unseren Server: &6&lDein Server &e&l-",
                " ",
                "&cHier kannst du direkt abstimmen:",
                "&c<Dein Link zum Voten [2]>",
                " ");
        messages.addDefaultStringList("ui.vote.link.2.message", voteLink2);
        messages.get().addDefault("ui.vote.link.3.enable", true);
        List<String> voteLink3 = Arrays.asList(" ",
                "&e&l- VOTE jetzt für unseren Server: &6&lDein Server &e&l-",
                " ",
                "&cHier kannst du direkt abstimmen:",
                "&c<Dein Link zum Voten [3]>",
                " ");
        messages.addDefaultStringList("ui.vote.link.3.message", voteLink3);

        // Ping has separate self and target nodes and no general node.
        messages.get().addDefault("connection.ping.self.permission", PERMISSION_CONNECTION_PING_SELF);
        messages.get().addDefault("connection.ping.target.permission", PERMISSION_CONNECTION_PING_TARGET);
        messages.get().addDefault("connection.ping.usage", "%prefix% %usage% /ping <player>");
        messages.get().addDefault("connection.ping.self.message", "%prefix% &eDein Ping &8» &c%ping%");
        messages.get().addDefault("connection.ping.target.message", "%prefix% &ePing von %target% &8» &c%ping%");

        // Shutdown texts use %seconds% when the shutdown starts and %countdown% for the broadcast.
        // The countdown line begins with %broadcast% instead of %prefix%.
        messages.get().addDefault("connection.shutdown.permission", PERMISSION_CONNECTION_SHUTDOWN);
        messages.get().addDefault("connection.shutdown.usage", "%usage% /shutdown <seconds>");
        messages.get().addDefault("connection.shutdown.invalidNumber", "%prefix% &cBitte gebe eine (positive) Zahl an!");
        messages.get().addDefault("connection.shutdown.initialize", "%prefix% Der Server wird in %seconds% Sekunden heruntergefahren. Tippe '/shutdown' erneut ein, unm den Shutdown abzubrechen");
        messages.get().addDefault("connection.shutdown.cancelled", "%prefix% &cServer Shutdown abgebrochen!");
        messages.get().addDefault("connection.shutdown.countdown", "%broadcast% Der Server wird in %countdown% Sekunden heruntergefahren. Speichere deinen Fortschritt!");
        messages.get().addDefault("connection.shutdown.noShutdown", "%prefix% &cEs wurde kein Shutdown gestartet.");
        messages.get().addDefault("connection.shutdown.shutdown", "%prefix% &cDer Server fährt nun herunter.");

        // The tablist reload node sits under the social branch of the file, but it is read into
        // PERMISSION_CONNECTION_TABLIST_RELOAD.
        messages.get().addDefault("social.tablist.permission", PERMISSION_CONNECTION_TABLIST_RELOAD);
        messages.get().addDefault("social.tablist.reload", "%prefix% &aDie Tablist wurde erfolgreich neugeladen und aktualisiert!");

        messages.get().addDefault("social.permission", PERMISSION_SOCIAL);
        messages.get().addDefault("social.youtube.permission", PERMISSION_SOCIAL_YOUTUBE);
        messages.get().addDefault("social.youtube.usage", "%prefix% %usage% /youtube");
        // Entries made of a single space become blank-looking lines in the list, so the framing
        // survives even if an admin trims the text lines.
        List<String> youtubeCommand = Arrays.asList(" ",
                "&e&l- Finde alle Updates auf unserem &6&lYouTube-Channel &e&l-",
                " ",
                "&cDein YouTube Username",
                "&chttps://youtube.com/@username",
                " ");
        messages.addDefaultStringList("social.youtube.message", youtubeCommand);

        messages.get().addDefault("social.twitch.permission", PERMISSION_SOCIAL_TWITCH);
        messages.get().addDefault("social.twitch.usage", "%prefix% %usage% /twitch");
        List<String> twitchCommand = Arrays.asList(" ",
                "&e&l- Finde uns Live auf &5&lTWITCH &e&l-",
                " ",
                "&5Dein Twitch Username",
                "&5https://twitch.tv/username",
                " ");
        messages.addDefaultStringList("social.twitch.message", twitchCommand);

        messages.get().addDefault("social.tiktok.permission", PERMISSION_SOCIAL_TIKTOK);
        messages.get().addDefault("social.tiktok.usage", "%prefix% %usage% /tiktok");
        List<String> tiktokCommand = Arrays.asList(" ",
                "&e&l- Shorts sind voll dein Ding? Dann folge uns auf &c&lTIKTOK &e&l-",
                " ",
                "&5Dein TikTok Username",
                "&5https://tiktok.com/@username",
                " ");
        messages.addDefaultStringList("social.tiktok.message", tiktokCommand);

        messages.get().addDefault("social.creator.permission", PERMISSION_SOCIAL_CREATOR);
        messages.get().addDefault("social.creator.usage", "%prefix% %usage% /creator");
        // The creator list has eleven entries, split into two requirement blocks by single-space
        // lines.
        List<String> creatorCommand = Arrays.asList(" ",
                "&e&l- Anforderungen &6&lCreator-Rang &e&l-",
                " ",
                "&eMindestens &c500 &eAbonnenten und",
                "&c5000 &eAufrufe im Monat",
                " ",
                "&e&l- Anforderungen &5&lCreator+-Rang &e&l-",
                " ",
                "&eMindestens &c1000 &eAbonnenten und",
                "&c10000 &eAufrufe im Monat",
                " ");
        messages.addDefaultStringList("social.creator.message", creatorCommand);

        messages.get().addDefault("social.discord.permission", PERMISSION_SOCIAL_DISCORD);
        messages.get().addDefault("social.discord.usage", "%prefix% %usage% /discord");
        List<String> discordCommand = Arrays.asList(" ",
                "&e- Unser &b&lDiscord-Server &e&l-",
                " ",
                "&eHier findest du unseren",
                "&eDiscord-Server: &cDein Joinlink",
                " ",
                "&e- Unser &b&lDiscord-Server &e&l-",
                " ");
        messages.addDefaultStringList("social.discord.message", discordCommand);

        messages.get().addDefault("social.teamspeak.permission", PERMISSION_SOCIAL_TEAMSPEAK);
        messages.get().addDefault("social.teamspeak.usage", "%prefix% %usage% /teamspeak");
        List<String> teamspeakCommand = Arrays.asList(" ",
                "&e- Unser &b&lTeamSpeak-Server &e&l-",
                " ",
                "&eHier findest du unseren",
                "&eTeamSpeak-Server: &cDeine TeamSpeak-IP",
                " ",
                "&e- Unser &b&lTeamSpeak-Server &e&l-",
                " ");
        messages.addDefaultStringList("social.teamspeak.message", teamspeakCommand);

        messages.get().addDefault("social.website.permission", PERMISSION_SOCIAL_WEB);
        messages.get().addDefault("social.website.usage", "%prefix% %usage% /website");
        List<String> websiteCommand = Arrays.asList(" ",
                "&e&l- Alle Updates zum Server inkl. Blog & Forum findest du auf unserer &c&lWebsite &e&l-",
                " ",
                "&5Dein Server-Name",
                "&5https://deinservername.de/",
                " ");
        messages.addDefaultStringList("social.website.message", websiteCommand);

        // Premium has a usage text and a message list, but no permission key in this file and no
        // Var field.
        messages.get().addDefault("social.premium.usage", "%prefix% %usage% /premium");
        List<String> premiumCommand = Arrays.asList(" ",
                "&eErhalte mit unserem &6Premium-Rang &eviele &5Vorteile:",
                " ",
                "&eVorteil 1: ",
                "&eVorteil 2: ",
                "&eVorteil 3: ",
                "&eVorteil 4: ",
                " ",
                "&ePremium-Rank &l&eerhalten: &7https://deinservername.de/shop",
                " ");
        messages.addDefaultStringList("social.premium.message", premiumCommand);

        //############################################################
        // VAR Permissions
        //############################################################
        PERMISSION_PLAYER_AFK = messages.get().getString("player.afk.permission");
        // The permission nodes in this block are read back from messages.yml, so a node edited in
        // that file replaces the Var value; for example, the AFK node defaults to "system.afk".
        PERMISSION_PLAYER_AFK_KICK_IGNORE = messages.get().getString("player.afk.kick.ignore");

        // The "teleport" key feeds PERMISSION_PLAYER_BACK_LAST_DEATH, as registered above.
        PERMISSION_PLAYER_BACK = messages.get().getString("player.back.permission.all");
        PERMISSION_PLAYER_BACK_SAVE = messages.get().getString("player.back.permission.save");
        PERMISSION_PLAYER_BACK_LAST_DEATH = messages.get().getString("player.back.permission.teleport");

        PERMISSION_PLAYER_BURN = messages.get().getString("player.burn.permission");
        PERMISSION_PLAYER_EXTINGUISH = messages.get().getString("player.extinguish.permission");

        PERMISSION_PLAYER_FEED = messages.get().getString("player.feed.permission.all");
        PERMISSION_PLAYER_FEED_SELF = messages.get().getString("player.feed.permission.self");
        PERMISSION_PLAYER_FEED_TARGET = messages.get().getString("player.feed.permission.target");

        PERMISSION_PLAYER_FLY = messages.get().getString("player.fly.permission");
        PERMISSION_PLAYER_FLY_SELF = messages.get().getString("player.fly.self.permission");
        PERMISSION_PLAYER_FLY_TARGET = messages.get().getString("player.fly.target.permission");

        PERMISSION_PLAYER_GAMEMODE = messages.get().getString("player.gamemode.permission");
        PERMISSION_PLAYER_GAMEMODE_SELF = messages.get().getString("player.gamemode.self.permission");
        PERMISSION_PLAYER_GAMEMODE_TARGET = messages.get().getString("player.gamemode.target.permission");

        PERMISSION_PLAYER_HEAL = messages.get().getString("player.heal.permission.all");
        PERMISSION_PLAYER_HEAL_SELF = messages.get().getString("player.heal.permission.self");
        PERMISSION_PLAYER_HEAL_TARGET = messages.get().getString("player.heal.permission.target");

        PERMISSION_PLAYER_KILL = messages.get().getString("player.kill.permission.all");
        PERMISSION_PLAYER_KILL_SELF = messages.get().getString("player.kill.permission.self");
        PERMISSION_PLAYER_KILL_TARGET = messages.get().getString("player.kill.permission.target");

        PERMISSION_PLAYER_REPAIR = messages.get().getString("player.repair.permission.all");
        PERMISSION_PLAYER_REPAIR_ITEM = messages.get().getString("player.repair.permission.item");
        PERMISSION_PLAYER_REPAIR_INVENTORY = messages.get().getString("player.repair.permission.inventory");
        PERMISSION_PLAYER_REPAIR_TOOLS = messages.get().getString("player.repair.permission.tools");

        PERMISSION_PLAYER_TELEPORT = messages.get().getString("player.teleport.permission.all");
        PERMISSION_PLAYER_TELEPORT_LOCATION = messages.get().getString("player.teleport.permission.toLocation");
        PERMISSION_PLAYER_TELEPORT_ENTITYORPLAYER = messages.get().getString("player.teleport.permission.toEntityOrPlayer");

        // The fly and walk speed nodes are read separately because they were registered under
        // different branches of player.speed.
        PERMISSION_PLAYER_SPEED_FLY = messages.get().getString("player.speed.fly.permission");
        PERMISSION_PLAYER_SPEED_WALK = messages.get().getString("player.speed.walk.permission");

        PERMISSION_PLAYER_INVENTORY_STACK = messages.get().getString("player.inventory.stack.permission");

        PERMISSION_PLAYER_SMELT = messages.get().getString("player.smelt.permission.all");
        PERMISSION_PLAYER_SMELT_ITEM = messages.get().getString("player.smelt.permission.item");
        PERMISSION_PLAYER_SMELT_INVENTORY = messages.get().getString("player.smelt.permission.inventory");

        // The UI nodes are read in a different order from the one they were registered in. Each
        // read only depends on its own key path, so the order here does not matter.
        PERMISSION_UI_ENDERCHEST = messages.get().getString("ui.enderchest.permission");
        PERMISSION_UI_ENCHANT = messages.get().getString("ui.enchant.permission");
        PERMISSION_UI_DISENCHANT = messages.get().getString("ui.disenchant.permission");
        PERMISSION_UI_INVSEE = messages.get().getString("ui.invsee.permission");
        PERMISSION_UI_INVSEE_INVENTORY = messages.get().getString("ui.invsee.inventory.permission");
        PERMISSION_UI_INVSEE_ENDERCHEST = messages.get().getString("ui.invsee.enderchest.permission");
        PERMISSION_UI_VOTE = messages.get().getString("ui.vote.permission");
        PERMISSION_UI_WORKBENCH = messages.get().getString("ui.workbench.permission");

        PERMISSION_CHAT_CLEAR = messages.get().getString("chat.clear.permission");
        PERMISSION_CHAT_CLEAR_ALL = messages.get().getString("chat.clear.all.permission");
        PERMISSION_CHAT_CLEAR_SELF = messages.get().getString("chat.clear.self.permission");

        PERMISSION_CHAT_PRIVATE = messages.get().getString("chat.private.permission");
        PERMISSION_CHAT_PRIVATE_TOGGLE = messages.get().getString("chat.private.toggle.permission");

        PERMISSION_WORLD_BUILD = messages.get().getString("world.build.permission");

        PERMISSION_WORLD_TIME = messages.get().getString("world.time.permission");
        PERMISSION_WORLD_TIME_DAY = messages.get().getString("world.time.day.permission");
        PERMISSION_WORLD_TIME_NIGHT = messages.get().getString("world.time.night.permission");
        PERMISSION_WORLD_TIME_MIDNIGHT = messages.get().getString("world.time.midnight.permission");
        PERMISSION_WORLD_TIME_NOON = messages.get().getString("world.time.noon.permission");
        PERMISSION_WORLD_TIME_SUNSET = messages.get().getString("world.time.sunset.permission");
        PERMISSION_WORLD_TIME_SUNRISE = messages.get().getString("world.time.sunrise.permission");
        PERMISSION_WORLD_TIME_SET = messages.get().getString("world.time.set.permission");

        PERMISSION_WORLD_WEATHER = messages.get().getString("world.weather.permission");
        PERMISSION_WORLD_WEATHER_SUN = messages.get().getString("world.weather.sun.permission");
        PERMISSION_WORLD_WEATHER_RAIN = messages.get().getString("world.weather.rain.permission");
        PERMISSION_WORLD_WEATHER_THUNDER = messages.get().getString("world.weather.thunder.permission");

        PERMISSION_WORLD_SPAWN = messages.get().getString("world.spawn.permission");
        PERMISSION_WORLD_SPAWN_CREATE = messages.get().getString("world.spawn.create.permission");

        PERMISSION_SOCIAL = messages.get().getString("social.permission");
        PERMISSION_SOCIAL_DISCORD = messages.get().getString("social.discord.permission");
        PERMISSION_SOCIAL_TEAMSPEAK = messages.get().getString("social.teamspeak.permission");
        PERMISSION_SOCIAL_YOUTUBE = messages.get().getString("social.youtube.permission");
        PERMISSION_SOCIAL_TWITCH = messages.get().getString("social.twitch.permission");
        PERMISSION_SOCIAL_CREATOR = messages.get().getString("social.creator.permission");
        PERMISSION_SOCIAL_TIKTOK = messages.get().getString("social.tiktok.permission");
        PERMISSION_SOCIAL_WEB = messages.get().getString("social.website.permission");

        // This field takes its node from the social.tablist key, even though its Var name belongs
        // to the connection group.
        PERMISSION_CONNECTION_TABLIST_RELOAD = messages.get().getString("social.tablist.permission");
        PERMISSION_CONNECTION_PING_SELF = messages.get().getString("connection.ping.self.permission");
        PERMISSION_CONNECTION_PING_TARGET = messages.get().getString("connection.ping.target.permission");
        PERMISSION_CONNECTION_SHUTDOWN = messages.get().getString("connection.shutdown.permission");

        // The Var fields are already updated before this write, so the rest of the plugin uses the
        // nodes from messages.yml whether or not the write succeeds.
        messages.save();
    }

    /**
     * Static, so it is shared by every instance of this class. It stays null until
     * loadConfiguration has run once, and is replaced on each later call.
     */
    private static EconomyManagerV2.EconomyType econType;
    /**
     * The text after the "#" in economy.type, or null when the setting has no such part. It is
     * static and set by loadConfiguration, like the type.
     */
    private static String econValue;
    /**
     * Inside this class, System means the plugin class de.sollelin.system.System, which hides
     * java.lang.System. A call like System.out here would not compile against the JDK class.
     * getPlugin looks up the running instance of that plugin class at construction time.
     */
    private final System system = System.getPlugin(System.class);
    /**
     * These fields are public and are read from outside this class. Each one is set by exactly one
     * load method below and is null before that method runs.
     */
    public ConfigAPI messages, config, settings, connection, staffMember, blacklisted, motd, locations, commandPrices, economySettings, homeSettings;
    /**
     * Holds the homes file of one player at a time. loadHomes overwrites it for every player it is
     * called for.
     */
    public ConfigAPI homes;

    /**
     * The folder comes from the current player of the home API, so a player must be set there
     * before this call. The file is keyed by the player's name, not by UUID. No defaults are
     * registered; the file is only created or loaded and then saved.
     */
    public void loadHomes() {
        homes = new ConfigAPI("plugins/System/dev/player/" + system.getHomeAPI().getPlayer().getName(), "homes.yml", system);
        homes.save();
    }

    public void loadConfiguration() {
        // config.yml is the only file here whose ConfigAPI is read for a non-permission value
        // during loading, namely the economy type.
        config = new ConfigAPI("plugins/System/", "config.yml", system);

        // These six prefix texts are plain strings with & colour codes. The %prefix%, %private%,
        // %broadcast%, %usage% and %staffchat% tokens in other texts are not resolved in this
        // class.
        config.get().addDefault("prefix.system", "&eSystem &8»&r");
        config.get().addDefault("prefix.private_chat", "&3Private &8»&r");
        config.get().addDefault("prefix.SQL", "&eSystem &8 - &3SQL &8»&r");
        config.get().addDefault("prefix.broadcast", "&cBroadcast &8»&r");
        config.get().addDefault("prefix.usage", "&cUsage:&f");
        config.get().addDefault("prefix.staffchat", "&cStaffchat &7-&r");

        // As in loadMessages, these defaults come from the Var fields as they stand when the
        // method starts.
        config.get().addDefault("system.admin.permission", PERMISSION_SYSTEM_ADMIN);
        config.get().addDefault("system.help.permission", PERMISSION_SYSTEM_HELP);
        config.get().addDefault("system.broadcast.permission", PERMISSION_CHAT_BROADCAST);
        config.get().addDefault("system.bypass.command_block.permission", PERMISSION_COMMAND_BLOCK_BYPASS);
        config.get().addDefault("system.bypass.player_limit.permission", PERMISSION_CONNECTION_BYPASS_PLAYERLIMIT);
        config.get().addDefault("system.reload.permission", PERMISSION_SYSTEM_RELOAD);
        config.get().addDefault("system.reload.include_tablist", false);
        config.get().addDefault("system.reload.successful", "%prefix% &aAlle Einstellungen wurden neu geladen!");

        config.get().setInlineComments("economy.type", Arrays.asList("System does support VAULT or PLAYERPOINTS",
                "If you already installed an Economy Plugin, you need to activate the Economy here too."));
        // The default contains no "#", so the economy value ends up null unless an admin appends
        // one.
        config.get().addDefault("economy.type", "PLAYERPOINTS");
        config.get().addDefault("economy.enabled", false);
        // The split runs before config.save(), so on a first start the registered default
        // "PLAYERPOINTS" is the value read. For "X#Y" the result is {"X", "Y"}; for "X" it is
        // {"X"}.
        String[] eco = config.get().getString("economy.type").split("#");

        // Enum valueOf needs the exact constant name, including case. Any other text throws
        // IllegalArgumentException. That exception stops this method before config.save() and
        // before the permission fields below are set.
        econType = EconomyManagerV2.EconomyType.valueOf(eco[0]);
        // Only a result of exactly two parts sets a value. "PLAYERPOINTS" gives null, "X#Y" gives
        // "Y", and "X#Y#Z" gives null again, while the type is still taken from "X".
        econValue = eco.length == 2 ? eco[1] : null;

        // The staff chat has a general node plus use and see. Staffchat.chat.letter is stored as
        // the string "@".
        config.get().addDefault("staffchat.permission.all", PERMISSION_CHAT_STAFFCHAT);
        config.get().addDefault("staffchat.permission.use", PERMISSION_CHAT_STAFFCHAT_USE);
        config.get().addDefault("staffchat.permission.see", PERMISSION_CHAT_STAFFCHAT_SEE);
        config.get().addDefault("staffchat.chat.letter", "@");
        config.get().addDefault("staffchat.chat.layout", "%prefix% %staffchat% &6%player%&7: &f%message%");

        // The similarity threshold and the maximum enchant level are integers, and the entity
        // teleport range is the double 50.0. Readers must use matching typed getters.
        config.get().addDefault("command.blacklist.check_similarity_threshold", 5);
        config.get().addDefault("command.teleport.teleportToEntityRange", 50.0);
        config.get().addDefault("command.enchant.maxAllowedLevel", 5);

        // Two booleans, both off by default: one for adding food on heal and one for adding health
        // on feed.
        config.get().addDefault("add.foodLevelOnHeal.enable", false);
        config.get().addDefault("add.healLevelOnFeed.enable", false);

        // Spawn-on-death has a switch and a text; spawn-on-join has only a switch.
        config.get().addDefault("spawn.onDeath.enabled", false);
        config.get().addDefault("spawn.onDeath.message", "%prefix% &aDu wurdest zum Spawn teleportiert.");
        config.get().addDefault("spawn.onJoin.enabled", false);

        config.get().addDefault("disable.saturation", false);
        config.get().addDefault("disable.regeneration", false);
        config.get().addDefault("disable.weather", false);

        // Firework show numbers. The high-load and low-load variants each have a rocket count and
        // a height, and the cooldown is 1. The cooldown text in messages.yml calls its %cooldown%
        // value hours.
        config.get().addDefault("fireworkShow.highLoadRockets", 3);
        config.get().addDefault("fireworkShow.lowLoadRockets", 7);
        config.get().addDefault("fireworkShow.highLoadHeight", 1);
        config.get().addDefault("fireworkShow.lowLoadHeight", 3);
        config.get().addDefault("fireworkShow.cooldown", 1);
        config.get().addDefault("fireworkShow.setMidnight", true);
        config.get().addDefault("fireworkShow.clearWeather", true);

        // One boolean per command, keyed as command.enable.<group>.<name>. Most default to true.
        // The build command is off until an admin turns it on.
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
        config.get().addDefault("command.enable.player.extinguish", true);
        config.get().addDefault("command.enable.player.teleport", true);
        config.get().addDefault("command.enable.player.stack", true);
        config.get().addDefault("command.enable.player.premium", true);
        config.get().addDefault("command.enable.player.smelt", true);
        config.get().addDefault("command.enable.player.homes", true);
        config.get().addDefault("command.enable.system.blacklist", true);
        config.get().addDefault("command.enable.ui.invsee", true);
        config.get().addDefault("command.enable.ui.vote", true);
        config.get().addDefault("command.enable.ui.enderchest", true);
        config.get().addDefault("command.enable.ui.enchant", true);
        config.get().addDefault("command.enable.ui.settings", true);
        config.get().addDefault("command.enable.ui.staffmember", true);
        config.get().addDefault("command.enable.world.build", false);
        config.get().addDefault("command.enable.world.time", true);
        config.get().addDefault("command.enable.world.weather", true);
        config.get().addDefault("command.enable.world.spawn", true);
        config.get().addDefault("command.enable.world.firework", true);
        config.get().addDefault("command.enable.chat.msg", true);
        config.get().addDefault("command.enable.chat.clear", true);
        config.get().addDefault("command.enable.chat.broadcast", true);
        config.get().addDefault("command.enable.social.discord", true);
        config.get().addDefault("command.enable.social.teamspeak", true);
        config.get().addDefault("command.enable.social.youtube", true);
        config.get().addDefault("command.enable.social.tiktok", true);
        config.get().addDefault("command.enable.social.twitch", true);
        config.get().addDefault("command.enable.social.creator", true);
        config.get().addDefault("command.enable.social.website", true);
        config.get().addDefault("command.enable.connection.ping", true);
        config.get().addDefault("command.enable.connection.shutdown", true);

        // Listener switches follow the same pattern under listener.enable. Saturation, the
        // player-limit bypass and blocked commands default to off.
        config.get().addDefault("listener.enable.updater", true);
        config.get().addDefault("listener.enable.saturation", false);
        config.get().addDefault("listener.enable.connection.join", true);
        config.get().addDefault("listener.enable.connection.quit", true);
        config.get().addDefault("listener.enable.connection.playerLimitByPass", false);
        config.get().addDefault("listener.enable.chat.functions", true);
        config.get().addDefault("listener.enable.chat.staffchat", true);
        config.get().addDefault("listener.enable.system.death", true);
        config.get().addDefault("listener.enable.system.respawnOnDeath", true);
        config.get().addDefault("listener.enable.system.unknownCommand", true);
        config.get().addDefault("listener.enable.system.blockedCommands", false);
        // Unlike loadMessages, this method saves before reading the permission nodes back.
        config.save();

        // These reads replace the Var values that were used as defaults above.
        PERMISSION_SYSTEM_ADMIN = config.get().getString("system.admin.permission");
        PERMISSION_SYSTEM_RELOAD = config.get().getString("system.reload.permission");
        PERMISSION_SYSTEM_HELP = config.get().getString("system.help.permission");
        PERMISSION_CHAT_BROADCAST = config.get().getString("system.broadcast.permission");

        PERMISSION_CHAT_STAFFCHAT = config.get().getString("staffchat.permission.all");
        PERMISSION_CHAT_STAFFCHAT_USE = config.get().getString("staffchat.permission.use");
        PERMISSION_CHAT_STAFFCHAT_SEE = config.get().getString("staffchat.permission.see");

        // Both bypass nodes are read back here, so edits to them in config.yml take effect after
        // this method runs.
        PERMISSION_COMMAND_BLOCK_BYPASS = config.get().getString("system.bypass.command_block.permission");
        PERMISSION_CONNECTION_BYPASS_PLAYERLIMIT = config.get().getString("system.bypass.player_limit.permission");
    }

    /**
     * Returns null until loadConfiguration has run.
     */
    public static EconomyManagerV2.EconomyType getEconomyType() {
        return econType;
    }

    /**
     * Can return null even after loading, whenever economy.type does not split into exactly two
     * parts on "#".
     */
    public static String getEconomyValue() {
        return econValue;
    }

    /**
     * settings.yml holds the settings menu texts and two permission nodes.
     */
    public void loadSettings() {
        settings = new ConfigAPI("plugins/System/", "settings.yml", system);

        // As in the other loaders, this default is taken from Var before Var is overwritten at the
        // end of the method.
        settings.get().addDefault("settings.permission.open.menu", PERMISSION_SETTINGS_MENU);

        //Settings -> MainMenu title
        settings.get().addDefault("settings.tab.overview.title", "&eSettings &8» &cOverview");

        //Settings -> System
        settings.get().addDefault("settings.tab.system.title", "&eSystem");
        settings.get().addDefault("settings.tab.system.lore", "&7Alle Einstellungen für das Plugin");

        settings.get().addDefault("settings.tab.system.reload.title", "&eReload");
        settings.get().addDefault("settings.tab.system.reload.lore", "&7Reloade das Plugin");

        settings.get().addDefault("settings.tab.system.commands.title", "&eCommands");
        settings.get().addDefault("settings.tab.system.commands.lore", "&7De- und aktiviere alle Commands");

        settings.get().addDefault("settings.tab.system.listener.title", "&eListener");
        settings.get().addDefault("settings.tab.system.listener.lore", "&7De- und aktivere alle Listener");

        settings.get().addDefault("settings.tab.system.plugins.title", "&ePlugins");
        settings.get().addDefault("settings.tab.system.plugins.lore", "&7Sehe alle installierten Plugins ein");
        settings.get().addDefault("settings.tab.system.plugins.noPluginsFound", "%prefix% &cEs wurden keine Plugins im Verzeichnis gefunden!");

        settings.get().addDefault("settings.tab.system.about.title", "&eÜber 'System'");
        settings.get().addDefault("settings.tab.system.about.lore", "&7Informationen zum Plugin");

        settings.get().addDefault("settings.tab.system.roadmap.title", "&eRoadmap");
        settings.get().addDefault("settings.tab.system.roadmap.lore", "&7Kommende neue Funktionen für 'System'");

        settings.get().addDefault("settings.tab.system.settings.title", "&eEinstellungen");
        settings.get().addDefault("settings.tab.system.settings.lore", "&7Individualisiere das Plugin");

        //Settings -> Server
        settings.get().addDefault("settings.tab.server.title", "&eServer");
        settings.get().addDefault("settings.tab.server.lore", "&7Alle Einstellungen für den Server");

        settings.get().addDefault("settings.tab.server.name.title", "&eBezeichnung");
        // The server, world and player lore values are only %...% tokens. This class stores them
        // as plain strings and does not fill them in.
        settings.get().addDefault("settings.tab.server.name.lore", "&7%server_name%");

        settings.get().addDefault("settings.tab.server.version.title", "&eVersion");
        settings.get().addDefault("settings.tab.server.version.lore", "&7%server_version%");

        settings.get().addDefault("settings.tab.server.port.title", "&ePort");
        settings.get().addDefault("settings.tab.server.port.lore", "&7%server_port%");

        //Settings -> World
        settings.get().addDefault("settings.tab.world.title", "&eWelt");
        settings.get().addDefault("settings.tab.world.lore", "&7Alle Einstellungen für die Welt");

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

        //Settings -> Player
        settings.get().addDefault("settings.tab.player.title", "&eSpieler");
        settings.get().addDefault("settings.tab.player.lore", "&7Alle Einstellungen für Spieler");

        settings.get().addDefault("settings.tab.player.count.limit.title", "&emax. Spieler");
        settings.get().addDefault("settings.tab.player.count.limit.lore", "&7%max_player_count%");

        settings.get().addDefault("settings.tab.player.count.online.title", "&eSpieler online");
        settings.get().addDefault("settings.tab.player.count.online.lore", "&7%current_player_count%");

        settings.get().addDefault("settings.tab.player.active.whitelist.title", "&eWhitelist aktiv");
        settings.get().addDefault("settings.tab.player.active.whitelist.lore", "&7%whitelist_active%");

        //Settings -> Staff
        settings.get().addDefault("settings.tab.staff.title", "&eStaff");
        settings.get().addDefault("settings.tab.staff.lore", "&7Alle Einstellungen für das Staff des Servers");

        //Settings -> HomeSystem
        settings.get().addDefault("settings.tab.home.title", "&eHomes");
        settings.get().addDefault("settings.tab.home.lore", "&7Alle Einstellungen für das HomeSystem");

        //Settings -> Actions
        settings.get().addDefault("settings.menus.plugins.permission", PERMISSION_SETTINGS_PLUGINS);
        // This title carries %prefix%, unlike the other menu titles.
        settings.get().addDefault("settings.menus.plugins.title", "%prefix% &cPlugins");

        //MainMenu -> Actions
        settings.get().addDefault("settings.menus.close.title", "&cSchließen");
        settings.get().addDefault("settings.menus.close.lore", "&7Schließt die Settings");
        settings.get().addDefault("settings.menus.close.message", "%prefix% &bDu hast die Settings geschlossen");

        //MainMenu -> Actions
        settings.get().addDefault("settings.menus.back.title", "&cZurueck");
        settings.get().addDefault("settings.menus.back.lore", "&7Zurück zur letzten Seite");


        // The reads come before settings.save(), which the existing default fallback makes
        // possible. The plugins node is read before the menu node, the reverse of their
        // registration order.
        PERMISSION_SETTINGS_PLUGINS = settings.get().getString("settings.menus.plugins.permission");
        PERMISSION_SETTINGS_MENU = settings.get().getString("settings.permission.open.menu");

        settings.save();
    }

    /**
     * connection.yml holds the database settings, the chat options and the rank table. Fourteen
     * rank node fields are read back at the end.
     */
    public void loadConnection() {
        connection = new ConfigAPI("plugins/System/", "connection.yml", system);

        connection.setInlineComments("config-version", Arrays.asList("- DO NOT TOUCH! -",
                "Setzt die Config-Version - System kann ohne diesen Parameter nicht laden!"));
        // set() is used here instead of addDefault, so this value is written on every load and
        // overrides any edit to config-version.
        connection.get().set("config-version", "sc-0.4.11-dev");

        connection.setInlineComments("database", Arrays.asList("Verbinde dich mit deiner SQL Datenbank",
                "",
                "Verfügbare Datenbanken: ",
                "mysql",
                "Kopiere den gewünschten Typ in das Feld database.type",
                "",
                "System v.0.4.10-dev ist nur mit MySQL getestet worden"));
        // The database switch is off by default. The port is stored as the integer 3306, the
        // standard MySQL port. The type is the string "mysql", the one value listed in the inline
        // comment.
        connection.get().addDefault("database.enabled", false);
        connection.get().addDefault("database.type", "mysql");
        connection.get().addDefault("database.host", "localhost");
        connection.get().addDefault("database.port", 3306);
        connection.get().addDefault("database.username", "USERNAME");
        connection.get().addDefault("database.password", "PASSWORD");
        connection.get().addDefault("database.name", "System");

        // The premium chat and the disabled chat each have an enable boolean (false by default)
        // and a text shown while active.
        connection.setInlineComments("chat.premium", Arrays.asList("Aktiviere den Chat für Premium Spieler oder höher."));
        connection.get().addDefault("chat.premium.enable", false);
        connection.get().addDefault("chat.premium.message", "%prefix% &fDer Chat ist im &6Premium-Modus. &fKaufe dir &6Premium&f, um im Chat schreiben zu koennen. &6Folge diesem Link: https://shop.DeinServer.de");

        connection.setInlineComments("chat.disabled", Arrays.asList("Deaktivere den Chat vollständig."));
        connection.get().addDefault("chat.disabled.enable", false);
        connection.get().addDefault("chat.disabled.message", "%prefix% Der Chat wurde vorruebergehend deaktiviert!");

        // The splitter, the separator and the AFK prefix are the texts that the layout lines refer
        // to with %splitter%, %separator% and %afk%.
        connection.get().addDefault("chat.layout.splitter", "&7»&r");
        connection.get().addDefault("chat.layout.separator", "&8|&r");
        connection.get().addDefault("chat.layout.afk.enable", true);
        connection.get().addDefault("chat.layout.afk.prefix", "&cAFK &7-");

        connection.setInlineComments("chat.layout.prefixsystem", Arrays.asList("verfügbare Placeholder:", "%rank% - Erhalte den Spieler Rang",
                "%separator%",
                "%splitter%",
                "%player% - Erhalte den Spielernamen",
                "%chatcolor% - Erhalte die Farbe der Nachricht",
                "%message% - Erhalte die Nachricht"));
        // The default and afk layouts differ only by the leading %afk% token.
        connection.get().addDefault("chat.layout.prefixsystem.default", "%rank% %separator% %player% %splitter% %chatcolor%%message%");
        connection.get().addDefault("chat.layout.prefixsystem.afk", "%afk% %rank% %separator% %player% %splitter% %chatcolor%%message%");


        //############################################################
        // 1 - Administration
        //############################################################
        connection.get().addDefault("chat.rank.1.permission", PERMISSION_CONNECTION_RANK_1);
        // Each rank block has a node, two role flags, an economy switch, a prefix, a chat colour
        // and join and quit texts. Ranks 1 to 5 have isStaff true. Ranks 6 and 7 have isCreator
        // true. Every rank has economy enabled.
        connection.get().addDefault("chat.rank.1.isStaff", true);
        connection.get().addDefault("chat.rank.1.isCreator", false);
        connection.get().addDefault("chat.rank.1.economy.enable", true);
        connection.get().addDefault("chat.rank.1.prefix", "&4Administration");
        connection.get().addDefault("chat.rank.1.chatcolor", "&c");
        connection.get().addDefault("chat.rank.1.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.1.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 2 - Moderation
        //############################################################
        connection.get().addDefault("chat.rank.2.permission", PERMISSION_CONNECTION_RANK_2);
        connection.get().addDefault("chat.rank.2.isStaff", true);
        connection.get().addDefault("chat.rank.2.isCreator", false);
        connection.get().addDefault("chat.rank.2.economy.enable", true);
        connection.get().addDefault("chat.rank.2.prefix", "&cModeration");
        connection.get().addDefault("chat.rank.2.chatcolor", "&f");
        connection.get().addDefault("chat.rank.2.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.2.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 3 - Support
        //############################################################
        connection.get().addDefault("chat.rank.3.permission", PERMISSION_CONNECTION_RANK_3);
        connection.get().addDefault("chat.rank.3.isStaff", true);
        connection.get().addDefault("chat.rank.3.isCreator", false);
        connection.get().addDefault("chat.rank.3.economy.enable", true);
        connection.get().addDefault("chat.rank.3.prefix", "&bSupport");
        connection.get().addDefault("chat.rank.3.chatcolor", "&f");
        connection.get().addDefault("chat.rank.3.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.3.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 4 - Developer
        //############################################################
        connection.get().addDefault("chat.rank.4.permission", PERMISSION_CONNECTION_RANK_4);
        connection.get().addDefault("chat.rank.4.isStaff", true);
        connection.get().addDefault("chat.rank.4.isCreator", false);
        connection.get().addDefault("chat.rank.4.economy.enable", true);
        connection.get().addDefault("chat.rank.4.prefix", "&1Entwicklung");
        connection.get().addDefault("chat.rank.4.chatcolor", "&f");
        connection.get().addDefault("chat.rank.4.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.4.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 5 - Architekt
        //############################################################
        connection.get().addDefault("chat.rank.5.permission", PERMISSION_CONNECTION_RANK_5);
        connection.get().addDefault("chat.rank.5.isStaff", true);
        connection.get().addDefault("chat.rank.5.isCreator", false);
        connection.get().addDefault("chat.rank.5.economy.enable", true);
        connection.get().addDefault("chat.rank.5.prefix", "&2Architekt");
        connection.get().addDefault("chat.rank.5.chatcolor", "&f");
        connection.get().addDefault("chat.rank.5.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.5.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 6 - Creator
        //############################################################
        connection.get().addDefault("chat.rank.6.permission", PERMISSION_CONNECTION_RANK_6);
        connection.get().addDefault("chat.rank.6.isStaff", false);
        connection.get().addDefault("chat.rank.6.isCreator", true);
        connection.get().addDefault("chat.rank.6.economy.enable", true);
        connection.get().addDefault("chat.rank.6.prefix", "&5Creator");
        connection.get().addDefault("chat.rank.6.chatcolor", "&f");
        connection.get().addDefault("chat.rank.6.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.6.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 7 - Premium+
        //############################################################
        connection.get().addDefault("chat.rank.7.permission", PERMISSION_CONNECTION_RANK_7);
        connection.get().addDefault("chat.rank.7.isStaff", false);
        connection.get().addDefault("chat.rank.7.isCreator", true);
        connection.get().addDefault("chat.rank.7.economy.enable", true);
        connection.get().addDefault("chat.rank.7.prefix", "&dPremium+");
        connection.get().addDefault("chat.rank.7.chatcolor", "&f");
        connection.get().addDefault("chat.rank.7.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.7.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 8 - Premium
        //############################################################
        connection.get().addDefault("chat.rank.8.permission", PERMISSION_CONNECTION_RANK_8);
        connection.get().addDefault("chat.rank.8.isStaff", false);
        connection.get().addDefault("chat.rank.8.isCreator", false);
        connection.get().addDefault("chat.rank.8.economy.enable", true);
        connection.get().addDefault("chat.rank.8.prefix", "&6Premium");
        connection.get().addDefault("chat.rank.8.chatcolor", "&f");
        connection.get().addDefault("chat.rank.8.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.8.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 9 - Spieler
        //############################################################
        connection.get().addDefault("chat.rank.9.permission", PERMISSION_CONNECTION_RANK_9);
        connection.get().addDefault("chat.rank.9.isStaff", false);
        connection.get().addDefault("chat.rank.9.isCreator", false);
        connection.get().addDefault("chat.rank.9.economy.enable", true);
        connection.get().addDefault("chat.rank.9.prefix", "&7Spieler");
        connection.get().addDefault("chat.rank.9.chatcolor", "&f");
        connection.get().addDefault("chat.rank.9.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.9.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        //############################################################
        // 10-14 - Extra 1 bis Extra 5
        //############################################################
        connection.get().addDefault("chat.rank.extra.1.permission", PERMISSION_CONNECTION_RANK_EXTRA_1);
        // Despite the numbering in the heading, the extra ranks live under chat.rank.extra.1 to
        // chat.rank.extra.5, not under chat.rank.10 to chat.rank.14.
        connection.get().addDefault("chat.rank.extra.1.isStaff", false);
        connection.get().addDefault("chat.rank.extra.1.isCreator", false);
        connection.get().addDefault("chat.rank.extra.1.economy.enable", true);
        connection.get().addDefault("chat.rank.extra.1.prefix", "&3Extra 1");
        connection.get().addDefault("chat.rank.extra.1.chatcolor", "&f");
        connection.get().addDefault("chat.rank.extra.1.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.1.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.2.permission", PERMISSION_CONNECTION_RANK_EXTRA_2);
        connection.get().addDefault("chat.rank.extra.2.isStaff", false);
        connection.get().addDefault("chat.rank.extra.2.isCreator", false);
        connection.get().addDefault("chat.rank.extra.2.economy.enable", true);
        connection.get().addDefault("chat.rank.extra.2.prefix", "&3Extra 2");
        connection.get().addDefault("chat.rank.extra.2.chatcolor", "&f");
        connection.get().addDefault("chat.rank.extra.2.join", "&eDer Spieler %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.2.quit", "&eDer Spieler %rank% %separator% &f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.3.permission", PERMISSION_CONNECTION_RANK_EXTRA_3);
        connection.get().addDefault("chat.rank.extra.3.isStaff", false);
        connection.get().addDefault("chat.rank.extra.3.isCreator", false);
        connection.get().addDefault("chat.rank.extra.3.economy.enable", true);
        connection.get().addDefault("chat.rank.extra.3.prefix", "&3Extra 3");
        connection.get().addDefault("chat.rank.extra.3.chatcolor", "&f");
        connection.get().addDefault("chat.rank.extra.3.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.3.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.4.permission", PERMISSION_CONNECTION_RANK_EXTRA_4);
        connection.get().addDefault("chat.rank.extra.4.isStaff", false);
        connection.get().addDefault("chat.rank.extra.4.isCreator", false);
        connection.get().addDefault("chat.rank.extra.4.economy.enable", true);
        connection.get().addDefault("chat.rank.extra.4.prefix", "&3Extra 4");
        connection.get().addDefault("chat.rank.extra.4.chatcolor", "&f");
        connection.get().addDefault("chat.rank.extra.4.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.4.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        connection.get().addDefault("chat.rank.extra.5.permission", PERMISSION_CONNECTION_RANK_EXTRA_5);
        connection.get().addDefault("chat.rank.extra.5.isStaff", false);
        connection.get().addDefault("chat.rank.extra.5.isCreator", false);
        connection.get().addDefault("chat.rank.extra.5.economy.enable", true);
        connection.get().addDefault("chat.rank.extra.5.prefix", "&3Extra 5");
        connection.get().addDefault("chat.rank.extra.5.chatcolor", "&f");
        connection.get().addDefault("chat.rank.extra.5.join", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server betreten!");
        connection.get().addDefault("chat.rank.extra.5.quit", "&eDer Spieler  %rank% %separator% &f%player% &ehat den Server verlassen!");

        // The read-back happens after saving, as in loadConfiguration.
        connection.save();

        // These fourteen reads replace the Var rank nodes that were used as defaults above.
        PERMISSION_CONNECTION_RANK_1 = connection.get().getString("chat.rank.1.permission");
        PERMISSION_CONNECTION_RANK_2 = connection.get().getString("chat.rank.2.permission");
        PERMISSION_CONNECTION_RANK_3 = connection.get().getString("chat.rank.3.permission");
        PERMISSION_CONNECTION_RANK_4 = connection.get().getString("chat.rank.4.permission");
        PERMISSION_CONNECTION_RANK_5 = connection.get().getString("chat.rank.5.permission");
        PERMISSION_CONNECTION_RANK_6 = connection.get().getString("chat.rank.6.permission");
        PERMISSION_CONNECTION_RANK_7 = connection.get().getString("chat.rank.7.permission");
        PERMISSION_CONNECTION_RANK_8 = connection.get().getString("chat.rank.8.permission");
        PERMISSION_CONNECTION_RANK_9 = connection.get().getString("chat.rank.9.permission");
        PERMISSION_CONNECTION_RANK_EXTRA_1 = connection.get().getString("chat.rank.extra.1.permission");
        PERMISSION_CONNECTION_RANK_EXTRA_2 = connection.get().getString("chat.rank.extra.2.permission");
        PERMISSION_CONNECTION_RANK_EXTRA_3 = connection.get().getString("chat.rank.extra.3.permission");
        PERMISSION_CONNECTION_RANK_EXTRA_4 = connection.get().getString("chat.rank.extra.4.permission");
        PERMISSION_CONNECTION_RANK_EXTRA_5 = connection.get().getString("chat.rank.extra.5.permission");
        // This field gets a fixed string and is not read from connection.yml. Editing
        // connection.yml has no effect on it.
        PERMISSION_CHAT_MUTE = "chat.mute.permission";
    }

    /**
     * blacklist_config.yml holds the blacklist texts and switches, plus nodes for managing names
     * and words.
     */
    public void loadBlacklist() {
        blacklisted = new ConfigAPI("plugins/System/", "blacklist_config.yml", system);

        blacklisted.get().addDefault("blacklist.usage", "%usage% /blacklist <add / remove / list> <name / word> <Blacklisted word or name>");

        // A boolean, true by default.
        blacklisted.get().addDefault("blacklist.chat.message.censor", true);

        blacklisted.get().addDefault("blacklist.bypass.permission", PERMISSION_CHAT_BLACKLIST_BYPASS);
        // The enabled key is a boolean. Its siblings disabled, isEnabled and isDisabled are texts,
        // so the key names alone do not show the type.
        blacklisted.get().addDefault("blacklist.bypass.function.enabled", true);
        blacklisted.get().addDefault("blacklist.bypass.function.disabled", "%prefix% &4 [BYPASS] &7- &aDie Bypass-Funktion ist deaktiviert! Bitte kontaktiere deinen Administrator, um eine Aenderung vorzunehmen.");
        blacklisted.get().addDefault("blacklist.bypass.function.isEnabled", "%prefix% &4[BYPASS] &7- &cDeine Nachrichten werden nun nicht mehr mit der Blacklist abgeglichen. &aBypass aktiviert!");
        blacklisted.get().addDefault("blacklist.bypass.function.isDisabled", "%prefix% &4 [BYPASS] &7- &aDeine Nachrichten werden wieder mit der Blacklist abgeglichen. &cBypass deaktiviert!");
        blacklisted.get().addDefault("blacklist.bypass.warning.enable", true);
        blacklisted.get().addDefault("blacklist.bypass.warning.message", "%prefix% &4[BYPASS] &7- &cBitte achte auf deine Wortwahl&e[&c!&e]");

        blacklisted.get().addDefault("blacklist.error.name.already_removed", "%prefix% &cDer Name &6&l%name% &cwurde bereits entfernt!");
        blacklisted.get().addDefault("blacklist.error.name.already_added", "%prefix% &cDer Name &6&l%name% &cwurde bereits hinzugefuegt!");
        blacklisted.get().addDefault("blacklist.error.player.kick", "%prefix% &cFehler beim verbinden mit dem Server. &eBitte versuche es spaeter erneut!");
        blacklisted.get().addDefault("blacklist.error.word.already_removed", "%prefix% &cDas Wort &6&l%word% &cwurde bereits entfernt!");
        blacklisted.get().addDefault("blacklist.error.word.already_added", "%prefix% &cDas Wort &6&l%word% &cwurde bereits hinzugefuegt!");

        //Blacklist names
        blacklisted.get().addDefault("blacklist.name.permission", PERMISSION_CHAT_BLACKLIST_NAME);
        // This key is nested under blacklist.name.permission, which was just given a string
        // default. The word branch below repeats the same nesting.
        blacklisted.get().addDefault("blacklist.name.permission.add", PERMISSION_CHAT_BLACKLIST_NAME_ADD);
        blacklisted.get().addDefault("blacklist.name.permission.remove", PERMISSION_CHAT_BLACKLIST_NAME_REMOVE);
        blacklisted.get().addDefault("blacklist.name.permission.list", PERMISSION_CHAT_BLACKLIST_NAME_LIST);

        blacklisted.get().addDefault("blacklist.name.added", "%prefix% &aDu hast den Spieler &6&l%name% &aerfolgreich auf die Blacklist gesetzt!");
        blacklisted.get().addDefault("blacklist.name.removed", "%prefix% &aDu hast den Spieler &6&l%name% &aerfolgreich aus der Blacklist entfernt!");
        blacklisted.get().addDefault("blacklist.name.list.isEmpty", "%prefix% &cBisher wurden keine Namen auf die Blacklist gesetzt!");

        //Blacklist words
        blacklisted.get().addDefault("blacklist.word.permission", PERMISSION_CHAT_BLACKLIST_WORD);
        blacklisted.get().addDefault("blacklist.word.permission.add", PERMISSION_CHAT_BLACKLIST_WORD_ADD);
        blacklisted.get().addDefault("blacklist.word.permission.remove", PERMISSION_CHAT_BLACKLIST_WORD_REMOVE);
        blacklisted.get().addDefault("blacklist.word.permission.list", PERMISSION_CHAT_BLACKLIST_WORD_LIST);

        blacklisted.get().addDefault("blacklist.word.added", "%prefix% &aDu hast das Wort &6&l%word% &aerfolgreich auf die Blacklist gesetzt!");
        blacklisted.get().addDefault("blacklist.word.removed", "%prefix% &aDu hast das Wort &6&l%word% &aerfolgreich aus der Blacklist entfernt!");
        blacklisted.get().addDefault("blacklist.word.list.isEmpty", "%prefix% &cBisher wurden keine Worte auf die Blacklist gesetzt!");

        // The save comes before the read-back, as in most loaders here.
        blacklisted.save();

        //####################################################################
        //VAR Blacklist
        //####################################################################

        // blacklist.word.permission and blacklist.name.permission are sections in the file (their
        // .add/.remove/.list children), so PERMISSION_CHAT_BLACKLIST_WORD and _NAME keep Var's nodes.
        // As in loadMessages, the blacklist permission nodes are read back from
        // blacklist_config.yml after save.
        PERMISSION_CHAT_BLACKLIST_WORD_ADD = blacklisted.get().getString("blacklist.word.permission.add");
        PERMISSION_CHAT_BLACKLIST_WORD_REMOVE = blacklisted.get().getString("blacklist.word.permission.remove");
        PERMISSION_CHAT_BLACKLIST_WORD_LIST = blacklisted.get().getString("blacklist.word.permission.list");

        PERMISSION_CHAT_BLACKLIST_NAME_ADD = blacklisted.get().getString("blacklist.name.permission.add");
        PERMISSION_CHAT_BLACKLIST_NAME_REMOVE = blacklisted.get().getString("blacklist.name.permission.remove");
        PERMISSION_CHAT_BLACKLIST_NAME_LIST = blacklisted.get().getString("blacklist.name.permission.list");
        // The bypass node is a plain string key, so unlike the name and word parent keys it can be
        // read back.
        PERMISSION_CHAT_BLACKLIST_BYPASS = blacklisted.get().getString("blacklist.bypass.permission");
    }

    /**
     * Registers one boolean switch for the MOTD. Its path and file name differ from the
     * plugins/System folder that the other loaders use.
     */
    public void loadMOTD() {
        motd = new ConfigAPI("plugins/systems/dev/utils/motd/", "config..yml", system);

        // motd.enable defaults to true.
        motd.get().addDefault("motd.enable", true);
    }

    public void loadHomeSettings() {
        homeSettings = new ConfigAPI("plugins/System/", "homes_config.yml", system);

        // The five usage lines are separate keys, homes.usage.line.1 to line.5, not one list.
        homeSettings.get().addDefault("homes.usage.line.1", "%usage% /home &3<help> &8- &fHilfe für das Home System");
        homeSettings.get().addDefault("homes.usage.line.2", "%usage% /home &3<name> &8- &fTeleportiere dich zu deinem Home");
        homeSettings.get().addDefault("homes.usage.line.3", "%usage% /home &3<create> &6[name] &8- &fErstelle ein Home");
        homeSettings.get().addDefault("homes.usage.line.4", "%usage% /home &3<delete> &6[name] &8- &fLösche ein Home");
        homeSettings.get().addDefault("homes.usage.line.5", "%usage% /home &3<list> &8- &fSehe all deine Homes");

        homeSettings.get().addDefault("homes.error.notFound", "%prefix% &cHome &6%home% &ckonnte nicht gefunden werden!");
        homeSettings.get().addDefault("homes.error.alreadyExist", "%prefix% &cEin Home mit der Bezeichnung &6%home% &cexistiert bereits!");
        // The limit text uses %max_homes%. The limits themselves are the per-rank integers
        // registered further down.
        homeSettings.get().addDefault("homes.error.limitReached", "%prefix% &cDu hast dein &l&cLimit von &6%max_homes% &cHomes erreicht!");
        homeSettings.get().addDefault("homes.error.renameFailed", "%prefix% Fehler beim umbenennen deines Homes: %error%");

        homeSettings.get().addDefault("homes.all.permission", PERMISSION_HOME_ALL);

        homeSettings.get().addDefault("homes.list.permission", PERMISSION_HOME_LIST);
        homeSettings.get().addDefault("homes.list.no_homes_created", "%prefix% &cDu hast keine Homes gesetzt!");
        homeSettings.get().addDefault("homes.list.created_homes", "%prefix% &aDeine Homes");

        homeSettings.get().addDefault("homes.teleport.permission", PERMISSION_HOME_TELEPORT);
        homeSettings.get().addDefault("homes.teleport.successful", "%prefix% &rDu wurdest zu deinem Home &6%home% &rteleportiert!");

        homeSettings.get().addDefault("homes.delete.permission", PERMISSION_HOME_DELETE);
        homeSettings.get().addDefault("homes.delete.successful", "%prefix% &rDein Home &6%home% &rwurde &cgelöscht!");

        homeSettings.get().addDefault("homes.create.permission", PERMISSION_HOME_CREATE);
        homeSettings.get().addDefault("homes.create.successful", "%prefix% &rDein Home &6%home% &rwurde &aerfolgreich &rgesetzt!");

        // Renaming shows two prompt lines. The second tells the player to type CANCEL, and the
        // cancelled text covers that case.
        homeSettings.get().addDefault("homes.rename.permission", PERMISSION_HOME_RENAME);
        homeSettings.get().addDefault("homes.rename.success", "%prefix% Home &6%old_name% &fwurde in &6%new_name% &fumbenannt!");
        homeSettings.get().addDefault("homes.rename.cancelled", "%prefix% Das Umbenennen deines Homes wurde &cabgebrochen!");
        homeSettings.get().addDefault("homes.rename.process.line.1", "%prefix% Tippe den neuen Namen für dein Home &6%home% &rin den Chat");
        homeSettings.get().addDefault("homes.rename.process.line.2", "%prefix% Tippe &c'CANCEL' &fin den Chat, um die Umbenennung &cabzubrechen!");

        homeSettings.get().addDefault("homes.coordinates.copied", "%prefix% Koordinaten wurden in der Zwischenablage gespeichert: &6%coordinates%");

        // The menu title ends in " - ", and the page labels next and previous are plain texts
        // without colour codes.
        homeSettings.get().addDefault("homes.menu.permission", PERMISSION_HOME_MENU);
        homeSettings.get().addDefault("homes.menu.title.homes", "&eDeine Homes &7- ");
        homeSettings.get().addDefault("homes.menu.site.next", "Nächste Seite »");
        homeSettings.get().addDefault("homes.menu.site.previous", "« Vorherige Seite");

        // The item lore lines list the click actions: left click, shift with left click, right
        // click, and shift with right click.
        homeSettings.get().addDefault("homes.menu.item.title", "&6%home%");
        homeSettings.get().addDefault("homes.menu.item.line.1", "&3Koordinaten&7: &6%coordinates%");
        homeSettings.get().addDefault("homes.menu.item.line.2", "&3Linksklick&7: &fzu Home teleportieren");
        homeSettings.get().addDefault("homes.menu.item.line.3", "&3Shift &7+ &3Linksklick&7: &fHome umbenennen");
        homeSettings.get().addDefault("homes.menu.item.line.4", "&3Rechtsklick&7: &fKoordinaten kopieren");
        homeSettings.get().addDefault("homes.menu.item.line.5", "&3Shift &7+ &3Rechtsklick&7: &fHome löschen");


        // Per the inline comment, -1 means no limit. The rank keys follow the same numbering as
        // chat.rank in connection.yml, including the extra.1 to extra.5 branch.
        homeSettings.setInlineComments("homes.create", List.of("Unendlich Homes erstellen: -1"));
        // With the defaults, rank 1 gets -1, ranks 2 to 5 get 10, rank 6 gets 5, ranks 7 and 8 get
        // 2, and rank 9 and the extra ranks get 1.
        homeSettings.get().addDefault("homes.create.limit.rank.1", -1);
        homeSettings.get().addDefault("homes.create.limit.rank.2", 10);
        homeSettings.get().addDefault("homes.create.limit.rank.3", 10);
        homeSettings.get().addDefault("homes.create.limit.rank.4", 10);
        homeSettings.get().addDefault("homes.create.limit.rank.5", 10);
        homeSettings.get().addDefault("homes.create.limit.rank.6", 5);
        homeSettings.get().addDefault("homes.create.limit.rank.7", 2);
        homeSettings.get().addDefault("homes.create.limit.rank.8", 2);
        homeSettings.get().addDefault("homes.create.limit.rank.9", 1);
        homeSettings.get().addDefault("homes.create.limit.rank.extra.1", 1);
        homeSettings.get().addDefault("homes.create.limit.rank.extra.2", 1);
        homeSettings.get().addDefault("homes.create.limit.rank.extra.3", 1);
        homeSettings.get().addDefault("homes.create.limit.rank.extra.4", 1);
        homeSettings.get().addDefault("homes.create.limit.rank.extra.5", 1);


        //####################################################################
        //VAR HomeSystem
        //####################################################################

        PERMISSION_HOME_ALL = homeSettings.get().getString("homes.all.permission");
        // The home permission nodes are read back from homes_config.yml.
        PERMISSION_HOME_CREATE = homeSettings.get().getString("homes.create.permission");
        // Like create, delete, teleport, list, rename and menu are each read into their own Var
        // field.
        PERMISSION_HOME_DELETE = homeSettings.get().getString("homes.delete.permission");
        PERMISSION_HOME_TELEPORT = homeSettings.get().getString("homes.teleport.permission");
        PERMISSION_HOME_LIST = homeSettings.get().getString("homes.list.permission");
        PERMISSION_HOME_RENAME = homeSettings.get().getString("homes.rename.permission");
        PERMISSION_HOME_MENU = homeSettings.get().getString("homes.menu.permission");
        // This save comes after the permission assignments, unlike the other load methods. The
        // nodes read above already fall back to the registered defaults.
        homeSettings.save();
    }

    /**
     * spawn.yml gets no defaults here; the file is only created or loaded and then saved.
     */
    public void loadSpawnLocations() {
        locations = new ConfigAPI("plugins/System/locations/", "spawn.yml", system);

        locations.save();
    }

    /**
     * prices.yml maps command actions to prices under the price branch.
     */
    public void loadCommandPrices() {
        commandPrices = new ConfigAPI("plugins/System/economy/", "prices.yml", system);

        commandPrices.setInlineComments("price", List.of("Definiere Preise für das Economy-System",
                "Seit Plugin-Version v0.4.9.8-dev unterstützt System auch kostenfreie Commands.",
                "Setze hierfür Preise einfach auf den Wert: 0"));
        // The D suffix makes each price a Double, so the YAML holds decimal numbers. Per the
        // inline comment, a price of 0 makes the command free.
        commandPrices.get().addDefault("price.afk", 25D);
        commandPrices.get().addDefault("price.back", 100D);
        commandPrices.get().addDefault("price.feed.self", 10D);
        commandPrices.get().addDefault("price.feed.target", 20D);
        commandPrices.get().addDefault("price.heal.self", 20D);
        commandPrices.get().addDefault("price.heal.target", 30D);
        commandPrices.get().addDefault("price.kill.self", 100D);
        commandPrices.get().addDefault("price.kill.target", 1000D);
        commandPrices.get().addDefault("price.enderchest", 50D);
        commandPrices.get().addDefault("price.skull", 250D);
        commandPrices.get().addDefault("price.ping.self", 5D);
        commandPrices.get().addDefault("price.ping.target", 10D);
        commandPrices.get().addDefault("price.repair.item", 200D);
        commandPrices.get().addDefault("price.repair.tools", 600D);
        commandPrices.get().addDefault("price.repair.inventory", 1000D);
        commandPrices.get().addDefault("price.smelt.item", 100D);
        commandPrices.get().addDefault("price.smelt.inventory", 1000D);
        commandPrices.get().addDefault("price.workbench", 25D);
        commandPrices.get().addDefault("price.fly.self", 250D);
        commandPrices.get().addDefault("price.fly.target", 500D);
        // Speed prices grow by 100 per level. Fly level 7 costs 7 × 100 = 700, and walk uses the
        // same scale.
        commandPrices.get().addDefault("price.speed.fly.1", 100D);
        commandPrices.get().addDefault("price.speed.fly.2", 200D);
        commandPrices.get().addDefault("price.speed.fly.3", 300D);
        commandPrices.get().addDefault("price.speed.fly.4", 400D);
        commandPrices.get().addDefault("price.speed.fly.5", 500D);
        commandPrices.get().addDefault("price.speed.fly.6", 600D);
        commandPrices.get().addDefault("price.speed.fly.7", 700D);
        commandPrices.get().addDefault("price.speed.fly.8", 800D);
        commandPrices.get().addDefault("price.speed.fly.9", 900D);
        commandPrices.get().addDefault("price.speed.fly.10", 1000D);
        commandPrices.get().addDefault("price.speed.walk.1", 100D);
        commandPrices.get().addDefault("price.speed.walk.2", 200D);
        commandPrices.get().addDefault("price.speed.walk.3", 300D);
        commandPrices.get().addDefault("price.speed.walk.4", 400D);
        commandPrices.get().addDefault("price.speed.walk.5", 500D);
        commandPrices.get().addDefault("price.speed.walk.6", 600D);
        commandPrices.get().addDefault("price.speed.walk.7", 700D);
        commandPrices.get().addDefault("price.speed.walk.8", 800D);
        commandPrices.get().addDefault("price.speed.walk.9", 900D);
        commandPrices.get().addDefault("price.speed.walk.10", 1000D);
        commandPrices.get().addDefault("price.stack", 300D);
        commandPrices.get().addDefault("price.burn", 500D);
        commandPrices.get().addDefault("price.teleport.target", 500D);
        commandPrices.get().addDefault("price.teleport.coordinates", 200D);
        commandPrices.get().addDefault("price.teleport.entity", 25D);
        commandPrices.get().addDefault("price.spawn", 10D);
        // Time prices exist for day, night, midnight, noon and set. Sunrise and sunset have
        // permission nodes in messages.yml but no price key here.
        commandPrices.get().addDefault("price.time.day", 100D);
        commandPrices.get().addDefault("price.time.night", 250D);
        commandPrices.get().addDefault("price.time.midnight", 250D);
        commandPrices.get().addDefault("price.time.noon", 250D);
        commandPrices.get().addDefault("price.time.set", 500D);
        commandPrices.get().addDefault("price.weather.clear", 50D);
        commandPrices.get().addDefault("price.weather.rain", 150D);
        commandPrices.get().addDefault("price.weather.thunder", 250D);
        // At 7500 the broadcast price is the highest default. The chat clear and invsee prices
        // follow at 5000 and 2500.
        commandPrices.get().addDefault("price.broadcast", 7500D);
        commandPrices.get().addDefault("price.chatclear.all", 5000D);
        commandPrices.get().addDefault("price.chatclear.target", 2500D);
        commandPrices.get().addDefault("price.invsee.inventory", 2500D);
        commandPrices.get().addDefault("price.invsee.enderchest", 5000D);
        commandPrices.get().addDefault("price.home.teleport", 10D);
        commandPrices.get().addDefault("price.home.create", 25D);
        commandPrices.get().addDefault("price.home.delete", 150D);
        commandPrices.get().addDefault("price.home.list", 50D);
        commandPrices.get().addDefault("price.home.rename", 250D);

        // No values are read back from prices.yml in this class.
        commandPrices.save();
    }

    /**
     * economy_config.yml holds the economy usage lines, texts and nodes.
     */
    public void loadEconomySettings() {
        economySettings = new ConfigAPI("plugins/System/economy/", "economy_config.yml", system);

        // As elsewhere, this default is taken from Var before Var is overwritten at the end of the
        // method.
        economySettings.get().addDefault("economy.all.permission", PERMISSION_PLAYER_ECONOMY_ALL);

        economySettings.setInlineComments("economy", Arrays.asList("System unterstützt 'PLAYERPOINTS' & 'Vault' als Economy Provider"));

        // Seven usage lines. The toggle line states that it needs an active database connection.
        List<String> economyUsage = Arrays.asList(
                "%usage% /economy &3<balance> <target> &8- &fErhalte deinen oder den Kontostand eines Spielers",
                "%usage% /economy &3<send> &6[target] [amount] &8- &fSende einem anderen Spieler Currency",
                "%usage% /economy &3<withdraw> &6[target] [amount] &8- &fZahle Currency von deinem Konto an die Bank",
                "%usage% /economy &3<deposit> &6[target] [amount] &8- &fFüge dir oder einem Spieler Currency zum Konto hinzu",
                "%usage% /economy &3<set> &6[player] [amount] &8- &fSetze das Konto eines Spielers auf einen bestimmten Betrag.",
                "%usage% /economy &3<reset> &6[player] &8- &fSetze das Konto eines Spielers zurück!",
                "%usage% /economy &3<toggle> &6[player] &8- &fDe- oder aktiviere das EconomySystem für einen Spieler. &c(nur mit aktiver Datenbank-Verbindung nutzbar!)"
        );
        economySettings.addDefaultStringList("economy.usage", economyUsage);

        //######################
        // Errors
        //######################
        economySettings.get().addDefault("economy.error.not-enough-money", "%prefix% &cDu kannst diesen Command nicht ausfuehren, da dein Kontostand zu wenig Currency &7(&6%amount% %currency%&7) &chat.");
        // Two insufficient-funds texts exist: not-enough-money carries %amount% and %currency%,
        // while not-enough-currency carries neither.
        economySettings.get().addDefault("economy.error.not-a-number", "%prefix% %input% ist keine Zahl!");
        economySettings.get().addDefault("economy.error.not-enough-currency", "%prefix% &cDu hast nicht genug Currency, um diesen Command ausführen zu können!");
        economySettings.get().addDefault("economy.error.invalid-target", "%prefix% &cDer Spieler &6%target% &cbesitzt kein Konto oder kann nicht gefunden werden. Hast du dich vertippt?");
        economySettings.get().addDefault("economy.error.command-not-usable", "%prefix% &cDieser Command kann ausschließlich mit einer aktiven Datenbank-Verbindung verwendet werden. Bitte wende dich an einen Administrator!");

        //######################
        // Deposit
        //######################
        economySettings.get().addDefault("economy.deposit.permission", PERMISSION_PLAYER_ECONOMY_DEPOSIT);
        // Deposit, withdraw and send each have a sender text and a target text. The sender text
        // names %target% and the target text names %player%.
        economySettings.get().addDefault("economy.deposit.message.sender", "%prefix% &aDu hast &6%amount% %currency% &aauf das Konto von &6%target% &agebucht." );
        economySettings.get().addDefault("economy.deposit.message.target", "%prefix% &aDu hast &6%amount% %currency% &adurch &6%player% &aauf dein Konto gebucht bekommen." );

        economySettings.get().addDefault("economy.deposit.currency.onJoin.enabled", false);
        // The join bonus is stored as the integer 1000 and is off by default. The text after it
        // contains a Java "\n", so the stored string spans two lines.
        economySettings.get().addDefault("economy.deposit.currency.onJoin.amount", 1000);
        economySettings.get().addDefault("economy.deposit.currency.onJoin.message", "%prefix% Du hast durch das joinen &6%amount% %currency% &ferhalten! \n&6Viel Spaß beim Spielen &7:D");

        //######################
        // Withdraw
        //######################
        economySettings.get().addDefault("economy.withdraw.permission", PERMISSION_PLAYER_ECONOMY_WITHDRAW);
        economySettings.get().addDefault("economy.withdraw.message.sender", "%prefix% &aDir wurden &6%amount% %currency% &avon deinem Konto abgebucht!" );
        economySettings.get().addDefault("economy.withdraw.message.target", "%prefix% &aDir wurden &6%amount% %currency% &avon &6%player% &avon deinem Konto abgebucht!" );
        // The paid text uses %price%. The free text has no tokens and matches the zero-price case
        // described in prices.yml.
        economySettings.get().addDefault("economy.withdraw.message.command.paid", "%prefix% &aDieser Command hat dich &6%price% %currency% &agekostet!" );
        economySettings.get().addDefault("economy.withdraw.message.command.free", "%prefix% &aDieser Command ist für dich kostenfrei!" );

        //######################
        // Send
        //######################
        economySettings.get().addDefault("economy.send.permission", PERMISSION_PLAYER_ECONOMY_SEND);
        economySettings.get().addDefault("economy.send.message.sender", "%prefix% &aDu hast &6%amount% %currency% &aan &6%target% &agesendet." );
        economySettings.get().addDefault("economy.send.message.target", "%prefix% &aDir wurden &6%amount% %currency% &avon &6%player% &agesendet." );

        //######################
        // Balance
        //######################
        economySettings.get().addDefault("economy.balance.permission.all", PERMISSION_PLAYER_ECONOMY_BALANCE_ALL);
        // Balance has three nodes, all, self and target, each read back into its own Var field.
        economySettings.get().addDefault("economy.balance.permission.self", PERMISSION_PLAYER_ECONOMY_BALANCE_SELF);
        economySettings.get().addDefault("economy.balance.permission.target", PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET);
        economySettings.get().addDefault("economy.balance.message.player", "%prefix% &aDein Kontostand&7: &6%amount% &7%currency%");
        economySettings.get().addDefault("economy.balance.message.target", "%prefix% &6%target% &7hat &6%amount% &7%currency%");

        //######################
        // SET
        //######################
        economySettings.get().addDefault("economy.set.permission", PERMISSION_PLAYER_ECONOMY_SET);
        economySettings.get().addDefault("economy.set.message", "%prefix% Das Konto von &6%target% &fwurde erfolgreich auf &6%amount% &fgesetzt!");

        //######################
        // Reset
        //######################
        economySettings.get().addDefault("economy.reset.permission", PERMISSION_PLAYER_ECONOMY_RESET);
        economySettings.get().addDefault("economy.reset.successful", "%prefix% Das Konto von %target% wurde erfolgreich zurückgesetzt!");
        economySettings.get().addDefault("economy.reset.confirmation", "%prefix% Tippe erneut '&6/economy reset %target%&f' ein, um das Zurücksetzen zu bestätigen!");
        economySettings.get().addDefault("economy.reset.expired", "%prefix% &cBestätigung abgelaufen! &fTippe '&6/economy reset %target%&f' erneut ein, um den Prozess erneut zu starten.");

        //######################
        // Toggle
        //######################
        economySettings.get().addDefault("economy.player.toggle.permission", PERMISSION_PLAYER_ECONOMY_TOGGLE);
        // The two toggle texts carry %status%. The status strings below include their own single
        // quotes as part of the value.
        economySettings.get().addDefault("economy.player.toggle.player", "%prefix% Für den Spieler &6%player% &fwurde der Economy-Status auf &6%status% &fgesetzt!");
        economySettings.get().addDefault("economy.player.toggle.target", "%prefix% Dein Economy-Status wurde auf &6%status% &fgesetzt! Du interagierst nun nicht mehr damit.");

        // The single quotes are part of the stored value, so they appear wherever the status is
        // shown.
        economySettings.get().addDefault("economy.player.toggle.status.enabled", "'Aktiviert'");
        economySettings.get().addDefault("economy.player.toggle.status.disabled", "'Deaktiviert'");

        // The save comes first, then ten economy nodes are read back into Var.
        economySettings.save();

        //#######################################
        //VAR PERMISSION PLAYER
        //#######################################
        PERMISSION_PLAYER_ECONOMY_ALL = economySettings.get().getString("economy.all.permission");
        // The economy permission nodes are read back from economy_config.yml.
        PERMISSION_PLAYER_ECONOMY_DEPOSIT = economySettings.get().getString("economy.deposit.permission");
        PERMISSION_PLAYER_ECONOMY_WITHDRAW = economySettings.get().getString("economy.withdraw.permission");
        PERMISSION_PLAYER_ECONOMY_SEND = economySettings.get().getString("economy.send.permission");
        PERMISSION_PLAYER_ECONOMY_BALANCE_ALL = economySettings.get().getString("economy.balance.permission.all");
        PERMISSION_PLAYER_ECONOMY_BALANCE_SELF = economySettings.get().getString("economy.balance.permission.self");
        PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET = economySettings.get().getString("economy.balance.permission.target");
        PERMISSION_PLAYER_ECONOMY_TOGGLE = economySettings.get().getString("economy.player.toggle.permission");
        PERMISSION_PLAYER_ECONOMY_RESET = economySettings.get().getString("economy.reset.permission");
        PERMISSION_PLAYER_ECONOMY_SET = economySettings.get().getString("economy.set.permission");
    }

    /**
     * staffmembers.yml gets no defaults here; the file is only created or loaded and then saved.
     */
    public void loadStaffMemberData() {
        staffMember = new ConfigAPI("plugins/System/", "staffmembers.yml", system);

        staffMember.save();
    }
}
