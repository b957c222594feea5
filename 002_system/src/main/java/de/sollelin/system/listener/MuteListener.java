package de.sollelin.system.listener;

import de.sollelin.system.System;

import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteListener implements Listener {

    private final System system = System.getPlugin(System.class);

    /**
     * While the API's muteGlobal flag is set, every chat message is cancelled.
     */
    public void onChat(AsyncPlayerChatEvent event) {
        if (system.getAPI().muteGlobal) {
            event.setCancelled(true);
        } else {
            event.setCancelled(false);
        }
    }
}
