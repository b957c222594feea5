// Stand-in for the Bukkit API (org.bukkit.block.Sign), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.block;

/** The four text lines of a sign block. */
public interface Sign extends BlockState {
    String getLine(int index);

    void setLine(int index, String line);
}
