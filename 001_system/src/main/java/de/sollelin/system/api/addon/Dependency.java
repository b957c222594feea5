/*
 * Lets an addon report its name and the main plugin's version, and counts it as enabled whenever
 * the name is non-null.
 */
package de.sollelin.system.api.addon;

import de.sollelin.system.System;

public interface Dependency {
    System system = System.getPlugin(System.class);
    String getAddonName();
    default String getVersion() {
        return system.getDescription().getVersion();
    }
    default boolean isEnabled() {
        return getAddonName() != null;
    }
}
