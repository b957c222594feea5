/*
 * Checks the rows the plugin keeps in system_player by reading columns over JDBC, alongside what
 * players see. It covers the insert and updates on join and quit, the daily join payout, build
 * mode and the per-player economy toggle. The server starts once with Vault, the database and the
 * join payout on, so rows and balances carry over between tests. Each test uses its own player
 * names.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * Player data, the daily join payout, build mode and the economy toggle with database.enabled
 * true, against the real database; Vault gives the economy.
 */
class DatabaseTest extends PluginTest {

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        // Enables the Vault economy and the build command that the build-mode test uses.
        write("config.yml", "economy:\n  type: VAULT\n  enabled: true\ncommand:\n  enable:\n    world:\n      build: true\n");
        // Enables the join payout without an amount; the tests then expect 1000 per payout.
        write("economy/economy_config.yml", "economy:\n  deposit:\n    currency:\n      onJoin:\n        enabled: true\n");
        // Comes before start so the plugin starts with database.enabled true.
        useDatabase();
        start("Vault");
    }

    private static Object column(UUID uuid, String column) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://" + DB_HOST + ":" + DB_PORT + "/" + DB_NAME, DB_USER, DB_PASSWORD);
             PreparedStatement statement = connection.prepareStatement("SELECT `" + column + "` FROM system_player WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            try (ResultSet rs = statement.executeQuery()) {
                // Returns "no row" rather than null when the uuid is missing, so a null result
                // means the column itself is NULL.
                return rs.next() ? rs.getObject(1) : "no row";
            }
        }
    }

    /**
     * Rewrites lastPayout with MySQL date arithmetic instead of waiting a real day.
     */
    private static void pastPayout(UUID uuid) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://" + DB_HOST + ":" + DB_PORT + "/" + DB_NAME, DB_USER, DB_PASSWORD);
             PreparedStatement statement = connection.prepareStatement("UPDATE system_player SET lastPayout = NOW() - INTERVAL 2 DAY WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            statement.executeUpdate();
        }
    }

    @Test
    void joinInsertsTheRowLaterJoinUpdatesItAndQuitWritesLogoutAndBalance() throws Exception {
        // System.out is swapped only around the first join, to catch whether the plugin prints
        // that the row already exists, and it is restored before asserting.
        PrintStream out = java.lang.System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        java.lang.System.setOut(new PrintStream(printed, true));
        StandInPlayer anna = join("Anna");
        java.lang.System.setOut(out);
        assertFalse(printed.toString().contains("already exists in the database"));
        UUID uuid = anna.getUniqueId();
        // A new player gets rank.9, a login time, no logout and no staff flag.
        assertEquals("rank.9", column(uuid, "rank"));
        assertNotNull(column(uuid, "firstLogin"));
        assertNotNull(column(uuid, "lastLogin"));
        assertNull(column(uuid, "lastLogout"));
        assertEquals(false, column(uuid, "isStaff"));

        server.quit(anna);
        assertNotNull(column(uuid, "lastLogout"));
        // Quitting writes the logout time and the balance, here the 1000 from the join payout.
        assertEquals(1000.0, column(uuid, "balance"));

        // With system.rank.1 granted, the next join rewrites the rank and sets isStaff but not
        // isCreator.
        server.grant(anna, "system.rank.1");
        join("Anna");
        assertEquals("rank.1", column(uuid, "rank"));
        assertEquals(true, column(uuid, "isStaff"));
        assertEquals(false, column(uuid, "isCreator"));
    }

    @Test
    void aRowThatFailsToLoadIsNotOverwrittenWithDefaults() throws Exception {
        StandInPlayer fay = join("Fay");
        server.quit(fay);
        // sql_mode is emptied first so that MySQL accepts the zero date, and isWarned is set TRUE
        // so that a reset can be detected.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://" + DB_HOST + ":" + DB_PORT + "/" + DB_NAME, DB_USER, DB_PASSWORD);
             Statement statement = connection.createStatement();
             PreparedStatement update = connection.prepareStatement("UPDATE system_player SET isWarned = TRUE, lastLogout = '0000-00-00 00:00:00' WHERE uuid = ?")) {
            // a zero date, which the driver refuses to read
            statement.execute("SET SESSION sql_mode = ''");
            update.setString(1, fay.getUniqueId().toString());
            update.executeUpdate();
        }
        // Loading this row fails on the zero date, and the join must leave isWarned TRUE instead
        // of saving defaults over it.
        join("Fay");
        assertEquals(true, column(fay.getUniqueId(), "isWarned"));
    }

    @Test
    void joinPayoutIsPaidOnceADayAndRecorded() throws Exception {
        StandInPlayer ben = join("Ben");
        UUID uuid = ben.getUniqueId();
        // The first join pays 1000, announced in the first message, and both payout times are
        // stored.
        assertTrue(ben.messages().get(0).contains("Du hast durch das joinen §61000 Coins §ferhalten!"));
        assertEquals(1000.0, plugin.getAPI().get(ben));
        assertNotNull(column(uuid, "lastPayout"));
        assertNotNull(column(uuid, "nextPayout"));

        server.quit(ben);
        ben.clearMessages();
        join("Ben");
        // A rejoin on the same day pays nothing, so the balance stays 1000.
        assertTrue(ben.messages().stream().noneMatch(m -> m.contains("erhalten")));
        assertEquals(1000.0, plugin.getAPI().get(ben));

        server.quit(ben);
        // With the payout moved two days back, the next join pays again: 1000 plus 1000 gives
        // 2000. lastPayout moves forward and nextPayout lies after it.
        pastPayout(uuid);
        Object before = column(uuid, "lastPayout");
        join("Ben");
        assertEquals(2000.0, plugin.getAPI().get(ben));
        assertTrue(((LocalDateTime) column(uuid, "lastPayout")).isAfter((LocalDateTime) before));
        assertTrue(((LocalDateTime) column(uuid, "nextPayout")).isAfter((LocalDateTime) column(uuid, "lastPayout")));
    }

    @Test
    void buildModeIsStoredAndLetsOnlyBuildersBreakAndPlace() throws Exception {
        StandInPlayer cleo = join("Cleo", "system.build");
        StandInPlayer dan = join("Dan");
        // Even with system.build, breaking fails until build mode is on.
        assertFalse(server.breakBlock(cleo, 1, 64, 1));

        // The first /build stores inBuildMode true and switches to creative; the second stores
        // false and returns to survival.
        server.command(cleo, "build");
        assertEquals(true, column(cleo.getUniqueId(), "inBuildMode"));
        assertEquals("§eSystem §8»§r Du befindest dich nun §cim Baumodus", last(cleo));
        assertTrue(server.breakBlock(cleo, 1, 64, 1));
        assertTrue(server.placeBlock(cleo, 1, 64, 1, Material.STONE));
        // Other players still cannot break or place while someone else builds.
        assertFalse(server.breakBlock(dan, 1, 64, 1));
        assertFalse(server.placeBlock(dan, 2, 64, 2, Material.STONE));

        assertEquals(GameMode.CREATIVE, cleo.getGameMode());
        server.command(cleo, "build");
        assertEquals(false, column(cleo.getUniqueId(), "inBuildMode"));
        assertEquals(GameMode.SURVIVAL, cleo.getGameMode());
        // Leaving build mode takes away the right to place again.
        assertFalse(server.placeBlock(cleo, 3, 64, 3, Material.STONE));

        // Without system.build the command is refused and the column stays false.
        server.command(dan, "build");
        assertTrue(last(dan).contains("Du hast nicht die benoetigten Rechte"));
        assertEquals(false, column(dan.getUniqueId(), "inBuildMode"));
    }

    @Test
    void economyToggleIsStoredAndReadByPayments() throws Exception {
        // The admin is joined with true, as the economy tests do for the player who runs every
        // economy command.
        StandInPlayer admin = server.join("Admin", true);
        StandInPlayer eva = join("Eva", "system.homes.create");
        // Quitting and rejoining makes this a returning player, as returning in EconomyTest does;
        // the same-day rejoin adds no second payout.
        server.quit(eva);
        join("Eva");
        UUID uuid = eva.getUniqueId();

        server.command(eva, "home create one");
        // 975 is the 1000 join payout less 25 for creating a home.
        assertEquals(975.0, plugin.getAPI().get(eva));

        server.command(admin, "economy toggle Eva");
        assertEquals(false, column(uuid, "economyEnabled"));
        assertEquals("§eSystem §8»§r Für den Spieler §6Eva §fwurde der Economy-Status auf §6'Deaktiviert' §fgesetzt!", last(admin));
        assertTrue(last(eva).contains("Dein Economy-Status wurde auf §6'Deaktiviert'"));
        eva.clearMessages();
        // With the economy off for this player, deleting the home costs nothing and shows no cost
        // line.
        server.command(eva, "home delete one");
        assertEquals(975.0, plugin.getAPI().get(eva));
        assertTrue(eva.messages().stream().noneMatch(m -> m.contains("gekostet")));

        // The toggle works on an offline player too and stores true again.
        server.quit(eva);
        server.command(admin, "economy toggle Eva");
        assertEquals(true, column(uuid, "economyEnabled"));
        assertTrue(last(admin).contains("§6Eva §fwurde der Economy-Status auf §6'Aktiviert'"));

        // An unknown name gets the no-account message.
        server.command(admin, "economy toggle Nobody");
        assertEquals("§eSystem §8»§r §cDer Spieler §6Nobody §cbesitzt kein Konto oder kann nicht gefunden werden. Hast du dich vertippt?", last(admin));
    }
}
