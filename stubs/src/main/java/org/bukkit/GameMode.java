// Stand-in for the Bukkit API (org.bukkit.GameMode), written for the System plug-in's tests and runs; not the real API.
package org.bukkit;

/** The four game modes with their numeric ids. */
public enum GameMode {
    SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    private final int value;

    GameMode(int value) {
        this.value = value;
    }

    /** The mode with that id, or null. */
    public static GameMode getByValue(int value) {
        for (GameMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
