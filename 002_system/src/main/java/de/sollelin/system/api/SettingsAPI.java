package de.sollelin.system.api;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Class to check about default settings / experimental features
 */

public class SettingsAPI {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * Stats about the Server which are not complicated
     */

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

    /**
     * Get ping of player in MS
     */

    public int getPing(Player player) throws NoSuchMethodException, NoSuchFieldException, InvocationTargetException, IllegalAccessException {

        /**
         * Get the nms player through the craftbukkit method "getHandle"
         */

        Object nmsPlayer = player.getClass().getMethod("getHandle").invoke(player);

        /**
         * Get the ping field of the nms player
         */

        Field fieldPing = nmsPlayer.getClass().getDeclaredField("ping");
        // getDeclaredField sees only fields declared on the handle's own class, and setAccessible
        // lets getInt read one that is not public. A missing method or field is thrown to the
        // caller, not handled here.
        fieldPing.setAccessible(true);

        /**
         * Return the value of the ping field
         */

        return fieldPing.getInt(nmsPlayer);
    }

    /**
     * Get how many players are online right now
     */

    public int getCurrentPlayerCount() {
        return Bukkit.getOnlinePlayers().size();
    }

    /**
     * Get how many players can be on your server
     */

    public int getMaxPlayerCount() {
        return Bukkit.getMaxPlayers();
    }

    /**
     * Get used memory on server in percentage or in mbs
     */

    public double getUsedMemory(boolean inPercentage) {
        /**
         * Run these methods when it shouldnt be in percentage
         */

        if (!inPercentage) {
            // Used heap is the memory the JVM has reserved minus its free part, divided by bytes
            // per megabyte. For example, 536870912 bytes used gives 512.0.
            final double result = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / bytesPerMegabyte);
            return round(result, 2);
        }

        /**
         * Run these methods when it should be in percentage
         */

        final double result = (getUsedMemory(false) / getMaxMemory()) * 100;
        // Measured against the maximum heap, not the reserved heap, so 512 MB used of 2048 MB
        // gives 25.0.
        return round(result, 2);
    }

    /**
     * Get unused memory on server in percentage or in mbs
     */

    public double getUnusedMemory(boolean inPercentage) {
        /**
         * Run when it shouldn't be in percentage
         */

        if (!inPercentage) {
            // Flipping the sign gives max minus used, so heap not yet reserved counts as unused:
            // 2048 - 512 gives 1536.0.
            final double result = (getUsedMemory(false) - getMaxMemory()) * -1;
            return round(result, 2);
        }

        /**
         * Run when it should be in percentage
         */

        final double result = (((getUsedMemory(false) - getMaxMemory()) * -1) / getMaxMemory()) * 100;
        // With the same numbers, 1536 / 2048 * 100 gives 75.0. Used and unused percentages add up
        // to about 100.
        return round(result, 2);
    }

    /**
     * Round number with decimal points
     */

    public double round(double value, int decimalPoints) {

        /**
         * Get how many decimals
         */

        double d = Math.pow(10, decimalPoints);

        /**
         * Round your number with your value and return it
         */

        return Math.round(value * d) / d;
    }

    /*
     * Get a random Integer by min max value
     */

    public int randomInt(int min, int max) {

        /**
         * Get random
         */

        Random random = new Random();

        /**
         * Pick a random value between min and max (both inclusive)
         */

        int randomNumber = random.nextInt((max - min) + 1) + min;

        /**
         * Turn the number you got back
         */
        return randomNumber;
    }

    /**
     * Get max memory of your mc-server (mb)
     */

    public double getMaxMemory() {

        Runtime runtime = Runtime.getRuntime();
        // maxMemory is the heap ceiling, so 2147483648 bytes gives 2048.0 after rounding to whole
        // megabytes. With no ceiling set, the JVM reports Long.MAX_VALUE.
        double memoryTotal = (runtime.maxMemory() / bytesPerMegabyte);

        return round(memoryTotal, 0);
    }

    /**
     * 1024 * 1024 bytes per megabyte, shared by every memory method here.
     */
    double bytesPerMegabyte = 1048576.0;

    /*
     *  Get each category / memory to send to console
     */

    public void sendUnusedMemory(String message, boolean inPercentage) {
      /**
       * Run when it shouldn't be in percentage
       */

        if (!inPercentage) {
            Bukkit.getConsoleSender().sendMessage(message + " " + getUnusedMemory(false) + "mb / " + getMaxMemory() + "mb");
        } else if (inPercentage) {
            Bukkit.getConsoleSender().sendMessage(message + " " + getUnusedMemory(true) + "%");
        }
    }

    public void sendUsedMemory(String message, boolean inPercentage) {
       /**
        * Run when it shouldn't be in percentage
        */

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
     * Fill empty slots of a gui inventory with unnamed items of the given material
     */

    public void fillInventory(Inventory inventory, Material material, int amount) {
        for(int i = 0; i < inventory.getSize(); i++) {
            if(inventory.getItem(i) != null) continue;
            // Each empty slot gets its own built item. Slots already holding an item are left as
            // they are, so calling this again changes nothing.
            inventory.setItem(i, new ItemBuilder(material).setNoName().build());
        }
    }
}
