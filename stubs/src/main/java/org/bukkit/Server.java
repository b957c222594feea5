// Stand-in for the Bukkit API (org.bukkit.Server), written for the System plug-in's tests and runs; not the real API.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The running server; implemented by standin.StandInServer. */
public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    OfflinePlayer getOfflinePlayer(String name);

    OfflinePlayer getOfflinePlayer(UUID id);

    ConsoleCommandSender getConsoleSender();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    int broadcastMessage(String message);

    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();

    HelpMap getHelpMap();

    World getWorld(String name);

    List<World> getWorlds();

    int getMaxPlayers();

    boolean hasWhitelist();

    boolean getAllowNether();

    boolean getAllowEnd();

    boolean getAllowFlight();

    boolean getOnlineMode();

    String getIp();

    int getPort();

    String getName();

    String getVersion();

    String getBukkitVersion();

    String getWorldType();

    int getViewDistance();

    Logger getLogger();

    ScoreboardManager getScoreboardManager();

    void shutdown();
}
