/*
 * Handles joining and pre-login. On join it builds rank teams and the tablist name, then sets a
 * rank-specific join message. It may also pay a configured join bonus, refresh the player's
 * database record and move the player to the stored spawn of their world. Pre-login refuses any
 * player whose UUID string is in the blacklist.
 */
package de.sollelin.system.listener;

import de.sollelin.system.api.RankAPI;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.player.SystemPlayer;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    private final RankAPI rankAPI = new RankAPI();

    @EventHandler
    public void handlePlayerJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        // The rank chooses both the message key and the prefix placed into it.
        RankAPI.Rank rank = rankAPI.getPlayerRank(player);

        String chatPrefix = rankAPI.getRankChatPrefix(rank);

        // registerTeams already rewrites every online player's tablist name; the next call sets
        // the joining player's name once more from the rank fetched here.
        system.getPrefixSystem().registerTeams(player);
        system.getPrefixSystem().updateTablistPrefix(player, rank);

        // The key is built from the rank name, so a rank named "admin" reads "chat.admin.join".
        String joinMessage = new PlaceholderHandler().outputConnection("chat." + rank.getName() + ".join")
                .replace("%player%", player.getName())
                .replace("%rank%", chatPrefix)
                .replace("%separator%", rankAPI.getSeparator())
                .send();
        event.setJoinMessage(joinMessage);

        // The bonus is paid only if economy is active, the player is eligible, and the onJoin
        // switch (default true) is set.
        if (system.getAPI().isEconomyActiveAndEnabled()) {
            if (system.getAPI().isEligibleForPayment(player)) {
                if (system.getConfigHandler().economySettings.get().getBoolean("economy.deposit.currency.onJoin.enabled", true)) {

                    int moneyAmount;

                    // A missing amount reads as 0 from Bukkit's config, and that 0 is still
                    // deposited, announced and recorded.
                    moneyAmount = system.getConfigHandler().economySettings.get().getInt("economy.deposit.currency.onJoin.amount");

                    system.getAPI().deposit(player, moneyAmount);

                    new PlaceholderHandler().outputEconomy("economy.deposit.currency.onJoin.message")
                            .replace("%currency%", system.getAPI().getCurrencyName())
                            .replace("%amount%", String.valueOf(moneyAmount))
                            .replacePrefix()
                            .send(player);

                    system.getAPI().recordPayout(player);
                }
            }
        }

        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            updateSystemPlayerValues(uuid);
        }

        // The spawn is stored per world under "spawn.<world name>", so each world can have its
        // own.
        if (system.getConfigHandler().config.get().getBoolean("spawn.onJoin.enabled", true)) {
            Location location = system.getConfigHandler().locations.get().getLocation("spawn." + player.getWorld().getName());

            // With no spawn stored for the player's world the player stays where they joined.
            if (location == null) return;

            player.teleport(location);
        }

    }

    @EventHandler
    public void onPreLogin(AsyncPlayerPreLoginEvent event) {

        // The blacklist is matched against the player's UUID in string form, not against the
        // player's name.
        if (system.getAPI().getBlacklistedNames().contains(event.getUniqueId().toString())) {

            String message = new PlaceholderHandler().outputBlacklist("blacklist.error.player.kick")
                    .replacePrefix()
                    .send();

            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_FULL, message);

        }

    }

    /**
     * Makes sure the player is inserted, then fills a new SystemPlayer with staff and creator
     * flags, login timestamps and balance, and saves it all in one call.
     */
    public void updateSystemPlayerValues(UUID uuid) {
        system.getAPI().insertNewPlayer(uuid);

        SystemPlayer systemPlayer = new SystemPlayer(uuid);

        systemPlayer.setIsStaff(uuid);
        systemPlayer.setIsCreator(uuid);
        systemPlayer.updateLoginTimestamps();
        systemPlayer.retrieveBalance(uuid);
        systemPlayer.savePlayerData();
    }
}
