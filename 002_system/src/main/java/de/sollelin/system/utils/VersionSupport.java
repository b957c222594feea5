package de.sollelin.system.utils;

import org.bukkit.Bukkit;

/**
 * The server's Minecraft version, compared by its minor number (1.16.5 counts as 16).
 */
public class VersionSupport {

    public static final VersionSupport V1_16_R1 = new VersionSupport(16);

    private final int minor;

    private VersionSupport(int minor) {
        this.minor = minor;
    }

    /**
     * Read from the Bukkit version, such as "1.20.4-R0.1-SNAPSHOT".
     */
    public static VersionSupport getVersion() {
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        return new VersionSupport(Integer.parseInt(parts[1]));
    }

    public boolean isAboveOrEqual(VersionSupport version) {
        return minor >= version.minor;
    }
}
