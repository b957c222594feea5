package de.sollelin.system.api;

import de.sollelin.system.System;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file under the given folder. Defaults registered with addDefault are copied into the
 * file on save, and the file is read back, so every later read sees what the file holds.
 */
public class ConfigAPI {

    private final System system;
    private final File file;
    private final FileConfiguration config;

    public ConfigAPI(String folder, String fileName, System system) {
        this.system = system;
        this.file = new File(folder, fileName);
        this.config = YamlConfiguration.loadConfiguration(file);
        this.config.options().copyDefaults(true);
    }

    public FileConfiguration get() {
        return config;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            system.getLogger().warning("Could not save " + file + ": " + e.getMessage());
        }
    }

    /**
     * Reads the file again into the same configuration, so the defaults stay registered.
     */
    public void reloadConfig() {
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            system.getLogger().warning("Could not load " + file + ": " + e.getMessage());
        }
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean delete() {
        return file.delete();
    }

    public Location getLocation(String path) {
        return config.getLocation(path);
    }

    public void setLocation(String path, Location location) {
        config.set(path, location);
    }

    public void setInlineComments(String path, List<String> comments) {
        config.setInlineComments(path, comments);
    }

    public void addDefaultStringList(String path, List<String> list) {
        config.addDefault(path, list);
    }
}
