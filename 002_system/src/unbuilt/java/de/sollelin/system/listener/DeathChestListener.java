/*
 * On death, places a chest at the player's position and stores a copy of their inventory under
 * that block in the API's getDeathChest map. The normal drops are cleared, so the items exist only
 * there. Right-clicking a chest at a stored location opens the stored inventory instead of the
 * chest's own. Closing any stored inventory calls removeDeathChest.
 */
package de.sollelin.system.listener;

import de.sollelin.system.System;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class DeathChestListener implements Listener {
    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // getBlockAt floors the coordinates, so feet at y 64.2 give block 64 and feet at y 64.7
        // give block 65.
        Block deathChest = player.getWorld().getBlockAt(player.getLocation().add(0,0.5,0));
        deathChest.setType(Material.CHEST);
        // 9*5 = 45 slots, a multiple of 9 as Bukkit chest inventories require, and room for all 41
        // player slots (36 storage, 4 armour, 1 off-hand).
        Inventory inventory = Bukkit.createInventory(null, 9*5, "§eDeathChest von " + player.getName());
        inventory.clear();
        inventory.setContents(player.getInventory().getContents());
        system.getAPI().getDeathChest.put(deathChest, inventory);
        // Clearing the drops after the copy is stored keeps the items from also falling to the
        // ground.
        event.getDrops().clear();
    }

    @EventHandler
    public void onOpenDeathChest(PlayerInteractEvent event) {
        if(event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.CHEST) {
            Block block = event.getClickedBlock();
            // Compares locations rather than Block objects, so any click on the stored position
            // matches.
            for(Block blocks : system.getAPI().getDeathChest.keySet()) {
                if(blocks.getLocation().equals(block.getLocation())) {
                    event.setCancelled(true);
                    event.getPlayer().openInventory(system.getAPI().getDeathChest.get(blocks));
                }
            }
        }
    }

    @EventHandler
    public void onCloseDeathChest(InventoryCloseEvent event) {
        for(Block blocks : system.getAPI().getDeathChest.keySet()) {
            // removeDeathChest takes no argument, so the matched block is not passed to it.
            if(system.getAPI().getDeathChest.get(blocks).equals(event.getInventory())) {
                system.getSystem().getAPI().removeDeathChest();
            }
        }
    }

}
