/*
 * Rate-limits chat so each player can send one message per four seconds. Messages inside that
 * window are cancelled and the sender gets a warning.
 */
package de.sollelin.system.listener;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSpamListener implements Listener {

    /**
     * Maps each player to the time in milliseconds until which further messages are blocked. A
     * blocked message does not move that time.
     */
    HashMap<Player, Long> spam = new HashMap<>();

    @EventHandler
    public void onSpam(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();

        if (spam.containsKey(player)) {
            if (spam.get(e.getPlayer()) > System.currentTimeMillis()) {
                e.setCancelled(true);
                player.sendMessage("§cBitte hoere auf, die Nachricht in den Chat zu spamen!");

            } else {
                // Example: a message at 0 ms sets 4000. One at 2000 is cancelled, and one at 4500
                // passes and sets 8500.
                spam.put(player, System.currentTimeMillis() + (long) 4e3);

            }
        } else {
            spam.put(player, System.currentTimeMillis() + (long) 4e3);

        }
    }

}
