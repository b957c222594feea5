/*
 * Shows a sidebar to a player on join when the API's has check for SCOREBOARD passes.
 * updateScoreboard builds a new scoreboard with one sidebar objective titled with the player's
 * display name. It adds fourteen rows: server name, world type, player count, server IP and fixed
 * labels. Then it assigns the board to the player. Within this class the board is only built on
 * join, so values such as the player count stay as they were at that moment.
 */
package de.sollelin.system.listener.release;

import de.sollelin.system.System;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardListener implements Listener {
    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        if (system.getAPI().has(player, "SCOREBOARD")) {
            updateScoreboard(player);
        }
    }

    public void updateScoreboard(Player player) {

        // A new board on each call replaces the player's previous scoreboard rather than editing
        // it.
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        // The objective name and criterion strings are not displayed; the sidebar shows the
        // display name set below.
        Objective obj = board.registerNewObjective("aaa", "bbb");
        obj.setDisplayName(player.getDisplayName());
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        Score thirteen = obj.getScore("§eServer §8§");
        Score twelve = obj.getScore("§b" + system.getSettingsAPI().getServerName());
        // Sidebar rows are keyed by their text, so each blank spacer uses a different colour code
        // (§b, §a, §e) to remain a separate row.
        Score eleven = obj.getScore("§b");
        Score ten = obj.getScore("§eDein Rang §8§");
        Score nine = obj.getScore("§b" + system.getSettingsAPI().getWorldType());
        Score eight = obj.getScore("§a");
        Score seven = obj.getScore("§eOnline: §8§");
        Score six = obj.getScore("§b" + system.getSettingsAPI().getCurrentPlayerCount() + "/" + system.getSettingsAPI().getMaxPlayerCount());
        Score five = obj.getScore("§e");
        Score four = obj.getScore("§eHomepage §8§");
        Score three = obj.getScore("§cDeineHomepage.net");
        Score two = obj.getScore("§f" + system.getSettingsAPI().getServerIP());
        Score one = obj.getScore("§eTeamspeak §8§");
        Score zero = obj.getScore("§cDeinTeamSpeak.net");

        // The sidebar sorts rows by score with the highest on top, so 13 down to 0 keeps the rows
        // in the order declared above.
        thirteen.setScore(13);
        twelve.setScore(12);
        eleven.setScore(11);
        ten.setScore(10);
        nine.setScore(9);
        eight.setScore(8);
        seven.setScore(7);
        six.setScore(6);
        five.setScore(5);
        four.setScore(4);
        three.setScore(3);
        two.setScore(2);
        one.setScore(1);
        zero.setScore(0);

        player.setScoreboard(board);
    }
}
