/*
 * Looks up Vault's permission provider once, when constructed, and stores it in a public field.
 */
package de.sollelin.system.utils.hooks;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Vault's permission service; permission stays null when no plug-in provides one.
 */
public class VaultPermissionHandler {

    public Permission permission;

    public VaultPermissionHandler() {
        // The services manager is asked only when a plugin named Vault is loaded. Without Vault,
        // or without a registered provider, permission remains null, so callers must check it.
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            RegisteredServiceProvider<Permission> provider = Bukkit.getServicesManager().getRegistration(Permission.class);
            if (provider != null) {
                permission = provider.getProvider();
            }
        }
    }
}
