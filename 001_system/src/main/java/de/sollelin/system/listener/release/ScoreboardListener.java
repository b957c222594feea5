/*
 * Gives each joining player who holds the "SCOREBOARD" permission a sidebar built just for them.
 * The join handler only checks the permission. updateScoreboard does the work and can also be
 * called on its own to rebuild a player's board. The title is the player's display name. The
 * fourteen lines below it take the server name, world type, player counts and server IP from the
 * settings API at the moment of the call.
 */
package de.sollelin.system.listener.release;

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
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // Players without the permission keep whatever scoreboard they already had.
        if (player.hasPermission("SCOREBOARD")) {
            updateScoreboard(player);
        }
    }

    public void updateScoreboard(Player player) {
        // A fresh board is made on every call, so calling again replaces the old one rather than
        // editing it.
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj = board.registerNewObjective("aaa", "bbb");
        obj.setDisplayName(player.getDisplayName());
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        // Entries are keyed by their text, so the blank spacer lines use different color codes to
        // stay separate lines.
        Score thirteen = obj.getScore("\u00a7eServer \u00a78\u00a7");
        Score twelve = obj.getScore("\u00a7b" + system.getSettingsAPI().getServerName());
        Score eleven = obj.getScore("\u00a7b");
        Score ten = obj.getScore("\u00a7eDein Rang \u00a78\u00a7");
        Score nine = obj.getScore("\u00a7b" + system.getSettingsAPI().getWorldType());
        Score eight = obj.getScore("\u00a7a");
        Score seven = obj.getScore("\u00a7eOnline: \u00a78\u00a7");
        Score six = obj.getScore("\u00a7b" + system.getSettingsAPI().getCurrentPlayerCount() + "/" + system.getSettingsAPI().getMaxPlayerCount());
        Score five = obj.getScore("\u00a7e");
        Score four = obj.getScore("\u00a7eHomepage \u00a78\u00a7");
        Score three = obj.getScore("\u00a7cDeineHomepage.net");
        Score two = obj.getScore("\u00a7f" + system.getSettingsAPI().getServerIP());
        Score one = obj.getScore("\u00a7eTeamspeak \u00a78\u00a7");
        Score zero = obj.getScore("\u00a7cDeinTeamSpeak.net");
        // The sidebar sorts by score from high to low, so score 13 is the top line and 0 the
        // bottom.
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
