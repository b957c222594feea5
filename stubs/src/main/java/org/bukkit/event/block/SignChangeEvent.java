// Stand-in for the Bukkit API (org.bukkit.event.block.SignChangeEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired when a player writes a sign; the (possibly changed) lines are stored unless cancelled. */
public class SignChangeEvent extends BlockEvent implements Cancellable {
    private boolean cancelled;
    private final Player player;
    private final String[] lines;

    public SignChangeEvent(Block sign, Player player, String[] lines) {
        super(sign);
        this.player = player;
        this.lines = lines;
    }

    public Player getPlayer() {
        return player;
    }

    public String[] getLines() {
        return lines;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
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
