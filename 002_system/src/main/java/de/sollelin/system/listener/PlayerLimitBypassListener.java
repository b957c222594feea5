/*
 * Lets a player with the bypass permission join a full server. Only a login refused as KICK_FULL
 * is turned back into an allowed one, so other refusals stay in place.
 */
package de.sollelin.system.listener;

import de.sollelin.system.utils.Var;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLimitBypassListener implements Listener {
    @EventHandler
    public void onPlayerLoginEvent(PlayerLoginEvent e) {
        if (e.getResult() == PlayerLoginEvent.Result.KICK_FULL) {
            if (e.getPlayer().hasPermission(Var.PERMISSION_CONNECTION_BYPASS_PLAYERLIMIT)) {
                e.allow();
            }
        }
    }
}
