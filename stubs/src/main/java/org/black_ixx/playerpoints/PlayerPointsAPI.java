// Stand-in for the PlayerPoints API (org.black_ixx.playerpoints.PlayerPointsAPI), written for the System plug-in's tests and runs; not the real API.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Points by player UUID, in memory; every player starts at 0. */
public class PlayerPointsAPI {
    private final Map<UUID, Integer> points = new HashMap<>();

    /** Adds points; false for a negative amount. */
    public synchronized boolean give(UUID player, int amount) {
        if (amount < 0) {
            return false;
        }
        points.merge(player, amount, Integer::sum);
        return true;
    }

    /** Removes points; false (nothing taken) for a negative amount or too few points. */
    public synchronized boolean take(UUID player, int amount) {
        int current = look(player);
        if (amount < 0 || current < amount) {
            return false;
        }
        points.put(player, current - amount);
        return true;
    }

    public synchronized int look(UUID player) {
        return points.getOrDefault(player, 0);
    }

    /** Sets the points; false for a negative amount. */
    public synchronized boolean set(UUID player, int amount) {
        if (amount < 0) {
            return false;
        }
        points.put(player, amount);
        return true;
    }

    public synchronized boolean reset(UUID player) {
        points.remove(player);
        return true;
    }
}
