/*
 * Picks the economy backend named in configuration, runs its setup and, on success, registers the
 * handler with SystemAPI. The constructor does all the work, and hasEconomy then reports whether
 * setup succeeded. The provider object found during setup is kept in the static econ field, which
 * the handlers cast back to their own API type.
 */
package de.sollelin.system.utils.hooks.economy;

import de.sollelin.system.System;
import de.sollelin.system.utils.configuration.ConfigurationMessages;

public class EconomyManagerV2 {

    /**
     * Holds either a Vault Economy or a PlayerPointsAPI, written by a handler's setupEconomy and
     * shared across all instances.
     */
    public static Object econ;

    public enum EconomyType {
        VAULT, PLAYERPOINTS
    }

    public EconomyType type;
    private boolean status = false;

    /**
     * Hands the handler that was set up to SystemAPI, under the configured type.
     */
    public void setEconomyHandler(EconomyInterface handler) {
        System system = System.getPlugin(System.class);
        // Any type other than VAULT goes to the PlayerPoints slot.
        if (type == EconomyType.VAULT) {
            system.getAPI().setVaultHandler(handler);
        } else {
            system.getAPI().setPlayerPointsHandler(handler);
        }
    }

    public EconomyManagerV2() {
        System system = System.getPlugin(System.class);
        system.getConfigHandler();
        type = ConfigurationMessages.getEconomyType();

        switch (type) {
            case VAULT:
                if (setupVaultEconomy()) status = true;
                break;
            case PLAYERPOINTS:
                if (setupPlayerPointsEconomy()) status = true;
                break;
        }
    }

    public boolean hasEconomy() {
        return status;
    }

    @SuppressWarnings("ConstantConditions")
    private boolean setupPlayerPointsEconomy() {
        EconomyInterface playerPointsHandler = new PlayerPointsEconomyHandler();
        boolean setupSuccess = playerPointsHandler.setupEconomy();
        if (setupSuccess) {
            setEconomyHandler(playerPointsHandler);
        }
        return setupSuccess;
    }

    @SuppressWarnings("ConstantConditions")
    private boolean setupVaultEconomy() {
        EconomyInterface vaultHandler = new VaultEconomyHandler();
        boolean setupSuccess = vaultHandler.setupEconomy();
        if (setupSuccess) {
            setEconomyHandler(vaultHandler);
        }
        return setupSuccess;
    }

}
