// Stand-in for the Bukkit API (org.bukkit.block.Block), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** One block position of a world; implemented by standin.StandInBlock. */
public interface Block {
    Material getType();

    void setType(Material type);

    Location getLocation();

    /** A snapshot of the block; a Sign for sign blocks. */
    BlockState getState();
}
