// Stand-in for the Bukkit API (org.bukkit.entity.Entity), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

/** Something in a world with a position. */
public interface Entity {
    EntityType getType();

    /** The custom name, or null. */
    String getCustomName();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    /** Entities of the same world within the box around this one, itself excluded. */
    List<Entity> getNearbyEntities(double x, double y, double z);
}
