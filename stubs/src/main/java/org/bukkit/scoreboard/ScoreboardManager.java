// Stand-in for the Bukkit API (org.bukkit.scoreboard.ScoreboardManager), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.scoreboard;

/** Gives the main scoreboard (every player's at first) and new ones. */
public final class ScoreboardManager {
    private final Scoreboard main = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return main;
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
