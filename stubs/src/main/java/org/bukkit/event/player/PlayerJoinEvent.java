// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerJoinEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired when a player has joined; the join message (if any) is broadcast afterwards. */
public class PlayerJoinEvent extends PlayerEvent {
    private String joinMessage;

    public PlayerJoinEvent(Player player, String joinMessage) {
        super(player);
        this.joinMessage = joinMessage;
    }

    public String getJoinMessage() {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage) {
        this.joinMessage = joinMessage;
    }
}
