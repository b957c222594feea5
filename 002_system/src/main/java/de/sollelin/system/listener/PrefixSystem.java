/*
 * Keeps one team per RankAPI.Rank on each player's scoreboard and writes rank prefixes into the
 * tablist. registerTeams creates any missing teams and sets their colour-translated prefixes. It
 * then puts every online player into their rank's team on that scoreboard and rewrites each of
 * their tablist names. setPlayerTeams and updateTablist repeat this for all online players. The
 * class has no event handlers; the join and quit listeners call it.
 */
package de.sollelin.system.listener;

import de.sollelin.system.api.RankAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PrefixSystem implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    private final RankAPI rankAPI = new RankAPI();

    public void setPlayerTeams() {
        Bukkit.getOnlinePlayers().forEach(this::registerTeams);
    }

    public void registerTeams(Player player) {
        Scoreboard scoreboard = player.getScoreboard();

        for (RankAPI.Rank rank : RankAPI.Rank.values()) {
            Team team = scoreboard.getTeam(rank.getName());

            // Existing teams are reused, so running this again only refreshes the prefixes.
            if (team == null) {
                team = scoreboard.registerNewTeam(rank.getName());
            }

            // A configured prefix such as "&cAdmin" becomes "§cAdmin" as the team prefix.
            String rankPrefix = ChatColor.translateAlternateColorCodes('&', rankAPI.getRankChatPrefix(rank));
            team.setPrefix(rankPrefix);
        }

        updatePlayerTeams(player);
    }

    private void updatePlayerTeams(Player player) {
        Scoreboard scoreboard = player.getScoreboard();
        rankAPI.getPlayerRank(player);

        // On one scoreboard an entry can be in only one team, so adding a player here moves them
        // out of the team of an earlier rank.
        Bukkit.getOnlinePlayers().forEach(p -> {
            RankAPI.Rank rank = rankAPI.getPlayerRank(p);
            Team team = scoreboard.getTeam(rank.getName());
            if (team != null) {
                team.addEntry(p.getName());
            }

            updateTablistPrefix(p, rank);
        });
    }

    public void updateTablistPrefix(Player player, RankAPI.Rank rank) {
        String rankPrefix = rankAPI.getRankChatPrefix(rank).replaceAll("&", "§");
        String separator = rankAPI.getSeparator().replaceAll("&", "§");
        // With prefix "§cAdmin" and separator "§7|", the player Steve is listed as "§cAdmin §7|
        // Steve".
        player.setPlayerListName(rankPrefix + " " + separator + " " + player.getName());
    }

    /**
     * Rebuilds teams and tablist names for every online player, each on that player's own
     * scoreboard.
     */
    public void updateTablist(Player player) {
        player.getScoreboard();
        setPlayerTeams();
    }

    public String setAFKPrefix() {
        return ChatColor.translateAlternateColorCodes('&', system.getConfigHandler().connection.get().getString("chat.layout.afk.prefix"));
    }

    public void removePlayerFromTablist(Player player) {
        Scoreboard scoreboard = player.getScoreboard();
        Team team = scoreboard.getTeam(rankAPI.getPlayerRank(player).getName());
        if (team != null) {
            team.removeEntry(player.getName());
        }
    }

    /**
     * A missing team is created without a prefix, unlike in registerTeams.
     */
    public void addPlayerToTablist(Player player) {
        Scoreboard scoreboard = player.getScoreboard();
        Team team = scoreboard.getTeam(rankAPI.getPlayerRank(player).getName());
        if (team == null) {
            team = scoreboard.registerNewTeam(rankAPI.getPlayerRank(player).getName());
        }
        team.addEntry(player.getName());
    }
}
