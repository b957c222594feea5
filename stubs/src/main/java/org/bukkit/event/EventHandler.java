// Stand-in for the Bukkit API (org.bukkit.event.EventHandler), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a listener method taking one event; it is called in priority order. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    EventPriority priority() default EventPriority.NORMAL;

    /** When true, the method is skipped for events already cancelled. */
    boolean ignoreCancelled() default false;
}
