// Stand-in for Vault's API (net.milkbowl.vault.permission.Permission), written for the System plug-in's tests and runs; not the real API.
package net.milkbowl.vault.permission;

import org.bukkit.command.CommandSender;

/** A permission service. */
public abstract class Permission {
    public abstract String getName();

    /** Whether the sender has the permission. */
    public boolean has(CommandSender sender, String permission) {
        return sender.hasPermission(permission);
    }
}
