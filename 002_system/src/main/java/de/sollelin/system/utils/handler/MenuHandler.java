/*
 * Builds a chest-style menu around one Bukkit inventory, maps slots to click callbacks, and can
 * page through a list of items. Callers either add items with addItem, or load a list with
 * setItems and call handlePagination. openMenu records the menu for the player in the static
 * instances map, so getInstance finds it when a click arrives. handleClick sends the last row's
 * first and last slots to page turning and every other slot to its registered callback. Page state
 * lives on the MenuHandler instance, not per player.
 */
package de.sollelin.system.utils.handler;

import de.sollelin.system.api.ItemBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class MenuHandler {

    private final int size;
    private final String title;
    private final InventoryHolder holder;
    private final Inventory inventory;

    // Callbacks keyed by slot index; a later addItem on the same slot replaces both the item and
    // its callback.
    private final Map<Integer, Consumer<InventoryClickEvent>> clickActions = new HashMap<>();
    // The menu each player opened last, so players never share one inventory, item list or page.
    private static final Map<UUID, MenuHandler> instances = new HashMap<>();

    private boolean paginationEnabled = false;
    private int currentPage = 0;
    // The full list for paged mode, set through setItems. handlePagination and a click on the last
    // slot read its size, so it must be set before either runs.
    private List<ItemStack> items;

    // Returns the menu last opened for this player, or null if openMenu was never called for them.
    public static MenuHandler getInstance(Player player) {
        return instances.get(player.getUniqueId());
    }

    public MenuHandler(int size, String title, InventoryHolder holder) {
        this.inventory = Bukkit.createInventory(holder, size, title);
        this.size = size;
        this.title = title;
        this.holder = holder;
    }

    // Places the item and registers its callback in one step, returning this so calls can be
    // chained.
    public MenuHandler addItem(ItemStack item, int slot, Consumer<InventoryClickEvent> clickAction) {
        inventory.setItem(slot, item);
        clickActions.put(slot, clickAction);
        return this;
    }

    public MenuHandler enablePagination() {
        paginationEnabled = true;
        return this;
    }

    // Registers the menu before opening it, so getInstance already returns this menu by the time
    // the player can click in it.
    public void openMenu(Player player) {
        instances.put(player.getUniqueId(), this);
        player.openInventory(inventory);
    }

    public void handleClick(InventoryClickEvent event) {
        int slot = event.getSlot();
        Player player = (Player) event.getWhoClicked();

        // First slot of the last row goes back a page, last slot goes forward
        if (slot == inventory.getSize() - 9) {
            if (currentPage > 0) {
                currentPage--;
                refreshInventory(player);
            }
        } else if (slot == inventory.getSize() - 1) {
            // A next page exists only while items remain past the current one: with 27 slots (18
            // per page) and 40 items, page 1 checks 2 * 18 = 36 < 40 and moves to page 2.
            if ((currentPage + 1) * (inventory.getSize() - 9) < items.size()) {
                currentPage++;
                refreshInventory(player);
            }
        } else if (clickActions.containsKey(slot)) {
            clickActions.get(slot).accept(event);
        }
    }

    private void refreshInventory(Player player) {
        handlePagination(player, currentPage);
    }

    // Redraws the given page and reopens the inventory. After clear, Inventory.addItem fills the
    // lowest empty slots, so page items land from slot 0 upward in list order and the last row
    // stays free for the buttons. Example: 27 slots give 18 per page, so page 1 shows items 18 to
    // 35, and with 40 items it gets a next button because 36 < 40.
    public void handlePagination(Player player, int page) {
        currentPage = page;
        inventory.clear();
        int itemsPerPage = inventory.getSize() - 9;
        int startIndex = page * itemsPerPage;
        int endIndex = Math.min(startIndex + itemsPerPage, items.size());

        for (int i = startIndex; i < endIndex; i++) {
            inventory.addItem(items.get(i));
        }

        // The back button appears only past page 0, and the next button only while items remain
        // after endIndex.
        if (page > 0) addItem(previousButton(), inventory.getSize() - 9, e -> handlePagination(player, page - 1));

        if (endIndex < items.size())
            addItem(nextButton(), inventory.getSize() - 1, e -> handlePagination(player, page + 1));

        openMenu(player);
    }

    // Button names come from the homes settings file, with colour codes and prefixes resolved
    // before they are set.
    private ItemStack nextButton() {
        return new ItemBuilder(Material.ARROW)
                .setName(new PlaceholderHandler().outputHome("homes.menu.site.next")
                        .replaceColorCodes()
                        .replacePrefix()
                        .send())
                .build();
    }

    private ItemStack previousButton() {
        return new ItemBuilder(Material.ARROW)
                .setName(new PlaceholderHandler().outputHome("homes.menu.site.previous")
                        .replaceColorCodes()
                        .replacePrefix()
                        .send())
                .build();
    }

    public void setItems(List<ItemStack> items) {
        this.items = items;
    }
}
