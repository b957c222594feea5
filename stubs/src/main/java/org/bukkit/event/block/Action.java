// Stand-in for the Bukkit API (org.bukkit.event.block.Action), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.block;

/** What a player's click in PlayerInteractEvent was. */
public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, LEFT_CLICK_AIR, RIGHT_CLICK_AIR, PHYSICAL
}
