// Stand-in for the Bukkit API (org.bukkit.World), written for the System plug-in's tests and runs; not the real API.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** A world: time, weather, blocks, entities and a spawn point; implemented by standin.StandInWorld. */
public interface World {
    String getName();

    /** Time of day in ticks, 0-23999. */
    long getTime();

    void setTime(long time);

    boolean hasStorm();

    /** Fires a WeatherChangeEvent; a cancelled event leaves the weather as it is. */
    void setStorm(boolean storm);

    void setThundering(boolean thundering);

    Location getSpawnLocation();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    /** The highest non-air block of that column. */
    Block getHighestBlockAt(int x, int z);

    List<Entity> getEntities();

    <T extends Entity> T spawn(Location location, Class<T> type);
}
