// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** Fired when an entity takes damage; cancelled: no damage. */
public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;
    private final double damage;

    public EntityDamageEvent(Entity damagee, double damage) {
        super(damagee);
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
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
