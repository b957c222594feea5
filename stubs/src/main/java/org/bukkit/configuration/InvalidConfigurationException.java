// Stand-in for the Bukkit API (org.bukkit.configuration.InvalidConfigurationException), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.configuration;

/** Thrown when a configuration file is not valid YAML or not a mapping. */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
