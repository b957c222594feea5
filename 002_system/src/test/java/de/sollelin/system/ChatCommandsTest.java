/*
 * Runs the chat commands chatclear, msg, reply, broadcast and blacklist on a server started once
 * for the class. It checks the exact text each sender and receiver gets, read through last, tail
 * and the console lists. Players join with only the permissions a case needs, so refusals and
 * successes are checked side by side. Each test uses player names of its own on the shared server.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ChatCommandsTest extends PluginTest {

    /**
     * The refusal that every permission check in these tests expects, including the System prefix.
     */
    private static final String NO_PERMISSION = "§eSystem §8»§r §cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!";

    @BeforeAll
    static void startServer() throws Exception {
        // clean precedes start, as in the other test classes, where config writes go between the
        // two.
        clean();
        start();
    }

    @Test
    void chatclearClearsOwnChatEveryonesAndFromTheConsole() {
        // The first player holds the full clear permission and the second only the self one, so
        // the second may clear only its own chat.
        StandInPlayer alice = join("Alice", "system.chat.clear");
        StandInPlayer bob = join("Bob", "system.chat.clear.self");

        server.command(bob, "chatclear");
        assertEquals(NO_PERMISSION, last(bob));
        server.command(bob, "chatclear Alice");
        assertEquals(NO_PERMISSION, last(bob));
        server.command(bob, "chatclear Bob");
        assertEquals("§eSystem §8»§r §cDein Chatverlauf wurde geloescht.", last(bob));

        server.command(alice, "chatclear Alice");
        assertEquals("§eSystem §8»§r §cDein Chatverlauf wurde geloescht.", last(alice));

        // A bare chatclear clears everyone's chat and announces who did it to all players, the
        // issuer included.
        server.command(alice, "chatclear");
        assertEquals("§eSystem §8»§r §cDer Chat wurde von §6Alice §cgeleert!", last(bob));
        assertEquals("§eSystem §8»§r §cDer Chat wurde von §6Alice §cgeleert!", last(alice)); // no usage line after it

        server.command(alice, "chatclear Bob");
        assertEquals("§eSystem §8»§r §cDein Chatverlauf wurde durch §6Alice §cgeloescht.", last(bob));
        assertEquals("§eSystem §8»§r §cDer Chatverlauf von §6Bob §cwurde geloescht.", last(alice));

        // Output is cleared first so the count below sees only this command; the console must get
        // the announcement exactly once.
        server.clearOutput();
        server.command(server.getConsoleSender(), "chatclear");
        assertEquals("§eSystem §8»§r §cDer Chat wurde von §6CONSOLE §cgeleert!", last(bob));
        assertEquals(1, server.consoleMessages().stream().filter(m -> m.contains("CONSOLE §cgeleert")).count());
    }

    @Test
    void msgSendsAndToggleBlocksReceiving() {
        // The receiver holds only the toggle permission; receiving needs none, as the first
        // message shows.
        StandInPlayer cara = join("Cara", "system.private");
        StandInPlayer dan = join("Dan", "system.private.toggle");

        server.command(cara, "msg Dan hello you");
        assertTrue(last(dan).startsWith("§3Private §8»§r §bDan §a<<< §6Cara") && last(dan).endsWith("hello you"), last(dan));
        assertTrue(last(cara).endsWith("hello you"), last(cara));

        // The toggle flips each time: the first call blocks incoming messages and senders get a
        // refusal, and the second lets messages through again.
        server.command(dan, "msg toggle");
        assertEquals("§3Private §8»§r §cDu erhälst nun keine Nachrichten mehr!", last(dan));
        server.command(cara, "msg Dan again");
        assertEquals("§3Private §8»§r §cDieser Spieler moechte keine Nachrichten erhalten", last(cara));

        server.command(dan, "msg toggle");
        assertEquals("§3Private §8»§r §cDu erhälst nun wieder Nachrichten!", last(dan));
        server.command(cara, "msg Dan back");
        assertTrue(last(dan).endsWith("back"), last(dan));

        // A single argument that is not toggle gives the usage line, which names /private.
        server.command(dan, "msg foo");
        assertEquals("§eSystem §8»§r §cUsage:§f /private <toggle> [player] [message] ", last(dan));
        server.command(cara, "msg Nobody hi");
        assertEquals("§eSystem §8»§r §cDieser Spieler ist nicht online!", last(cara));
        // The console is refused because msg needs a player as sender.
        server.command(server.getConsoleSender(), "msg Dan hi");
        assertTrue(last(server.consoleMessages()).contains("Du musst ein Spieler sein"));
    }

    @Test
    void replyAnswersTheLastPartnerOrSaysThereIsNone() {
        StandInPlayer erin = join("Erin", "system.private");
        StandInPlayer finn = join("Finn");

        // The partner comes from the two-way map in ReplyHandler. With no exchange yet there is
        // none, and once messaged, the receiver can answer without the private permission.
        server.command(finn, "reply hi");
        assertEquals("§3Private §8»§r §cDu fuehrst aktuell keine Unterhaltung!", last(finn));

        server.command(erin, "msg Finn ping");
        server.command(finn, "reply pong");
        assertEquals("§3Private §8»§r§bFinn §a>>> §6Erin§8:§f pong", last(erin));
    }

    @Test
    void broadcastSendsTextTitleAndSoundAndCompletesSounds() {
        StandInPlayer gil = join("Gil", "system.chat.broadcast");
        StandInPlayer hal = join("Hal");

        server.command(hal, "broadcast x");
        assertEquals(NO_PERMISSION, last(hal));

        server.clearOutput();
        // &a in the title becomes the § colour code, and the lower-case sound name matches
        // BLOCK_NOTE_BLOCK_BELL. The receiving player gets the text, the title and the sound.
        server.command(gil, "broadcast Hi -title &aNews -sound block_note_block_bell");
        assertTrue(hal.messages().contains("§cBroadcast §8»§r Hi"));
        assertEquals("§aNews | Hi", hal.titles().get(hal.titles().size() - 1));
        assertTrue(server.output().contains("[sound Hal] BLOCK_NOTE_BLOCK_BELL"));

        // After broadcast the two flags are offered. The second check shows that sound names are
        // completed even when written straight after -sound with no space.
        assertEquals(List.of("-sound", "-title"), server.tabComplete(gil, "broadcast "));
        assertTrue(server.tabComplete(gil, "broadcast x -soundblock_note_block_b").contains("BLOCK_NOTE_BLOCK_BELL"));
    }

    @Test
    void blacklistAddsRemovesListsNamesAndWordsAndTogglesBypass() {
        StandInPlayer ida = join("Ida", "system.blacklist.bypass");
        StandInPlayer jon = join("Jon");
        String jonId = jon.getUniqueId().toString();

        // Listing needs system.blacklist.word, which the third player holds; an empty list gives a
        // line of its own.
        server.command(jon, "blacklist list word");
        assertEquals(NO_PERMISSION, last(jon));
        StandInPlayer wordKeeper = join("Wes", "system.blacklist.word");
        server.command(wordKeeper, "blacklist list word");
        assertEquals("No words are currently blacklisted.", last(wordKeeper));

        server.command(ida, "blacklist add word Bad");
        assertEquals("§eSystem §8»§r §aDu hast das Wort §6§lBad §aerfolgreich auf die Blacklist gesetzt!", last(ida));
        server.command(ida, "blacklist add name Jon");
        assertEquals("§eSystem §8»§r §aDu hast den Spieler §6§lJon §aerfolgreich auf die Blacklist gesetzt!", last(ida));
        // Words are stored lower-cased: Bad is added, and bad is what BlacklistTabComplete offers
        // after remove word.
        assertEquals(List.of("bad"), server.tabComplete(ida, "blacklist remove word "));

        server.command(ida, "blacklist list word");
        assertEquals(List.of("Blacklisted Words:", "bad"), tail(ida, 2));
        server.command(ida, "blacklist list name");
        // Names are kept by UUID, so the list shows the id rather than the name.
        assertEquals(List.of("Blacklisted Names:", jonId), tail(ida, 2));

        server.command(ida, "blacklist remove name Jon");
        assertEquals("§eSystem §8»§r §aDu hast den Spieler §6§lJon §aerfolgreich aus der Blacklist entfernt!", last(ida));
        server.command(ida, "blacklist remove word bad");
        server.command(ida, "blacklist list word");
        assertEquals("No words are currently blacklisted.", last(ida));

        server.command(ida, "blacklist add word BadWord");
        server.chat(jon, "you BadWord");
        // A blacklisted word in chat is masked with one asterisk per letter: BadWord has seven
        // letters, giving seven stars.
        assertTrue(last(jon).endsWith("you *******"), last(jon));
        // bypass toggles; while it is on, the player's own chat passes unmasked, and the second
        // call turns it off.
        server.command(ida, "blacklist bypass");
        assertTrue(plugin.getAPI().isPlayerInBypass(ida));
        assertTrue(last(ida).endsWith("§aBypass aktiviert!"), last(ida));
        server.chat(ida, "you BadWord");
        assertTrue(last(ida).endsWith("you BadWord"), last(ida));
        server.command(ida, "blacklist bypass");
        assertTrue(last(ida).endsWith("§cBypass deaktiviert!"), last(ida));

        assertEquals(List.of("add", "remove", "list", "bypass"), server.tabComplete(ida, "blacklist "));
        assertEquals(List.of("name", "word"), server.tabComplete(ida, "blacklist add "));
        assertTrue(server.tabComplete(ida, "blacklist add name J").contains("Jon"));
    }

    /**
     * Returns the last n messages in order; the player must have received at least n.
     */
    private static List<String> tail(StandInPlayer player, int n) {
        List<String> messages = player.messages();
        return messages.subList(messages.size() - n, messages.size());
    }
}
