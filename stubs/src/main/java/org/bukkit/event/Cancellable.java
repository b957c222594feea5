// Stand-in for the Bukkit API (org.bukkit.event.Cancellable), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event;

/** An event whose outcome listeners can cancel. */
public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
