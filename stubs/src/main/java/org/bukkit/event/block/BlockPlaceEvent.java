// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPlaceEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired after a player placed a block (it already has its new type); cancelled: it is undone. */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private boolean cancelled;
    private final Player player;

    public BlockPlaceEvent(Block placedBlock, Player player) {
        super(placedBlock);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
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
