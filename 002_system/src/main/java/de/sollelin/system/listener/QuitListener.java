/*
 * On quit, if the database is enabled, saves the player's balance and stamps lastLogout. It then
 * rebuilds teams and tablist names and sets a quit message chosen by the player's rank. The quit
 * message uses the same placeholders as the join message.
 */
package de.sollelin.system.listener;

import de.sollelin.system.api.RankAPI;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.player.SystemPlayer;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    private RankAPI rankAPI = new RankAPI();

    @EventHandler
    public void handlePlayerQuit(PlayerQuitEvent event) {

        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            updateSystemPlayerValues(uuid);
        }

        // If rankAPI has been set to null, the plugin's shared RankAPI is used in its place.
        if (rankAPI == null) {
            rankAPI = system.getRankAPI();
        }

        RankAPI.Rank rank = rankAPI.getPlayerRank(player);

        String chatPrefix = rankAPI.getRankChatPrefix(rank);

        system.getPrefixSystem().registerTeams(player);
        // Each pass rebuilds teams for all online players. A failing rebuild is printed, and the
        // loop goes on to the next player.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            try {
                system.getPrefixSystem().updateTablist(onlinePlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            system.getPrefixSystem().updateTablistPrefix(player, rank);
        }

        // The key follows the join pattern, so a rank named "admin" reads "chat.admin.quit".
        String quitMessage = new PlaceholderHandler().outputConnection("chat." + rank.getName() + ".quit")
                .replace("%player%", player.getName())
                .replace("%rank%", chatPrefix)
                .replace("%separator%", rankAPI.getSeparator())
                .send();
        event.setQuitMessage(quitMessage);

    }

    /**
     * The timestamp is the server's local time. The try block closes only the statement, so the
     * connection held by the database manager stays open.
     */
    private void updatePlayerLogout(Player player) {
        UUID uuid = player.getUniqueId();
        LocalDateTime logoutTime = LocalDateTime.now();
        try (PreparedStatement statement = system.getDatabaseManager().getConnection().prepareStatement("UPDATE system_player SET lastLogout = ? WHERE uuid = ?")) {
            statement.setTimestamp(1, Timestamp.valueOf(logoutTime));
            statement.setString(2, uuid.toString());
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void updateSystemPlayerValues(UUID uuid) {
        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            Player player = Bukkit.getPlayer(uuid);
            SystemPlayer systemPlayer = new SystemPlayer(uuid);
            // The balance is loaded into the new SystemPlayer first, so the save that follows
            // writes it back.
            systemPlayer.retrieveBalance(uuid);
            systemPlayer.savePlayerData();
            updatePlayerLogout(player);
        }
    }

}
