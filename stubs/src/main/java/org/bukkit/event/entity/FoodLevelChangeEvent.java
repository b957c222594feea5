// Stand-in for the Bukkit API (org.bukkit.event.entity.FoodLevelChangeEvent), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

/** Fired when a player's food level is about to change; cancelled: it stays. */
public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;
    private final int level;

    public FoodLevelChangeEvent(HumanEntity what, int level) {
        super(what);
        this.level = level;
    }

    @Override
    public HumanEntity getEntity() {
        return (HumanEntity) entity;
    }

    public int getFoodLevel() {
        return level;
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
