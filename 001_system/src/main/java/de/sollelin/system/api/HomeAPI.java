package de.sollelin.system.api;

import de.sollelin.system.System;
import de.sollelin.system.utils.configuration.ConfigurationMessages;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Builds, stores and teleports to homes kept in the homes file. One instance is shared through
 * system.getHomeAPI(). It keeps the last player, id and name in fields, so calls on it change each
 * other's results.
 */
public class HomeAPI {

    private final System system = System.getPlugin(System.class);
    public ConfigAPI home;
    public ConfigAPI settings;

    Player player;
    int id;
    String name;
    CommandSender executor;
    LocalDate dateOfCreation = LocalDate.now();
    DayOfWeek timeOfCreation = dateOfCreation.getDayOfWeek();

    // Create a new home in the file with the default name
    public HomeAPI createHome(Player player, int id) {
        this.player = player;
        // this.id is set before the getHomeID call below, so the value stored under home.<id>.id
        // equals the id in the key.
        this.id = id;
        // Every key is written under home.<id>. and reaches the file only through the save() at
        // the end.
        system.getConfigHandler().loadHomes();
        // home.[ID].createdBy.type
        ConfigurationMessages configuration;
        configuration = system.getConfigHandler();
        configuration.homes.get().set("home." + id + ".createdBy.type", getCreator(executor));
        // home.[ID].id
        system.getConfigHandler().homes.get().set("home." + id + ".id", system.getHomeAPI().getHomeID(player, system.getConfigHandler().homeSettings.get().getString("homes.file.default.name")));

        // home.[ID].name - default name from the home settings
        system.getConfigHandler().homes.get().set("home." + id + ".name", system.getConfigHandler().homeSettings.get().getString("homes.file.default.name"));

        // home.[ID].creation.date
        system.getConfigHandler().homes.get().set("home." + id + ".creation.date", dateOfCreation.toString());

        // home.[ID].creation.time
        system.getConfigHandler().homes.get().set("home." + id + ".creation.time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));

        // Location of the player under home.[ID].
        system.getConfigHandler().homes.setLocation("home." + id + ".", player.getLocation());

        // Save all changes in the file
        system.getConfigHandler().homes.save();

        return this;
    }

    // Create a new home in the file with the given name
    public HomeAPI createHome(Player player, int id, String name) {
        this.player = player;
        this.id = id;
        this.name = name;

        system.getConfigHandler().loadHomes();

        // home.[ID].createdBy
        system.getConfigHandler().homes.get().set("home." + id + ".createdBy", getCreator(executor));

        // home.[ID].id
        system.getConfigHandler().homes.get().set("home." + id + ".id", system.getHomeAPI().getHomeID(player, name));

        // home.[ID].name
        system.getConfigHandler().homes.get().set("home." + id + ".name", name.toString());

        // home.[ID].creation.date
        system.getConfigHandler().homes.get().set("home." + id + ".creation.date", dateOfCreation.toString());

        // home.[ID].creation.time
        system.getConfigHandler().homes.get().set("home." + id + ".creation.time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));

        // Location of the player under home.[ID].
        system.getConfigHandler().homes.setLocation("home." + id + ".", player.getLocation());

        // Save all changes in the file
        system.getConfigHandler().homes.save();

        return this;
    }

    // Does not delete anything yet
    public HomeAPI deleteHome(int id) {
        return this;
    }

    // Teleport the player to the home with the given name
    public void teleportHome(Player player, String nameOfHome) {

        // getHomeID does not look the name up. It returns the id this object last stored, from
        // createHome, setHomeID or getHomeName.
        int id = getHomeID(player, nameOfHome);

        // The prefix "home.<id>." with its trailing dot must match the one createHome passes to
        // setLocation.
        Location location = system.getConfigHandler().homes.getLocation("home." + id + ".");
        player.teleport(location);

    }

    public void teleportHomeWithName(Player player, String nameOfHome) {

        int id = getHomeID(player, nameOfHome);

        // Teleports only when the name stored under that id equals nameOfHome exactly,
        // case-sensitive. Otherwise nothing happens and nothing is sent.
        if (nameOfHome.equals(system.getConfigHandler().homes.get().getString("home." + id + ".name"))) {
            Location location = system.getConfigHandler().homes.getLocation("home." + id + ".");
            player.teleport(location);
            player.sendMessage(String.valueOf(id));
        }
    }

    public void exists() {
    }

    // Returns the current home ID
    public int getHomeID(Player player, String nameOfHome) {
        // Only records the player and the name. The returned id is whatever this object holds,
        // which is 0 until one has been set.
        this.player = player;
        this.name = nameOfHome;
        return id;
    }

    // Generate a random home ID
    public int setHomeID() {
        int lower = 999999;
        int upper = 9999999;
        // nextInt(9000000) yields 0 to 8999999. Adding 1 + 999999 gives seven-digit ids from
        // 1000000 to 9999999. The result is also kept in the id field.
        id = new Random().nextInt(upper - lower) + 1 + lower;
        return id;
    }

    // Returns the current home name
    public String getHomeName(Player player, int idOfHome) {
        // Records the player and the id, then returns the last stored name, which is null until
        // one has been set.
        this.player = player;
        this.id = idOfHome;
        return name;
    }

    // Read the home name, or the id if there is no name, from the file
    public String getHomes(Player target) {
        name = name;
        id = id;
        if (name != null)
            name = system.getConfigHandler().homes.get().getString("home.name");
        if (name == null) {
            name = system.getConfigHandler().homes.get().getString("home.id");
        }
        return name;
    }

    // Set home name
    public String setHomeName(String args) {
        this.name = args;
        return name;
    }

    // Get creator of the created home
    public CommandSender getCreator(CommandSender executor) {
        // Remembers the sender in the executor field, which createHome writes out as the home's
        // creator.
        this.executor = executor;
        return executor;
    }

    public Player getPlayer() {
        player = player;
        return player;
    }
}
