// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

import org.bukkit.Location;

/**
 * A mapping of dotted paths to values. Getters without a default fall back to the values given
 * with addDefault; getters with a default use that default when the path is not set here.
 */
public interface ConfigurationSection {
    /** Keys of this section; deep adds nested paths. With copyDefaults, default keys are included. */
    Set<String> getKeys(boolean deep);

    /** True when the path has a value here or in the defaults. */
    boolean contains(String path);

    /** True when the path has a value here (or in the defaults, with copyDefaults). */
    boolean isSet(String path);

    Object get(String path);

    Object get(String path, Object def);

    /** Sets a value, creating sections on the way; null removes the path. */
    void set(String path, Object value);

    void addDefault(String path, Object value);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    int getInt(String path, int def);

    long getLong(String path);

    long getLong(String path, long def);

    double getDouble(String path);

    double getDouble(String path, double def);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    /** The list at the path, or null. */
    List<?> getList(String path);

    /** A new modifiable list of the strings (and numbers/booleans as strings) at the path; empty if none. */
    List<String> getStringList(String path);

    /** The section at the path, or null. */
    ConfigurationSection getConfigurationSection(String path);

    /** The Location at the path, or null. */
    Location getLocation(String path);
}
