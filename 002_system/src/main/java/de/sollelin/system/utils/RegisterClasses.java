/*
 * Binds the plugin's command executors, tab completers and event listeners to Bukkit, each behind
 * a boolean flag read from the plugin's config through its config handler. commands() looks
 * commands up by name on the plugin instance and sets their handlers, registering alongside them
 * any listeners that a feature needs. listener() registers standalone listeners, and
 * registerListeners() registers the listeners held in a map from listener to config path. Every
 * flag is read with a default of true, so a key missing from the config enables its feature and
 * only an explicit false turns it off.
 */
package de.sollelin.system.utils;

import de.sollelin.system.commands.AFKCommand;
import de.sollelin.system.commands.BackCommand;
import de.sollelin.system.commands.BlacklistCommand;
import de.sollelin.system.commands.BroadcastCommand;
import de.sollelin.system.commands.BuildCommand;
import de.sollelin.system.commands.BurnCommand;
import de.sollelin.system.commands.ChatclearCommand;
import de.sollelin.system.commands.CreatorCommand;
import de.sollelin.system.commands.DiscordCommand;
import de.sollelin.system.commands.EconomyCommand;
import de.sollelin.system.commands.EnchantCommand;
import de.sollelin.system.commands.EnderchestCommand;
import de.sollelin.system.commands.ExtinguishCommand;
import de.sollelin.system.commands.FeedCommand;
import de.sollelin.system.commands.FireworkCommand;
import de.sollelin.system.commands.FlyCommand;
import de.sollelin.system.commands.GamemodeCommand;
import de.sollelin.system.commands.HeadCommand;
import de.sollelin.system.commands.HealCommand;
import de.sollelin.system.commands.HomeCommand;
import de.sollelin.system.commands.InvseeCommand;
import de.sollelin.system.commands.KillCommand;
import de.sollelin.system.commands.MSGCommand;
import de.sollelin.system.commands.PingCommand;
import de.sollelin.system.commands.PremiumCommand;
import de.sollelin.system.commands.RepairCommand;
import de.sollelin.system.commands.ReplyCommand;
import de.sollelin.system.commands.SettingsCommand;
import de.sollelin.system.commands.ShutdownCommand;
import de.sollelin.system.commands.SmeltCommand;
import de.sollelin.system.commands.SpawnCommand;
import de.sollelin.system.commands.SpeedCommand;
import de.sollelin.system.commands.StackCommand;
import de.sollelin.system.commands.SystemCommand;
import de.sollelin.system.commands.TablistCommand;
import de.sollelin.system.commands.TeamspeakCommand;
import de.sollelin.system.commands.TeleportCommand;
import de.sollelin.system.commands.TikTokCommand;
import de.sollelin.system.commands.TimeCommand;
import de.sollelin.system.commands.TwitchCommand;
import de.sollelin.system.commands.VoteCommand;
import de.sollelin.system.commands.WeatherCommand;
import de.sollelin.system.commands.WebsiteCommand;
import de.sollelin.system.commands.WorkbenchCommand;
import de.sollelin.system.commands.YoutubeCommand;
import de.sollelin.system.commands.release.CMDVanish;
import de.sollelin.system.commands.tabcomplete.BackTabComplete;
import de.sollelin.system.commands.tabcomplete.BlacklistTabComplete;
import de.sollelin.system.commands.tabcomplete.EconomyTabComplete;
import de.sollelin.system.commands.tabcomplete.SystemTabComplete;
import de.sollelin.system.commands.tabcomplete.TimeTabComplete;
import de.sollelin.system.listener.AFKListener;
import de.sollelin.system.listener.BlockListener;
import de.sollelin.system.listener.ChatListener;
import de.sollelin.system.listener.CommandBlockListener;
import de.sollelin.system.listener.DeathListener;
import de.sollelin.system.listener.HomeMenuListener;
import de.sollelin.system.listener.JoinListener;
import de.sollelin.system.listener.PlayerLimitBypassListener;
import de.sollelin.system.listener.QuitListener;
import de.sollelin.system.listener.RespawnListener;
import de.sollelin.system.listener.SaturationListener;
import de.sollelin.system.listener.StaffChatListener;
import de.sollelin.system.utils.menu.InventoryClickCancelListener;
import de.sollelin.system.utils.menu.settings.handler.BackButtonHandler;
import de.sollelin.system.utils.menu.settings.handler.CloseButtonHandler;
import de.sollelin.system.utils.menu.settings.interact.SettingsInventoryCancelListener;
import de.sollelin.system.utils.menu.settings.interact.SettingsInventoryInteractListener;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

/**
 * Each method builds fresh executor and listener instances every time it runs, so calling the same
 * method twice registers a second set of listeners with Bukkit, and both sets then receive events.
 */
public class RegisterClasses implements Listener {

    /**
     * Looked up through JavaPlugin.getPlugin by the plugin's main class, so the plugin must
     * already be loaded when a RegisterClasses is constructed; all registrations below are made on
     * behalf of this instance.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    public final Logger log = Logger.getLogger("Minecraft");
    private final Economy economy = null;
    /**
     * Flags are read from config.get() when this method runs, so later config changes do not alter
     * what was bound. Each getCommand name must be declared by the plugin, because Bukkit returns
     * null for an undeclared name and the chained setExecutor call would then throw. A disabled
     * feature simply gets no executor from here; its command stays declared.
     */
    public void commands() {
        // The AFK flag controls both the command and AFKListener, so turning it off also stops the
        // listener from being registered.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.afk", true)) {
            system.getCommand("afk").setExecutor(new AFKCommand());
            Bukkit.getPluginManager().registerEvents(new AFKListener(), this.system);
        }
        // The executor and the tab completer come from two separate classes, and both are bound
        // only when the back flag is on.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.back", true)) {
            system.getCommand("back").setExecutor(new BackCommand());
            system.getCommand("back").setTabCompleter(new BackTabComplete());
        }
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.fly", true))
            system.getCommand("fly").setExecutor(new FlyCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.speed", true))
            system.getCommand("speed").setExecutor(new SpeedCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.heal", true))
            system.getCommand("heal").setExecutor(new HealCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.feed", true))
            system.getCommand("feed").setExecutor(new FeedCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.gamemode", true))
            system.getCommand("gamemode").setExecutor(new GamemodeCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.kill", true))
            system.getCommand("kill").setExecutor(new KillCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.vanish", true)) {
            system.getCommand("vanish").setExecutor(new CMDVanish());
        }
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.skull", true))
            system.getCommand("skull").setExecutor(new HeadCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.repair", true))
            system.getCommand("repair").setExecutor(new RepairCommand());
        if (system.getConfigHandler().config.get().getBoolean("command.enable.player.stack", true))
            system.getCommand("stack").setExecutor(new StackCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.burn", true))
            system.getCommand("burn").setExecutor(new BurnCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.extinguish", true))
            system.getCommand("extinguish").setExecutor(new ExtinguishCommand());
        // TeleportCommand is given the plugin instance through its constructor, while most other
        // executors here are built with no arguments.
        if (system.getConfigHandler().config.get().getBoolean("command.enable.player.teleport", true))
            system.getCommand("teleport").setExecutor(new TeleportCommand(system));
        if (system.getConfigHandler().config.get().getBoolean("command.enable.player.premium", true))
            system.getCommand("premium").setExecutor(new PremiumCommand());
        if (system.getConfigHandler().config.get().getBoolean("command.enable.player.smelt", true))
            system.getCommand("smelt").setExecutor(new SmeltCommand());
        // Homes need two flags to be on: the command flag in the main config and database.enabled
        // in the separate connection config, both defaulting to true. For example, with homes set
        // to true and database.enabled set to false, neither /home nor HomeMenuListener is bound.
        if (system.getConfigHandler().config.get().getBoolean("command.enable.player.homes", true) && system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            system.getCommand("home").setExecutor(new HomeCommand());
            // The same class serves as both executor and tab completer, but two separate instances
            // are created here, so they share no instance fields.
            system.getCommand("home").setTabCompleter(new HomeCommand());
            Bukkit.getPluginManager().registerEvents(new HomeMenuListener(), this.system);
        }

        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.enderchest", true))
            system.getCommand("enderchest").setExecutor(new EnderchestCommand());
        // One flag controls both enchant and disenchant, and each command gets its own
        // EnchantCommand instance.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.enchant", true)) {
            system.getCommand("enchant").setExecutor(new EnchantCommand());
            system.getCommand("disenchant").setExecutor(new EnchantCommand());
        }

        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.vote", true))
            system.getCommand("vote").setExecutor(new VoteCommand());

        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.invsee", true))
            system.getCommand("invsee").setExecutor(new InvseeCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.player.workbench", true))
            system.getCommand("workbench").setExecutor(new WorkbenchCommand());
        // Five menu listeners are registered together with the settings command.
        // InventoryClickCancelListener is registered only here, so it depends on this same flag.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.ui.settings", true)) {
            system.getCommand("settings").setExecutor(new SettingsCommand());
            Bukkit.getPluginManager().registerEvents(new CloseButtonHandler(), this.system);
            Bukkit.getPluginManager().registerEvents(new BackButtonHandler(), this.system);
            Bukkit.getPluginManager().registerEvents(new InventoryClickCancelListener(), this.system);
            Bukkit.getPluginManager().registerEvents(new SettingsInventoryInteractListener(), this.system);
            Bukkit.getPluginManager().registerEvents(new SettingsInventoryCancelListener(), this.system);
        }
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.chat.clear", true))
            system.getCommand("chatclear").setExecutor(new ChatclearCommand());
        // msg and reply share a single flag, so neither command can be enabled without the other.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.chat.msg", true)) {
            system.getCommand("msg").setExecutor(new MSGCommand());
            system.getCommand("reply").setExecutor(new ReplyCommand());
        }
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.chat.broadcast", true)) {
            system.getCommand("broadcast").setExecutor(new BroadcastCommand());
            // As with home, the executor and the completer are separate instances of the same
            // class.
            system.getCommand("broadcast").setTabCompleter(new BroadcastCommand());
        }

        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.system.blacklist", true)) {
            system.getCommand("blacklist").setExecutor(new BlacklistCommand());
            system.getCommand("blacklist").setTabCompleter(new BlacklistTabComplete());
        }

        // The build flag controls both the command and BlockListener together.
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.build", true)) {
            system.getCommand("build").setExecutor(new BuildCommand());
            Bukkit.getPluginManager().registerEvents(new BlockListener(), this.system);
        }
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.time", true)) {
            system.getCommand("time").setExecutor(new TimeCommand());
            system.getCommand("time").setTabCompleter(new TimeTabComplete());
        }
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.weather", true))
            system.getCommand("weather").setExecutor(new WeatherCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.spawn", true))
            system.getCommand("spawn").setExecutor(new SpawnCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.world.firework", true))
            system.getCommand("firework").setExecutor(new FireworkCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.social.discord", true))
            system.getCommand("discord").setExecutor(new DiscordCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.social.youtube", true))
            system.getCommand("youtube").setExecutor(new YoutubeCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.social.teamspeak", true))
            system.getCommand("teamspeak").setExecutor(new TeamspeakCommand());
        if (system.getConfigHandler().config.get().getBoolean("command.enable.social.tiktok", true))
            system.getCommand("tiktok").setExecutor(new TikTokCommand());
        if (system.getConfigHandler().config.get().getBoolean("command.enable.social.twitch", true))
            system.getCommand("twitch").setExecutor(new TwitchCommand());
        if (system.getConfigHandler().config.get().getBoolean("command.enable.social.creator", true))
            system.getCommand("creator").setExecutor(new CreatorCommand());
        if (system.getConfigHandler().config.get().getBoolean("command.enable.social.website", true))
            system.getCommand("website").setExecutor(new WebsiteCommand());
        if (system.getSystem().getConfigHandler().config.get().getBoolean("command.enable.connection.ping", true))
            system.getCommand("ping").setExecutor(new PingCommand());
        if (system.getConfigHandler().config.get().getBoolean("command.enable.connection.shutdown", true))
            system.getCommand("shutdown").setExecutor(new ShutdownCommand());
        // Economy is controlled by the economy.enabled key rather than a command.enable path.
        if (system.getConfigHandler().config.get().getBoolean("economy.enabled", true)) {
            system.getCommand("economy").setExecutor(new EconomyCommand());
            system.getCommand("economy").setTabCompleter(new EconomyTabComplete());
        }
        // system and tablist are bound without any flag, so no config value can disable them and
        // both commands must always be declared.
        system.getCommand("system").setExecutor(new SystemCommand());
        system.getCommand("system").setTabCompleter(new SystemTabComplete());
        system.getCommand("tablist").setExecutor(new TablistCommand());
    }

    /**
     * Each listener here is registered on its own flag under listener.enable, independent of the
     * command flags in commands().
     */
    public void listener() {
        PluginManager pm = Bukkit.getPluginManager();
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.chat.functions", true))
            pm.registerEvents(new ChatListener(), this.system);
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.chat.staffchat", true))
            pm.registerEvents(new StaffChatListener(), this.system);
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.system.death", true))
            pm.registerEvents(new DeathListener(), this.system);
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.connection.join", true))
            pm.registerEvents(new JoinListener(), this.system);
        if (system.getSystem().getConfigHandler().config.get().getBoolean("listener.enable.connection.quit", true))
            pm.registerEvents(new QuitListener(), this.system);
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.connection.playerLimitByPass", true))
            pm.registerEvents(new PlayerLimitBypassListener(), this.system);
        // UnknownCommand cancels any command the server help map does not know, so turning this
        // flag off lets such commands reach the server's default handling.
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.system.unknownCommand", true))
            pm.registerEvents(new UnknownCommand(), this.system);
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.saturation", true))
            pm.registerEvents(new SaturationListener(), this.system);
        // CommandBlockListener receives the plugin instance through its constructor.
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.system.blockedCommands", true))
            pm.registerEvents(new CommandBlockListener(this.system), this.system);
        if (system.getConfigHandler().config.get().getBoolean("listener.enable.system.respawnOnDeath", true))
            pm.registerEvents(new RespawnListener(), this.system);
    }
    /**
     * Registers every listener in the map whose config path does not read as false; a path that
     * resolves to no boolean is treated as enabled because of the default of true.
     */
    public void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();
        Map<Listener, String> listeners = new HashMap<>();

        // Fügen Sie hier alle Ihre Listener und ihre entsprechenden Konfigurationspfade hinzu
        listeners.put(new HomeMenuListener(), "");

        // HashMap iteration order is not insertion order, so once the map holds several entries
        // they are registered in an unspecified order.
        listeners.forEach((listener, configPath) -> {
            if (system.getConfigHandler().config.get().getBoolean(configPath, true)) {
                pm.registerEvents(listener, system);
            }
        });
    }
}
