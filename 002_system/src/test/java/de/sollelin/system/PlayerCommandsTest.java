/*
 * Runs each player command on a server started once with the default configuration. Each player
 * gets only the permission nodes that messages.yml lists, read through node. Tests check the texts
 * sent to sender and target, the effect on the player, the no-permission reply, and, through
 * console, the reply for non-players. No player quits, so everyone stays online for the rest of
 * the class.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** Player commands from the start, each run by a player holding only the node messages.yml names. */
class PlayerCommandsTest extends PluginTest {

    /**
     * The reply expected whenever a player lacks a command's node.
     */
    private static final String NO_PERMISSION = "§eSystem §8»§r §cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!";
    /**
     * The reply expected when the console runs a command meant for players.
     */
    private static final String CONSOLE = "§eSystem §8»§r §cDu musst ein Spieler sein, um diesen Command ausfuehren zu koennen!";

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        start();
        // About 27 players join over the tests and none of them quits, so a limit of 50 keeps
        // every join below it.
        server.setMaxPlayers(50);
    }

    /** The permission node messages.yml holds under the key. */
    private static String node(String key) {
        // Reads the node from the messages file the config handler loaded, so if a node is renamed
        // there, the tests grant the new name.
        return plugin.getConfigHandler().messages.get().getString(key);
    }

    /**
     * Clears earlier output first, so the last console message returned comes from this command.
     */
    private static String console(String line) {
        server.clearOutput();
        server.command(server.getConsoleSender(), line);
        return server.consoleMessages().get(server.consoleMessages().size() - 1);
    }

    @Test
    void afkOnAndOffIsBroadcast() {
        // Checks that the configured node is system.afk before the test relies on it.
        assertEquals("system.afk", node("player.afk.permission"));
        StandInPlayer alice = join("AfkAlice", node("player.afk.permission"));
        StandInPlayer bob = join("AfkBob");

        server.command(alice, "afk on");
        assertEquals("§eSystem §8»§r §cDer Spieler §6AfkAlice §cist nun AFK", last(bob));
        // The AFK player gets the same broadcast as everyone else.
        assertEquals(last(bob), last(alice));
        // AFK state is tracked in the API's getAFKPlayers collection, and afk off removes the
        // player again.
        assertTrue(plugin.getAPI().getAFKPlayers.contains(alice));
        server.command(alice, "afk off");
        assertEquals("§eSystem §8»§r §aDer Spieler §6AfkAlice §aist nicht mehr AFK", last(alice));
        assertFalse(plugin.getAPI().getAFKPlayers.contains(alice));

        // Bob holds no node, so even a bare afk is refused.
        server.command(bob, "afk");
        assertEquals(NO_PERMISSION, last(bob));
        assertEquals(CONSOLE, console("afk on"));
    }

    @Test
    void backKeepsOneLocationPerPlayer() {
        StandInPlayer alice = join("BackAlice", node("player.back.permission.all"), node("player.back.permission.save"));
        StandInPlayer bob = join("BackBob", node("player.back.permission.all"), node("player.back.permission.save"));
        server.move(alice, 10, 64, 10);
        server.command(alice, "back save");
        // A saved position is kept for 60 seconds.
        assertEquals("§eSystem §8»§r §aDein aktueller Standort wurde erfolgreich fuer §660 Sekunden §agepeichert!", last(alice));
        server.move(bob, 20, 64, 20);
        server.command(bob, "back save");
        server.move(alice, 0, 64, 0);
        server.move(bob, 0, 64, 0);

        // Each player has their own save: Alice returns to x 10 and Bob to x 20, even though Bob
        // saved after her.
        server.command(alice, "back");
        assertEquals(10.0, alice.getLocation().getX());
        assertEquals("§eSystem §8»§r §bDu wurdest erfolgreich zu deiner letzten gespeicherten Position teleportiert! §6(10.0, 64.0, 10.0)", last(alice));
        server.command(bob, "back");
        assertEquals(20.0, bob.getLocation().getX());
        // each save is used once
        server.command(alice, "back");
        // With no save left, back answers with the usage line, and tab completion offers save.
        assertEquals("§eSystem §8»§r §cUsage:§f /back <save>", last(alice));
        assertEquals(List.of("save"), server.tabComplete(alice, "back s"));
        assertEquals(CONSOLE, console("back"));
    }

    @Test
    void backSaveExpiresOnlyWhenItsOwnTimeIsUp() {
        StandInPlayer alice = join("ExpireAlice", node("player.back.permission.all"), node("player.back.permission.save"));
        StandInPlayer bob = join("ExpireBob", node("player.back.permission.all"), node("player.back.permission.save"));
        server.command(alice, "back save");
        // At the standard 20 ticks per second, 600 ticks are 30 seconds. Alice saves again at that
        // point, so when she calls back her first save is 60 seconds old and her second only 30.
        // Both must still teleport, so the new save may not expire on the old save's time.
        server.tick(600);
        server.command(bob, "back save");
        server.command(alice, "back save");
        server.tick(600);
        server.command(alice, "back");
        server.command(bob, "back");
        assertTrue(last(alice).contains("teleportiert"), last(alice));
        assertTrue(last(bob).contains("teleportiert"), last(bob));
    }

    @Test
    void flyForSelfAndTarget() {
        StandInPlayer alice = join("FlyAlice", node("player.fly.permission"));
        StandInPlayer bob = join("FlyBob");
        StandInPlayer carl = join("FlyCarl", node("player.fly.target.permission"));

        server.command(alice, "fly");
        // The first fly call turns flight on for the sender.
        assertTrue(alice.getAllowFlight());
        assertEquals("§eSystem §8»§r §eDu hast den Flugmodus §aaktiviert", last(alice));
        server.command(alice, "fly FlyBob");
        assertTrue(bob.getAllowFlight());
        assertEquals("§eSystem §8»§r §eDu hast den Spieler §6FlyBob §eerfolgreich in den Flugmodus gesetzt!", last(alice));
        assertEquals("§eSystem §8»§r §eDir wurde von §6FlyAlice §eder Flugmodus aktiviert", last(bob));
        // Carl holds only the target node; a second toggle on Bob turns flight off, and Bob is
        // told who did it.
        server.command(carl, "fly FlyBob");
        assertFalse(bob.getAllowFlight());
        assertEquals("§eSystem §8»§r §eDir wurde von §6FlyCarl §eder Flugmodus deaktiviert", last(bob));

        server.command(bob, "fly");
        assertEquals(NO_PERMISSION, last(bob));
        assertEquals(CONSOLE, console("fly FlyBob"));
    }

    @Test
    void speedSetsTheLevelOfItsType() {
        StandInPlayer alice = join("SpeedAlice", node("player.speed.fly.permission"));
        // Level 3 gives a fly speed of 0.3, a tenth of the level.
        server.command(alice, "speed fly 3");
        assertEquals(0.3F, alice.getFlySpeed());
        assertEquals("§eSystem §8»§r §eDeine Fluggeschwingigkeit ist nun bei §63", last(alice));
        // Alice holds only the fly node, so her walk speed stays at Bukkit's default of 0.2 and
        // the no-permission reply is among her messages.
        server.command(alice, "speed walk 3");
        assertEquals(0.2F, alice.getWalkSpeed());
        assertTrue(alice.messages().contains(NO_PERMISSION));
        assertEquals(CONSOLE, console("speed fly 3"));
    }

    @Test
    void healAndFeedTellSenderAndTarget() {
        StandInPlayer alice = join("HealAlice", node("player.heal.permission.all"), node("player.feed.permission.target"));
        StandInPlayer bob = join("HealBob", node("player.feed.permission.self"));
        // Bob is damaged and his food level lowered first, so heal and feed have something to
        // restore.
        server.damage(bob, 5);
        server.foodLevelChange(bob, 3);

        // heal brings Bob back to full health, 20.
        server.command(alice, "heal HealBob");
        assertEquals(20.0, bob.getHealth());
        assertEquals("§eSystem §8»§r §eDer Spieler §6HealBob §ewurde erfolgreich geheilt", last(alice));
        assertEquals("§eSystem §8»§r §eDu wurdest von §6HealAlice §egeheilt", last(bob));

        server.foodLevelChange(bob, 3);
        // Feeding sets the food level to 40, the value the test expects.
        server.command(alice, "feed HealBob");
        assertEquals(40, bob.getFoodLevel());
        assertEquals("§eSystem §8»§r §eDer Spieler §6HealBob §ewurde erfolgreich gefuettert!", last(alice));
        assertEquals("§eSystem §8»§r §eDu wurdest von §6HealAlice §egefuettert!", last(bob));

        // the self node alone feeds oneself
        server.foodLevelChange(bob, 3);
        // Bob holds only the self feed node, which is enough to feed himself.
        server.command(bob, "feed");
        assertEquals(40, bob.getFoodLevel());
        assertEquals("§eSystem §8»§r §eDu hast dich gefuettert!", last(bob));

        // The feed node gives no right to heal, so heal is refused.
        server.command(bob, "heal");
        assertEquals(NO_PERMISSION, last(bob));
        assertEquals(CONSOLE, console("heal HealBob"));
        assertEquals(CONSOLE, console("feed HealBob"));
    }

    @Test
    void gamemodeByNumberLetterAndNameForSelfAndTarget() {
        StandInPlayer alice = join("GmAlice", node("player.gamemode.permission"));
        StandInPlayer bob = join("GmBob", node("player.gamemode.target.permission"));
        StandInPlayer carl = join("GmCarl", node("player.gamemode.self.permission"));

        // A mode can be given by number, as 1 for creative; by letter, as s for survival; or by
        // name, as adventure or sp.
        server.command(alice, "gm 1");
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertEquals("§eSystem §8»§r §eDein Spielmodus wurde auf §cCreative §egeändert", last(alice));
        server.command(alice, "gamemode s");
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        // With no argument, the usage line lists the accepted forms.
        server.command(alice, "gm");
        assertEquals("§eSystem §8»§r §cUsage:§f /gm [0/1/2/3] <player>", last(alice));
        server.command(alice, "gm adventure");
        assertEquals(GameMode.ADVENTURE, alice.getGameMode());
        // A player name after the mode changes that player's mode instead, and both sides are
        // told.
        server.command(alice, "gm sp GmCarl");
        assertEquals(GameMode.SPECTATOR, carl.getGameMode());
        assertEquals("§eSystem §8»§r §eDein Spielmodus wurde durch §6GmAlice §eauf §cSpectator §egesetzt", last(carl));
        assertEquals("§eSystem §8»§r §eDer Spielmodus von §6GmCarl §ewurde §eauf §cSpectator §egeändert", last(alice));

        // the target node alone sets another player's mode, not one's own; the self node the reverse
        server.command(bob, "gm c GmCarl");
        assertEquals(GameMode.CREATIVE, carl.getGameMode());
        // The target node does not cover Bob's own mode, which stays survival.
        server.command(bob, "gm 1");
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        server.command(carl, "gm 0");
        assertEquals(GameMode.SURVIVAL, carl.getGameMode());
        // Carl's self node does not reach Bob, whose mode stays survival while Carl gets the
        // no-permission reply.
        server.command(carl, "gm 1 GmBob");
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals(NO_PERMISSION, last(carl));

        StandInPlayer dan = join("GmDan");
        // With no node, nothing changes.
        server.command(dan, "gm 1");
        assertEquals(NO_PERMISSION, last(dan));
        assertEquals(GameMode.SURVIVAL, dan.getGameMode());
    }

    @Test
    void killSelfAndTarget() {
        StandInPlayer alice = join("KillAlice", node("player.kill.permission.all"));
        StandInPlayer bob = join("KillBob");

        // Kill sets health to 0 and tells both players; the all node covers killing oneself too,
        // without a no-permission reply.
        server.command(alice, "kill KillBob");
        assertEquals(0.0, bob.getHealth());
        assertEquals("§eSystem §8»§r §eDu hast den Spieler §7KillBob §egetoetet!", last(alice));
        assertEquals("§eSystem §8»§r §cDu wurdest von §eKillAlice §cgetoetet!", last(bob));
        server.command(alice, "kill");
        assertEquals(0.0, alice.getHealth());
        assertFalse(alice.messages().contains(NO_PERMISSION));
        assertEquals(CONSOLE, console("kill KillBob"));
    }

    @Test
    void vanishHidesFromAllButBypass() {
        StandInPlayer alice = join("VanishAlice", "system.vanish");
        StandInPlayer bob = join("VanishBob");
        StandInPlayer eve = join("VanishEve", "system.vanish.bypass");

        server.command(alice, "vanish on");
        // Vanish replies with a bare line without the system prefix; while it is on, Bob, who has
        // no bypass node, can't see Alice, and Eve, who has it, can.
        assertEquals("VANISH AN", last(alice));
        assertFalse(bob.canSee(alice));
        assertTrue(eve.canSee(alice));
        server.command(alice, "vanish off");
        assertEquals("VANISH AUS", last(alice));
        assertTrue(bob.canSee(alice));
        assertEquals(CONSOLE, console("vanish on"));
    }

    @Test
    void skullGivesTheHeadWithoutPostingItsLore() {
        StandInPlayer alice = join("SkullAlice", "system.skull");
        // The head lands in slot 0 of the empty inventory, with three lore lines that name the
        // head's owner and the receiver.
        server.command(alice, "skull Notch");
        ItemStack head = alice.getInventory().getItem(0);
        assertEquals(Material.PLAYER_HEAD, head.getType());
        assertEquals(List.of("§eName§7: §bNotch", "§eBekommen durch§7: §bSkullAlice", "§eLine§7: §b3"), head.getItemMeta().getLore());
        // The last two chat lines are the two messages about receiving the head, so no lore line
        // was posted after them.
        assertEquals(List.of("§eSystem §8»§r Du hast den Kopf von §6Notch erhalten.", "§eSystem §8»§r Du hast den Kopf von §6Notch §ferhalten."),
                alice.messages().subList(alice.messages().size() - 2, alice.messages().size()));
    }

    @Test
    void repairHandAllAndToolsWithCooldown() {
        StandInPlayer alice = join("RepairAlice", node("player.repair.permission.item"));
        StandInPlayer bob = join("RepairBob", node("player.repair.permission.tools"));
        StandInPlayer carl = join("RepairCarl", node("player.repair.permission.inventory"));
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        // A durability value of 100 is damage taken, and repair sets it back to 0.
        pickaxe.setDurability((short) 100);
        alice.getInventory().setItem(0, pickaxe);

        server.command(alice, "repair");
        assertEquals(0, alice.getInventory().getItem(0).getDurability());
        assertEquals("§eSystem §8»§r §aDas Item in deiner Hand wurde repariert!", last(alice));
        // the 60 seconds messages.yml names
        server.command(alice, "repair");
        // The pattern accepts 59 or 60, so the check holds whether or not a second has passed
        // since the first repair.
        assertTrue(last(alice).matches("§eSystem §8»§r Du kannst eine weitere Reparatur in §6(59|60) §fdurchführen!"), last(alice));

        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        sword.setDurability((short) 5);
        // The sword sits in hotbar slot 3, not in the hand, and the tools form still repairs it.
        bob.getInventory().setItem(3, sword);
        server.command(bob, "repair tools");
        assertEquals(0, bob.getInventory().getItem(3).getDurability());
        assertEquals("§eSystem §8»§r Du hast deine Tools §aerfolgreich §frepariert.", last(bob));

        // Carl's inventory holds nothing to repair, so repair all reports failure.
        server.command(carl, "repair all");
        assertEquals("§eSystem §8»§r Die Items in deinem Inventar konnten §cnicht §frepariert werden.", last(carl));
        assertEquals(CONSOLE, console("repair"));
    }

    @Test
    void opUsesTheTargetForms() {
        // The operator gets no node, yet uses the target forms of gamemode and heal and never gets
        // the no-permission reply.
        StandInPlayer op = server.join("OpOlga", true);
        StandInPlayer bob = join("OpBob");
        server.command(op, "gm 1 OpBob");
        server.damage(bob, 5);
        server.command(op, "heal OpBob");
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        assertEquals(20.0, bob.getHealth());
        assertEquals("§eSystem §8»§r §eDu wurdest von §6OpOlga §egeheilt", last(bob));
        assertFalse(op.messages().contains(NO_PERMISSION));
    }
}
