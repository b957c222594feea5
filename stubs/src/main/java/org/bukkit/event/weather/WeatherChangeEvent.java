// Stand-in for the Bukkit API (org.bukkit.event.weather.WeatherChangeEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** Fired when a world's storm starts or stops; cancelled: the weather stays. */
public class WeatherChangeEvent extends Event implements Cancellable {
    private boolean cancelled;
    private final World world;
    private final boolean to;

    public WeatherChangeEvent(World world, boolean to) {
        this.world = world;
        this.to = to;
    }

    public World getWorld() {
        return world;
    }

    /** True when a storm starts. */
    public boolean toWeatherState() {
        return to;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
