// Stand-in for the Bukkit API (org.bukkit.event.Event), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event;

/** Something that happened on the server; fired to the listeners registered for it. */
public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
