package de.sollelin.system.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the plug-in site's update service for the newest version of a resource. The service's
 * address is read from the system property system.updater.url.
 */
public class UpdateUtil {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateUtil(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * The request runs off the main thread; the consumer gets the version the service names.
     */
    public void getVersion(final Consumer<String> consumer) {
        String baseUrl = java.lang.System.getProperty("system.updater.url", "https://api.spigotmc.org");
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new URL(baseUrl + "/legacy/update.php?resource=" + resourceId).openStream(), StandardCharsets.UTF_8))) {
                String version = reader.readLine();
                if (version != null) {
                    consumer.accept(version.trim());
                }
            } catch (IOException e) {
                plugin.getLogger().info("[System - Updater] Unable to check for updates: " + e.getMessage());
            }
        });
    }
}
