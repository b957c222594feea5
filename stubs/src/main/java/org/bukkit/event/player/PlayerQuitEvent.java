// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerQuitEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired when a player leaves; the quit message (if any) is broadcast afterwards. */
public class PlayerQuitEvent extends PlayerEvent {
    private String quitMessage;

    public PlayerQuitEvent(Player player, String quitMessage) {
        super(player);
        this.quitMessage = quitMessage;
    }

    public String getQuitMessage() {
        return quitMessage;
    }

    public void setQuitMessage(String quitMessage) {
        this.quitMessage = quitMessage;
    }
}
