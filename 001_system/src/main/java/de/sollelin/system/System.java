/*
 * The plugin's main class. onEnable creates the shared helpers, loads the config files, registers
 * commands and listeners, and picks database or file storage. It then logs economy support and, if
 * enabled, checks for a newer release. Other classes reach each helper through the getters here,
 * which return the field set in onEnable and hold null before it runs. The creation order matters:
 * load() calls into messagesHandler, blockedCommands and register, so they must exist first.
 * loadMySQL reads the connection file that load() has just loaded. The prefix and error getters
 * reread the config on every call.
 */
package de.sollelin.system;

import de.sollelin.system.api.HomeAPI;
import de.sollelin.system.api.RankAPI;
import de.sollelin.system.api.SettingsAPI;
import de.sollelin.system.api.SystemAPI;
import de.sollelin.system.listener.CommandBlockListener;
import de.sollelin.system.listener.PrefixSystem;
import de.sollelin.system.utils.RegisterClasses;
import de.sollelin.system.utils.SystemPlayer;
import de.sollelin.system.utils.UpdateUtil;
import de.sollelin.system.utils.configuration.ConfigurationMessages;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.handler.ReplyHandler;
import de.sollelin.system.utils.handler.TitleHandler;
import de.sollelin.system.utils.hooks.VaultPermissionHandler;
import de.sollelin.system.utils.hooks.economy.EconomyManagerV2;
import de.sollelin.system.utils.menu.home.HomeMenuCreation;
import de.sollelin.system.utils.menu.settings.SettingsInventoryCreation;
import de.sollelin.system.utils.sql.DatabaseMySQL;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class System extends JavaPlugin {

    //Instance
    private System system;

    // APIs
    private SystemAPI api;
    /**
     * Like the other API fields below, this is created after load(), so its constructor can
     * already read the loaded config files.
     */
    private SettingsAPI settingsAPI;
    private SystemPlayer systemPlayer;
    private HomeAPI homeAPI;
    private RankAPI rankAPI;

    // Handler
    private PrefixSystem prefixSystem;
    /**
     * Used by load() to register commands and listeners, so it must be set before load() runs.
     */
    private RegisterClasses register;
    private TitleHandler titleHandler;
    private SettingsInventoryCreation settingsInvHandler;
    private HomeMenuCreation homeMenu;
    private CommandBlockListener blockedCommands;

    //Database
    private DatabaseMySQL mysql;
    private VaultPermissionHandler vaultPermissionHandler;

    private ReplyHandler replyHandler;
    /**
     * Every config file is reached through this object, including config, messages and connection.
     */
    private ConfigurationMessages messagesHandler;
    private PlaceholderHandler placeholder;

    private EconomyManagerV2 economyManager;

    public void onEnable() {
        // system must be assigned first, because loadMySQL and the economy status line read the
        // config through system.getConfigHandler(), and system is null before this line.
        system = this;

        register = new RegisterClasses();
        // load() calls loadMessages, loadConfiguration and the other loaders on this object, so it
        // must exist before load().
        messagesHandler = new ConfigurationMessages();
        replyHandler = new ReplyHandler();
        // Blacklisted Commands
        blockedCommands = new CommandBlockListener(this);
        // Created here because loadMySQL, two lines further on, calls createTables on it.
        mysql = new DatabaseMySQL();
        vaultPermissionHandler = new VaultPermissionHandler();

        // load() runs loadConnection, and loadMySQL then reads database.enabled from that
        // connection file, so the two calls cannot swap places.
        load();
        loadMySQL();

        // SystemAPI must exist before the economy manager, which hands it the economy handler.
        api = new SystemAPI();
        // EconomySystem
        economyManager = new EconomyManagerV2();
        prefixSystem = new PrefixSystem();
        // hasEconomy only chooses which log lines appear here, and startup continues in both
        // cases.
        if(!economyManager.hasEconomy()) {
            Logger.getLogger("system.economy").info(String.format("[System - Economy] Economy Support disabled due to no Economy Plugin dependency found!"));
            Logger.getLogger("system.economy").info(String.format("[System - Economy] 'System' supports Vault and PlayerPoints"));
        } else {
            Logger.getLogger("system.economy").info(String.format("[System - Economy] Economy support enabled!"));

        }

        settingsAPI = new SettingsAPI();
        homeAPI = new HomeAPI();
        // RankAPI reads chat.layout.splitter from the connection file in a field initializer, so
        // it has to be created after load() has loaded that file.
        rankAPI = new RankAPI();
        titleHandler = new TitleHandler();
        systemPlayer = new SystemPlayer();
        settingsInvHandler = new SettingsInventoryCreation();
        homeMenu = new HomeMenuCreation();

        // The version shown comes from the plugin's description file and is reused by the updater
        // check below.
        PluginDescriptionFile pdf = this.getDescription();
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "Name: " + ChatColor.YELLOW + "System");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "Version: " + ChatColor.YELLOW + pdf.getVersion());
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "State: " + ChatColor.GREEN + "Enabled");
        // Prints the detected economy plugin and the economy.enabled config flag
        // separately. The two are independent, so "true / false" can appear.
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "Economy: " + ChatColor.RED + economyManager.hasEconomy() + " / " + system.getConfigHandler().config.get().getBoolean("economy.enabled"));
        // The updater defaults to on when the key is missing. Returning here skips only the
        // version check, because everything else has already been set up.
        if (!getConfigHandler().config.get().getBoolean("listener.enable.updater", true)) return;
        final UpdateUtil updateUtil = new UpdateUtil(this, 66136);
        // The fetched version arrives in this callback. Only an exact case-insensitive match with
        // the installed version counts as current, and any other text logs the warning.
        updateUtil.getVersion(version -> {
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                Logger.getLogger("system.updater").info(String.format("[System - Updater] You are using the newest version of 'System'"));
            } else {
                Logger.getLogger("system.updater").warning(String.format("[System - Updater] There is a new version of 'System' available. Download it on spigotmc.org to receive all the new features!"));
            }
        });

    }

    public void onDisable() {
        // Cancels every scheduler task this plugin registered, so none of them run after it is
        // disabled.
        getServer().getScheduler().cancelTasks(this);

        PluginDescriptionFile pdf = this.getDescription();
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "Name: " + ChatColor.YELLOW + "System");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "Version: " + ChatColor.YELLOW + pdf.getVersion());
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "State: " + ChatColor.RED + "Disabled");
    }

    /**
     * Loads every config file first, then blocked commands, prices and economy settings, and
     * registers commands and listeners last, so they find all files loaded.
     */
    public void load() {
        this.getConfigHandler().loadMessages();
        this.getConfigHandler().loadConfiguration();
        this.getConfigHandler().loadConnection();
        this.getConfigHandler().loadSettings();
        this.getConfigHandler().loadBlacklist();
        this.getConfigHandler().loadHomeSettings();
        this.getConfigHandler().loadSpawnLocations();
        this.getBlockedCommands().setupBlockedCommands();
        this.getConfigHandler().loadCommandPrices();
        this.getConfigHandler().loadEconomySettings();
        register.commands();
        register.listener();
    }

    private void loadMySQL() {
        // database.enabled is written with the default false, so the database is used only once
        // it is switched on in connection.yml.
        if (system.getConfigHandler().connection.get().getBoolean("database.enabled")) {
            // The tables are created only when the database is switched on; otherwise nothing here
            // touches the database.
            mysql.createTables();
        } else {
            Bukkit.getLogger().info("MYSQL disabled - Using FileSystem instead");
        }
    }

    /**
     * Returns the same instance that onEnable stored in system.
     */
    public System getSystem() {
        return system;
    }

    public SystemAPI getAPI() {
        return api;
    }
    public RankAPI getRankAPI() { return rankAPI; }
    public ReplyHandler getReplyHandler() {
        return replyHandler;
    }
    public RegisterClasses register() {return register;}
    public DatabaseMySQL getDatabaseManager() {return mysql;}
    public VaultPermissionHandler getVaultPermissionHandler() { return vaultPermissionHandler; }
    public ConfigurationMessages getConfigHandler() { return messagesHandler; }
    public SettingsAPI getSettingsAPI() { return settingsAPI; }
    public TitleHandler getTitleHandler() { return titleHandler; }
    public SystemPlayer getSystemPlayer() { return systemPlayer; }
    public PlaceholderHandler getPlaceholder() { return placeholder; }
    public HomeAPI getHomeAPI() { return homeAPI; }
    public CommandBlockListener getBlockedCommands() {
        return blockedCommands;
    }
    public HomeMenuCreation getHomeMenu() { return homeMenu; }
    public EconomyManagerV2 getEconomyManagerV2() { return economyManager; }
    public PrefixSystem getPrefixSystem() { return prefixSystem; }
    public SettingsInventoryCreation getSettingsInvHandler() { return settingsInvHandler; }
    /**
     * replaceAll treats the pattern as a regular expression, but "&" has no special meaning there,
     * so each & simply becomes §, as in "&6[S]" to "§6[S]".
     */
    public String getPrefix() {
        return getConfigHandler().config.get().getString("prefix.system").replaceAll("&", "§");
    }
    public String getBroadcastPrefix() {
        return system.getConfigHandler().config.get().getString("prefix.broadcast").replaceAll("&", "§");
    }
    public String getMSGPrefix() {
        return system.getConfigHandler().config.get().getString("prefix.private_chat").replaceAll("&", "§");
    }
    /**
     * %prefix% is replaced first and the & to § step runs on the whole result, so color codes in
     * both the message and the prefix are converted, as in "%prefix%&cNo permission" to "§6[S]
     * §cNo permission".
     */
    public String getNoPermissionError() {
        return system.getConfigHandler().messages.get().getString("error.permission").replace("%prefix%", getPrefix()).replaceAll("&", "§");
    }
    public String getConsoleError() {
        return system.getConfigHandler().messages.get().getString("error.console").replace("%prefix%", getPrefix()).replaceAll("&", "§");
    }
    public String getOfflineError() {
        return system.getConfigHandler().messages.get().getString("error.offline").replace("%prefix%", getPrefix()).replaceAll("&", "§");
    }
}
