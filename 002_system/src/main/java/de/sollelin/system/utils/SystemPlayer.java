/*
 * Writes a YAML data file for a player each time they join. The join handler calls
 * createPlayerData, which builds a ConfigAPI for a folder named after the player and a file named
 * after their UUID. It sets identity, timestamp and purge fields, then saves. The same values are
 * set again on every join.
 */
package de.sollelin.system.utils;

import de.sollelin.system.System;
import de.sollelin.system.api.ConfigAPI;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SystemPlayer implements Listener {

    private final System system = System.getPlugin(System.class);
    /**
     * Holds the ConfigAPI of the most recent call; each call to createPlayerData replaces it.
     */
    public ConfigAPI playerData;

    public void createPlayerData(Player player) {
        playerData = new ConfigAPI("plugins/System/dev/data/player/" + player.getName(), "data_" + player.getUniqueId().toString() + ".yml", system);

        UUID uuid = player.getUniqueId();

        //player data
        playerData.getConfig().set("ATTENTION", "PLEASE NOTE, THAT THIS CONFIG IS WORK IN PROGRESS - IT'S NOT THE FINAL VERSION");
        playerData.getConfig().set("player.name", player.getName());
        playerData.getConfig().set("player.display_name", player.getDisplayName());
        playerData.getConfig().set("player.uuid", uuid.toString());
        playerData.getConfig().set("player.homes.count", "empty"); //todo later
        //timestamps
        playerData.getConfig().set("timestamp.first-login", Bukkit.getOfflinePlayer(player.getUniqueId()).getFirstPlayed());
        // Stores only the time of day of this join, as HH:mm:ss with no date. The first-login and
        // last-logout fields hold Bukkit's millisecond values instead.
        playerData.getConfig().set("timestamp.last-login", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        playerData.getConfig().set("timestamp.last-logout", Bukkit.getOfflinePlayer(player.getUniqueId()).getLastPlayed());
        //purge
        playerData.getConfig().set("purge.isBanned", false);
        // Both purge flags are set back to false on every join, whatever they held before.
        playerData.getConfig().set("purge.isMuted", false);

        //save config file
        playerData.save();
    }

    //triggers if a player has joined
    @EventHandler
    public void onSystemPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        createPlayerData(player);
    }
}
