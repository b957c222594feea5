// Stand-in server (standin.StandInWorld): a flat world of the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * A flat world: bedrock at y 0, stone to 59, dirt to 62, grass at 63, air above; blocks placed
 * or broken are remembered. Spawn is at 0.5 64 0.5. Time advances one per tick.
 */
public class StandInWorld implements World {
    private static final int ROCKET_TICKS = 20;

    private final StandInServer server;
    private final String name;
    private long fullTime;
    private boolean storm;
    private boolean thundering;
    private final Map<String, Material> blocks = new HashMap<>();
    private final Map<String, String[]> signLines = new HashMap<>();
    private final List<StandInEntity> entities = new ArrayList<>();
    private final Map<StandInEntity, Long> rocketsLaunched = new HashMap<>();
    private int entityCounter;

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getTime() {
        return fullTime % 24000;
    }

    @Override
    public void setTime(long time) {
        fullTime = fullTime - fullTime % 24000 + time;
    }

    @Override
    public boolean hasStorm() {
        return storm;
    }

    @Override
    public void setStorm(boolean value) {
        if (value == storm) {
            return;
        }
        WeatherChangeEvent event = new WeatherChangeEvent(this, value);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            storm = value;
        }
    }

    public boolean isThundering() {
        return thundering;
    }

    @Override
    public void setThundering(boolean value) {
        // Here thunder changes with no ThunderChangeEvent, so listeners never see it and cannot
        // cancel it, unlike a Bukkit server, which fires that event first.
        thundering = value;
    }

    @Override
    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Block getHighestBlockAt(int x, int z) {
        for (int y = 319; y > -64; y--) {
            if (!typeAt(x, y, z).isAir()) {
                return getBlockAt(x, y, z);
            }
        }
        return getBlockAt(x, -64, z);
    }

    @Override
    public List<Entity> getEntities() {
        List<Entity> out = new ArrayList<>();
        for (StandInPlayer p : server.getOnlinePlayers()) {
            if (p.getWorld() == this) {
                out.add(p);
            }
        }
        out.addAll(entities);
        return out;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        // Only firework rockets can be spawned in this stub, and any other type, including Entity
        // itself, throws IllegalArgumentException, whereas Bukkit worlds spawn most entity
        // classes.
        if (!type.isAssignableFrom(StandInEntity.Rocket.class) || type == Entity.class) {
            throw new IllegalArgumentException("the stand-in world can spawn only fireworks, not " + type.getName());
        }
        StandInEntity.Rocket rocket = new StandInEntity.Rocket(nextEntityId(), at(location));
        entities.add(rocket);
        rocketsLaunched.put(rocket, server.currentTick());
        return type.cast(rocket);
    }

    /** Adds an entity (e.g. a PIG with a custom name) for tests; see StandInServer.spawnEntity. */
    StandInEntity addEntity(org.bukkit.entity.EntityType type, Location location, String customName) {
        StandInEntity entity = new StandInEntity(type, nextEntityId(), at(location));
        entity.setCustomName(customName);
        entities.add(entity);
        return entity;
    }

    private Location at(Location location) {
        return new Location(this, location.getX(), location.getY(), location.getZ(), location.getYaw(),
                location.getPitch());
    }

    private UUID nextEntityId() {
        return UUID.nameUUIDFromBytes((name + ":entity:" + (++entityCounter)).getBytes());
    }

    /** Fireworks launched and not yet exploded. */
    public List<Firework> fireworks() {
        List<Firework> out = new ArrayList<>();
        for (StandInEntity e : entities) {
            if (e instanceof Firework f) {
                out.add(f);
            }
        }
        return out;
    }

    void tick(long currentTick) {
        fullTime++;
        Iterator<StandInEntity> it = entities.iterator();
        while (it.hasNext()) {
            StandInEntity e = it.next();
            Long launched = rocketsLaunched.get(e);
            // Every rocket is removed a fixed ROCKET_TICKS (20) ticks after launch, whatever its
            // power, and nothing marks it as exploded; on a real server a firework's flight time
            // grows with its power.
            if (launched != null && currentTick - launched >= ROCKET_TICKS) {
                it.remove();
                rocketsLaunched.remove(e);
            }
        }
    }

    Material typeAt(int x, int y, int z) {
        Material changed = blocks.get(key(x, y, z));
        if (changed != null) {
            return changed;
        }
        if (y == 0) {
            return Material.BEDROCK;
        }
        if (y > 0 && y < 60) {
            return Material.STONE;
        }
        if (y >= 60 && y < 63) {
            return Material.DIRT;
        }
        return y == 63 ? Material.GRASS_BLOCK : Material.AIR;
    }

    void setType(int x, int y, int z, Material type) {
        blocks.put(key(x, y, z), type);
        if (!type.name().endsWith("_SIGN")) {
            signLines.remove(key(x, y, z));
        }
    }

    String[] signLines(int x, int y, int z) {
        String[] lines = signLines.get(key(x, y, z));
        return lines == null ? new String[] {"", "", "", ""} : lines.clone();
    }

    void setSignLines(int x, int y, int z, String[] lines) {
        signLines.put(key(x, y, z), lines.clone());
    }

    private static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }

    @Override
    public String toString() {
        return "StandInWorld{" + name + "}";
    }
}
