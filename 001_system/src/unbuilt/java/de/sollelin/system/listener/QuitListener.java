/*
 * Sets the quit message from the layout of the first rank in the API's ranks array whose
 * permission the leaving player has, then refreshes the tab list. The last array entry acts as the
 * default rank.
 */
package de.sollelin.system.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void handlePlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        // The last rank is never tested because it is the fallback. With a one-element array the
        // loop body never runs and the quit message is left untouched.
        for (int i = 0; i < system.getAPI().ranks.length - 1; i++)
            if (player.hasPermission(system.getAPI().getRankPermission(system.getAPI().ranks[i]))) {
                // The '&' to '§' swap happens before the placeholders are filled in, so '&' in the
                // player name or rank layout stays as it is.
                event.setQuitMessage(String.valueOf(system.getAPI().getQuitLayout(system.getAPI().ranks[i]).replace('&', '§')
                        .replace("%player%", player.getName())
                        .replace("%rank%", system.getAPI().getChatLayout(system.getAPI().ranks[i]))));
                system.getPrefixSystem().updateTablist(player);
                break;
            } else {
                // Fallback to the last (default) rank until a matching rank is found
                event.setQuitMessage(String.valueOf(system.getAPI().getQuitLayout(system.getAPI().ranks[(system.getAPI().ranks.length - 1)])).replace('&', '§')
                        .replace("%player%", player.getName())
                        .replace("%rank%", system.getAPI().getChatLayout(system.getAPI().ranks[(system.getAPI().ranks.length - 1)])));
            }
    }
}
