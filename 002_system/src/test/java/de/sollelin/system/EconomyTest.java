/*
 * Runs /economy and paid commands with the Vault economy and the database off, checking messages
 * and balances on one shared server. returning joins, quits and rejoins so that a player counts as
 * having played before. Tests that change config values set them back right after the step that
 * needs them.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** The economy with the Vault stand-in (economy.type VAULT), database off. */
class EconomyTest extends PluginTest {

    private static final String P = "§eSystem §8»§r ";

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        write("config.yml", "economy:\n  type: VAULT\n  enabled: true\n");
        // A join payout of 500, which differs from the 1000 paid when no amount is set.
        write("economy/economy_config.yml", "economy:\n  deposit:\n    currency:\n      onJoin:\n        enabled: true\n        amount: 500\n");
        start("Vault");
    }

    /** Runs the command and returns what the player received for it. */
    private static List<String> cmd(StandInPlayer player, String line) {
        // Messages are cleared first so the list holds only this command's replies.
        player.clearMessages();
        server.command(player, line);
        return List.copyOf(player.messages());
    }

    /** Joins, quits and joins again, so the player counts as having played before. */
    private static StandInPlayer returning(String name, boolean op) {
        server.quit(server.join(name, op));
        return server.join(name, op);
    }

    private static double balance(String name) {
        return plugin.getAPI().get(server.getOfflinePlayer(name));
    }

    @Test
    void consoleTellsEconomyFoundAndEnabled() {
        assertTrue(server.consoleMessages().contains("§6Economy: §ctrue / true"));
        assertTrue(server.output().contains("[log INFO] [System - Economy] Economy support enabled!"));
    }

    @Test
    void joinPaysOutOnlyWhileOnJoinIsEnabled() {
        StandInPlayer ann = server.join("Ann", false);
        // A first join pays the configured 500 and says so in the first message.
        assertTrue(ann.messages().get(0).startsWith(P + "Du hast durch das joinen §6500 Coins §ferhalten!"));
        assertEquals(500, balance("Ann"));

        // onJoin is switched off for one join and back on before asserting, so a failing assertion
        // cannot leave it off for the other tests.
        plugin.getConfigHandler().economySettings.get().set("economy.deposit.currency.onJoin.enabled", false);
        StandInPlayer ben = server.join("Ben", false);
        plugin.getConfigHandler().economySettings.get().set("economy.deposit.currency.onJoin.enabled", true);
        assertTrue(ben.messages().stream().noneMatch(m -> m.contains("joinen")));
        assertEquals(0, balance("Ben"));
    }

    @Test
    void economySubCommands() {
        StandInPlayer alice = returning("Alice", true);
        StandInPlayer bob = returning("Bob", false);

        assertEquals(P + "Das Konto von §6Alice §fwurde erfolgreich auf §6100 §fgesetzt!", cmd(alice, "economy set Alice 100").get(0));
        assertEquals(P + "§aDein Kontostand§7: §6100 §7Coins", cmd(alice, "economy balance").get(0));

        // Worked balances: the sender's 100 less 30 is 70, and the receiver's 0 plus 30, plus 15
        // deposited, less 5 withdrawn is 40.
        cmd(alice, "economy set Bob 0");
        assertEquals(P + "§aDu hast §630 Coins §aan §6Bob §agesendet.", cmd(alice, "economy send Bob 30").get(0));
        assertEquals(P + "§aDir wurden §630 Coins §avon §6Alice §agesendet.", last(bob));
        assertEquals(70, balance("Alice"));
        assertEquals(P + "§6Bob §7hat §630 §7Coins", cmd(alice, "economy balance Bob").get(0));

        assertEquals(P + "§aDu hast §615 Coins §aauf das Konto von §6Bob §agebucht.", cmd(alice, "economy deposit Bob 15").get(0));
        cmd(alice, "economy withdraw Bob 5");
        assertEquals(40, balance("Bob"));

        // balance and reset work on an offline account; reset needs the same command twice, the
        // first call only asking for confirmation.
        server.quit(bob);
        assertEquals(P + "§6Bob §7hat §640 §7Coins", cmd(alice, "economy balance Bob").get(0));
        assertEquals(P + "Tippe erneut '§6/economy reset Bob§f' ein, um das Zurücksetzen zu bestätigen!", cmd(alice, "economy reset Bob").get(0));
        assertEquals(40, balance("Bob"));
        assertEquals(P + "Das Konto von Bob wurde erfolgreich zurückgesetzt!", cmd(alice, "economy reset Bob").get(0));
        assertEquals(0, balance("Bob"));

        // help prints the usage text, which lists toggle.
        assertTrue(cmd(alice, "economy help").get(0).contains("/economy §3<toggle>"));
    }

    @Test
    void economyRefusesWithItsMessages() {
        StandInPlayer admin = returning("Admin", true);
        StandInPlayer carol = server.join("Carol", false);
        String noPermission = "§cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!";

        // Without permissions, balance is refused; after system.economy.balance.self is granted,
        // set is still refused.
        assertTrue(cmd(carol, "economy balance").get(0).endsWith(noPermission));
        server.grant(server.getOfflinePlayer("Carol"), "system.economy.balance.self");
        assertTrue(cmd(carol, "economy set Carol 5").get(0).endsWith(noPermission));
        // From the console, balance is refused because it needs a player.
        server.command(server.getConsoleSender(), "economy balance");
        assertTrue(server.consoleMessages().get(server.consoleMessages().size() - 1).endsWith("§cDu musst ein Spieler sein, um diesen Command ausfuehren zu koennen!"));

        // A non-number amount is reported with the input echoed.
        assertEquals(P + "abc ist keine Zahl!", cmd(admin, "economy deposit Carol abc").get(0));
        String unknown = P + "§cDer Spieler §6Nobody §cbesitzt kein Konto oder kann nicht gefunden werden. Hast du dich vertippt?";
        // send, balance and set all answer an unknown name with the same no-account line.
        assertEquals(unknown, cmd(admin, "economy send Nobody 10").get(0));
        assertEquals(unknown, cmd(admin, "economy balance Nobody").get(0));
        assertEquals(unknown, cmd(admin, "economy set Nobody 10").get(0));

        // With 20 the admin cannot send 30, and the API send of 30 is refused too, so neither
        // balance moves.
        cmd(admin, "economy set Admin 20");
        assertEquals(P + "§cDu hast nicht genug Currency, um diesen Command ausführen zu können!", cmd(admin, "economy send Carol 30").get(0));
        assertEquals(20, balance("Admin"));
        double carols = balance("Carol");
        plugin.getAPI().send(server.getOfflinePlayer("Admin"), server.getOfflinePlayer("Carol"), 30.0);
        assertEquals(carols, balance("Carol"));
        // repair costs 200, more than 20, so its last message is the not-enough-money refusal.
        assertEquals(P + "§cDu hast nicht genug Geld, um diesen Command auszufuehren!", last(cmd(admin, "repair")));
        // Each form with a missing or extra argument falls back to the usage text.
        for (String form : List.of("withdraw Carol", "deposit Carol", "send Carol", "balance Carol x")) {
            assertTrue(cmd(admin, "economy " + form).get(0).contains("/economy §3<toggle>"), form);
        }
    }

    @Test
    void paidCommandsChargeThePriceOrRefuse() {
        StandInPlayer dave = returning("Dave", true);
        cmd(dave, "economy set Dave 250");

        // 250 less the repair price of 200 leaves 50, too little for smelt at 100, which is
        // refused without charge.
        assertEquals(P + "§aDieser Command hat dich §6200 Coins §agekostet!", cmd(dave, "repair").get(0));
        assertEquals(50, balance("Dave"));
        dave.getInventory().setItemInMainHand(new ItemStack(Material.IRON_ORE));
        assertEquals(P + "§cDu kannst diesen Command nicht ausfuehren, da dein Kontostand zu wenig Currency §7(§6100 Coins§7) §chat.",
                cmd(dave, "smelt").get(0));
        assertEquals(50, balance("Dave"));

        // With economy.enabled off, smelt runs free with no price line; the flag is restored
        // before the assertions.
        plugin.getConfigHandler().config.get().set("economy.enabled", false);
        List<String> free = cmd(dave, "smelt");
        plugin.getConfigHandler().config.get().set("economy.enabled", true);
        assertFalse(free.stream().anyMatch(m -> m.contains("Currency") || m.contains("gekostet")));
        assertEquals(50, balance("Dave"));
    }
}
