/*
 * Watches every inventory click and, when the open view's title equals one of five settings tab
 * titles and the clicked item's display name equals the back button text, reopens the settings
 * overview on a left click. The overview tab's own title is not in the list, so a back button
 * there does nothing. Titles are re-read from the settings config on each click.
 */
package de.sollelin.system.utils.menu.home.handler;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class BackButtonHandler implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void handle(InventoryClickEvent event) {

        final Player player = (Player) event.getWhoClicked();

        // Clicks outside the window have no slot or item and are dropped first.
        if (event.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            // Each config title has '&' turned into ChatColor.COLOR_CHAR so it matches the
            // rendered view title, for example "&6Server" becomes "§6Server".
            if (event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.server.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.world.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.player.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.system.title").replace('&', ChatColor.COLOR_CHAR))
                    || event.getView().getTitle().equals(system.getConfigHandler().settings.get().getString("settings.tab.staff.title").replace('&', ChatColor.COLOR_CHAR))) {
                // Empty slots and items without meta are skipped before getItemMeta, so they never
                // match.
                if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().getDisplayName().equals(new PlaceholderHandler("settings", "settings.menu.back.title").replacePrefix().send())) {
                    // Only left clicks act; the event is not cancelled here.
                    if (event.isLeftClick()) {
                        system.getSettingsInvHandler().createOverviewTab(player);
                    }
                }
            }
        }
    }
}
