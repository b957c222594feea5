/*
 * Throttles chat: each accepted message opens a four-second window, and any further message from
 * the same player inside it is cancelled and answered with a warning.
 */
package de.sollelin.system.listener.release;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSpamListener implements Listener {

    /**
     * Keyed by player, the value is the time in milliseconds until which further chat is blocked.
     */
    ConcurrentHashMap<Player, Long> spam = new ConcurrentHashMap<>();

    @EventHandler
    public void onSpam(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        if (spam.containsKey(player)) {
            // A blocked message leaves the expiry unchanged, so a message at t=0 blocks one at
            // t=3000 but lets one through at t=4000.
            if (spam.get(e.getPlayer()) > System.currentTimeMillis()) {
                e.setCancelled(true);
                player.sendMessage("§cBitte hoere auf, die Nachricht in den Chat zu spamen!");
            } else {
                spam.put(player, System.currentTimeMillis() + 4000);
            }
        } else {
            spam.put(player, System.currentTimeMillis() + 4000);
        }
    }

}
