// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityRegainHealthEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** Fired when an entity regains health; cancelled: it does not. */
public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;
    private final double amount;

    public EntityRegainHealthEvent(Entity entity, double amount) {
        super(entity);
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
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
