package de.sollelin.system.utils.menu.settings.handler;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

/**
 * Sends a player from the server, world, player, system or staff settings tab back to the overview
 * tab. The overview title is not in the list, so the back button does nothing on the overview tab
 * itself.
 */
public class BackButtonHandler implements Listener {

    /**
     * The plugin instance is looked up once, when this listener is constructed.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    //handles the back button, returning to the overview tab
    @EventHandler
    public void handle(final InventoryClickEvent event) {
        // The cast assumes every clicker is a Player.
        final Player player = (Player) event.getWhoClicked();
        // An empty slot (null, or air without item meta) must be skipped before the display name
        // is compared below.
        if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) return;
        // Clicks outside the window carry no slot, so they are ignored.
        if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
        //checks whether it is the correct inventory with the right name
        if ((event.getView().getTitle()
                .equals(
                        system.getConfigHandler().settings.get().getString("settings.tab.server.title")
                                .replace('&', '§')) ||
                event.getView().getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.world.title")
                                        .replace('&', '§')) ||
                event.getView().getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.player.title")
                                        .replace('&', '§')) ||
                event.getView().getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.system.title")
                                        .replace('&', '§')) ||
                event.getView().getTitle()
                        .equals(
                                system.getConfigHandler().settings.get().getString("settings.tab.staff.title")
                                        .replace('&', '§'))) &&
                //compares the name of the item to the configured button name
                event.getCurrentItem().getItemMeta().getDisplayName().equals(
                        new PlaceholderHandler().outputSettings("settings.menus.back.title")
                                .replacePrefix()
                                .send())) {
            // Only left clicks switch tabs. The event is not cancelled here.
            if (event.isLeftClick()) system.getSettingsInvHandler().createOverviewTab(player);
        }
    }
}
