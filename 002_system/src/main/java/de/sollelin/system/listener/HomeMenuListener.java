/*
 * Turns clicks in menus whose inventory holder is a MenuHolder into home actions. Each such click
 * is cancelled, and a clicked item with lore is read as a home: its colour-stripped display name
 * is looked up through the home API. The click type picks the action: shift-right deletes,
 * shift-left starts a rename, left teleports, and right shows the block coordinates. A rename is
 * finished in chat. The player is stored in the home API's pendingRenames map, and their next chat
 * message is taken as the new name or as "CANCEL". A second click handler passes every non-empty
 * click in the same menus to the player's MenuHandler.
 */
package de.sollelin.system.listener;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.MenuHandler;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.menu.MenuHolder;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HomeMenuListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryClick(InventoryClickEvent event) {

        // Only menus built with a MenuHolder are handled, so every other inventory keeps its
        // normal click behaviour.
        if (!(event.getInventory().getHolder() instanceof MenuHolder)) return;

        Player player = (Player) event.getWhoClicked();

        // Cancelling before the item checks means no click inside the menu can move items, not
        // even one on an empty slot.
        event.setCancelled(true);

        ItemStack clickedItem = event.getCurrentItem();

        // Empty slots and air end here, with the click already cancelled.
        if (clickedItem == null || clickedItem.getType() == Material.AIR) return;

        handleHomeClick(player, clickedItem, event);

    }

    /**
     * Items without meta or without lore are ignored, so only entries carrying lore act as homes.
     */
    private void handleHomeClick(Player player, ItemStack item, InventoryClickEvent event) {
        ItemMeta meta = item.getItemMeta();

        if (meta == null) return;

        if (!meta.hasLore()) return;

        // Colour codes are stripped so a display name such as "§aBase" looks up the home "Base".
        String homeName = ChatColor.stripColor(meta.getDisplayName());
        Location homeLocation = system.getHomeAPI().getHome(player, homeName);

        if (homeLocation == null) {
            // Error message if the home doesn't exist
            new PlaceholderHandler().outputHome("homes.error.notFound")
                    .replace("%home%", homeName)
                    .replacePrefix()
                    .send(player);
            return;
        }

        // Shift variants are tested first because a shift-left click also passes isLeftClick and
        // would otherwise fall through to the teleport branch.
        if (event.getClick().isShiftClick() && event.isRightClick()) {
            system.getHomeAPI().deleteHome(player, homeName);
            player.closeInventory();
            new PlaceholderHandler().outputHome("homes.delete.successful")
                    .replace("%home%", homeName)
                    .replacePrefix()
                    .send(player);
        } else if (event.getClick().isLeftClick() && event.isShiftClick()) {
            initiateRenameProcess(player, homeName);
            player.closeInventory();
        } else if (event.getClick().isLeftClick()) {
            player.teleport(homeLocation);
            player.closeInventory();
            new PlaceholderHandler().outputHome("homes.teleport.successful")
                    .replace("%home%", homeName)
                    .replacePrefix()
                    .send(player);
        } else if (event.getClick().isRightClick()) {
            // Copy coordinates to clipboard
            copyCoordinatesToClipboard(player, homeLocation);
            player.closeInventory();
        }
    }

    /**
     * Without the rename permission nothing is stored, so the chat handler leaves the player's
     * next message alone.
     */
    private void initiateRenameProcess(Player player, String homeName) {
        if (player.hasPermission(Var.PERMISSION_HOME_RENAME)) {
            // The map is keyed by Player, so starting a second rename replaces the home name of
            // the first.
            system.getHomeAPI().pendingRenames.put(player, homeName);
            new PlaceholderHandler().outputHome("homes.rename.process.line.1")
                    .replace("%home%", homeName)
                    .replacePrefix()
                    .send(player);
            new PlaceholderHandler().outputHome("homes.rename.process.line.2")
                    .replace("%home%", homeName)
                    .replacePrefix()
                    .send(player);
        } else {
            player.sendMessage(system.getNoPermissionError());
        }
    }

    private void copyCoordinatesToClipboard(Player player, Location location) {
        // getBlockX/Y/Z floor the coordinates, so a location at (10.7, 64.0, -3.2) becomes "10,
        // 64, -4".
        String coordinates = location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ();

        // The server's own clipboard exists only on a server with a display; on a headless one
        // the coordinates are only sent in the message.
        if (!GraphicsEnvironment.isHeadless()) {
            StringSelection stringSelection = new StringSelection(coordinates);
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            clipboard.setContents(stringSelection, stringSelection);
        }

        new PlaceholderHandler().outputHome("homes.coordinates.copied")
                .replace("%coordinates%", coordinates)
                .replacePrefix()
                .send(player);
    }

    /**
     * Runs for every chat message, but only players with a pending rename are intercepted, and
     * their message never reaches public chat.
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String oldName = system.getHomeAPI().pendingRenames.get(player);

        if (oldName != null) {
            event.setCancelled(true);

            String newName = event.getMessage();

            // "cancel" in any letter case aborts, so a home cannot be renamed to that word through
            // this prompt.
            if ("CANCEL".equalsIgnoreCase(newName)) {
                system.getHomeAPI().pendingRenames.remove(player);
                new PlaceholderHandler().outputHome("homes.rename.cancelled")
                        .replacePrefix()
                        .send(player);
            } else {
                boolean renamed = system.getHomeAPI().renameHome(player, oldName, newName);
                // The entry is removed whether or not the rename worked, so each prompt accepts
                // exactly one attempt.
                system.getHomeAPI().pendingRenames.remove(player);
                // A taken new name (or a vanished old one) is reported with the new name as the error.
                new PlaceholderHandler().outputHome(renamed ? "homes.rename.success" : "homes.error.renameFailed")
                        .replace("%old_name%", oldName)
                        .replace("%new_name%", newName)
                        .replace("%error%", newName)
                        .replacePrefix()
                        .send(player);
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // The homes menu is recognised by its view title, rebuilt from the same message key with
        // the prefix applied, not by its holder.
        if (event.getView().getTitle().equals(new PlaceholderHandler().outputHome("homes.menu.title.homes").replacePrefix().send())) {

            Player player = (Player) event.getPlayer();

            // The inventory refresh is delayed by one tick so it runs after the close has been
            // processed.
            Bukkit.getScheduler().runTaskLater(system, player::updateInventory, 1L);

        }
    }

    /**
     * This handler has default (NORMAL) priority, so it runs before onInventoryClick at HIGHEST
     * and does not look at cancellation. Every non-empty click in a MenuHolder menu reaches the
     * MenuHandler, home entries included.
     */
    @EventHandler
    public void onPagination(InventoryClickEvent event) {

        if (!(event.getInventory().getHolder() instanceof MenuHolder)) return;

        Player player = (Player) event.getWhoClicked();

        ItemStack clickedItem = event.getCurrentItem();

        if (clickedItem == null || clickedItem.getType() == Material.AIR) return;

        MenuHandler.getInstance(player).handleClick(event);

    }

}
