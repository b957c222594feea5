// Stand-in for the Vault plug-in (net.milkbowl.vault.Vault), written for the System plug-in's tests and runs; not the real plug-in.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import standin.MemoryEconomy;
import standin.MemoryPermission;

/** Registers an in-memory Economy and a Permission backed by the server's grants when enabled. */
public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new MemoryEconomy(), this, ServicePriority.Normal);
        getServer().getServicesManager().register(Permission.class, new MemoryPermission(), this, ServicePriority.Normal);
    }

    @Override
    public void onDisable() {
        getServer().getServicesManager().unregisterAll(this);
    }
}
