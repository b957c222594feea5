// Stand-in for the PlayerPoints plug-in (org.black_ixx.playerpoints.PlayerPoints), written for the System plug-in's tests and runs; not the real plug-in.
package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

/** The PlayerPoints plug-in; its API keeps points in memory. */
public class PlayerPoints extends JavaPlugin {
    private static PlayerPoints instance;
    private final PlayerPointsAPI api = new PlayerPointsAPI();

    public PlayerPoints() {
        instance = this;
    }

    /** The last created PlayerPoints plug-in. */
    public static PlayerPoints getInstance() {
        return instance;
    }

    public PlayerPointsAPI getAPI() {
        return api;
    }
}
