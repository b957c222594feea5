// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerExpChangeEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired when a player is about to gain experience; the amount can be changed. */
public class PlayerExpChangeEvent extends PlayerEvent {
    private int amount;

    public PlayerExpChangeEvent(Player player, int amount) {
        super(player);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
