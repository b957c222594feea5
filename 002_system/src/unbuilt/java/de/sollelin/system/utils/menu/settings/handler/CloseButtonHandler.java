/*
 * Closes a settings menu tab when its configured close button is clicked. A tab is recognised by
 * matching the view title against six configured titles (overview, server, world, player, system,
 * staff), each with '&' turned into the '§' colour marker. The clicked item must carry the
 * configured "settings.menus.close.title" name, converted the same way, and any click type on it
 * counts. The inventory is then closed and the close message is built through the placeholder
 * chain.
 */
package de.sollelin.system.utils.menu.settings.handler;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;

public class CloseButtonHandler implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    //handles the closing process
    @EventHandler
    public void handle(final InventoryClickEvent event) {
        final Player player = (Player) event.getWhoClicked();
        final InventoryView view = event.getView();
        // Empty slots and clicks outside the window end the handler before any title or name is
        // compared.
        if (event.getCurrentItem() == null) return;
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        //checks whether it is the correct inventory with the right name
        if ((view.getTitle()
                .equals(
                        system.getConfigHandler().settings.get().getString("settings.tab.overview.title")
                                .replace('&', '§')) ||
                view.getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.server.title")
                                        .replace('&', '§')) ||
                view.getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.world.title")
                                        .replace('&', '§')) ||
                view.getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.player.title")
                                        .replace('&', '§')) ||
                view.getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.system.title")
                                        .replace('&', '§')) ||
                view.getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.staff.title")
                                        .replace('&', '§'))) &&
                //compares the name of the item to the configured button name
                event.getCurrentItem().getItemMeta().getDisplayName().equals(
                        system.getConfigHandler().settings.get().getString("settings.menus.close.title")
                                .replace('&', '§'))) {
            // The inventory is closed before the close message is built.
            player.closeInventory();
            new PlaceholderHandler().outputSettings("settings.menus.close.message")
                    .replacePrefix()
                    .send();
        }
    }
}
