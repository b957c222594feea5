package de.sollelin.system.utils.handler;

import org.bukkit.Bukkit;

public class UUIDHandler {

    /**
     * The UUID the server knows for this player name, as a string.
     */
    @SuppressWarnings("deprecation")
    public static String getUUID(String name) {
        return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
    }
}
