// Stand-in for Vault's API (net.milkbowl.vault.economy.Economy), written for the System plug-in's tests and runs; not the real API.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/** An economy: balances of players. */
public interface Economy {
    String currencyNamePlural();

    double getBalance(OfflinePlayer player);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);

    /** Fails (balance unchanged) when the player has less than the amount. */
    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
