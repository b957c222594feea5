/*
 * Writes a per-player YAML file under a directory named by the player's UUID, filled with name,
 * UUID, rank, staff flag, login times, placeholder purge entries and the formatted economy
 * balance. createPlayerData gathers these values from the plugin's economy, rank and config
 * services, stores the player for getPlayer and saves the file. Until it has run, getPlayer
 * returns null and playerData is unset. Repeated calls set the same keys again and save again.
 */
package de.sollelin.system.utils;

import de.sollelin.system.api.ConfigAPI;

import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SystemPlayer implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public ConfigAPI playerData;

    Player player;

    /**
     * Shows at most one decimal place and drops a trailing zero, so 12.0 becomes 12 and 12.345
     * becomes 12.3.
     */
    DecimalFormat format = new DecimalFormat("0.#");

    public void createPlayerData(final Player player) {
        this.player = player;
        final Double balance = system.getEconomyManager().get(player);
        final String formatted = this.format.format(balance);
        final long firstLoginInMill = Bukkit.getOfflinePlayer(player.getUniqueId()).getFirstPlayed();
        final Date firstLogin = new Date(firstLoginInMill);
        final long lastPlayedInMill = Bukkit.getOfflinePlayer(player.getUniqueId()).getLastPlayed();
        final Date lastPlayed = new Date(lastPlayedInMill);
        playerData = new ConfigAPI("plugins/System/dev/player/" + player.getUniqueId(), "data_" + player.getUniqueId() + ".yml", system);
        final UUID uuid = player.getUniqueId();
        playerData.get().set("ATTENTION", "PLEASE NOTE, THAT THIS CONFIG IS WORK IN PROGRESS - IT'S NOT THE FINAL VERSION");
        playerData.get().set("player.name",player.getName());
        playerData.get().set("player.display_name",player.getDisplayName());
        playerData.get().set("player.uuid",uuid.toString());
        // Looks up the player's rank ID and stores the permission string that the rank API maps it
        // to.
        playerData.get().set("player.rank",system.getRankAPI().getRankPermission(system.getRankAPI().getPlayerRankID(player)));
        // The staff flag is read from the connection config under chat.rank.<rankID>.isStaff, so a
        // rank without that key yields false.
        playerData.get().set("player.isStaff",system.getConfigHandler().connection.get().getBoolean("chat.rank." + system.getRankAPI().getPlayerRankID(player) + ".isStaff"));
        playerData.get().set("timestamp.first-login",firstLogin);
        // Only the time of day is stored, for example 14:05:09, while first-login and last-logout
        // hold full Date objects.
        playerData.get().set("timestamp.last-login", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        playerData.get().set("timestamp.last-logout",lastPlayed);
        playerData.get().set("purge.isBanned","empty");
        playerData.get().set("purge.isMuted","empty");
        // addDefault registers zero as a default rather than setting the value, so an existing
        // swear count is not overwritten.
        playerData.get().addDefault("purge.swears",0);
        playerData.get().set("economy.balance",formatted);
        playerData.save();
    }

    public Player getPlayer() {
        return player;
    }

}
