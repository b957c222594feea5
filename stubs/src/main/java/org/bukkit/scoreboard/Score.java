// Stand-in for the Bukkit API (org.bukkit.scoreboard.Score), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.scoreboard;

/** The score of one entry in an objective. */
public final class Score {
    private final String entry;
    private int score;

    Score(String entry) {
        this.entry = entry;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
