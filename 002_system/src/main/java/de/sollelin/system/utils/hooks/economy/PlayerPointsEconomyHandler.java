/*
 * Implements the economy contract on top of the PlayerPoints plugin, which counts whole points.
 * setupEconomy stores the API in the shared EconomyManagerV2.econ field, and every other operation
 * casts that field back to PlayerPointsAPI, so setup must run first.
 */
package de.sollelin.system.utils.hooks.economy;

import de.sollelin.system.System;

import java.util.UUID;

import org.black_ixx.playerpoints.PlayerPoints;
import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class PlayerPointsEconomyHandler implements EconomyInterface {
    private final System system = System.getPlugin(System.class);

    private PlayerPointsAPI playerPointsAPI;

    /**
     * Sets only the instance field; the balance methods below read EconomyManagerV2.econ instead.
     */
    public void setEconomy(PlayerPointsAPI playerPointsAPI) {
        this.playerPointsAPI = playerPointsAPI;
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    public boolean setupEconomy() {
        if (Bukkit.getServer().getPluginManager().isPluginEnabled("PlayerPoints")) {
            playerPointsAPI = PlayerPoints.getInstance().getAPI();
            EconomyManagerV2.econ = PlayerPoints.class.cast(Bukkit.getServer().getPluginManager().getPlugin("PlayerPoints")).getAPI();
        }
        // Success is judged by the static field, so a value left there by an earlier setup also
        // counts as success.
        return EconomyManagerV2.econ != null;
    }

    /**
     * Amounts are cast to int, which drops the fraction toward zero: 2.9 gives 2 points and 0.5
     * gives none.
     */
    @Override
    public void deposit(OfflinePlayer player, double value) {
        ((PlayerPointsAPI) EconomyManagerV2.econ).give(player.getUniqueId(), (int) value);
    }

    @Override
    public String getCurrency() {
        return "Points";
    }

    @Override
    public void take(OfflinePlayer offlinePlayer, double value) {
        ((PlayerPointsAPI) EconomyManagerV2.econ).take(offlinePlayer.getUniqueId(), (int) value);
    }

    @Override
    public double get(OfflinePlayer player) {
        return ((PlayerPointsAPI) EconomyManagerV2.econ).look(player.getUniqueId());
    }

    @Override
    public void send(OfflinePlayer senderPlayer, OfflinePlayer targetPlayer, double amount) {
        // Points are given to the target only when taking them from the sender reported success.
        if (((PlayerPointsAPI) EconomyManagerV2.econ).take(senderPlayer.getUniqueId(), (int) amount)) {
            ((PlayerPointsAPI) EconomyManagerV2.econ).give(targetPlayer.getUniqueId(), (int) amount);
        }
    }

    @Override
    public boolean has(OfflinePlayer offlinePlayer, double amount) {
        return get(offlinePlayer) >= amount;
    }

    @Override
    public boolean set(UUID playerUUID, double amount) {
        return ((PlayerPointsAPI) EconomyManagerV2.econ).set(playerUUID, (int) amount);
    }

    @Override
    public boolean reset(UUID playerUUID) {
        return ((PlayerPointsAPI) EconomyManagerV2.econ).reset(playerUUID);
    }
}
