/*
 * Registered as a Bukkit listener but declares no event handlers, so it reacts to nothing.
 */
package de.sollelin.system.listener.release;

import org.bukkit.event.Listener;

public class DeathChestListener implements Listener {
}
