// Stand-in for the Bukkit API (org.bukkit.scoreboard.DisplaySlot), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.scoreboard;

/** Where an objective is shown. */
public enum DisplaySlot {
    SIDEBAR, PLAYER_LIST, BELOW_NAME
}
