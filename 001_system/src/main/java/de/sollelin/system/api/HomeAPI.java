package de.sollelin.system.api;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Builds, stores and teleports to homes. The current homes live in the database table system_home;
 * the file-based members below them are older. One instance is shared through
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
    DayOfWeek dayOfCreation = dateOfCreation.getDayOfWeek();

    /**
     * Players whose next chat line renames the home stored here.
     */
    public final Map<Player, String> pendingRenames = new HashMap<>();

    /**
     * Stores the player's location under the name, unless the name exists or the rank's limit
     * (-1: no limit) is reached.
     */
    public void setHome(Player player, String homeName) {
        Map<String, Location> homes = getHomesFromDatabase(player.getUniqueId());
        int limit = system.getRankAPI().getHomeLimit(system.getRankAPI().getPlayerRank(player));
        if (homes.containsKey(homeName)) {
            new PlaceholderHandler().outputHome("homes.error.alreadyExist").replace("%home%", homeName).replacePrefix().send(player);
        } else if (limit != -1 && homes.size() >= limit) {
            new PlaceholderHandler().outputHome("homes.error.limitReached").replace("%max_homes%", String.valueOf(limit)).replacePrefix().send(player);
        } else {
            Location location = player.getLocation();
            update("INSERT INTO system_home (uuid, name, world, x, y, z, yaw, pitch) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    player.getUniqueId().toString(), homeName, location.getWorld().getName(), location.getX(), location.getY(),
                    location.getZ(), location.getYaw(), location.getPitch());
            new PlaceholderHandler().outputHome("homes.create.successful").replace("%home%", homeName).replacePrefix().send(player);
        }
    }

    public Location getHome(Player player, String homeName) {
        return getHomesFromDatabase(player.getUniqueId()).get(homeName);
    }

    /**
     * Returns whether the home existed; an unknown name is answered with homes.error.notFound.
     */
    public boolean deleteHome(Player player, String homeName) {
        if (update("DELETE FROM system_home WHERE uuid = ? AND name = ?", player.getUniqueId().toString(), homeName) == 0) {
            new PlaceholderHandler().outputHome("homes.error.notFound").replace("%home%", homeName).replacePrefix().send(player);
            return false;
        }
        return true;
    }

    /**
     * Sends the names of the target's homes to the player.
     */
    public void listHomes(Player player, OfflinePlayer target) {
        List<String> names = getHomeNames(target.getUniqueId());
        if (names.isEmpty()) {
            new PlaceholderHandler().outputHome("homes.list.no_homes_created").replacePrefix().send(player);
            return;
        }
        new PlaceholderHandler().outputHome("homes.list.created_homes").replacePrefix().send(player);
        for (String name : names) {
            player.sendMessage("§7- §6" + name + " §7(" + getHomeCoordinates(target, name) + ")");
        }
    }

    public void teleportToHome(Player player, String homeName) {
        Location location = getHome(player, homeName);
        if (location == null) {
            new PlaceholderHandler().outputHome("homes.error.notFound").replace("%home%", homeName).replacePrefix().send(player);
            return;
        }
        player.teleport(location);
        new PlaceholderHandler().outputHome("homes.teleport.successful").replace("%home%", homeName).replacePrefix().send(player);
    }

    /**
     * Returns false when the old name is unknown or the new name is taken.
     */
    public boolean renameHome(Player player, String oldName, String newName) {
        if (getHome(player, newName) != null) {
            return false;
        }
        return update("UPDATE system_home SET name = ? WHERE uuid = ? AND name = ?", newName, player.getUniqueId().toString(), oldName) > 0;
    }

    public List<String> getHomeNames(UUID playerId) {
        return new ArrayList<>(getHomesFromDatabase(playerId).keySet());
    }

    /**
     * The names of all players that have at least one home.
     */
    public List<String> getPlayersWithHomes() {
        List<String> players = new ArrayList<>();
        try (Connection connection = system.getDatabaseManager().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT DISTINCT uuid FROM system_home");
             ResultSet rs = statement.executeQuery()) {
            while (rs.next()) {
                players.add(Bukkit.getOfflinePlayer(UUID.fromString(rs.getString("uuid"))).getName());
            }
        } catch (SQLException e) {
            system.getLogger().warning("[System - Homes] " + e.getMessage());
        }
        return players;
    }

    /**
     * The player's homes by name, in the order of their names.
     */
    public Map<String, Location> getHomesFromDatabase(UUID playerId) {
        Map<String, Location> homes = new LinkedHashMap<>();
        try (Connection connection = system.getDatabaseManager().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT name, world, x, y, z, yaw, pitch FROM system_home WHERE uuid = ? ORDER BY name")) {
            statement.setString(1, playerId.toString());
            try (ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    homes.put(rs.getString("name"), new Location(Bukkit.getWorld(rs.getString("world")), rs.getDouble("x"),
                            rs.getDouble("y"), rs.getDouble("z"), rs.getFloat("yaw"), rs.getFloat("pitch")));
                }
            }
        } catch (SQLException e) {
            system.getLogger().warning("[System - Homes] " + e.getMessage());
        }
        return homes;
    }

    /**
     * Block coordinates such as "-1, 64, 200", or an empty text for an unknown home.
     */
    public String getHomeCoordinates(OfflinePlayer player, String homeName) {
        Location location = getHomesFromDatabase(player.getUniqueId()).get(homeName);
        if (location == null) {
            return "";
        }
        return location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ();
    }

    private int update(String sql, Object... values) {
        try (Connection connection = system.getDatabaseManager().getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            return statement.executeUpdate();
        } catch (SQLException e) {
            system.getLogger().warning("[System - Homes] " + e.getMessage());
            return 0;
        }
    }

    // Create a new home in the file with the default name
    public HomeAPI createHome(Player player, int id) {
        this.player = player;
        // The value stored under home.<id>.id equals the id in the key.
        this.id = id;
        this.dateOfCreation = LocalDate.now();
        // Every key is written under home.<id>. and reaches the file only through the save() at
        // the end.
        system.getConfigHandler().loadHomes();
        // home.[ID].createdBy.type
        system.getConfigHandler().homes.get().set("home." + id + ".createdBy.type", getCreator(executor));
        // home.[ID].id
        system.getConfigHandler().homes.get().set("home." + id + ".id", id);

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
        this.dateOfCreation = LocalDate.now();

        system.getConfigHandler().loadHomes();

        // home.[ID].createdBy
        system.getConfigHandler().homes.get().set("home." + id + ".createdBy", getCreator(executor));

        // home.[ID].id
        system.getConfigHandler().homes.get().set("home." + id + ".id", id);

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

        // getHomeID looks the name up in the player's homes file; an unknown name gives 0.
        int id = getHomeID(player, nameOfHome);

        // The prefix "home.<id>." with its trailing dot must match the one createHome passes to
        // setLocation.
        Location location = system.getConfigHandler().homes.getLocation("home." + id + ".");
        if (location == null) {
            new PlaceholderHandler().outputHome("homes.error.notFound").replace("%home%", nameOfHome).replacePrefix().send(player);
            return;
        }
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

    // Returns the ID of the player's home with the given name, or 0 if there is none
    public int getHomeID(Player player, String nameOfHome) {
        // Records the player and the name, and loads that player's homes file.
        this.player = player;
        this.name = nameOfHome;
        system.getConfigHandler().loadHomes();
        ConfigurationSection homes = system.getConfigHandler().homes.get().getConfigurationSection("home");
        if (homes != null) {
            for (String key : homes.getKeys(false)) {
                if (nameOfHome.equals(homes.getString(key + ".name"))) {
                    id = Integer.parseInt(key);
                    return id;
                }
            }
        }
        return 0;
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
            name = system.getConfigHandler().homes.get().getString("home." + id + ".name");
        if (name == null) {
            name = system.getConfigHandler().homes.get().getString("home." + id + ".id");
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
