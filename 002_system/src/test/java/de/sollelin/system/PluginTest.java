package de.sollelin.system;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Starts the stand-in server with the plug-in from a fresh plugins/ folder in the working
 * directory (surefire runs each test class in its own JVM there).
 */
public abstract class PluginTest {

    protected static final String DB_HOST = java.lang.System.getProperty("db.host", "localhost");
    protected static final String DB_PORT = java.lang.System.getProperty("db.port", "3306");
    protected static final String DB_NAME = java.lang.System.getProperty("db.name", "system_test");
    protected static final String DB_USER = java.lang.System.getProperty("db.user", "system");
    protected static final String DB_PASSWORD = java.lang.System.getProperty("db.password", "system");

    protected static StandInServer server;
    protected static System plugin;

    /** Empties plugins/ so the plug-in writes its default files anew. */
    protected static void clean() throws IOException {
        Path plugins = Path.of("plugins");
        if (Files.exists(plugins)) {
            try (Stream<Path> files = Files.walk(plugins)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** Writes a file under plugins/System/ before the start; later starts keep its keys. */
    protected static void write(String file, String yaml) throws IOException {
        Path path = Path.of("plugins/System", file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, yaml);
    }

    /** Points connection.yml at the test database and empties its tables. */
    protected static void useDatabase() throws IOException, SQLException {
        write("connection.yml", "database:\n  enabled: true\n  host: " + DB_HOST + "\n  port: " + DB_PORT
                + "\n  username: " + DB_USER + "\n  password: " + DB_PASSWORD + "\n  name: " + DB_NAME + "\n");
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://" + DB_HOST + ":" + DB_PORT + "/" + DB_NAME, DB_USER, DB_PASSWORD);
             Statement statement = connection.createStatement()) {
            statement.execute("DROP TABLE IF EXISTS system_player");
            statement.execute("DROP TABLE IF EXISTS system_home");
        }
    }

    /** Loads the given stand-in plug-ins (Vault, PlayerPoints) beside System and enables all. */
    protected static void start(String... standIns) {
        server = StandInServer.start(new File(".").getAbsoluteFile());
        for (String name : standIns) {
            server.loadStandInPlugin(name);
        }
        plugin = (System) server.loadPlugin("plugin.yml");
        server.enableAll();
    }

    /** A player holding only the given permission nodes. */
    protected static StandInPlayer join(String name, String... nodes) {
        for (String node : nodes) {
            server.grant(server.getOfflinePlayer(name), node);
        }
        return server.join(name, false);
    }

    /** The last message the player received. */
    protected static String last(StandInPlayer player) {
        return last(player.messages());
    }

    protected static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    @AfterAll
    static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }
}
