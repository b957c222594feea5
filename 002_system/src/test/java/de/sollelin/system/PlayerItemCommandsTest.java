/*
 * Tests the player and item commands by running each one as a player who holds only the chosen
 * permission nodes, then checking the game state and the exact chat text. One server is started
 * once for the whole class. The node-less player Bob is shared by every test as the target, and
 * each test sets up the part of his state it reads. `player(...)` clears the join messages so that
 * whole-list comparisons see only command output. The console refusals and a swapped-in older
 * premium executor are checked as well.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sollelin.system.commands.PremiumCommand;
import de.sollelin.system.commands.release.CMDPremium;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** stack, burn, extinguish, teleport, smelt, enderchest, enchant, invsee, workbench, premium. */
class PlayerItemCommandsTest extends PluginTest {

    /**
     * Exact refusal text for a sender who lacks the command's node, with prefix and colour codes.
     * Every permission check in this class compares against it.
     */
    private static final String PERMISSION_ERROR = "§eSystem §8»§r §cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!";
    /**
     * Has no prefix, because the console checks use endsWith and so accept anything written before
     * it.
     */
    private static final String CONSOLE_ERROR = "§cDu musst ein Spieler sein, um diesen Command ausfuehren zu koennen!";

    /**
     * Joined without nodes and shared across tests. Burn, extinguish, invsee and teleport all act
     * on him, so each assertion reads his state right after the same test has set it.
     */
    private static StandInPlayer bob;

    /**
     * `clean()` must run before `start()` so the plug-in writes its default files again, and
     * `join` needs the running server.
     */
    @BeforeAll
    static void startServer() throws Exception {
        clean();
        start();
        bob = join("Bob");
    }

    /** A player holding only the given nodes, without the join messages. */
    private static StandInPlayer player(String name, String... nodes) {
        // Nodes are granted to the offline player before the join, so they already apply to the
        // first command.
        StandInPlayer player = join(name, nodes);
        // Without this, the join messages would break the `List.of(...)` equality checks that
        // follow.
        player.clearMessages();
        return player;
    }

    @Test
    void burnAndExtinguishTheTargetWithTheirOwnNodes() {
        StandInPlayer burner = player("Burner", "system.burn");
        server.command(burner, "burn Bob 5");
        // 5 seconds at 20 ticks per second gives 100 fire ticks.
        assertEquals(100, bob.getFireTicks());
        assertEquals(List.of("§eSystem §8»§r Der Spieler §6Bob §fwurde fuer §65 Sekunden §fangezündet."), burner.messages());
        // A third argument and a non-numeric duration both fall back to the usage line; `last`
        // looks only at the newest message.
        server.command(burner, "burn Bob 5 6");
        assertEquals("§eSystem §8»§r §cUsage:§f /burn §6[player] [duration]", last(burner));
        server.command(burner, "burn Bob long");
        assertEquals("§eSystem §8»§r §cUsage:§f /burn §6[player] [duration]", last(burner));
        // `system.burn` does not cover extinguish, because each command checks its own node.
        server.command(burner, "extinguish Bob");
        assertEquals(PERMISSION_ERROR, last(burner));

        StandInPlayer extinguisher = player("Extinguisher", "system.extinguish");
        server.command(extinguisher, "extinguish Bob");
        // Extinguishing sets Bob's fire ticks from the 100 set above back to 0.
        assertEquals(0, bob.getFireTicks());
        assertEquals(List.of("§eSystem §8»§r Der Spieler §6Bob §fwurde gelöscht!"), extinguisher.messages());
        server.command(extinguisher, "burn Bob 5");
        assertEquals(PERMISSION_ERROR, last(extinguisher));
    }

    @Test
    void stackAndSmeltTheHandOrTheInventory() {
        StandInPlayer player = player("Stacker", "system.stack", "system.smelt.item");
        player.getInventory().setItemInMainHand(new ItemStack(Material.ENDER_PEARL, 3));
        // The stack of 3 ender pearls is raised to 16, which is the ender pearl stack limit. The
        // single-message list checked below shows that a successful stack sends no chat message.
        server.command(player, "stack");
        assertEquals(16, player.getInventory().getItemInMainHand().getAmount());
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        // A diamond sword stacks to 1, so it is already at the limit and only the limit error is
        // sent.
        server.command(player, "stack");
        assertEquals(List.of("§eSystem §8»§r §cDas maximale ItemStackLimit ist erreicht!"), player.messages());

        player.getInventory().setItemInMainHand(new ItemStack(Material.IRON_ORE, 12));
        player.getInventory().setItem(5, new ItemStack(Material.SAND, 4));
        // With only `system.smelt.item`, just the main hand is smelted: 12 iron ore become 12 iron
        // ingots, and the amount is kept.
        server.command(player, "smelt");
        assertEquals(Material.IRON_INGOT, player.getInventory().getItemInMainHand().getType());
        assertEquals(12, player.getInventory().getItemInMainHand().getAmount());
        // `smelt all` without `system.smelt.inventory` leaves the sand in slot 5 as it is.
        server.command(player, "smelt all");
        assertEquals(Material.SAND, player.getInventory().getItem(5).getType());

        // A node granted at runtime counts from the next command on, so the same call now turns
        // the sand into glass.
        server.grant(player, "system.smelt.inventory");
        server.command(player, "smelt all");
        assertEquals(Material.GLASS, player.getInventory().getItem(5).getType());
    }

    @Test
    void teleportToCoordinatesAPlayerAndANearbyEntity() {
        StandInPlayer player = player("Traveller", "system.teleport.location");
        // Decimal coordinates are applied exactly. Location equality also compares the world.
        server.command(player, "teleport 10.7 70 -3.2");
        assertEquals(new Location(player.getWorld(), 10.7, 70, -3.2), player.getLocation());
        // Without `system.teleport.entity` the player stays where they are, so x is still 10.7.
        server.command(player, "teleport Bob");
        assertEquals(10.7, player.getLocation().getX());

        server.grant(player, "system.teleport.entity");
        server.command(player, "teleport Bob");
        assertEquals(bob.getLocation(), player.getLocation());
        // The zombie stands at x 4. `teleport Zombie` finds it by name, and the reply names the
        // entity type in upper case.
        server.spawnEntity(new Location(player.getWorld(), 4, 64, 4), EntityType.ZOMBIE, null);
        server.command(player, "teleport Zombie");
        assertEquals(4.0, player.getLocation().getX());
        assertTrue(last(player).contains("ZOMBIE"), last(player));
    }

    @Test
    void enderchestAndInvseeOpenEachViewWithItsOwnNode() {
        StandInPlayer owner = player("Owner", "system.enderchest");
        server.command(owner, "enderchest");
        // assertSame shows that the top inventory is the player's own enderchest object, not a
        // separate inventory.
        assertSame(owner.getEnderChest(), owner.getOpenInventory().getTopInventory());
        assertEquals(List.of("§eSystem §8»§r §eDu hast deine Enderchest geoeffnet!"), owner.messages());

        // Bob's items are placed before viewing so that single slots of each view can be checked.
        bob.getInventory().setItem(0, new ItemStack(Material.STONE, 3));
        bob.getEnderChest().setItem(2, new ItemStack(Material.DIAMOND, 7));
        StandInPlayer viewer = player("Viewer", "system.invsee.enderchest");
        server.command(viewer, "invsee enderchest Bob");
        assertEquals("§eEnderchest von: §6Bob", viewer.getOpenInventory().getTitle());
        assertEquals(7, viewer.getOpenInventory().getTopInventory().getItem(2).getAmount());
        // Without `system.invsee.inventory` the command opens nothing new, so the enderchest title
        // from the call before stays.
        server.command(viewer, "invsee Bob");
        assertEquals("§eEnderchest von: §6Bob", viewer.getOpenInventory().getTitle());
        server.grant(viewer, "system.invsee.inventory");
        server.command(viewer, "invsee Bob");
        assertEquals(Material.STONE, viewer.getOpenInventory().getTopInventory().getItem(0).getType());
        viewer.clearMessages();
        // Viewing oneself is refused even while holding both invsee nodes.
        server.command(viewer, "invsee Viewer");
        assertEquals(List.of("§eSystem §8»§r §cDu kannst dein eigenes Inventar nicht durch diesen Command ansehen!"), viewer.messages());
    }

    @Test
    void enchantUpToTheConfiguredMaximumAndDisenchant() {
        StandInPlayer player = player("Enchanter", "system.enchant", "system.disenchant");
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        // Level 5 is accepted. Level 6 is then refused, and the sword keeps level 5.
        server.command(player, "enchant SHARPNESS 5");
        assertEquals(5, player.getInventory().getItemInMainHand().getEnchantments().get(Enchantment.SHARPNESS));
        server.command(player, "enchant SHARPNESS 6");
        assertEquals("§eSystem §8»§r §cUngültiges Enchantment Level", last(player));
        assertEquals(5, player.getInventory().getItemInMainHand().getEnchantments().get(Enchantment.SHARPNESS));
        server.command(player, "disenchant SHARPNESS");
        // The map is empty because SHARPNESS was the only enchantment on the sword.
        assertTrue(player.getInventory().getItemInMainHand().getEnchantments().isEmpty());
        assertEquals("§eSystem §8»§r §aGegenstand erfolgreich entzaubert!", last(player));
    }

    @Test
    void workbenchPremiumForPlayersAndOpsAndTheConsoleIsRefused() {
        StandInPlayer player = player("Crafter", "system.workbench");
        server.command(player, "workbench");
        assertEquals("Crafting", player.getOpenInventory().getTitle());
        assertEquals(List.of("§eSystem §8»§r §eDu hast die Werkbank geoeffnet!"), player.messages());
        // Bob holds no nodes, so premium needs none. Its text arrives as one message with embedded
        // line breaks, hence the size of 1.
        bob.clearMessages();
        server.command(bob, "premium");
        assertEquals(1, bob.messages().size());
        assertTrue(last(bob).contains("\n§ePremium-Rank §l§eerhalten: §7https://deinservername.de/shop\n"), last(bob));

        // The second argument joins the player as an operator, who passes the node checks without
        // any grants.
        StandInPlayer op = server.join("Operator", true);
        op.clearMessages();
        server.command(op, "enderchest");
        assertSame(op.getEnderChest(), op.getOpenInventory().getTopInventory());
        server.command(op, "extinguish Bob");
        assertEquals("§eSystem §8»§r Der Spieler §6Bob §fwurde gelöscht!", last(op));

        // `clearOutput` before each command makes the last console line belong to that command.
        // Each of these commands refuses the console with the player-only error.
        for (String command : new String[]{"stack", "smelt", "workbench", "premium", "enderchest", "teleport Bob", "enchant SHARPNESS 1", "burn Bob 5", "extinguish Bob"}) {
            server.clearOutput();
            server.command(server.getConsoleSender(), command);
            String answer = server.consoleMessages().get(server.consoleMessages().size() - 1);
            assertTrue(answer.endsWith(CONSOLE_ERROR), command + ": " + answer);
        }
    }

    @Test
    void olderPremiumCommandAnswersTheConsoleWithTheConsoleError() {
        // The older executor is set on the live command for this test only. The finally block puts
        // `PremiumCommand` back even if the assertion fails, so later tests on the shared server
        // see the usual executor.
        PluginCommand premium = plugin.getCommand("premium");
        premium.setExecutor(new CMDPremium());
        try {
            server.clearOutput();
            server.command(server.getConsoleSender(), "premium");
            assertTrue(last(server.consoleMessages()).endsWith(CONSOLE_ERROR), last(server.consoleMessages()));
        } finally {
            premium.setExecutor(new PremiumCommand());
        }
    }
}
