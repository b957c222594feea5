/*
 * Opens MySQL connections from the host, port, database name and credentials in the plugin's
 * connection configuration. createTables uses one of these connections to run the bundled
 * schema.sql, statement by statement, and logs any failure instead of throwing it.
 */
package de.sollelin.system.utils.sql;

import de.sollelin.system.System;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The MySQL database named in connection.yml. Every call to getConnection opens a new connection,
 * which the caller closes.
 */
public class DatabaseMySQL {

    private final System system = System.getPlugin(System.class);

    public Connection getConnection() throws SQLException {
        FileConfiguration connection = system.getConfigHandler().connection.get();
        String url = "jdbc:mysql://" + connection.getString("database.host") + ":" + connection.getInt("database.port")
                + "/" + connection.getString("database.name");
        return DriverManager.getConnection(url, connection.getString("database.username"), connection.getString("database.password"));
    }

    /**
     * Creates the tables of schema.sql that do not exist yet.
     */
    public void createTables() {
        // Try-with-resources closes the statement, then the connection, then the stream, even when
        // a statement fails.
        try (InputStream in = system.getResource("schema.sql");
             Connection connection = getConnection();
             Statement statement = connection.createStatement()) {
            // Splitting on every semicolon means schema.sql must not contain semicolons inside
            // literals or comments.
            for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                }
            }
        } catch (IOException | SQLException e) {
            // The first failure stops the loop, so statements already executed stay applied and
            // later ones are skipped.
            system.getLogger().severe("[System - Database] Could not create the tables: " + e.getMessage());
        }
    }
}
