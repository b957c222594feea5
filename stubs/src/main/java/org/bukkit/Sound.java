// Stand-in for the Bukkit API (org.bukkit.Sound), written for the System plug-in's tests and runs; not the real API.
package org.bukkit;

/** A few sound names; played sounds are only recorded by the stand-in server. */
public enum Sound {
    BLOCK_NOTE_BLOCK_BELL, BLOCK_NOTE_BLOCK_PLING, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP,
    UI_BUTTON_CLICK
}
