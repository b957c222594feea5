// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerMoveEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired when a player moves; cancelled: the player stays where they were. */
public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;
    private final Location from;
    private final Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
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
