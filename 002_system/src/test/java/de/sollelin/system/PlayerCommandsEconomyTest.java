/*
 * Runs player commands with the Vault economy on and checks how paying interacts with each
 * command. A price the player can't pay stops the command with the balance message. Commands that
 * fail on their input take no money.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** Player commands with the Vault economy on: a failed payment stops the command with its own message. */
class PlayerCommandsEconomyTest extends PluginTest {

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        write("config.yml", "economy:\n  enabled: true\n  type: VAULT\n");
        // more than the 1000 coins a player gets on joining
        write("economy/prices.yml", "price:\n  kill:\n    self: 5000.0\n");
        start("Vault");
    }

    @Test
    void killWithoutMoneyIsRefusedByThePayment() {
        StandInPlayer alice = join("Alice", "system.kill");
        // The kill price of 5000 is more than the player has, so payment fails and health stays at
        // 20.
        server.command(alice, "kill");
        assertEquals(20.0, alice.getHealth());
        assertEquals("§eSystem §8»§r §cDu kannst diesen Command nicht ausfuehren, da dein Kontostand zu wenig Currency §7(§65000 Coins§7) §chat.", last(alice));
    }

    @Test
    void commandsThatCannotDoTheirJobChargeNothing() {
        StandInPlayer bea = join("Bea", "system.teleport.location", "system.feed", "system.stack", "system.smelt");
        double balance = plugin.getAPI().get(bea);
        // Each of these fails on its input: x is not a coordinate, Nobody is not online, and the
        // sword can be neither stacked nor smelted, so the balance must equal the one read before.
        server.command(bea, "teleport 1 x 3");
        server.command(bea, "feed Nobody");
        bea.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        server.command(bea, "stack");
        server.command(bea, "smelt");
        assertEquals("§eSystem §8»§r Dieses Item ist §cnicht §fschmelzbar.", last(bea));
        assertEquals(balance, plugin.getAPI().get(bea));
    }
}
