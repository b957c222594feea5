// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Base class of plug-ins; the server calls init() right after creating one. */
public abstract class JavaPlugin implements Plugin, CommandExecutor, TabCompleter {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    /** Gives the plug-in its server, description and data folder; called once by the server. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        if (this.server != null) {
            throw new IllegalStateException("plug-in already initialised");
        }
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        String prefix = "[" + description.getName() + "] ";
        this.logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage(prefix + record.getMessage());
                super.log(record);
            }
        };
        this.logger.setParent(Logger.getLogger(""));
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Server getServer() {
        return server;
    }

    /** plugins/NAME below the server's folder. */
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /** Enables (onEnable) or disables (onDisable) the plug-in when the state changes. */
    public final void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            if (value) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** A resource of the plug-in's jar (class loader), or null. */
    public InputStream getResource(String filename) {
        URL url = getClass().getClassLoader().getResource(filename);
        if (url == null) {
            return null;
        }
        try {
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** The command of this plug-in with that name or alias, or null. */
    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    /** The loaded plug-in of exactly that class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        if (Bukkit.getServer() != null) {
            for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
                if (plugin.getClass() == clazz) {
                    return clazz.cast(plugin);
                }
            }
        }
        throw new IllegalStateException(clazz.getName() + " is not a loaded plug-in");
    }
}
