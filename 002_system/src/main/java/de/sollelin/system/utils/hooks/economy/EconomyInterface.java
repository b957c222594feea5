/*
 * Common contract for the Vault and PlayerPoints handlers that EconomyManagerV2 chooses between;
 * setupEconomy must succeed before the balance methods are used.
 */
package de.sollelin.system.utils.hooks.economy;

import java.util.UUID;

import org.bukkit.OfflinePlayer;

public interface EconomyInterface {


    boolean setupEconomy();

    void deposit(OfflinePlayer player, double amount);


    String getCurrency();

    void take(OfflinePlayer offlinePlayer, double cost);

    double get(OfflinePlayer offlinePlayer);


    void send(OfflinePlayer senderPlayer, OfflinePlayer targetPlayer, double amount);

    boolean has(OfflinePlayer offlinePlayer, double amount);

    boolean set(UUID playerUUID, double amount);

    boolean reset(UUID playerUUID);
}
