/*
 * Holds a Bukkit plugin's shared runtime services: word and name blacklists backed by a config
 * file, in-memory player state, permission checks, an economy facade, and daily-payout bookkeeping
 * in the system_player database table. Blacklists are read once in the constructor, and every
 * change rewrites the whole list and saves the file. Economy calls go to the PlayerPoints handler
 * when it is set, else to the Vault handler, and both need the economy manager to report an
 * economy. The payout methods each open a pooled connection, read or write lastPayout and
 * nextPayout keyed by the player's UUID string, and close the connection in a finally block.
 * insertNewPlayer is the only method here that creates rows; the other payout methods only read or
 * update existing ones.
 */
package de.sollelin.system.api;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.configuration.ConfigurationMessages;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.hooks.economy.EconomyInterface;
import de.sollelin.system.utils.player.SystemPlayer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SystemAPI {

    /**
     * The plugin class is named with its full package because it clashes with java.lang.System,
     * which the payout code calls for currentTimeMillis.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    private final List<String> blacklistedNames;
    private final List<String> blacklistedWords;
    private final Set<Player> blacklistBypass = new HashSet<>();
    public final Map<UUID, Long> lastPayoutTime = new HashMap<>();
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one day, which is well within int range
     * before widening to long.
     */
    public final long dailyPayoutThreshold = 24 * 60 * 60 * 1000;
    private EconomyInterface playerPointsHandler;
    private EconomyInterface vaultHandler;

    public SystemAPI() {
        // Both lists are read once here. Later edits to the file on disk are not seen until a new
        // instance is built.
        this.blacklistedNames = loadBlacklistedNames();
        this.blacklistedWords = loadBlacklistedWords();
    }

    private List<String> loadBlacklistedNames() {
        return system.getConfigHandler().blacklisted.get().getStringList("blacklisted.names");
    }

    private List<String> loadBlacklistedWords() {
        return system.getConfigHandler().blacklisted.get().getStringList("blacklisted.words");
    }

    public List<String> getBlacklistedNames() {
        return blacklistedNames;
    }

    public List<String> getBlacklistedWords() {
        return blacklistedWords;
    }

    /**
     * Words are stored in lowercase so that isWordBlacklisted, which lowercases its input, can
     * find them. A duplicate is ignored and causes no save.
     */
    public void addWordToBlacklist(String word) {
        final String lowerCaseWord = word.toLowerCase();
        if (!blacklistedWords.contains(lowerCaseWord)) {
            blacklistedWords.add(lowerCaseWord);
            saveBlacklistedWords();
        }
    }

    /**
     * Names are compared exactly, with no case folding, unlike words.
     */
    public void addNameToBlacklist(String targetPlayerUUID) {
        if (!blacklistedNames.contains(targetPlayerUUID)) {
            blacklistedNames.add(targetPlayerUUID);
            saveBlacklistedNames();
        }
    }

    /**
     * Writes the whole in-memory list back under its key and saves the file, so the file always
     * mirrors the list after a change.
     */
    private void saveBlacklistedWords() {
        system.getConfigHandler().blacklisted.get().set("blacklisted.words", blacklistedWords);
        system.getConfigHandler().blacklisted.save();
    }

    private void saveBlacklistedNames() {
        system.getConfigHandler().blacklisted.get().set("blacklisted.names", blacklistedNames);
        system.getConfigHandler().blacklisted.save();
    }

    public void removeNameFromBlacklist(String targetPlayerUUID) {
        if (blacklistedNames.contains(targetPlayerUUID)) {
            blacklistedNames.remove(targetPlayerUUID);
            saveBlacklistedNames();
        }
    }

    /**
     * Unlike the name removal, this saves the file even when the word was not present.
     */
    public void removeWordFromBlacklist(String targetWord) {
        String lowerCaseWord = targetWord.toLowerCase();
        blacklistedWords.remove(lowerCaseWord);
        saveBlacklistedWords();
    }

    public void listNamesOnBlacklist(CommandSender sender) {
        if (blacklistedNames.isEmpty()) {
            sender.sendMessage("No names are currently blacklisted.");
        } else {
            sender.sendMessage("Blacklisted Names:");
            for (String name : blacklistedNames) {
                sender.sendMessage(name);
            }
        }
    }

    /**
     * Only lowercase entries can match. An entry written into the config with capitals, such as
     * "Spam", is never found, because the lookup for "spam" or "SPAM" becomes "spam".
     */
    public boolean isWordBlacklisted(String word) {
        String lowerCaseWord = word.toLowerCase();
        return blacklistedWords.contains(lowerCaseWord);
    }

    /**
     * The bypass set lives only in memory and is not saved to the blacklist file.
     */
    public void addPlayerToBypass(Player player) throws SQLException {
        blacklistBypass.add(player);
    }

    public void removePlayerFromBypass(Player player) {
        blacklistBypass.remove(player);
    }

    public boolean isPlayerInBypass(Player player) {
        return blacklistBypass.contains(player);
    }

    public void listWordsOnBlacklist(CommandSender sender) {
        if (blacklistedWords.isEmpty()) {
            sender.sendMessage("No words are currently blacklisted.");
        } else {
            sender.sendMessage("Blacklisted Words:");
            for (String word : blacklistedWords) {
                sender.sendMessage(word);
            }
        }
    }

    /**
     * These collections are public and mutable, so any holder of this instance can change them.
     * Nothing in this class reads them.
     */
    public ArrayList<Player> getBuildMode = new ArrayList<>();
    public ArrayList<Player> getPrivateMessages = new ArrayList<>();

    public ArrayList<Player> getAFKPlayers = new ArrayList<>();
    public ArrayList<Player> isVanished = new ArrayList<>();
    public boolean muteGlobal = false;

    public HashMap<UUID, Boolean> mutedPlayers = new HashMap<>();

    /**
     * Uses Vault's permission service when present and falls back to Bukkit's own permission
     * check. Any one listed permission is enough. The system admin permission grants access on its
     * own, so an empty list still passes for an admin.
     */
    public boolean checkPermission(CommandSender sender, List<String> permissions) {
        if (system.getVaultPermissionHandler().permission != null) {
            for (String permission : permissions) {
                if (system.getVaultPermissionHandler().permission.has(sender, permission)) {
                    return true;
                }
            }
            return system.getVaultPermissionHandler().permission.has(sender, Var.PERMISSION_SYSTEM_ADMIN);
        } else {
            for (String permission : permissions) {
                if (sender.hasPermission(permission)) {
                    return true;
                }
            }
            return sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN);
        }
    }

    /**
     * Same lookup as the list form, but for one permission: that permission or the admin
     * permission grants access.
     */
    public boolean checkPermission(CommandSender sender, String permission) {
        if (system.getVaultPermissionHandler().permission != null) {
            if (system.getVaultPermissionHandler().permission.has(sender, permission)) {
                return true;
            }
            return system.getVaultPermissionHandler().permission.has(sender, Var.PERMISSION_SYSTEM_ADMIN);
        } else {
            if (sender.hasPermission(permission)) {
                return true;
            }
            return sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN);
        }
    }

    public void setPlayerPointsHandler(EconomyInterface handler) {
        this.playerPointsHandler = handler;
    }

    public void setVaultHandler(EconomyInterface handler) {
        this.vaultHandler = handler;
    }

    public EconomyInterface getPlayerPointsHandler() {
        return playerPointsHandler;
    }

    public EconomyInterface getVaultHandler() {
        return vaultHandler;
    }

    /**
     * A handler counts as active only when it is set and the economy manager reports an economy.
     * Both active checks share that second condition.
     */
    public boolean isPlayerPointsActive() {
        return playerPointsHandler != null && system.getEconomyManagerV2().hasEconomy();
    }

    public boolean isVaultActive() {
        return vaultHandler != null && system.getEconomyManagerV2().hasEconomy();
    }

    /**
     * PlayerPoints takes precedence over Vault in this and every following economy method. When
     * neither is active, the call does nothing.
     */
    public void deposit(OfflinePlayer offlinePlayer, double amount) {
        if (isPlayerPointsActive()) {
            getPlayerPointsHandler().deposit(offlinePlayer, amount);
        } else if (isVaultActive()) {
            getVaultHandler().deposit(offlinePlayer, amount);
        }
    }

    public void send(OfflinePlayer offlinePlayer, OfflinePlayer target, Double amount) {
        if (isPlayerPointsActive()) {
            getPlayerPointsHandler().send(offlinePlayer, target, amount);
        } else if (isVaultActive()) {
            getVaultHandler().send(offlinePlayer, target, amount);
        }
    }

    public void take(OfflinePlayer offlinePlayer, double amount) {
        if (isPlayerPointsActive()) {
            getPlayerPointsHandler().take(offlinePlayer, amount);
        } else if (isVaultActive()) {
            getVaultHandler().take(offlinePlayer, amount);
        }
    }

    /**
     * Returns 0 when neither handler is active, so a zero balance cannot be told apart from a
     * missing economy.
     */
    public double get(OfflinePlayer offlinePlayer) {
        double balance = 0;

        if (isPlayerPointsActive()) {
            balance = getPlayerPointsHandler().get(offlinePlayer);
        } else if (isVaultActive()) {
            balance = getVaultHandler().get(offlinePlayer);
        }

        return balance;
    }

    /**
     * Returns false when no economy is active, so callers treat that as "cannot afford".
     */
    public boolean has(OfflinePlayer offlinePlayer, double amount) {
        boolean has = false;

        if (isPlayerPointsActive()) {
            has = getPlayerPointsHandler().has(offlinePlayer, amount);
        } else if (isVaultActive()) {
            has = getVaultHandler().has(offlinePlayer, amount);
        }

        return has;
    }

    /**
     * Returns false when no handler is active, as well as whatever the chosen handler returns.
     */
    public boolean setBalance(UUID playerId, double amount) {
        boolean set = false;

        if (isPlayerPointsActive()) {
            set = getPlayerPointsHandler().set(playerId, amount);
        } else if (isVaultActive()) {
            set = getVaultHandler().set(playerId, amount);
        }

        return set;
    }

    public boolean resetBalance(UUID playerId) {
        boolean reset = false;

        if (isPlayerPointsActive()) {
            reset = getPlayerPointsHandler().reset(playerId);
        } else if (isVaultActive()) {
            reset = getVaultHandler().reset(playerId);
        }

        return reset;
    }

    public String getCurrencyName() {
        if (isPlayerPointsActive()) {
            return getPlayerPointsHandler().getCurrency();
        } else if (isVaultActive()) {
            return getVaultHandler().getCurrency();
        }
        // Fallback label used in messages when neither handler is active.
        return "Points"; // Default currency name if neither is active
    }

    /**
     * Charges the configured price for a command and tells the player the result. It returns true
     * when the command may proceed. That includes three cases where nothing is charged: no
     * economy, economy disabled in config, or a player who has turned economy off in the database.
     * It returns false only when the player cannot afford the price.
     */
    public boolean processPayment(Player player, String command) {
        ConfigurationMessages configHandler = system.getConfigHandler();
        // The price is read from "price.<command>". A command without an entry reads as 0 in
        // Bukkit's config API.
        double amount = configHandler.commandPrices.get().getDouble("price." + command);

        if (system.getAPI().hasEconomy() && configHandler.config.get().getBoolean("economy.enabled", true)) {
            // The per-player opt-out is only checked when the database is enabled, because
            // SystemPlayer reads from it.
            if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
                SystemPlayer systemPlayer = new SystemPlayer(player.getUniqueId());
                if (!systemPlayer.isEconomyEnabled()) {
                    return true; // Player has disabled economy
                }
            }

            if (system.getAPI().has(player, amount)) {
                system.getAPI().take(player, amount);
                // Shown with no decimals, so a price of 2.4 appears as "2".
                String formatted = String.format("%.0f", amount);
                // Prices below 1, such as the 0 of an unpriced command, send the "free" message
                // instead of the "paid" one.
                if (amount >= 1) {
                    new PlaceholderHandler().outputEconomy("economy.withdraw.message.command.paid")
                            .replace("%price%", formatted)
                            .replace("%currency%", getCurrencyName())
                            .replacePrefix()
                            .send(player);
                } else {
                    new PlaceholderHandler().outputEconomy("economy.withdraw.message.command.free")
                            .replace("%price%", formatted)
                            .replace("%currency%", getCurrencyName())
                            .replacePrefix()
                            .send(player);
                }
                return true;
            } else {
                String formatted = String.format("%.0f", amount);
                new PlaceholderHandler().outputEconomy("economy.error.not-enough-money")
                        .replace("%amount%", formatted)
                        .replace("%currency%", getCurrencyName())
                        .replacePrefix()
                        .send(player);
                return false;
            }
        }
        return true;
    }

    public boolean hasEconomy() {
        return system.getEconomyManagerV2().hasEconomy();
    }

    public boolean isEconomyEnabled() {
        return system.getConfigHandler().config.get().getBoolean("economy.enabled", true);
    }

    public boolean isEconomyActiveAndEnabled() {
        return hasEconomy() && isEconomyEnabled();
    }

    /**
     * Decides whether a player may receive the daily payout now. A successful check writes the
     * current time as the new lastPayout, so calling it twice in a row gives true and then false.
     * With the database disabled, every player is always eligible.
     */
    public boolean isEligibleForPayment(Player player) {
        UUID playerId = player.getUniqueId();

        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {

            Connection connection = null;
            try {
                connection = system.getDatabaseManager().getConnection();

                PreparedStatement stmt = connection.prepareStatement("SELECT lastPayout FROM system_player WHERE uuid = ?");
                stmt.setString(1, playerId.toString());
                ResultSet rs = stmt.executeQuery();

                // One timestamp is taken here and used for the comparison and for the stored
                // value, so both agree.
                long currentTime = System.currentTimeMillis();
                Timestamp currentTimestamp = new Timestamp(currentTime);

                if (rs.next()) {
                    Timestamp lastPayout = rs.getTimestamp("lastPayout");

                    SystemPlayer systemPlayer = new SystemPlayer(playerId);
                    // A player with no first-login value, or one equal to the current instant, is
                    // treated as new and paid without updating lastPayout.
                    if (systemPlayer.getFirstLogin() == null || systemPlayer.getFirstLogin().equals(currentTime)) {
                        return true;
                    }

                    // A payout exactly 24 hours after the last one already counts as eligible.
                    if (currentTime - lastPayout.getTime() >= dailyPayoutThreshold) {
                        updateLastPayout(playerId, currentTimestamp);
                        return true;
                    } else {
                        return false;
                    }
                }

                // No row exists for this UUID, so this UPDATE matches nothing and no row is
                // created. The player is still reported as eligible.
                updateLastPayout(playerId, currentTimestamp);
                return true;

            } catch (SQLException e) {
                e.printStackTrace();
                // A database error makes the player ineligible rather than paying out without a
                // record.
                return false;
            } finally {
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens its own connection from the pool. When called from isEligibleForPayment, two
     * connections are held at the same time.
     */
    private void updateLastPayout(UUID playerId, Timestamp lastPayout) {
        try (Connection connection = system.getDatabaseManager().getConnection();
             PreparedStatement ps = connection.prepareStatement("UPDATE system_player SET lastPayout = ? WHERE uuid = ?")) {

            ps.setTimestamp(1, lastPayout);
            ps.setString(2, playerId.toString());
            ps.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike isEligibleForPayment, this does not check whether the database is enabled. It returns
     * null when a SQLException occurs.
     */
    public Date getLastPayoutTime(Player player) {
        UUID playerId = player.getUniqueId();
        Connection connection = null;

        try {
            connection = system.getDatabaseManager().getConnection();
            PreparedStatement stmt = connection.prepareStatement("SELECT lastPayout FROM system_player WHERE uuid = ?");
            stmt.setString(1, playerId.toString());
            ResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                Timestamp lastPayoutTimestamp = rs.getTimestamp("lastPayout");

                return new Date(lastPayoutTimestamp.getTime());
            } else {
                // An unknown player gets a row inserted, through a separate connection, and the
                // current time is returned as their last payout.
                insertNewPlayer(playerId);
                return new Date();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads the stored nextPayout. It returns null when a SQLException occurs.
     */
    public Date getNextPayoutTime(Player player) {
        UUID playerId = player.getUniqueId();
        Connection connection = null;

        try {
            connection = system.getDatabaseManager().getConnection();
            PreparedStatement stmt = connection.prepareStatement("SELECT nextPayout FROM system_player WHERE uuid = ?");
            stmt.setString(1, playerId.toString());
            ResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                Timestamp nextPayoutTimestamp = rs.getTimestamp("nextPayout");

                return new Date(nextPayoutTimestamp.getTime());
            } else {
                insertNewPlayer(playerId);
                // For a new player, the returned time is computed separately from the one
                // insertNewPlayer stores. Both are 24 hours after their own reading of the clock,
                // so they can differ by a few milliseconds.
                return calculateNextPayout(new Date());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Marks a payout as done now and schedules the next one 86,400,000 ms later. Only an existing
     * row is changed, and nothing happens when the database is disabled.
     */
    public void recordPayout(Player player) {
        UUID playerId = player.getUniqueId();
        Connection connection = null;

        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            try {
                connection = system.getDatabaseManager().getConnection();

                PreparedStatement stmt = connection.prepareStatement("UPDATE system_player SET lastPayout = ?, nextPayout = ? WHERE uuid = ?");
                long currentTime = System.currentTimeMillis();

                stmt.setTimestamp(1, new Timestamp(currentTime));
                stmt.setTimestamp(2, new Timestamp(currentTime + dailyPayoutThreshold));
                stmt.setString(3, playerId.toString());
                stmt.executeUpdate();

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Adds 24 hours to the given instant in the default time zone's calendar without changing the
     * input Date.
     */
    public Date calculateNextPayout(Date lastPayout) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastPayout);
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        return calendar.getTime();
    }

    /**
     * Creates the player's row only if the UUID is not already present, so repeated calls do not
     * duplicate rows. firstLogin and lastPayout both get the same current time, and nextPayout is
     * 24 hours later.
     */
    public void insertNewPlayer(UUID playerId) {
        Connection connection = null;

        try {
            connection = system.getDatabaseManager().getConnection();

            PreparedStatement checkStmt = connection.prepareStatement("SELECT uuid FROM system_player WHERE uuid = ?");
            checkStmt.setString(1, playerId.toString());
            ResultSet rs = checkStmt.executeQuery();

            if (!rs.next()) {
                PreparedStatement stmt = connection.prepareStatement("INSERT INTO system_player (uuid, firstLogin, lastPayout, nextPayout) VALUES (?, ?, ?, ?)");
                Date currentTime = new Date();

                stmt.setString(1, playerId.toString());
                stmt.setTimestamp(2, new Timestamp(currentTime.getTime()));
                stmt.setTimestamp(3, new Timestamp(currentTime.getTime()));

                Date nextPayout = calculateNextPayout(currentTime);
                stmt.setTimestamp(4, new Timestamp(nextPayout.getTime()));

                stmt.executeUpdate();
            } else {
                // An existing player is only reported on standard output. Their stored times are
                // left unchanged.
                System.out.println("Player with UUID " + playerId + " already exists in the database.");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
