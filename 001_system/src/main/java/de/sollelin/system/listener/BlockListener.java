package de.sollelin.system.listener;

import de.sollelin.system.System;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Cancels every block break and place unless the player is in the build-mode set.
 */
public class BlockListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void onBuild(BlockBreakEvent e) {
        if(!system.getAPI().getBuildMode.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if(!system.getAPI().getBuildMode.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
