/*
 * Keeps one player's profile in memory, mirrored in the system_player table under the player's
 * UUID: rank, staff and creator flags, login times, moderation flags, build mode, swear count,
 * economy state and payout times. The constructor loads the row at once; if there is none,
 * defaults come from the rank API, the connection config and the economy and are written back as a
 * new row. Each setter and toggle saves the whole row at once through savePlayerData, which does
 * nothing until loading has read a row or begun building defaults.
 */
package de.sollelin.system.utils.player;

import de.sollelin.system.api.RankAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SystemPlayer {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    private final UUID playerUUID;
    private String rank;
    private boolean isStaff;
    private boolean isCreator;
    private Timestamp firstLogin;
    private Timestamp lastLogin;
    private Timestamp lastLogout;
    private boolean isBanned;
    private boolean isMuted;
    private boolean isWarned;
    private boolean isInBuildMode;
    private int swearCount;
    private boolean isEconomyEnabled;
    private double balance;
    private Timestamp lastPayout;
    private Timestamp nextPayout;
    /**
     * Set only inside loadPlayerData; savePlayerData checks it before writing.
     */
    private boolean loaded;

    public SystemPlayer(UUID playerUUID) {
        this.playerUUID = playerUUID;
        loadPlayerData();
    }

    public void loadPlayerData() {
        String query = "SELECT rank, isStaff, isCreator, firstLogin, lastLogin, lastLogout, isBanned, isMuted, isWarned, inBuildMode, swearCount, economyEnabled, balance, lastPayout, nextPayout FROM system_player WHERE uuid = ?";

        // try-with-resources closes the result set, the statement and the connection on every path
        // out of the block, including the exception path.
        try (Connection connection = system.getDatabaseManager().getConnection();
             PreparedStatement stmt = connection.prepareStatement(query)) {

            stmt.setString(1, playerUUID.toString());
            try (ResultSet rs = stmt.executeQuery()) {
                if (rs.next()) {
                    rank = rs.getString("rank");
                    isStaff = rs.getBoolean("isStaff");
                    isCreator = rs.getBoolean("isCreator");
                    firstLogin = rs.getTimestamp("firstLogin");
                    lastLogin = rs.getTimestamp("lastLogin");
                    lastLogout = rs.getTimestamp("lastLogout");
                    isBanned = rs.getBoolean("isBanned");
                    isMuted = rs.getBoolean("isMuted");
                    isWarned = rs.getBoolean("isWarned");
                    isInBuildMode = rs.getBoolean("inBuildMode");
                    swearCount = rs.getInt("swearCount");
                    isEconomyEnabled = rs.getBoolean("economyEnabled");
                    balance = rs.getDouble("balance");
                    lastPayout = rs.getTimestamp("lastPayout");
                    nextPayout = rs.getTimestamp("nextPayout");
                    loaded = true;
                } else {
                    // Set before the default lookups. retrieveRank, setIsStaff, setIsCreator and
                    // retrieveBalance each call savePlayerData, which would otherwise return
                    // without writing.
                    loaded = true;
                    rank = retrieveRank(playerUUID);
                    isInBuildMode = false;
                    swearCount = 0;
                    isEconomyEnabled = true;
                    // setIsStaff and setIsCreator each look up the rank again and read
                    // "chat.<rank>.isStaff" or "chat.<rank>.isCreator" from the connection config;
                    // a key that is not set reads as false.
                    isStaff = setIsStaff(playerUUID);
                    isCreator = setIsCreator(playerUUID);
                    lastPayout = new Timestamp(System.currentTimeMillis());
                    // next payout one day from now
                    nextPayout = new Timestamp(System.currentTimeMillis() + 86400000L);
                    balance = retrieveBalance(playerUUID);
                    // This final save writes the row with every default in place. The login and
                    // logout times are still unset at this point.
                    savePlayerData();
                }
            }
        } catch (SQLException e) {
            // The error is only printed. The fields keep their Java defaults, and no save writes
            // them over the stored row.
            e.printStackTrace();
        }
    }


    /**
     * Does something only while the player is online. firstLogin is filled once, from Bukkit's
     * first-played time in milliseconds, and kept on later calls, while lastLogin becomes the
     * current time on every call.
     */
    public void updateLoginTimestamps() {
        Timestamp currentTimestamp = new Timestamp(System.currentTimeMillis());
        Player player = Bukkit.getPlayer(playerUUID);
        if (player != null) {
            if (firstLogin == null) {
                firstLogin = new Timestamp(player.getFirstPlayed());
            }
            lastLogin = currentTimestamp;
            savePlayerData();
        }
    }

    public void toggleBuildMode() {
        // Flips the flag and saves at once; setInBuildMode stores a given value the same way.
        isInBuildMode = !isInBuildMode;
        savePlayerData();
    }


    public void savePlayerData() {
        if (!loaded) {
            return;
        }
        // A single upsert: a new UUID inserts a row, and when the insert meets an existing key,
        // every column except uuid is overwritten with the values in memory, so the object's state
        // replaces the stored row as a whole.
        String query = "INSERT INTO system_player (uuid, rank, isStaff, isCreator, firstLogin, lastLogin, lastLogout, isBanned, isMuted, isWarned, inBuildMode, swearCount, economyEnabled, balance, lastPayout, nextPayout) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) "
                + "ON DUPLICATE KEY UPDATE "
                + "rank = VALUES(rank), "
                + "isStaff = VALUES(isStaff), "
                + "isCreator = VALUES(isCreator), "
                + "firstLogin = VALUES(firstLogin), "
                + "lastLogin = VALUES(lastLogin), "
                + "lastLogout = VALUES(lastLogout), "
                + "isBanned = VALUES(isBanned), "
                + "isMuted = VALUES(isMuted), "
                + "isWarned = VALUES(isWarned), "
                + "inBuildMode = VALUES(inBuildMode), "
                + "swearCount = VALUES(swearCount), "
                + "economyEnabled = VALUES(economyEnabled), "
                + "balance = VALUES(balance), "
                + "lastPayout = VALUES(lastPayout), "
                + "nextPayout = VALUES(nextPayout)";

        try (Connection connection = system.getDatabaseManager().getConnection();
             PreparedStatement ps = connection.prepareStatement(query)) {
            // Indexes 1 to 16 follow the column order of the INSERT. A new column has to be added
            // to the column list, the VALUES placeholders, the UPDATE list and these bindings.
            ps.setString(1, playerUUID.toString());
            ps.setString(2, rank);
            ps.setBoolean(3, isStaff);
            ps.setBoolean(4, isCreator);
            ps.setTimestamp(5, firstLogin);
            ps.setTimestamp(6, lastLogin);
            ps.setTimestamp(7, lastLogout);
            ps.setBoolean(8, isBanned);
            ps.setBoolean(9, isMuted);
            ps.setBoolean(10, isWarned);
            ps.setBoolean(11, isInBuildMode);
            ps.setInt(12, swearCount);
            ps.setBoolean(13,isEconomyEnabled);
            ps.setDouble(14, balance);
            ps.setTimestamp(15, lastPayout);
            ps.setTimestamp(16, nextPayout);

            ps.executeUpdate();
        } catch (SQLException e) {
            system.getLogger().severe("Error saving player data: " + e.getMessage());
            e.printStackTrace();
        }
    }


    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public String getRank() {
        return rank;
    }

    /**
     * Asks RankAPI for the rank of the online player with this UUID, stores its name and saves.
     * String.valueOf turns a null name into the text "null".
     */
    public String retrieveRank(UUID playerId) {
        Player player = Bukkit.getPlayer(playerId);
        RankAPI rankAPI = new RankAPI();
        rank = String.valueOf(rankAPI.getPlayerRank(player).getName());
        savePlayerData();
        return rank;
    }

    public boolean isStaff() {
        return isStaff;
    }

    /**
     * Takes the staff flag from the config for the player's current rank, not from the stored
     * value.
     */
    public boolean setIsStaff(UUID playerId) {
        isStaff = system.getConfigHandler().connection.get()
                .getBoolean("chat." + retrieveRank(playerId) + ".isStaff");
        savePlayerData();
        return isStaff;
    }

    public boolean isCreator() {
        return isCreator;
    }

    public boolean setIsCreator(UUID playerId) {
        isCreator = system.getConfigHandler().connection.get()
                .getBoolean("chat." + retrieveRank(playerId) + ".isCreator");
        savePlayerData();
        return isCreator;
    }

    public Timestamp getFirstLogin() {
        return firstLogin;
    }

    public Timestamp getLastLogin() {
        return lastLogin;
    }

    public Timestamp getLastLogout() {
        return lastLogout;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public boolean isWarned() {
        return isWarned;
    }

    public boolean isInBuildMode() {
        return isInBuildMode;
    }

    public void setInBuildMode(boolean isInBuildMode) {
        this.isInBuildMode = isInBuildMode;
        savePlayerData();
    }

    public int getSwearCount() {
        return swearCount;
    }

    public boolean isEconomyEnabled() {
        return isEconomyEnabled;
    }

    public void setEconomyEnabled(boolean isEconomyEnabled) {
        this.isEconomyEnabled = isEconomyEnabled;
        savePlayerData();
    }

    /**
     * This overload sets the flag directly and skips the rank lookup.
     */
    public void setIsStaff(boolean isStaff) {
        this.isStaff = isStaff;
        savePlayerData();
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Reads the balance from the economy API when the economy manager reports an economy, and
     * otherwise uses 0. Either way the result is stored and saved.
     */
    public double retrieveBalance(UUID uuid) {
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(uuid);
        if (system.getEconomyManagerV2().hasEconomy()) {
            balance = system.getAPI().get(offlinePlayer);
        } else {
            balance = 0;
        }
        savePlayerData();
        return balance;
    }

    public Timestamp getLastPayout() {
        return lastPayout;
    }

    public Timestamp getNextPayout() {
        return nextPayout;
    }

}
