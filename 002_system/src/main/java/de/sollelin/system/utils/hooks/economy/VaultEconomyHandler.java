/*
 * Implements the economy contract through Vault's Economy service. setupEconomy looks up the
 * registered provider and stores it both in this instance and in the shared EconomyManagerV2.econ
 * field. deposit and getCurrency read the shared field, while the other operations use the
 * instance field, so setupEconomy must have succeeded on this same instance before they are
 * called.
 */
package de.sollelin.system.utils.hooks.economy;

import de.sollelin.system.System;

import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultEconomyHandler implements EconomyInterface {
    private final System system = System.getPlugin(System.class);

    private Economy vaultEconomy;

    public void setEconomy(Economy vaultEconomy) {
        this.vaultEconomy = vaultEconomy;
    }


    @Override
    public boolean setupEconomy() {
        // Setup needs both the Vault plugin and a registered Economy provider; without either,
        // nothing is stored.
        if (Bukkit.getServer().getPluginManager().getPlugin("Vault") != null) {
            RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
            if (economyProvider != null) {
                vaultEconomy = economyProvider.getProvider();
                EconomyManagerV2.econ = vaultEconomy;
            }
        }
        return EconomyManagerV2.econ != null;
    }

    @Override
    public void deposit(OfflinePlayer player, double amount) {
        ((Economy) EconomyManagerV2.econ).depositPlayer(player, amount);
    }

    @Override
    public String getCurrency() {
        return ((Economy) EconomyManagerV2.econ).currencyNamePlural();
    }

    @Override
    public void take(OfflinePlayer offlinePlayer, double amount) {
        vaultEconomy.withdrawPlayer(offlinePlayer, amount);
    }

    @Override
    public double get(OfflinePlayer offlinePlayer) {
        return vaultEconomy.getBalance(offlinePlayer);
    }

    @Override
    public void send(OfflinePlayer senderPlayer, OfflinePlayer targetPlayer, double amount) {
        // The target is paid only when the sender's withdrawal succeeds.
        if (vaultEconomy.withdrawPlayer(senderPlayer, amount).transactionSuccess()) {
            vaultEconomy.depositPlayer(targetPlayer, amount);
        }
    }

    @Override
    public boolean has(OfflinePlayer offlinePlayer, double amount) {
        return get(offlinePlayer) >= amount;
    }

    @Override
    public boolean set(UUID playerUUID, double amount) {
        // The balance is moved by the difference: with 100 held, setting 150 deposits 50 and
        // setting 30 withdraws 70. An amount equal to the balance returns false with no
        // transaction.
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerUUID);
        double currentBalance = vaultEconomy.getBalance(player);
        if (amount > currentBalance) {
            double difference = amount - currentBalance;
            EconomyResponse response = vaultEconomy.depositPlayer(player, difference);
            return response.transactionSuccess();
        } else if (amount < currentBalance) {
            double difference = currentBalance - amount;
            EconomyResponse response = vaultEconomy.withdrawPlayer(player, difference);
            return response.transactionSuccess();
        }
        return false;
    }

    @Override
    public boolean reset(UUID playerUUID) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerUUID);
        double currentBalance = vaultEconomy.getBalance(player);
        // Withdraws the whole current balance; true is returned whatever the response says.
        vaultEconomy.withdrawPlayer(player, currentBalance);
        return true;
    }
}
