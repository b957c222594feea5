/*
 * Wraps two economy backends behind one set of balance operations. The constructor reads the
 * configured backend type from ConfigurationMessages, asks the matching hook to set it up, and
 * records whether that worked. Each later call switches on the stored type, casts the shared
 * static econ object to the PlayerPoints API or the Vault Economy, and delegates to it. The type
 * and econ fields are static, so every instance shares them and the most recently constructed
 * manager decides the type. PlayerPoints works in whole points, so amounts sent to it are
 * truncated to int.
 */
package de.sollelin.system.utils.hooks.economy;

import de.sollelin.system.utils.configuration.ConfigurationMessages;

import net.milkbowl.vault.economy.Economy;

import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * This class is responsible to handle the economy implementations
 */
public class EconomyManager {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    /**
     * Static and overwritten by each constructor call; until a manager has been built it is null,
     * and the switch in every method would throw NullPointerException.
     */
    private static EconomyType type;
    /**
     * Not assigned in this class; before any balance call it must hold an object of the class
     * matching type, or the cast in that branch throws ClassCastException.
     */
    public static Object econ;

    public enum EconomyType {

        VAULT,
        PLAYERPOINTS

    }

    /**
     * True only when the selected hook's setupEconomy returned true; an unknown type leaves it
     * false.
     */
    private boolean status = false;
    private static final String econValue = null;

    public EconomyManager() {
        system.getConfigHandler();
        type = ConfigurationMessages.getEconomyType();
        switch (type) {
            case PLAYERPOINTS:
                if (PlayerPointsHook.setupEconomy()) {
                    status = true;
                }
                break;
            case VAULT:
                if (VaultHook.setupEconomy()) {
                    status = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The balance methods below do not consult this flag and cast econ regardless, so callers
     * check it first.
     */
    public boolean hasEconomy() {
        return status;
    }

    /**
     * On PlayerPoints the amount is cast to int, which truncates toward zero: depositing 2.9 gives
     * 2 points, and 0.5 gives none.
     */
    public void deposit(OfflinePlayer player, double value) {
        switch (type) {
            case PLAYERPOINTS: {
                ((PlayerPointsAPI) econ).give(player.getUniqueId(), (int) value);
                break;
            }
            case VAULT: {
                ((Economy) econ).depositPlayer(player, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts from the literal "Points", which the PlayerPoints and default branches return
     * unchanged; only Vault replaces it with its plural currency name.
     */
    public String getCurrency() {
        String currency = "Points";

        switch (type) {
            case PLAYERPOINTS: {
                String playerPoints = currency;
                break;
            }
            case VAULT: {
                currency = ((Economy) econ).currencyNamePlural();
                break;
            }

            default:
                break;
        }

        return currency;
    }

    /**
     * Returns 0 for an unmatched type; the PlayerPoints balance is a whole number widened to
     * double.
     */
    public double get(Player player) {

        double balance = 0;
        switch (type) {
            case PLAYERPOINTS:
                balance = ((PlayerPointsAPI) econ).look(player.getUniqueId());
                break;
            case VAULT:
                balance = ((Economy) econ).getBalance(player);
                break;
            default:
                break;
        }

        return balance;
    }

    /**
     * The inclusive comparison means a balance of 50 passes has(player, 50). The value is not
     * truncated here, so on PlayerPoints a balance of 49 fails has(49.5) although withdraw(49.5)
     * would take only 49.
     */
    public boolean has(Player player, double value) {
        return get(player) >= value;
    }

    /**
     * Performs no balance check of its own; callers use has first.
     */
    public void withdraw(Player player, double value) {
        switch (type) {
            case PLAYERPOINTS: {
                ((PlayerPointsAPI) econ).take(player.getUniqueId(), (int) value);
                break;
            }
            case VAULT: {
                ((Economy) econ).withdrawPlayer(player, value);
                break;
            }
            default:
                break;
        }
    }

    public void getBalance(Player player) {
        switch (type) {
            case PLAYERPOINTS: {
                ((PlayerPointsAPI) econ).look(player.getUniqueId());
                break;
            }
            case VAULT: {
                ((Economy) econ).getBalance(player);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Takes from the sender before giving to the target as two separate calls, with no balance
     * check. On PlayerPoints both sides get the same truncated amount, so 7.8 moves exactly 7
     * points and none are created or lost.
     */
    public void send(Player player, Player target, double value) {
        switch (type) {
            case PLAYERPOINTS: {
                ((PlayerPointsAPI) econ).take(player.getUniqueId(), (int) value);
                ((PlayerPointsAPI) econ).give(target.getUniqueId(), (int) value);
                break;
            }
            case VAULT: {
                ((Economy) econ).withdrawPlayer(player, value);
                ((Economy) econ).depositPlayer(target, value);
                break;
            }
            default:
                break;
        }
    }

}
