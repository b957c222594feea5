/*
 * Tests server-wide commands: reload, tablist reload, info and tab completion, the settings menu
 * with its plug-in list, and shutdown. All of them run on one server in a fixed order. Before the
 * start, the setup enables tablist reloading inside `system reload` and places a jar that holds
 * only a plugin.yml, so the plug-in list can be checked without that jar being loaded. The
 * shutdown test comes last because it stops the server the other tests need.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.StandInPlayer;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerCommandsTest extends PluginTest {
    static final String NO_PERMISSION = "§eSystem §8»§r §cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!";
    static final String TABLIST_RELOADED = "§eSystem §8»§r §aDie Tablist wurde erfolgreich neugeladen und aktualisiert!";

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        // With `include_tablist` true, `system reload` also reloads the tablist, which is why each
        // sender gets the tablist confirmation twice below.
        write("config.yml", "system:\n  reload:\n    include_tablist: true\n");
        Files.createDirectories(Path.of("plugins"));
        try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream("plugins/Foo.jar"))) {
            jar.putNextEntry(new ZipEntry("plugin.yml"));
            jar.write("name: Foo\nversion: 1.2\nmain: foo.Main\nauthor: Bob\n".getBytes(StandardCharsets.UTF_8));
        }
        start();
    }

    @Test
    @Order(1)
    void systemAndTablistReloadConfirmOnceWhoeverIsOnline() {
        // One tablist confirmation comes from `system reload` and one from `tablist reload`, so
        // exactly 2 are expected, not 3 or more.
        server.command(server.getConsoleSender(), "system reload");
        server.command(server.getConsoleSender(), "tablist reload");
        assertEquals(2, count(server.consoleMessages(), TABLIST_RELOADED));

        StandInPlayer admin = join("ReloadAdmin", "system.reload", "system.tablist.reload");
        StandInPlayer nobody = join("ReloadNobody");
        admin.clearMessages();
        server.command(admin, "system reload");
        server.command(admin, "tablist reload");
        assertEquals(2, count(admin.messages(), TABLIST_RELOADED));
        assertTrue(admin.messages().contains("§eSystem §8»§r §aAlle Einstellungen wurden neu geladen!"));
        server.command(nobody, "system reload");
        assertTrue(nobody.messages().contains(NO_PERMISSION));
        server.command(nobody, "tablist reload");
        assertEquals(NO_PERMISSION, last(nobody));

        // `system info` and tab completion work without any node: `system r` narrows the list to
        // `reload`, and an empty argument offers both subcommands.
        server.command(nobody, "system info");
        assertTrue(nobody.messages().contains("§6Plugin: §eSystem"));
        assertEquals(List.of("reload"), server.tabComplete(nobody, "system r"));
        assertEquals(List.of("info", "reload"), server.tabComplete(nobody, "system "));
        server.quit(admin);
        server.quit(nobody);
    }

    @Test
    @Order(2)
    void settingsOpensTheMenuAndListsPluginJarsWithoutLoadingThem() {
        StandInPlayer player = join("Settings", "system.settings", "system.settings.plugins");
        player.clearMessages();
        server.command(player, "settings");
        assertEquals("§eSettings §8» §cOverview", player.getOpenInventory().getTitle());
        // Opening the menu sends no chat message.
        assertTrue(player.messages().isEmpty());

        server.command(player, "settings plugins");
        Inventory plugins = player.getOpenInventory().getTopInventory();
        // The first slot's lore lists the name, version and author from Foo's plugin.yml.
        assertEquals(List.of("§7Name§8: Foo", "§7Version§8: 1.2", "§7Author(s)§8: Bob"),
                plugins.getItem(0).getItemMeta().getLore());
        assertNull(org.bukkit.Bukkit.getPluginManager().getPlugin("Foo"));

        server.command(server.getConsoleSender(), "settings");
        assertTrue(last(server.consoleMessages()).contains("Du musst ein Spieler sein"));
        server.quit(player);
    }

    @Test
    @Order(3)
    void shutdownCountsDownAnnouncedThenStops() {
        StandInPlayer nobody = join("ShutdownNobody");
        server.command(nobody, "shutdown 5");
        assertEquals(NO_PERMISSION, last(nobody));

        StandInPlayer op = server.join("ShutdownOp", true);
        // A non-numeric countdown is refused with the request for a positive number.
        server.command(op, "shutdown x");
        assertEquals("§eSystem §8»§r §cBitte gebe eine (positive) Zahl an!", last(op));
        server.command(op, "shutdown 20");
        server.command(op, "shutdown 30");
        // Two countdowns, 20 and 30 seconds, are started. After 25 ticks a bare `shutdown` cancels
        // them, and 700 ticks (35 seconds, past both) pass without the server stopping.
        server.tick(25);
        server.command(op, "shutdown");
        assertEquals("§eSystem §8»§r §cServer Shutdown abgebrochen!", last(op));
        server.tick(700);
        assertFalse(server.isStopped());

        nobody.clearMessages();
        server.command(server.getConsoleSender(), "shutdown 12");
        // 12 seconds are 240 ticks, and 5 more give the countdown time to finish.
        server.tick(12 * 20 + 5);
        assertTrue(server.isStopped());
        // The regex keeps only the seconds from each announcement: of the 12 seconds, just 10, 5,
        // 4, 3, 2 and 1 are announced.
        assertEquals(List.of("10", "5", "4", "3", "2", "1"), nobody.messages().stream()
                .filter(m -> m.contains("Speichere deinen Fortschritt")).map(m -> m.replaceAll(".* in (\\d+) Sekunden.*", "$1")).toList());
        assertEquals("§eSystem §8»§r §cDer Server fährt nun herunter.", last(nobody));
    }

    /**
     * Counts lines that are exactly equal, so a confirmation sent twice shows up in the count.
     */
    private static long count(List<String> lines, String line) {
        return lines.stream().filter(line::equals).count();
    }
}
