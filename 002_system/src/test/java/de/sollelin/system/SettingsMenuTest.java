/*
 * Drives the /settings menu through simulated clicks as the operator Ada. `click` asserts that
 * every click is cancelled and returns the title of the view that is open afterwards, while `lore`
 * and `name` read an item in the top inventory. Each test first opens the menu with a command. The
 * tests check the tabs and their values, back at slot 9, close at slot 17, the system tab's
 * buttons, and the paging of the staff member menu.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sollelin.system.utils.player.StaffMember;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * /settings: the overview, its tabs with their values, back, close and the system tab's buttons;
 * the staff member menu.
 */
class SettingsMenuTest extends PluginTest {

    /**
     * Ada joins as an operator, so the menu needs no node grants.
     */
    private static StandInPlayer ada;

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        start();
        ada = server.join("Ada", true);
    }

    /** Clicks a slot, checks the click was cancelled (nothing taken out) and gives the view's title. */
    private static String click(int slot) {
        InventoryClickEvent event = server.click(ada, slot);
        // A click that is not cancelled would let items be taken out of the menu. The failure text
        // names the slot and the view.
        assertTrue(event.isCancelled(), "slot " + slot + " of " + event.getView().getTitle());
        return ada.getOpenInventory().getTitle();
    }

    private static String lore(int slot) {
        // Reads only the first lore line. Values there carry the `§7` colour prefix.
        return ada.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore().get(0);
    }

    private static String name(int slot) {
        return ada.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    void tabsOpenWithTheirValuesBackReturnsAndCloseCloses() {
        server.command(ada, "settings");
        String overview = "§eSettings §8» §cOverview";
        // Slot 0 of the overview leaves the overview open.
        assertEquals(overview, click(0));

        assertEquals("§eServer", click(1));
        // The Server tab shows the port in slot 4, and slot 9 of each tab returns to the overview.
        assertEquals("§7" + server.getPort(), lore(4));
        assertEquals(overview, click(9));
        assertEquals("§eWelt", click(3));
        assertEquals("§7" + server.getWorldType(), lore(2));
        assertEquals(overview, click(9));
        assertEquals("§eSpieler", click(5));
        assertEquals("§7" + server.getMaxPlayers(), lore(2));
        assertEquals("§71", lore(4));
        assertEquals(overview, click(9));
        assertEquals("§eStaff", click(11));
        assertEquals(overview, click(9));
        assertEquals("§eSystem", click(13));
        assertEquals(overview, click(9));

        ada.clearMessages();
        // Slot 17 closes the menu, and the title goes back to the player's own "Crafting" view.
        assertEquals("Crafting", click(17));
        assertEquals("§eSystem §8»§r §bDu hast die Settings geschlossen", last(ada));
    }

    @Test
    void systemTabReloadsShowsPluginsAndAbout() {
        server.command(ada, "settings");
        click(13);
        // In the system tab, slot 6 opens the plug-in list, which also takes a cancelled click at
        // slot 60.
        assertEquals("§eSystem §8»§r §cPlugins", click(6));
        click(60);
        server.close(ada);

        server.command(ada, "settings");
        click(13);
        ada.clearMessages();
        // Slot 8 closes the menu and prints the plug-in info; slot 0 below reloads and closes, and
        // its confirmation is the first message.
        assertEquals("Crafting", click(8));
        assertTrue(ada.messages().contains("§6Plugin: §eSystem"));

        server.command(ada, "settings");
        click(13);
        ada.clearMessages();
        assertEquals("Crafting", click(0));
        assertEquals("§eSystem §8»§r §aAlle Einstellungen wurden neu geladen!", ada.messages().get(0));
    }

    @Test
    void staffMenuPagesShowEveryMemberAndReopenOnTheFirst() {
        // The staff data is loaded before the menu is built, and `registerEvents` lets the menu
        // handle its own Next Page click.
        plugin.getConfigHandler().loadStaffMemberData();
        StaffMember staff = new StaffMember();
        Bukkit.getPluginManager().registerEvents(staff, plugin);
        // With 10 members, the first page fills slots 0–7 with Staff1–Staff8 and puts Next Page at
        // slot 8. The second page holds Staff9 and Staff10 in slots 0 and 1.
        for (int i = 1; i <= 10; i++) {
            staff.addStaffMember("Staff" + i, "Mod");
        }
        staff.openStaffMemberInventory(ada);
        assertEquals("Staff8", name(7));
        assertEquals("Next Page", name(8));
        click(8);
        assertEquals("Staff9", name(0));
        assertEquals("Staff10", name(1));

        // Reopening the menu starts on the first page again, not on the page viewed last.
        staff.openStaffMemberInventory(ada);
        assertEquals("Staff1", name(0));
        server.close(ada);
    }
}
