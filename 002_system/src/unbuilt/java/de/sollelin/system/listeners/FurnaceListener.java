package de.sollelin.system.listeners;

import de.sollelin.system.commands.release.FurnaceCommand;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs a smelting task for each player with the inventory titled "Portable Furnace" open, keeping
 * at most one task per player in smeltingTasks.
 */
public class FurnaceListener implements Listener {

    private final FurnaceCommand furnaceCommand;
    private final JavaPlugin plugin;
    private final Map<UUID, BukkitRunnable> smeltingTasks = new HashMap<>();

    public FurnaceListener(FurnaceCommand furnaceCommand, JavaPlugin plugin) {
        this.furnaceCommand = furnaceCommand;
        this.plugin = plugin;
    }

    @EventHandler
    public void onFurnaceClick(InventoryClickEvent event) {
        if (event.getInventory().getType() == InventoryType.FURNACE
                && event.getView().getTitle().equals("Portable Furnace")) {
            Player player = (Player) event.getWhoClicked();
            Inventory furnaceInventory = event.getInventory();

            // Überprüfen, ob der geklickte Slot im Inventar des Spielers liegt
            if (event.getClickedInventory() != null && event.getClickedInventory().equals(player.getInventory())) {
                // Erlaube das Bewegen von Gegenständen im Inventar des Spielers
                event.setCancelled(false);
            } else {
                // Slot 0 und 1 des Ofens bleiben gesperrt
                if (event.getSlot() == 0 || event.getSlot() == 1) {
                    // Blockiere das Verschieben in oder aus Slot 0 (Eingabe) und Slot 1 (Brennstoff)
                    event.setCancelled(true);
                } else {
                    // Erlaube die Interaktion mit den restlichen Slots, auch das Entnehmen aus Slot 2 (Ergebnis)
                    event.setCancelled(false);
                }
            }

            UUID playerId = player.getUniqueId();
            // Every click in this view tries to start the task, and startSmeltingTask ignores the
            // call while one is already recorded for the player.
            startSmeltingTask(playerId, furnaceInventory);
        }
    }

    @EventHandler
    public void onFurnaceClose(InventoryCloseEvent event) {
        if (event.getInventory().getType() == InventoryType.FURNACE
                && event.getView().getTitle().equals("Portable Furnace")) {
            UUID playerId = ((Player) event.getPlayer()).getUniqueId();
            // The contents are saved on every close of this view. Removing the task afterwards
            // lets the next click start a fresh one.
            furnaceCommand.saveFurnaceInventory(playerId, event.getInventory());
            stopSmeltingTask(playerId);
        }
    }

    private void startSmeltingTask(UUID playerId, Inventory furnaceInventory) {
        if (smeltingTasks.containsKey(playerId)) {
            return; // Kein neuer Task notwendig, wenn bereits einer läuft
        }

        BukkitRunnable smeltingTask = new BukkitRunnable() {
            @Override
            public void run() {
                ItemStack input = furnaceInventory.getItem(0);
                ItemStack fuel = furnaceInventory.getItem(1);
                ItemStack output = furnaceInventory.getItem(2);

                // An empty input or fuel slot ends the task and drops its map entry, so a later
                // click can start a new one.
                if (input == null || input.getType() == Material.AIR || fuel == null
                        || fuel.getType() == Material.AIR) {
                    cancel();
                    smeltingTasks.remove(playerId);
                    return;
                }

                if (fuel.getAmount() > 0 && input.getAmount() > 0) {
                    // Wir nutzen einen echten Ofenblock für die Berechnung
                    Furnace furnace = (Furnace) furnaceInventory.getLocation().getBlock().getState();
                    furnace.getInventory().setItem(0, input);
                    furnace.getInventory().setItem(1, fuel);

                    // Schmelzergebnis ermitteln
                    ItemStack result = getSmeltingResult(input);
                    if (result != null) {
                        if (output == null || output.getType() == Material.AIR) {
                            furnaceInventory.setItem(2, result.clone());
                            // Each run converts one input item. With a one-tick period, that is up
                            // to 20 items per second after the first 20-tick delay. Each converted
                            // item also uses one fuel item.
                            input.setAmount(input.getAmount() - 1);
                            fuel.setAmount(fuel.getAmount() - 1);
                        } else if (output.getType() == result.getType()) {
                            int currentAmount = output.getAmount();
                            // The result is added only if the stack stays within its maximum. For
                            // example, 63 + 1 = 64 passes, but 64 + 1 = 65 does not, and then no
                            // input or fuel is used.
                            if (currentAmount + result.getAmount() <= result.getMaxStackSize()) {
                                output.setAmount(currentAmount + result.getAmount());
                                furnaceInventory.setItem(2, output);
                                input.setAmount(input.getAmount() - 1);
                                fuel.setAmount(fuel.getAmount() - 1);
                            }
                        }
                    }
                }
            }
        };

        // Starte den Task nach 20 Ticks, danach jeden Tick
        smeltingTask.runTaskTimer(plugin, 20L, 1L);
        smeltingTasks.put(playerId, smeltingTask);
    }

    private void stopSmeltingTask(UUID playerId) {
        BukkitRunnable task = smeltingTasks.remove(playerId);
        if (task != null) {
            task.cancel();
        }
    }

    private ItemStack getSmeltingResult(ItemStack input) {
        // Matches by material only and returns the first furnace recipe found. The clone keeps
        // later stack changes off the recipe. A null result means no furnace recipe matches, and
        // then nothing is smelted.
        Iterator<Recipe> it = Bukkit.recipeIterator();
        while (it.hasNext()) {
            Recipe recipe = it.next();
            if (recipe instanceof FurnaceRecipe) {
                FurnaceRecipe furnaceRecipe = (FurnaceRecipe) recipe;
                if (furnaceRecipe.getInput().getType() == input.getType()) {
                    return furnaceRecipe.getResult().clone();
                }
            }
        }
        return null;
    }
}
