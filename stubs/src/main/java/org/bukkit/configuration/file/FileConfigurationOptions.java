// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfigurationOptions), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.configuration.file;

/** Options of a file configuration: whether defaults are copied into keys and saved files. */
public class FileConfigurationOptions {
    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
