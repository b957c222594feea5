// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerRespawnEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Fired when a dead player respawns; the player is then moved to the respawn location. */
public class PlayerRespawnEvent extends PlayerEvent {
    private Location respawnLocation;

    public PlayerRespawnEvent(Player player, Location respawnLocation) {
        super(player);
        this.respawnLocation = respawnLocation;
    }

    public Location getRespawnLocation() {
        return respawnLocation;
    }

    /** The location must not be null. */
    public void setRespawnLocation(Location location) {
        if (location == null) {
            throw new IllegalArgumentException("Respawn location can not be null");
        }
        this.respawnLocation = location;
    }
}
