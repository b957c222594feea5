// Stand-in server (standin.StandInEntity): an entity of the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/** An entity with a type, a position and an optional custom name. */
public class StandInEntity implements Entity {
    private final EntityType type;
    private final UUID uniqueId;
    private Location location;
    private String customName;

    public StandInEntity(EntityType type, UUID uniqueId, Location location) {
        this.type = type;
        this.uniqueId = uniqueId;
        this.location = location.clone();
    }

    @Override
    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        Location copy = to.clone();
        if (copy.getWorld() == null) {
            copy = new Location(getWorld(), to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
        }
        location = copy;
        // This teleport always succeeds and fires no event, unlike Bukkit, where teleporting a
        // player fires a PlayerTeleportEvent and returns false when that event is cancelled.
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> out = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location l = other.getLocation();
            if (other != this && Math.abs(l.getX() - location.getX()) <= x
                    && Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
                out.add(other);
            }
        }
        return out;
    }

    @Override
    public String toString() {
        return type + (customName == null ? "" : " '" + customName + "'") + " at " + location;
    }

    /** A firework rocket; it explodes (leaves the world) some ticks after launch. */
    public static final class Rocket extends StandInEntity implements Firework {
        private final ItemStack rocket = new ItemStack(Material.FIREWORK_ROCKET);

        public Rocket(UUID uniqueId, Location location) {
            super(EntityType.FIREWORK_ROCKET, uniqueId, location);
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            return (FireworkMeta) rocket.getItemMeta();
        }

        @Override
        public void setFireworkMeta(FireworkMeta meta) {
            rocket.setItemMeta(meta);
        }
    }
}
