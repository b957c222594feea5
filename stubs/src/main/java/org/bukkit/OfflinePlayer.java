// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer), written for the System plug-in's tests and runs; not the real API.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/** A player known to the server, online or not. */
public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOnline();

    /** The online player, or null when offline. */
    Player getPlayer();

    boolean hasPlayedBefore();

    /** Milliseconds since the epoch of the first join, 0 if never joined. */
    long getFirstPlayed();

    /** Milliseconds since the epoch of the last join or quit, 0 if never joined. */
    long getLastPlayed();
}
