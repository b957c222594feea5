/*
 * Cancels health regeneration, food level changes and weather changes according to three boolean
 * flags under "disable" in the plugin config. Each handler reads its flag anew on every event, so
 * the current config value decides each case.
 */
package de.sollelin.system.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class SaturationListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void onHealthRegeneration(EntityRegainHealthEvent event) {
        // The default of true means regeneration stays blocked when the key is absent; the
        // saturation flag below behaves the same way.
        if (system.getConfigHandler().config.get().getBoolean("disable.regeneration", true))
            event.setCancelled(true);
    }

    @EventHandler
    public void onFoodSaturation(FoodLevelChangeEvent event) {
        if (system.getConfigHandler().config.get().getBoolean("disable.saturation", true))
            event.setCancelled(true);
    }

    @EventHandler
    public void onRain(WeatherChangeEvent event) {
        // No default is passed here, so an absent key reads as false and weather changes go
        // through.
        if (system.getConfigHandler().config.get().getBoolean("disable.weather"))
            event.setCancelled(true);
    }
}
