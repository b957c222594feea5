/*
 * Runs the economy command and paid commands with economy.type PLAYERPOINTS and the database off,
 * where amounts show as Points. Balances are traced through set, send, deposit, reset and command
 * prices.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** The economy with the PlayerPoints stand-in (economy.type PLAYERPOINTS), database off. */
class EconomyPlayerPointsTest extends PluginTest {

    private static final String P = "§eSystem §8»§r ";

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        write("config.yml", "economy:\n  type: PLAYERPOINTS\n  enabled: true\n");
        start("PlayerPoints");
    }

    private static List<String> cmd(StandInPlayer player, String line) {
        player.clearMessages();
        server.command(player, line);
        return List.copyOf(player.messages());
    }

    /**
     * Reads any account, online or offline, through the plugin API.
     */
    private static double points(String name) {
        return plugin.getAPI().get(server.getOfflinePlayer(name));
    }

    @Test
    void pointsServeTheEconomyCommandAndPrices() {
        // The console start-up line reports the economy as found and enabled.
        assertTrue(server.consoleMessages().contains("§6Economy: §ctrue / true"));
        server.quit(server.join("Alice", true));
        StandInPlayer alice = server.join("Alice", true);
        server.quit(server.join("Bob", false));
        StandInPlayer bob = server.join("Bob", false);

        cmd(alice, "economy set Alice 300");
        assertEquals(P + "§aDein Kontostand§7: §6300 §7Points", cmd(alice, "economy balance").get(0));
        // Worked balances: 300 less 30 sent leaves 270, and the receiver's 30 plus 10 deposited
        // shows 40.
        cmd(alice, "economy send Bob 30");
        assertEquals(P + "§aDir wurden §630 Points §avon §6Alice §agesendet.", last(bob));
        assertEquals(270, points("Alice"));
        cmd(alice, "economy deposit Bob 10");
        assertEquals(P + "§6Bob §7hat §640 §7Points", cmd(alice, "economy balance Bob").get(0));
        // reset runs twice because the first call only asks for confirmation; the second leaves 0.
        cmd(alice, "economy reset Bob");
        cmd(alice, "economy reset Bob");
        assertEquals(0, points("Bob"));

        assertEquals(P + "§aDieser Command hat dich §6200 Points §agekostet!", cmd(alice, "repair").get(0));
        // repair costs 200 and leaves 70, so smelt at 100 is refused and nothing is charged.
        assertEquals(70, points("Alice"));
        alice.getInventory().setItemInMainHand(new ItemStack(Material.IRON_ORE));
        assertEquals(P + "§cDu kannst diesen Command nicht ausfuehren, da dein Kontostand zu wenig Currency §7(§6100 Points§7) §chat.",
                cmd(alice, "smelt").get(0));
        assertEquals(70, points("Alice"));
        // The API send of 100 from an account holding 70 moves nothing, and the receiver stays at
        // 0.
        plugin.getAPI().send(server.getOfflinePlayer("Alice"), server.getOfflinePlayer("Bob"), 100.0);
        assertEquals(0, points("Bob"));
    }
}
