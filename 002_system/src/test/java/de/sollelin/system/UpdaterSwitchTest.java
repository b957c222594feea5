/*
 * Checks that with listener.enable.updater set to false the plugin still enables and logs no
 * updater line, even when a newer version is offered and two ticks pass.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UpdaterSwitchTest extends PluginTest {

    @Test
    void updateCheckIsSwitchedOffByItsKey() throws Exception {
        clean();
        write("config.yml", "listener:\n  enable:\n    updater: false\n");
        start();
        server.setLatestVersion("9.9");
        server.tick(2);

        assertTrue(plugin.isEnabled());
        assertFalse(server.output().stream().anyMatch(line -> line.contains("[System - Updater]")));
    }
}
