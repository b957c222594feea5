/*
 * On respawn, if enabled, replaces the respawn point with the spawn stored for the player's
 * current world and sends a message. HIGHEST priority lets this location override locations set by
 * lower-priority handlers.
 */
package de.sollelin.system.listener;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerDeath(PlayerRespawnEvent event) {

        Player player = event.getPlayer();

        // There is no default here, so a missing key reads as false and the feature stays off.
        if (system.getConfigHandler().config.get().getBoolean("spawn.onDeath.enabled")) {

            // The key uses the world the player is in when the event fires, in the "spawn.<world
            // name>" form used for joining.
            Location location = system.getConfigHandler().locations.getLocation("spawn." + player.getWorld().getName());

            // With no spawn stored for the player's world the default respawn stays.
            if (location == null) return;

            event.setRespawnLocation(location);

            new PlaceholderHandler().outputConfig("spawn.onDeath.message")
                    .replacePrefix()
                    .send(player);

        }

    }

}
