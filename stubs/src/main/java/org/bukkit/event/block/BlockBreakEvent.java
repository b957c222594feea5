// Stand-in for the Bukkit API (org.bukkit.event.block.BlockBreakEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired when a player breaks a block; cancelled: the block stays. */
public class BlockBreakEvent extends BlockEvent implements Cancellable {
    private boolean cancelled;
    private final Player player;

    public BlockBreakEvent(Block block, Player player) {
        super(block);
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
