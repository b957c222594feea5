// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerFishEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired when a player fishes. */
public class PlayerFishEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;

    public PlayerFishEvent(Player player) {
        super(player);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
