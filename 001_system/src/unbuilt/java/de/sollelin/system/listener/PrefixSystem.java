/*
 * Builds fourteen name-tag teams, nine ranks and five extra ranks, on a player's scoreboard and
 * gives each team a prefix read through PlaceholderHandler. If that player is in the API's AFK
 * set, an AFK prefix is put before every rank prefix. It then assigns every online player to at
 * most one team by permission. setPlayerTeams runs this for each online player, and updateTablist
 * is the entry point that triggers that full refresh.
 */
package de.sollelin.system.listener;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

@SuppressWarnings("deprecation")
public class PrefixSystem implements Listener {

    /**
     * Plugin instance looked up once per listener; it supplies the API that holds the AFK player
     * set.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Calls registerTeams once per online player, and each of those calls loops over all online
     * players again. With n players online that makes n×n permission checks on every refresh.
     */
    public void setPlayerTeams() {
        Bukkit.getOnlinePlayers().forEach(this::registerTeams);
    }

    /**
     * Works on the given player's own scoreboard and can be called repeatedly. Existing teams are
     * reused, prefixes are overwritten and entries are added again, so running it twice gives the
     * same result.
     */
    public void registerTeams(Player player) {
        Scoreboard scoreboard = player.getScoreboard();
        // Get-or-create: Bukkit's registerNewTeam throws if a team with that name already exists
        // on the scoreboard, so each team is looked up first and registered only when the lookup
        // returns null.
        Team rank1 = scoreboard.getTeam("0000Rank1");
        if (rank1 == null)
            rank1 = scoreboard.registerNewTeam("0000Rank1");
        Team rank2 = scoreboard.getTeam("0001Rank2");
        if (rank2 == null)
            rank2 = scoreboard.registerNewTeam("0001Rank2");
        Team rank3 = scoreboard.getTeam("0002Rank3");
        if (rank3 == null)
            rank3 = scoreboard.registerNewTeam("0002Rank3");
        Team rank4 = scoreboard.getTeam("0003Rank4");
        if (rank4 == null)
            rank4 = scoreboard.registerNewTeam("0003Rank4");
        Team rank5 = scoreboard.getTeam("0004Rank5");
        if (rank5 == null)
            rank5 = scoreboard.registerNewTeam("0004Rank5");
        Team rank6 = scoreboard.getTeam("0005Rank6");
        if (rank6 == null)
            rank6 = scoreboard.registerNewTeam("0005Rank6");
        Team rank7 = scoreboard.getTeam("0006Rank7");
        if (rank7 == null)
            rank7 = scoreboard.registerNewTeam("0006Rank7");
        Team rank8 = scoreboard.getTeam("0007Rank8");
        if (rank8 == null)
            rank8 = scoreboard.registerNewTeam("0007Rank8");
        Team rank9 = scoreboard.getTeam("0008Rank9");
        if (rank9 == null)
            rank9 = scoreboard.registerNewTeam("0008Rank9");
        // The extra ranks start at 0050 rather than 0009. Zero-padded names compare in numeric
        // order as strings, so "0008Rank9" < "0050ExtraRank1" and every extra-rank team sorts
        // after every regular rank team.
        Team extraRank1 = scoreboard.getTeam("0050ExtraRank1");
        if (extraRank1 == null)
            extraRank1 = scoreboard.registerNewTeam("0050ExtraRank1");
        Team extraRank2 = scoreboard.getTeam("0051ExtraRank2");
        if (extraRank2 == null)
            extraRank2 = scoreboard.registerNewTeam("0051ExtraRank2");
        Team extraRank3 = scoreboard.getTeam("0052ExtraRank3");
        if (extraRank3 == null)
            extraRank3 = scoreboard.registerNewTeam("0052ExtraRank3");
        Team extraRank4 = scoreboard.getTeam("0053ExtraRank4");
        if (extraRank4 == null)
            extraRank4 = scoreboard.registerNewTeam("0053ExtraRank4");
        Team extraRank5 = scoreboard.getTeam("0054ExtraRank5");
        if (extraRank5 == null)
            extraRank5 = scoreboard.registerNewTeam("0054ExtraRank5");

        // The AFK check looks only at the scoreboard owner passed in, not at each listed player.
        // That one result chooses the prefixes for all fourteen teams on this scoreboard.
        if (!system.getAPI().getAFKPlayers.contains(player)) {
            // A new PlaceholderHandler is built for each config key, and send() returns the
            // resolved prefix string that the team then shows.
            rank1.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.1.prefix").send());
            rank2.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.2.prefix").send());
            rank3.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.3.prefix").send());
            rank4.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.4.prefix").send());
            rank5.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.5.prefix").send());
            rank6.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.6.prefix").send());
            rank7.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.7.prefix").send());
            rank8.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.8.prefix").send());
            rank9.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.9.prefix").send());
            extraRank1.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.extra.1.prefix").send());
            extraRank2.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.extra.2.prefix").send());
            extraRank3.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.extra.3.prefix").send());
            extraRank4.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.extra.4.prefix").send());
            extraRank5.setPrefix(new PlaceholderHandler().outputConnection("chat.rank.extra.5.prefix").send());
        } else {
            // The AFK prefix, a single space and the normal rank prefix are joined. For example,
            // an AFK prefix "[AFK]" and a rank prefix "Admin" give "[AFK] Admin".
            rank1.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.1.prefix").send());
            rank2.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.2.prefix").send());
            rank3.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.3.prefix").send());
            rank4.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.4.prefix").send());
            rank5.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.5.prefix").send());
            rank6.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.6.prefix").send());
            rank7.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.7.prefix").send());
            rank8.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.8.prefix").send());
            rank9.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.9.prefix").send());
            extraRank1.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.extra.1.prefix").send());
            extraRank2.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.extra.2.prefix").send());
            extraRank3.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.extra.3.prefix").send());
            extraRank4.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.extra.4.prefix").send());
            extraRank5.setPrefix(new PlaceholderHandler().outputConnection("chat.layout.afk.prefix").send() + " " +
                    new PlaceholderHandler().outputConnection("chat.rank.extra.5.prefix").send());
        }

        // The checks run in a fixed order, rank 1 to 9 and then extra rank 1 to 5, and continue
        // stops at the first match. A player holding both the rank-3 and extra-1 permissions
        // therefore joins only 0002Rank3.
        for (Player target : Bukkit.getOnlinePlayers()) {
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_1)) {
                rank1.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_2)) {
                rank2.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_3)) {
                rank3.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_4)) {
                rank4.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_5)) {
                rank5.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_6)) {
                rank6.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_7)) {
                rank7.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_8)) {
                rank8.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_9)) {
                rank9.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_1)) {
                extraRank1.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_2)) {
                extraRank2.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_3)) {
                extraRank3.addEntry(target.getName());
                continue;
            }
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_4)) {
                extraRank4.addEntry(target.getName());
                continue;
            }
            // A player with none of the fourteen permissions is added to no team on this
            // scoreboard.
            if (target.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_5))
                extraRank5.addEntry(target.getName());
        }
    }

    /**
     * The player argument changes nothing. The whole tab list is rebuilt for every online player
     * through setPlayerTeams.
     */
    public void updateTablist(Player player) {
        player.getScoreboard();

        setPlayerTeams();
    }

}
