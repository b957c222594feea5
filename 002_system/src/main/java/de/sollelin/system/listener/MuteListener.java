package de.sollelin.system.listener;

import de.sollelin.system.System;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteListener implements Listener {

    private final System system = System.getPlugin(System.class);

    /**
     * While the API's muteGlobal flag is set, every chat message is cancelled. Messages another
     * listener has already cancelled are skipped, so setCancelled(false) undoes no cancellation.
     */
    @EventHandler(ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent event) {
        if (system.getAPI().muteGlobal) {
            event.setCancelled(true);
        } else {
            event.setCancelled(false);
        }
    }
}
