/*
 * Builds a nine-slot menu of staff members and pages through it, reading the "staff" section of
 * the staff member config, where each key is a player name and its value that player's role.
 * addStaffMember and removeStaffMember change that section, save it and redraw the menu.
 * openStaffMemberInventory resets to the first page, redraws and shows the menu, and the click
 * handler cancels every click in it and moves forward one page when the "Next Page" arrow is
 * clicked. The inventory and currentPage are single fields, so every player viewing this instance
 * sees and pages the same menu.
 */
package de.sollelin.system.utils.player;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StaffMember implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    /**
     * Created once with the instance, and its title is also how onInventoryClick recognises the
     * menu.
     */
    Inventory staffGUI = Bukkit.createInventory(null, 9, new PlaceholderHandler().outputMessage("ui.staffmember.title")
            .replacePrefix()
            .send());

    /**
     * Heads per page, one less than the inventory size, so slot pageSize (slot 8), the last slot,
     * stays free for the "Next Page" arrow.
     */
    private int pageSize = 8;
    private int currentPage = 0;

    /**
     * Empties the menu and reloads the config from disk, but only when the file exists. It does
     * not refill the menu; that happens on the next update.
     */
    public void reloadStaffMembers() {
        if (system.getConfigHandler().staffMember.exists()) {
            staffGUI.clear();
            system.getConfigHandler().staffMember.reloadConfig();
        }
    }

    public void addStaffMember(String playerName, String role) {
        system.getConfigHandler().staffMember.get().set("staff." + playerName, role);
        system.getConfigHandler().staffMember.save();
        updateStaffMemberInventory();
    }

    public void removeStaffMember(String playerName) {
        // Setting the key to null removes the player's entry from the section.
        system.getConfigHandler().staffMember.get().set("staff." + playerName, null);
        system.getConfigHandler().staffMember.save();

        updateStaffMemberInventory();
    }

    public void openStaffMemberInventory(Player player) {
        // Every opening starts on the first page.
        currentPage = 0;
        updateStaffMemberInventory();
        player.openInventory(staffGUI);
    }

    public void updateStaffMemberInventory() {
        staffGUI.clear();
        // getKeys(false) lists only the direct children of "staff", which are the player names, in
        // the order the section gives them.
        List<String> staffList = new ArrayList<>(system.getConfigHandler().staffMember.get().getConfigurationSection("staff").getKeys(false));

        // Example: 20 members / 8 = 2.5, rounded up to 3 pages. An empty list gives 0 pages.
        int maxPage = (int) Math.ceil((double) staffList.size() / pageSize);

        // With 0 members maxPage is 0, so this sets currentPage to -1, and the next check raises
        // it back to 0, leaving an empty page. With 3 pages, a currentPage of 5 is pulled back to
        // 2.
        if (currentPage >= maxPage) {
            currentPage = maxPage - 1;
        }
        if (currentPage < 0) {
            currentPage = 0;
        }

        // Example: page 1 of 20 members gives start 8 and end min(16, 20) = 16.
        int startIndex = currentPage * pageSize;
        int endIndex = Math.min(startIndex + pageSize, staffList.size());

        for (int i = startIndex; i < endIndex; i++) {
            String playerName = staffList.get(i);
            String role = system.getConfigHandler().staffMember.get().getString("staff." + playerName);

            ItemStack playerHead = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta skullMeta = (SkullMeta) playerHead.getItemMeta();
            // The owner is looked up by name as an offline player, so the head also shows members
            // who are not online.
            skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer(playerName));
            skullMeta.setDisplayName(playerName);
            skullMeta.setLore(Collections.singletonList("Role: " + role));
            playerHead.setItemMeta(skullMeta);

            // addItem fills the first free slot. Since the menu was just cleared, the heads land
            // in slots 0 to 7 in list order.
            staffGUI.addItem(playerHead);
        }

        // The arrow appears only when a later page exists. currentPage is incremented by the click
        // handler and reset to the first page on opening.
        if (currentPage < maxPage - 1) {
            ItemStack nextPageItem = new ItemStack(Material.ARROW);
            ItemMeta nextPageMeta = nextPageItem.getItemMeta();
            nextPageMeta.setDisplayName("Next Page");
            nextPageItem.setItemMeta(nextPageMeta);
            staffGUI.setItem(pageSize, nextPageItem);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The menu is matched by its exact title, and every click in its view is cancelled, in the
        // top or the bottom inventory.
        if (event.getView().getTitle().equals(new PlaceholderHandler().outputMessage("ui.staffmember.title").replacePrefix().send())) {
            event.setCancelled(true);

            if (event.getCurrentItem() != null && event.getCurrentItem().getType() == Material.ARROW) {
                ItemMeta meta = event.getCurrentItem().getItemMeta();
                // The arrow is recognised by its type and its fixed display name "Next Page". The
                // clamping in updateStaffMemberInventory then bounds the increment.
                if (meta != null && meta.getDisplayName().equals("Next Page")) {
                    currentPage++;
                    updateStaffMemberInventory();
                }
            }
        }
    }
}
