/*
 * Toggles whether a player is hidden from the other online players and from the tab list. Hidden
 * players are tracked in a per-instance set, so a player vanished by one VanishHandler must be
 * unvanished through that same one.
 */
package de.sollelin.system.utils.handler;

import de.sollelin.system.System;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VanishHandler {
    private final System system = System.getPlugin(System.class);
    private final Set<Player> vanishedPlayers = new HashSet<>();

    /**
     * Returns true when the player is now vanished and false when they have been shown again.
     */
    public boolean toggleVanish(Player player) {
        if (vanishedPlayers.contains(player)) {
            unvanishPlayer(player);
            return false;
        } else {
            vanishPlayer(player);
            return true;
        }
    }

    private void vanishPlayer(Player player) {
        vanishedPlayers.add(player);
        // Only players online at this moment are told to hide them.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            if (!onlinePlayer.equals(player)) {
                onlinePlayer.hidePlayer(system, player);
            }
        }
        system.getPrefixSystem().removePlayerFromTablist(player);
    }

    private void unvanishPlayer(Player player) {
        vanishedPlayers.remove(player);
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            onlinePlayer.showPlayer(system, player);
        }
        system.getPrefixSystem().addPlayerToTablist(player);
    }

}
