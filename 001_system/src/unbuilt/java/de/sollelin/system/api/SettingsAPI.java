/*
 * Wraps Bukkit server queries and JVM memory figures for display. Memory is given in megabytes,
 * found by dividing bytes by 1048576; used and unused memory are rounded to two decimals, and the
 * maximum to whole megabytes. The percentage forms are computed from those already rounded values.
 * The send methods print the figures to the console after a caller-supplied label. getPing reads a
 * field of the server-side player object through reflection.
 */
package de.sollelin.system.api;

import de.sollelin.system.System;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class SettingsAPI {

    private final System system = System.getPlugin(System.class);

    /**
     * 1024 × 1024, the number of bytes in one megabyte as used by every memory method here.
     */
    double bytesPerMegabyte = 1048576D;

    public String getPlayer(Player player) {
        return player.getName();
    }

    public int getPort() {
        return Bukkit.getPort();
    }

    public String getIP() {
        return Bukkit.getIp();
    }

    public String getServerName() {
        return Bukkit.getServer().getName();
    }

    public String getServerVersion() {
        return Bukkit.getServer().getVersion();
    }

    public String getWorldType() {
        return Bukkit.getServer().getWorldType();
    }

    public String getBukkitVersion() {
        return Bukkit.getServer().getBukkitVersion();
    }

    public String getServerIP() {
        return Bukkit.getServer().getIp();
    }

    public boolean hasWhitelist() {
        return Bukkit.getServer().hasWhitelist();
    }

    public int getViewDistance() {
        return Bukkit.getServer().getViewDistance();
    }

    public boolean getAllowEnd() {
        return Bukkit.getServer().getAllowEnd();
    }

    public boolean getAllowNether() {
        return Bukkit.getServer().getAllowNether();
    }

    public boolean getAllowFlight() {
        return Bukkit.getServer().getAllowFlight();
    }

    public boolean getOnlineMode() {
        return Bukkit.getServer().getOnlineMode();
    }

    public int getMaxPlayers() {
        return Bukkit.getServer().getMaxPlayers();
    }


    // NMS
    public int getPing(Player player) throws NoSuchMethodException, NoSuchFieldException, InvocationTargetException, IllegalAccessException {
        // Reflection on the server's own player object. If the method or the ping field is absent,
        // the matching exception goes to the caller.
        Object nmsPlayer = player.getClass().getMethod("getHandle").invoke(player);
        Field fieldPing = nmsPlayer.getClass().getDeclaredField("ping");
        fieldPing.setAccessible(true);
        return fieldPing.getInt(nmsPlayer);
    }

    public int getCurrentPlayerCount() {
        return Bukkit.getOnlinePlayers().size();
    }

    public int getMaxPlayerCount() {
        return Bukkit.getMaxPlayers();
    }

    public double getUsedMemory(boolean inPercentage) {
        if (!inPercentage) {
            // Used memory is the heap currently allocated minus its free part. For example,
            // 536870912 allocated and 268435456 free gives 256.0.
            double result = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / bytesPerMegabyte;
            return round(result, 2);
        } else {
            // Built from the rounded megabyte values; 256.0 used of 1024 max gives 25.0.
            double result = getUsedMemory(false) / getMaxMemory() * 100;
            return round(result, 2);
        }
    }

    public double getUnusedMemory(boolean inPercentage) {
        if (!inPercentage) {
            // Multiplying by -1 turns used minus max into max minus used, so 1024 max and 256.5
            // used give 767.5. This is measured against the maximum heap, not the allocated one.
            double result = (getUsedMemory(false) - getMaxMemory()) * -1;
            return round(result, 2);
        } else {
            double result = (getUsedMemory(false) - getMaxMemory()) * -1 / getMaxMemory() * 100;
            return round(result, 2);
        }
    }

    /**
     * Scales the value, rounds it to a whole number and scales it back, so round(3.14159, 2) gives
     * Math.round(314.159) = 314, then 3.14.
     */
    public double round(double value, int decimalPoints) {
        double d = Math.pow(10, decimalPoints);
        return Math.round(value * d) / d;
    }

    /**
     * Both ends are included: randomInt(1, 6) calls nextInt(6) + 1 and gives 1 to 6. When max is
     * less than min, the bound is zero or negative and nextInt throws IllegalArgumentException.
     */
    public int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    public double getMaxMemory() {
        Runtime runtime = Runtime.getRuntime();

        double memoryTotal = runtime.maxMemory() / bytesPerMegabyte;
        // Zero decimal places, so the maximum is always a whole number of megabytes.
        return round(memoryTotal, 0);
    }

    public void sendUnusedMemory(String message, boolean inPercentage) {
        if (!inPercentage) {
            Bukkit.getConsoleSender().sendMessage(message + " " + getUnusedMemory(false) + "mb / " + getMaxMemory() + "mb");
        } else if (inPercentage) {
            Bukkit.getConsoleSender().sendMessage(message + " " + getUnusedMemory(true) + "%");
        }
    }
    public void sendUsedMemory(String message, boolean inPercentage) {
        if (!inPercentage) {
            Bukkit.getConsoleSender().sendMessage(message + " " + getUsedMemory(false) + "mb / " + getMaxMemory() + "mb");
        } else if (inPercentage) {
            Bukkit.getConsoleSender().sendMessage(message + " " + getUsedMemory(true) + "%");
        }
    }
    public void sendMaxMemory(String message) {
        Bukkit.getConsoleSender().sendMessage(message + " " + getMaxMemory() + "mb");
    }
    /**
     * Only empty slots are filled, so items already in the inventory stay, and each empty slot
     * gets its own newly built item.
     */
    public void fillInventory(Inventory inventory, Material material, int amount) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                inventory.setItem(i, new ItemBuilder(material, amount).setNoName().build());
            }
        }
    }
}
