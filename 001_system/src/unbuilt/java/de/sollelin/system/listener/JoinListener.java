/*
 * Sets a rank-based join message and prepares player data on join, and refuses blacklisted players
 * before login. The join handler walks the API's rank order and stops at the first rank whose
 * permission the player holds.
 */
package de.sollelin.system.listener;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void handlePlayerJoin(PlayerJoinEvent event) {
        Player player  = event.getPlayer();
        for(int i = 0; i < system.getAPI().ranks.length - 1; i++) {
            if(player.hasPermission(system.getAPI().getRankPermission(system.getAPI().ranks[i]))) {
                // %player% becomes the player's name and %rank% that rank's chat layout; & codes
                // in the join layout become § colours.
                event.setJoinMessage(system.getAPI().getJoinLayout(system.getAPI().ranks[i]).replace('&', '§').replace("%player%", player.getName()).replace("%rank%", system.getAPI().getChatLayout(system.getAPI().ranks[i])) + "");
                system.getPrefixSystem().setPlayerTeams();
                system.getSystemPlayer().createPlayerData(player);
                // The join deposit needs an economy to be present and onJoin.enabled to be set,
                // which defaults to true.
                if(system.getEconomyManager().hasEconomy() && system.getConfigHandler().economySettings.get().getBoolean("economy.deposit.currency.onJoin.enabled", true)) {
                    system.getEconomyManager().deposit(player, system.getConfigHandler().economySettings.get().getDouble("economy.deposit.currency.onJoin.amount"));
                }
                break;
            }
        }
    }
    @EventHandler
    public void onPreLogin(AsyncPlayerPreLoginEvent event){
        // Players are matched by the string form of their UUID.
        if(system.getAPI().getBlacklistedNames.contains(event.getUniqueId().toString())){
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_FULL, new PlaceholderHandler("blacklisted", "blacklist.error.player.kick").replacePrefix().send());
        }
    }
}
