/*
 * Tests the home feature end to end on a started server with the database switched on: the /home
 * subcommands, HomeAPI called directly, tab completion, and the chest menu that a bare /home
 * opens. All tests share one server started once for the class, so homes and online players carry
 * over between tests, and each test uses its own player names. Players get the home nodes through
 * homePlayer before they join. Menu checks read item display names from the open top inventory
 * through slot.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sollelin.system.api.HomeAPI;

import java.util.List;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * /home and the home menu with database.enabled true, against the real database.
 */
class HomeTest extends PluginTest {

    /**
     * Nodes every home player gets. Renaming is not among them, so a player can rename from the
     * menu only when a test passes system.homes.rename as an extra node.
     */
    private static final String[] HOMES = {"system.homes.create", "system.homes.teleport", "system.homes.delete",
            "system.homes.list", "system.homes.menu"};

    @BeforeAll
    static void startServer() throws Exception {
        // Runs once before any test; useDatabase comes before start, so the setting is in place
        // when the plugin starts.
        clean();
        useDatabase();
        start();
    }

    /**
     * Grants each node in HOMES to the offline player of that name first, so the nodes are already
     * held when join brings the player online with any extra nodes from more.
     */
    private static StandInPlayer homePlayer(String name, String... more) {
        for (String node : HOMES) {
            server.grant(server.getOfflinePlayer(name), node);
        }
        return join(name, more);
    }

    /**
     * Gives the display name of the item in the given slot of the currently open menu, or null
     * when the slot is empty, which lets the paging test check that a slot is unused.
     */
    private static String slot(StandInPlayer player, int slot) {
        ItemStack item = player.getOpenInventory().getTopInventory().getItem(slot);
        return item == null ? null : item.getItemMeta().getDisplayName();
    }

    @Test
    void commandsCreateTeleportDeleteAndListHomes() {
        // Rank 7 allows Hugo two homes: base and my mine are accepted, third gets the limit
        // message, and a second base is refused as a duplicate before the limit comes into play.
        StandInPlayer hugo = homePlayer("Hugo", "system.rank.7");
        server.command(hugo, "home create base");
        assertEquals("§eSystem §8»§r §rDein Home §6base §rwurde §aerfolgreich §rgesetzt!", last(hugo));
        server.command(hugo, "home create base");
        assertEquals("§eSystem §8»§r §cEin Home mit der Bezeichnung §6base §cexistiert bereits!", last(hugo));
        // Moving before the second create gives my mine its own position, (10, 70, -5), which the
        // list below shows next to base at the join position (0, 64, 0).
        server.move(hugo, 10, 70, -5);
        server.command(hugo, "home create my mine");
        server.command(hugo, "home create third");
        assertEquals("§eSystem §8»§r §cDu hast dein §l§cLimit von §62 §cHomes erreicht!", last(hugo));

        hugo.clearMessages();
        // The command reports handled and sends exactly one message; an x of 0.5 shows the player
        // went back to base from x 10.
        assertTrue(server.command(hugo, "home base"));
        assertEquals(List.of("§eSystem §8»§r §rDu wurdest zu deinem Home §6base §rteleportiert!"), hugo.messages());
        assertEquals(0.5, hugo.getLocation().getX());
        server.command(hugo, "home nowhere");
        assertEquals("§eSystem §8»§r §cHome §6nowhere §ckonnte nicht gefunden werden!", last(hugo));

        hugo.clearMessages();
        server.command(hugo, "home list");
        // Each entry shows the name and block coordinates, in the order the homes were created.
        assertEquals(List.of("§eSystem §8»§r §aDeine Homes", "§7- §6base §7(0, 64, 0)", "§7- §6my mine §7(10, 70, -5)"), hugo.messages());

        server.command(hugo, "home delete nowhere");
        assertEquals("§eSystem §8»§r §cHome §6nowhere §ckonnte nicht gefunden werden!", last(hugo));
        server.command(hugo, "home delete my mine");
        assertEquals("§eSystem §8»§r §rDein Home §6my mine §rwurde §cgelöscht!", last(hugo));
        server.command(hugo, "home my mine");
        assertEquals("§eSystem §8»§r §cHome §6my mine §ckonnte nicht gefunden werden!", last(hugo));

        // Jana quits before Hugo lists her homes, so listing by name must work for an offline
        // player from the stored data; the header still reads Deine Homes.
        StandInPlayer jana = homePlayer("Jana");
        server.command(jana, "home create lake");
        server.quit(jana);
        hugo.clearMessages();
        server.command(hugo, "home list Jana");
        assertEquals(List.of("§eSystem §8»§r §aDeine Homes", "§7- §6lake §7(0, 64, 0)"), hugo.messages());

        server.clearOutput();
        // From the console the command still reports handled, but the last console line is the
        // refusal for non-players.
        assertTrue(server.command(server.getConsoleSender(), "home list"));
        assertTrue(server.consoleMessages().get(server.consoleMessages().size() - 1).contains("Du musst ein Spieler sein"));
    }

    @Test
    void fileHomesAreFoundByTheirName() {
        StandInPlayer rita = homePlayer("Rita");
        HomeAPI homes = plugin.getHomeAPI();
        // Each create passes a number along with the name; the test expects getHomes to give
        // tower, the home created last.
        homes.createHome(rita, 1000001, "cabin");
        server.move(rita, 30, 70, 30);
        homes.createHome(rita, 1000002, "tower");
        assertEquals("tower", homes.getHomes(rita));

        homes.teleportHome(rita, "cabin");
        assertEquals(0.5, rita.getLocation().getX());
        // An unknown name only sends the not-found message, so the player stays where cabin put
        // them, at x 0.5.
        homes.teleportHome(rita, "nowhere");
        assertEquals("§eSystem §8»§r §cHome §6nowhere §ckonnte nicht gefunden werden!", last(rita));
        assertEquals(0.5, rita.getLocation().getX());
    }

    @Test
    void tabCompletesSubcommandsHomeNamesAndPlayers() {
        StandInPlayer lena = homePlayer("Lena", "system.rank.1");
        server.command(lena, "home create garden");
        server.command(lena, "home create gate");
        // After "home " the three subcommands come first, then the player's home names in creation
        // order; a prefix such as ga narrows to home names, and after delete only matching home
        // names are offered.
        assertEquals(List.of("create", "delete", "list", "garden", "gate"), server.tabComplete(lena, "home "));
        assertEquals(List.of("garden", "gate"), server.tabComplete(lena, "home ga"));
        assertEquals(List.of("gate"), server.tabComplete(lena, "home delete gat"));
        // After list, player names are offered, and Lena is online.
        assertTrue(server.tabComplete(lena, "home list ").contains("Lena"));
    }

    @Test
    void menuClicksTeleportCopyDeleteAndRename() {
        StandInPlayer mia = homePlayer("Mia", "system.rank.1", "system.homes.rename");
        server.command(mia, "home create alpha");
        server.move(mia, -3, 70, 8);
        server.command(mia, "home create beta");
        server.command(mia, "home create gamma");

        // Homes fill the menu from slot 0 in creation order, so alpha is in 0, beta in 1 and gamma
        // in 2.
        server.command(mia, "home");
        assertEquals("§eDeine Homes §7- ", mia.getOpenInventory().getTitle());
        assertEquals("alpha", slot(mia, 0));
        // A plain left click teleports to alpha, taking the player from x -3 to x 0.5.
        server.click(mia, 0);
        assertEquals(0.5, mia.getLocation().getX());
        assertEquals("§eSystem §8»§r §rDu wurdest zu deinem Home §6alpha §rteleportiert!", last(mia));

        server.clearOutput();
        server.command(mia, "home");
        // A right click posts beta's block coordinates in chat; the output check makes sure
        // handling the click logged no SEVERE line.
        server.click(mia, 1, ClickType.RIGHT);
        assertEquals("§eSystem §8»§r Koordinaten wurden in der Zwischenablage gespeichert: §6-3, 70, 8", last(mia));
        assertTrue(server.output().stream().noneMatch(line -> line.startsWith("[log SEVERE]")));

        server.command(mia, "home");
        // A shift-right click deletes gamma, leaving alpha and beta.
        server.click(mia, 2, ClickType.SHIFT_RIGHT);
        assertEquals("§eSystem §8»§r §rDein Home §6gamma §rwurde §cgelöscht!", last(mia));
        assertEquals(List.of("alpha", "beta"), plugin.getHomeAPI().getHomeNames(mia.getUniqueId()));

        server.command(mia, "home");
        // A shift-left click starts a rename, and the next chat line becomes the new name; beta
        // already exists, so the rename fails and the line is held back from chat, which chat
        // reports as false.
        server.click(mia, 0, ClickType.SHIFT_LEFT);
        assertEquals("§eSystem §8»§r Tippe §c'CANCEL' §fin den Chat, um die Umbenennung §cabzubrechen!", last(mia));
        assertFalse(server.chat(mia, "beta"));
        assertEquals("§eSystem §8»§r Fehler beim umbenennen deines Homes: beta", last(mia));
        // Each rename attempt starts from a freshly opened menu; CANCEL ends the rename without
        // changing anything.
        server.command(mia, "home");
        server.click(mia, 0, ClickType.SHIFT_LEFT);
        server.chat(mia, "CANCEL");
        assertEquals("§eSystem §8»§r Das Umbenennen deines Homes wurde §cabgebrochen!", last(mia));
        server.command(mia, "home");
        server.click(mia, 0, ClickType.SHIFT_LEFT);
        // A name with a space is accepted, and the names then come back as beta followed by home
        // one.
        server.chat(mia, "home one");
        assertEquals("§eSystem §8»§r Home §6alpha §fwurde in §6home one §fumbenannt!", last(mia));
        assertEquals(List.of("beta", "home one"), plugin.getHomeAPI().getHomeNames(mia.getUniqueId()));

        // Without the rename node, a shift-left click only sends the no-permission reply, so the
        // next chat line goes through as ordinary chat and hut keeps its name.
        StandInPlayer nico = homePlayer("Nico");
        server.command(nico, "home create hut");
        server.command(nico, "home");
        server.click(nico, 0, ClickType.SHIFT_LEFT);
        assertTrue(last(nico).contains("Du hast nicht die benoetigten Rechte"));
        assertTrue(server.chat(nico, "shed"));
        assertEquals(List.of("hut"), plugin.getHomeAPI().getHomeNames(nico.getUniqueId()));
    }

    @Test
    void menuPagesForwardAndBackForEachPlayerAlone() {
        StandInPlayer otto = homePlayer("Otto", "system.rank.1");
        // Creates 46 homes; the menu holds 45 per page in slots 0 to 44, with slot 53 for the
        // next-page button and slot 45 for the previous one, so 46 homes make 45 on page one and 1
        // on page two.
        for (int i = 1; i <= 46; i++) {
            server.command(otto, String.format("home create h%02d", i));
        }
        StandInPlayer pia = homePlayer("Pia");
        server.command(pia, "home create pond");

        server.command(otto, "home");
        server.command(pia, "home");
        assertEquals("h01", slot(otto, 0));
        assertEquals("h45", slot(otto, 44));
        assertEquals("Nächste Seite »", slot(otto, 53));
        assertEquals("pond", slot(pia, 0));
        // Pia has one home, so her menu has no next-page button.
        assertNull(slot(pia, 53));

        // Page two holds only h46, has a previous button and no next button; clicking the now
        // empty slot 53 again leaves the page unchanged.
        server.click(otto, 53);
        assertEquals("h46", slot(otto, 0));
        assertNull(slot(otto, 1));
        assertEquals("« Vorherige Seite", slot(otto, 45));
        assertNull(slot(otto, 53));
        server.click(otto, 53);
        assertEquals("h46", slot(otto, 0));

        // Going back shows page one again, and Pia's menu still shows pond, so the page is kept
        // per player.
        server.click(otto, 45);
        assertEquals("h01", slot(otto, 0));
        assertNull(slot(otto, 45));
        assertEquals("pond", slot(pia, 0));
    }
}
