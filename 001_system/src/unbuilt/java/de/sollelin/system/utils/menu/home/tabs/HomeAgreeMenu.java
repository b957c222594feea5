/*
 * Handles the accept and decline buttons of the home agree menu. Both handlers see every inventory
 * click but act only on a left click in a view titled with the configured agree title, on an item
 * whose display name equals the configured accept or decline name. Accepting closes the menu,
 * creates a home under a new ID from the home API, saves the homes config and tells the player
 * their homes. Declining closes the menu with a message. HomeInventoryCancelListener cancels the
 * click itself.
 */
package de.sollelin.system.utils.menu.home.tabs;

import de.sollelin.system.System;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class HomeAgreeMenu implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void interactAgreeAccept(InventoryClickEvent e) {
        // getWhoClicked returns a HumanEntity, and the cast treats it as a Player.
        final Player p = (Player) e.getWhoClicked();
        if (e.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            if (e.getView().getTitle().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.agree.title").replace('&', '§'))) {
                // The null check comes first because an empty slot has no current item, and
                // hasItemMeta guards the display name lookup.
                if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.agree.accept.title").replace('&', '§'))) {
                    if (e.isLeftClick()) {
                        // The menu closes before the home is created, so a failure during creation
                        // still leaves it closed.
                        p.closeInventory();
                        system.getHomeAPI().getCreator(p);
                        // setHomeID() supplies the ID for the new home, and createHome stores it
                        // under that player.
                        system.getHomeAPI().createHome(p, system.getHomeAPI().setHomeID());
                        // Saves the homes config right after creation, so the new home is written
                        // out before the confirmation goes to the player.
                        system.getConfigHandler().homes.save();
                        p.sendMessage("Home wurde erfolgreich erstellt" + system.getHomeAPI().getHomes(p));
                    }
                }
            }
        }
    }

    @EventHandler
    public void interactAgreeDecline(InventoryClickEvent e) {
        final Player p = (Player) e.getWhoClicked();
        if (e.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            if (e.getView().getTitle().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.agree.title").replace('&', '§'))) {
                if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals(system.getConfigHandler().homeSettings.get().getString("homes.tab.agree.decline.title").replace('&', '§'))) {
                    if (e.isLeftClick()) {
                        p.closeInventory();
                        p.sendMessage("Erstellen eines Homes abgebrochen.");
                    }
                }
            }
        }
    }

}
