// Stand-in for the Bukkit API (org.bukkit.block.BlockState), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.block;

/** A snapshot of a block; update() writes it back to the world. */
public interface BlockState {
    boolean update();
}
