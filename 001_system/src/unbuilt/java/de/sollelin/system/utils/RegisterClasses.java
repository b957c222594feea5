/*
 * Reads boolean switches from the plugin config and, for each feature that is switched on, binds a
 * command executor (sometimes with a tab completer) or registers an event listener with the Bukkit
 * plugin manager. commands() handles the command bindings and the few listeners that belong to a
 * command's menu or behaviour. listener() handles the standalone listeners, plus three home-menu
 * listeners and a SystemPlayer that it always registers. Both methods act on the plugin instance
 * looked up when this object is created, and each switch is read again from config.get() at the
 * moment it is checked. Nothing here ever unregisters, so setting a key to false later removes
 * nothing that was already bound.
 */
package de.sollelin.system.utils;

import de.sollelin.system.commands.CMDAfk;
import de.sollelin.system.commands.CMDBack;
import de.sollelin.system.commands.CMDBlacklist;
import de.sollelin.system.commands.CMDBroadcast;
import de.sollelin.system.commands.CMDBuild;
import de.sollelin.system.commands.CMDBurn;
import de.sollelin.system.commands.CMDChatClear;
import de.sollelin.system.commands.CMDDiscord;
import de.sollelin.system.commands.CMDEconomy;
import de.sollelin.system.commands.CMDEnderchest;
import de.sollelin.system.commands.CMDFeed;
import de.sollelin.system.commands.CMDFly;
import de.sollelin.system.commands.CMDGamemode;
import de.sollelin.system.commands.CMDHead;
import de.sollelin.system.commands.CMDHeal;
import de.sollelin.system.commands.CMDInvsee;
import de.sollelin.system.commands.CMDKill;
import de.sollelin.system.commands.CMDMsg;
import de.sollelin.system.commands.CMDPing;
import de.sollelin.system.commands.CMDRepair;
import de.sollelin.system.commands.CMDReply;
import de.sollelin.system.commands.CMDSettings;
import de.sollelin.system.commands.CMDSpawn;
import de.sollelin.system.commands.CMDSpeed;
import de.sollelin.system.commands.CMDSystem;
import de.sollelin.system.commands.CMDTablist;
import de.sollelin.system.commands.CMDTeamspeak;
import de.sollelin.system.commands.CMDTeleport;
import de.sollelin.system.commands.CMDTime;
import de.sollelin.system.commands.CMDVote;
import de.sollelin.system.commands.CMDWeather;
import de.sollelin.system.commands.CMDWorkbench;
import de.sollelin.system.commands.CMDYoutube;
import de.sollelin.system.commands.release.CMDCreator;
import de.sollelin.system.commands.release.CMDPremium;
import de.sollelin.system.commands.release.CMDTikTok;
import de.sollelin.system.commands.release.CMDTwitch;
import de.sollelin.system.commands.release.CMDVanish;
import de.sollelin.system.commands.release.CMDWebsite;
import de.sollelin.system.commands.tabcomplete.BackTabComplete;
import de.sollelin.system.commands.tabcomplete.BlacklistTabComplete;
import de.sollelin.system.commands.tabcomplete.EconomyTabComplete;
import de.sollelin.system.commands.tabcomplete.SystemTabComplete;
import de.sollelin.system.listener.AFKListener;
import de.sollelin.system.listener.BlockListener;
import de.sollelin.system.listener.ChatListener;
import de.sollelin.system.listener.CommandBlockListener;
import de.sollelin.system.listener.DeathListener;
import de.sollelin.system.listener.JoinListener;
import de.sollelin.system.listener.QuitListener;
import de.sollelin.system.listener.SaturationListener;
import de.sollelin.system.listener.StaffChatListener;
import de.sollelin.system.outdated.CMDEnchant;
import de.sollelin.system.utils.menu.home.interact.HomeInventoryCancelListener;
import de.sollelin.system.utils.menu.home.tabs.HomeAgreeMenu;
import de.sollelin.system.utils.menu.home.tabs.HomeOverviewMenu;
import de.sollelin.system.utils.menu.settings.handler.BackButtonHandler;
import de.sollelin.system.utils.menu.settings.handler.CloseButtonHandler;
import de.sollelin.system.utils.menu.settings.interact.SettingsInventoryCancelListener;
import de.sollelin.system.utils.menu.settings.interact.SettingsInventoryInteractListener;

import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

/*
 * Activation of the commands and listener,
 * can be deactivated or activated in the config
 */
public class RegisterClasses implements Listener {

    /**
     * Looks up the running plugin instance. Every command and listener below is registered against
     * it.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Logger.getLogger returns the shared java.util.logging logger under this name, so every
     * lookup with the same name yields the same instance.
     */
    public final Logger log = Logger.getLogger("Minecraft");

    private Economy economy = null;

    /**
     * Each feature key defaults to true when missing, so a feature stays enabled unless the config
     * sets it to false. Every command name used here must be declared in plugin.yml, because
     * getCommand returns null otherwise and setExecutor would then throw. Calling this more than
     * once registers the listeners below again, and their events would then be handled twice.
     */
    public void commands() {

        // EXECUTOR
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.afk", Boolean.valueOf("true"))) {
            // The AFK listener is tied to the afk command key, so disabling the command also drops
            // the listener.
            system.getCommand("afk").setExecutor(new CMDAfk());
            // Bukkit ties a registered listener to the plugin passed here and drops its handlers
            // when that plugin is disabled.
            Bukkit.getPluginManager().registerEvents(new AFKListener(), system);}

        // getBoolean with a default returns that default both when the path is missing and when
        // the stored value is not a boolean. For example, a value of 0 under this key still yields
        // true and enables the command.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.back", Boolean.valueOf("true"))) {
            // Both getCommand calls look up the same PluginCommand, so the executor and the
            // completer end up on one object.
            system.getCommand("back").setExecutor(new CMDBack());
            // The tab completer is set only together with the executor under the same key.
            system.getCommand("back").setTabCompleter(new BackTabComplete()); }
        // With no completer set, Bukkit uses the executor for tab completion if it implements
        // TabCompleter, and otherwise offers online player names.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.fly", Boolean.valueOf("true"))) {
            system.getCommand("fly").setExecutor(new CMDFly());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.speed", Boolean.valueOf("true"))) {
            system.getCommand("speed").setExecutor(new CMDSpeed());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.heal", Boolean.valueOf("true"))) {
            system.getCommand("heal").setExecutor(new CMDHeal());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.feed", Boolean.valueOf("true"))) {
            system.getCommand("feed").setExecutor(new CMDFeed());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.gamemode", Boolean.valueOf("true"))) {
            system.getCommand("gamemode").setExecutor(new CMDGamemode());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.kill", Boolean.valueOf("true"))) {
            system.getCommand("kill").setExecutor(new CMDKill());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.vanish", Boolean.valueOf("true"))) {
            system.getCommand("vanish").setExecutor(new CMDVanish());}
        // The key and the command name both use skull, while the executor bound to it is CMDHead.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.skull", Boolean.valueOf("true"))) {
            system.getCommand("skull").setExecutor(new CMDHead());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.repair", Boolean.valueOf("true"))) {
            system.getCommand("repair").setExecutor(new CMDRepair());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.burn", Boolean.valueOf("true"))) {
            system.getCommand("burn").setExecutor(new CMDBurn());}
        // This switch is read through system.getConfigHandler() directly instead of through
        // getSystem(), in the same way as the economy key and several listener keys further down.
        if (system.getConfigHandler().config.get().getBoolean("command.enable.player.teleport", Boolean.valueOf("true"))) {
            system.getCommand("teleport").setExecutor(new CMDTeleport());}

        // The ui group covers commands whose executors are named after an inventory or menu, such
        // as enderchest, workbench and settings.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.enderchest", Boolean.valueOf("true"))) {
            system.getCommand("enderchest").setExecutor(new CMDEnderchest());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.enchant", Boolean.valueOf("true"))) {
            // CMDEnchant is only set as an executor here and is not registered for events.
            system.getCommand("enchant").setExecutor(new CMDEnchant());}
        // As with every other key, this one is checked on its own, so a vote command can be on
        // while the rest of the ui group is off.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.vote", Boolean.valueOf("true"))) {
            system.getCommand("vote").setExecutor(new CMDVote());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.invsee", Boolean.valueOf("true"))) {
            system.getCommand("invsee").setExecutor(new CMDInvsee());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.workbench", Boolean.valueOf("true"))) {
            system.getCommand("workbench").setExecutor(new CMDWorkbench());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.settings", Boolean.valueOf("true"))) {
            // The settings menu's button and inventory listeners share the command's key.
            // Disabling the command also removes all click handling for that menu.
            system.getCommand("settings").setExecutor(new CMDSettings());
            // Within a single event priority, Bukkit calls handlers in the order they were
            // registered. These four are therefore called in this order for any event that more
            // than one of them handles at the same priority.
            Bukkit.getPluginManager().registerEvents(new CloseButtonHandler(), system);
            Bukkit.getPluginManager().registerEvents(new BackButtonHandler(), system);
            Bukkit.getPluginManager().registerEvents(new SettingsInventoryCancelListener(), system);
            Bukkit.getPluginManager().registerEvents(new SettingsInventoryInteractListener(), system);
        }


        // The key path uses chat.clear, while the command name in plugin.yml must be chatclear.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.chat.clear", Boolean.valueOf("true"))) {
            system.getCommand("chatclear").setExecutor(new CMDChatClear());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.chat.msg", Boolean.valueOf("true"))) {
            // msg and reply are switched together by one key.
            system.getCommand("msg").setExecutor(new CMDMsg());
            system.getCommand("reply").setExecutor(new CMDReply());}
        // Broadcast has no tab completer, so the default completion rule described for fly
        // applies.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.chat.broadcast", Boolean.valueOf("true"))) {
            system.getCommand("broadcast").setExecutor(new CMDBroadcast());}


        // Like back, blacklist gets its completer only inside this block, so both are enabled or
        // disabled together.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.system.blacklist", Boolean.valueOf("true"))) {
            system.getCommand("blacklist").setExecutor(new CMDBlacklist());
            system.getCommand("blacklist").setTabCompleter(new BlacklistTabComplete());
        }

        // listener() reads this same key again to decide whether BlockListener is registered. One
        // setting therefore controls both the build command and block handling.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.build", Boolean.valueOf("true"))) {
            system.getCommand("build").setExecutor(new CMDBuild());}
        // Time and weather are separate keys in the world group, so each can be disabled without
        // affecting the other.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.time", Boolean.valueOf("true"))) {
            system.getCommand("time").setExecutor(new CMDTime());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.weather", Boolean.valueOf("true"))) {
            system.getCommand("weather").setExecutor(new CMDWeather());}
        // Spawn is the last key in the world group; every key in that group defaults to enabled.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.spawn", Boolean.valueOf("true"))) {
            system.getCommand("spawn").setExecutor(new CMDSpawn());}

        // The social group binds discord, youtube and teamspeak here. The tiktok, twitch, creator
        // and website commands further down have no key at all.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.social.discord", Boolean.valueOf("true"))) {
            system.getCommand("discord").setExecutor(new CMDDiscord());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.social.youtube", Boolean.valueOf("true"))) {
            system.getCommand("youtube").setExecutor(new CMDYoutube());}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.social.teamspeak", Boolean.valueOf("true"))) {
            system.getCommand("teamspeak").setExecutor(new CMDTeamspeak());}
        // Ping sits in the connection group, which has the same sub-path as the join and quit
        // listener keys but under command.enable rather than listener.enable.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.connection.ping", Boolean.valueOf("true"))) {
            system.getCommand("ping").setExecutor(new CMDPing());}

        // Economy is switched by a system key rather than a command.enable key. It still defaults
        // to enabled.
        if (system.getConfigHandler().config.get().getBoolean("system.economy.enabled", Boolean.valueOf("true"))) {
            // The executor and completer for economy are bound only when this key is true. When it
            // is false, the economy command stays declared but has no executor bound here.
            system.getCommand("economy").setExecutor(new CMDEconomy());
            system.getCommand("economy").setTabCompleter(new EconomyTabComplete());
        }

        // The commands from here on have no config key and are always registered.
        system.getCommand("system").setExecutor(new CMDSystem());
        // If any getCommand call in this unconditional tail returns null, the exception ends
        // commands() at that point. Every binding after it, including tablist, would then be
        // skipped.
        system.getCommand("system").setTabCompleter(new SystemTabComplete());
        // These executors come from the release package and, unlike the command group above, are
        // bound without checking any config key.
        system.getCommand("tiktok").setExecutor(new CMDTikTok());
        system.getCommand("twitch").setExecutor(new CMDTwitch());
        system.getCommand("creator").setExecutor(new CMDCreator());
        system.getCommand("website").setExecutor(new CMDWebsite());
        // Premium is bound on every call, like the other release commands before it.
        system.getCommand("premium").setExecutor(new CMDPremium());

        // Tablist is bound last and has no switch, so it is active whenever commands() reaches
        // this line.
        system.getCommand("tablist").setExecutor(new CMDTablist());

    }

    /**
     * Listener switches follow the same rule: a missing key means enabled. Calling this twice
     * registers every listener a second time.
     */
    public void listener() {
        // LISTENER
        PluginManager pm = Bukkit.getPluginManager();

        // The block listener reads the build command's key, so turning off the build command also
        // removes block handling.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.build", Boolean.valueOf("true"))) {
            // Every listener below is registered through the single PluginManager reference
            // fetched at the top of this method, which is the same manager commands() gets through
            // Bukkit.getPluginManager().
            pm.registerEvents(new BlockListener(), system);}
        // From here on, the switches use the listener.enable prefix instead of command.enable.
        // Each still defaults to true when the key is missing or not a boolean.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.chat.functions", Boolean.valueOf("true"))) {
            pm.registerEvents(new ChatListener(), system);}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.system.death", Boolean.valueOf("true"))) {
            pm.registerEvents(new DeathListener(), system);}
        // Join and quit are switched separately, so a config can register one without the other.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.connection.join", Boolean.valueOf("true"))) {
            pm.registerEvents(new JoinListener(), system);}
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.connection.quit", Boolean.valueOf("true"))) {
            pm.registerEvents(new QuitListener(), system);}
        // UnknownCommand is not imported, so it resolves to a class in this same utils package, as
        // SystemPlayer does further down.
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.system.unknownCommand", Boolean.valueOf("true"))) {
            pm.registerEvents(new UnknownCommand(), system);}
        // The saturation key has no group segment between listener.enable and its name, unlike the
        // other listener keys.
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.saturation", Boolean.valueOf("true"))) {
            pm.registerEvents(new SaturationListener(), system);}
        // The blocked-commands listener and the staff-chat listener below are read through
        // system.getConfigHandler() directly, like the unknown-command and saturation keys.
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.system.blockedCommands", Boolean.valueOf("true"))) {
            pm.registerEvents(new CommandBlockListener(), system);}
        // Staff chat is the last switchable listener; the registrations that follow ignore the
        // config.
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.chat.staffchat", Boolean.valueOf("true"))) {
            pm.registerEvents(new StaffChatListener(), system);}

        // Registered on every call, independent of any config key.
        pm.registerEvents(new SystemPlayer(), system);

        // The home menus and their inventory cancel listener are always registered and have no
        // config switch.
        pm.registerEvents(new HomeAgreeMenu(), system);
        // The overview menu is registered right after the agree menu. For an event both handle at
        // the same priority, the agree menu's handler runs first.
        pm.registerEvents(new HomeOverviewMenu(), system);
        // The home cancel listener is registered after both home menus. At equal priority it is
        // therefore called after them for any event they share.
        pm.registerEvents(new HomeInventoryCancelListener(), system);

    }
}
