// Stand-in for the Bukkit API (org.bukkit.entity.Player), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

/** An online player; implemented by standin.StandInPlayer. */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    String getDisplayName();

    void setPlayerListName(String name);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    /** Disconnects the player with that reason. */
    void kickPlayer(String reason);

    /** Runs a command line (without the leading slash) as this player. */
    boolean performCommand(String command);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    void hidePlayer(Plugin plugin, Player player);

    @Deprecated
    void hidePlayer(Player player);

    void showPlayer(Plugin plugin, Player player);

    @Deprecated
    void showPlayer(Player player);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    /** -1 to 1; 0.2 is normal. */
    void setWalkSpeed(float value);

    /** -1 to 1; 0.1 is normal. */
    void setFlySpeed(float value);

    int getPing();

    void setFoodLevel(int value);

    void setExhaustion(float value);

    /** 0 to 20; 0 kills the player. */
    void setHealth(double health);

    void setFireTicks(int ticks);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();
}
