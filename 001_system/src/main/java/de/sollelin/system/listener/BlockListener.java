package de.sollelin.system.listener;

import de.sollelin.system.System;
import de.sollelin.system.utils.player.SystemPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Cancels every block break and place unless the player is in build mode: the flag in
 * system_player with the database on (BuildCommand stores it there), otherwise the build-mode set.
 */
public class BlockListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void onBuild(BlockBreakEvent e) {
        if(!isInBuildMode(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if(!isInBuildMode(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    private boolean isInBuildMode(Player player) {
        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            return new SystemPlayer(player.getUniqueId()).isInBuildMode();
        }
        return system.getAPI().getBuildMode.contains(player);
    }
}
