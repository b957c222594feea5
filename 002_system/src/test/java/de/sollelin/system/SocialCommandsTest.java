/*
 * Tests the social and info commands against the text in messages.yml. For each social command the
 * expected answer is built from the config list: the lines are joined with line breaks and the `&`
 * codes are turned into `§`, and the result must arrive as one single message. Every command is
 * also checked for the permission error for a node-less player and for the console refusal. The
 * vote, ping and older TikTok executors each get their own test.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sollelin.system.commands.TikTokCommand;
import de.sollelin.system.commands.release.CMDTikTok;

import java.util.List;

import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class SocialCommandsTest extends PluginTest {
    static final String NO_PERMISSION = "§eSystem §8»§r §cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!";

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        start();
    }

    @Test
    void socialCommandsPrintTheirListToANodeHolderOnly() {
        // Shared across the loop; because messages pile up, its checks use `contains` rather than
        // `last`.
        StandInPlayer nobody = join("Nobody");
        for (String social : new String[]{"discord", "youtube", "teamspeak", "tiktok", "twitch", "creator", "website"}) {
            // A new player per command, holding only that command's node.
            StandInPlayer holder = join("P_" + social, "system." + social);
            holder.clearMessages();
            server.command(holder, social);
            String expected = String.join("\n", plugin.getConfigHandler().messages.get().getStringList("social." + social + ".message"));
            // The regex turns colour and format codes such as `&6` into `§6`, as the command does
            // before sending.
            assertEquals(List.of(expected.replaceAll("&([0-9a-fk-or])", "§$1")), holder.messages(), social);

            server.command(nobody, social);
            assertTrue(nobody.messages().contains(NO_PERMISSION), social);
            server.command(server.getConsoleSender(), social);
            assertTrue(last(server.consoleMessages()).contains("Du musst ein Spieler sein"), social);
        }
    }

    @Test
    void voteShowsTheLinksToVotersAndAdminsWithoutAPermissionError() {
        // `system.admin` alone is enough to vote: the links are shown and no permission error is
        // sent. The node-less player gets only the error and no vote text.
        StandInPlayer admin = join("VoteAdmin", "system.admin");
        StandInPlayer nobody = join("VoteNobody");
        admin.clearMessages();
        server.command(admin, "vote");
        assertTrue(admin.messages().stream().anyMatch(m -> m.contains("§c<Dein Link zum Voten [3]>")));
        assertFalse(admin.messages().contains(NO_PERMISSION));
        nobody.clearMessages();
        server.command(nobody, "vote");
        assertTrue(nobody.messages().contains(NO_PERMISSION));
        assertFalse(nobody.messages().stream().anyMatch(m -> m.contains("Voten")));
        server.command(server.getConsoleSender(), "vote");
        assertTrue(last(server.consoleMessages()).contains("Du musst ein Spieler sein"));
    }

    @Test
    void pingShowsOwnAndAnotherPlayersPing() {
        StandInPlayer self = join("PingSelf", "system.ping.self");
        StandInPlayer target = join("PingTarget", "system.ping.target");
        self.setPing(42);
        self.clearMessages();
        server.command(self, "ping");
        assertEquals("§eSystem §8»§r §eDein Ping §8» §c42", last(self));
        // `system.ping.self` does not cover asking about another player.
        server.command(self, "ping PingTarget");
        assertEquals(NO_PERMISSION, last(self));

        server.command(target, "ping PingSelf");
        assertEquals("§eSystem §8»§r §ePing von PingSelf §8» §c42", last(target));
        // A name that is not online gets the not-online message instead.
        server.command(target, "ping Gone");
        assertEquals("§eSystem §8»§r §cDieser Spieler ist nicht online!", last(target));

        server.command(server.getConsoleSender(), "ping");
        // Unlike the social commands, ping answers the console with the permission error.
        assertEquals(NO_PERMISSION, last(server.consoleMessages()));
    }

    @Test
    void olderTikTokCommandShowsItsListToANodeHolder() {
        // The older executor is swapped in for this test only. The finally block restores
        // `TikTokCommand`, and the expected text is built the same way as in the loop above.
        PluginCommand tiktok = plugin.getCommand("tiktok");
        tiktok.setExecutor(new CMDTikTok());
        try {
            StandInPlayer holder = join("TikToker", "system.tiktok");
            holder.clearMessages();
            server.command(holder, "tiktok");
            String expected = String.join("\n", plugin.getConfigHandler().messages.get().getStringList("social.tiktok.message"));
            assertEquals(List.of(expected.replaceAll("&([0-9a-fk-or])", "§$1")), holder.messages());
        } finally {
            tiktok.setExecutor(new TikTokCommand());
        }
    }
}
