/*
 * Reads per-rank chat layouts from the connection file under chat.rank.<id> and turns & color
 * codes into section-sign codes. Ranks are the ids "1" to "8", "extra.1" to "extra.5" and "9".
 * getPlayerRankID picks the first rank permission a player holds, in that order, and falls back to
 * "9". The splitter is read once when the object is built, so later reloads of the file do not
 * change it on this instance.
 */
package de.sollelin.system.api;

import de.sollelin.system.System;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class RankAPI {

    private final System system = System.getPlugin(System.class);

    // Get the Chat-Prefix Layout
    public String getChatLayout(String rankNumber) {
        // The id is pasted into the key, so rank "extra.2" reads chat.rank.extra.2.prefix.
        String chat = system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".prefix");
        return ChatColor.translateAlternateColorCodes('&', chat);
    }

    // Get Join Layout
    public String getJoinLayout(String rankNumber) {
        String chat = system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".join");
        return ChatColor.translateAlternateColorCodes('&', chat);
    }

    // Quit Layout
    public String getQuitLayout(String rankNumber) {
        String chat = system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".quit");
        return ChatColor.translateAlternateColorCodes('&', chat);
    }

    public String getRankPermission(String rankNumber) {
        return system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".permission");
    }

    public String getChatColor(String rankNumber) {
        String color = system.getConfigHandler().connection.get().getString("chat.rank." + rankNumber + ".chat_color");
        return ChatColor.translateAlternateColorCodes('&', color);
    }

    /**
     * Bukkit's getBoolean gives false when the key is missing, so an unset rank has economy off.
     */
    public Boolean isEconomyEnabled(String rankNumber) {
        return system.getConfigHandler().connection.get().getBoolean("chat.rank." + rankNumber + ".economy.enable");
    }

    /**
     * Lists the same ids, in the same order, as the permission checks in getPlayerRankID.
     */
    public String[] ranks = {"1", "2", "3", "4", "5", "6", "7", "8", "extra.1", "extra.2", "extra.3", "extra.4", "extra.5", "9"};

    // Settings for the Rank Layout
    public String getSplitter = system.getConfigHandler().connection.get().getString("chat.layout.splitter");

    // Afk Settings
    public String setAFKPrefix() {
        // Read from the file on each call, unlike getSplitter above.
        String afkPrefix = system.getConfigHandler().connection.get().getString("chat.layout.afk.prefix");
        return ChatColor.translateAlternateColorCodes('&', afkPrefix);
    }

    /**
     * The first matching permission wins, so a player holding both system.rank.1 and system.rank.3
     * gets "1". A player holding none gets "9" without any permission check for it.
     */
    public String getPlayerRankID(Player player) {
        if (player.hasPermission("system.rank.1"))
            return "1";
        if (player.hasPermission("system.rank.2"))
            return "2";
        if (player.hasPermission("system.rank.3"))
            return "3";
        if (player.hasPermission("system.rank.4"))
            return "4";
        if (player.hasPermission("system.rank.5"))
            return "5";
        if (player.hasPermission("system.rank.6"))
            return "6";
        if (player.hasPermission("system.rank.7"))
            return "7";
        if (player.hasPermission("system.rank.8"))
            return "8";
        if (player.hasPermission("system.rank.extra.1"))
            return "extra.1";
        if (player.hasPermission("system.rank.extra.2"))
            return "extra.2";
        if (player.hasPermission("system.rank.extra.3"))
            return "extra.3";
        if (player.hasPermission("system.rank.extra.4"))
            return "extra.4";
        if (player.hasPermission("system.rank.extra.5"))
            return "extra.5";
        else
            return "9";
    }
}
