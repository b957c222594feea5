/*
 * Guards the staff member menu, which is recognised by comparing the open view's title, ignoring
 * case, with the configured "ui.staffmember.title" after prefix replacement. Two handlers listen
 * to the same click event on their own: one cancels clicks so items cannot be taken out or moved
 * in, and the other closes the menu when its configured close item is left-clicked.
 */
package de.sollelin.system.utils.menu.staffmember;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StaffMemberGUIInteractListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory clickedInventory = event.getClickedInventory();
        InventoryView view = event.getView();

        // Clicks in the top inventory are cancelled, and shift-clicks in the player's own
        // inventory, which would move the item into the GUI; other clicks there stay usable.
        if (clickedInventory != null && (clickedInventory.getType() != InventoryType.PLAYER || event.isShiftClick())) {
            // The expected title is rebuilt through a new PlaceholderHandler on every click and
            // compared without regard to case.
            if (view != null && view.getTitle().equalsIgnoreCase(new PlaceholderHandler().outputMessage("ui.staffmember.title").replacePrefix().send())) {
                event.setCancelled(true);
            }
        }
    }


    @EventHandler
    public void onCloseButtonClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        InventoryView view = event.getView();

        // Empty slots, null or without item meta, end the handler before the display name is read.
        if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) return;
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;

        // Only left clicks count. The item is matched by its display name against
        // "ui.staffmember.item.close.title", ignoring case, so any item with that name in this
        // menu closes it.
        if (event.getClick().isLeftClick() && view.getTitle()
                .equalsIgnoreCase(new
                        PlaceholderHandler().outputMessage("ui.staffmember.title").replacePrefix().send()) &&
                event.getCurrentItem().getItemMeta().getDisplayName()
                        .equalsIgnoreCase(new PlaceholderHandler().outputMessage("ui.staffmember.item.close.title")
                                .replacePrefix()
                                .send())) {

            player.closeInventory();
        }
    }
}
