/*
 * On each player death, sends the dead player the configured player.death.message with its prefix
 * filled in, leaving the event's own death message untouched.
 */
package de.sollelin.system.listener;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void onDeath(PlayerDeathEvent event){
        Player player = event.getEntity();
        new PlaceholderHandler().outputMessage("player.death.message").replacePrefix().send(player);
    }
}
