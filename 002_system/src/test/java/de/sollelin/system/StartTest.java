/*
 * Starts the plug-in from an empty plugins folder and checks the whole run: enabled state, the
 * default files it writes, the console status lines, the update notice after a newer version is
 * reported, and the disabled line after stopping.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    @Test
    void enablesWritesDefaultsChecksForUpdatesAndDisables() throws Exception {
        clean();
        start();

        assertTrue(plugin.isEnabled());
        for (String file : new String[]{"config.yml", "connection.yml", "settings.yml", "blacklist_config.yml",
                "homes_config.yml", "language/messages.yml", "locations/spawn.yml", "economy/prices.yml",
                "economy/economy_config.yml"}) {
            assertTrue(Files.exists(Path.of("plugins/System", file)), file);
        }
        assertTrue(server.consoleMessages().contains("§6State: §aEnabled"));
        assertTrue(server.consoleMessages().contains("§6Economy: §cfalse / false"));
        assertTrue(server.output().contains("[log INFO] [System - Economy] Economy Support disabled due to no Economy Plugin dependency found!"));

        // Once a newer version is reported, the update check logs its notice within 2 ticks.
        server.setLatestVersion("9.9");
        server.tick(2);
        assertTrue(server.output().stream().anyMatch(line -> line.contains("There is a new version of 'System' available")));

        server.stop();
        // The disabled state is the last console message, so nothing is written after it during
        // shutdown.
        assertEquals("§6State: §cDisabled", server.consoleMessages().get(server.consoleMessages().size() - 1));
    }
}
