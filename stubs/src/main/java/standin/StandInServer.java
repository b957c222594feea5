// Stand-in server (standin.StandInServer): a small in-process Bukkit server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * A small in-process server: worlds "world", "world_nether" and "world_the_end", players,
 * commands, events, a scheduler driven by tick(n), and recorded output. Everything sent to
 * players, the console and the log is printed on stdout as "[who] text" and kept in output().
 */
public final class StandInServer implements Server {
    /** System property the plug-in's update check reads its base address from. */
    public static final String UPDATER_PROPERTY = "system.updater.url";
    /** Resource id of the System plug-in on the update site. */
    public static final int SYSTEM_RESOURCE = 66136;

    private static final Logger LOG = Logger.getLogger("Minecraft");
    private static StandInServer current;

    private final File workDir;
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final Map<UUID, StandInPlayer> known = new HashMap<>();
    private final List<StandInPlayer> online = new ArrayList<>();
    private final StandInConsole console = new StandInConsole(this);
    private final ScoreboardManager scoreboards = new ScoreboardManager();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInServicesManager services = new StandInServicesManager();
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<UUID, Set<String>> grants = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Set<Plugin> standInPlugins = new HashSet<>();
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private final List<String> consoleMessages = Collections.synchronizedList(new ArrayList<>());
    private int maxPlayers = 20;
    private boolean stopped;
    private String latestVersion;
    private UpdateService updateService;

    private StandInServer(File workDir) {
        this.workDir = workDir;
        for (String name : List.of("world", "world_nether", "world_the_end")) {
            worlds.put(name, new StandInWorld(this, name));
        }
    }

    /**
     * Starts a server whose plug-in data folders are workDir/plugins/NAME and makes it Bukkit's
     * server (a server still running is stopped first).
     */
    public static synchronized StandInServer start(File workDir) {
        installLogHandler();
        if (current != null && !current.stopped) {
            LOG.warning("A stand-in server was still running; stopping it");
            current.stop();
        }
        StandInServer server = new StandInServer(workDir);
        current = server;
        // Replacing a running server here, and clearing it with null in stop, depend on this
        // stub's Bukkit.setServer. Bukkit's own setServer refuses to set the server a second time.
        Bukkit.setServer(server);
        return server;
    }

    File workDir() {
        return workDir;
    }

    // ---- plug-ins ----

    /** Loads the plug-in whose plugin.yml is that class path resource (e.g. "plugin.yml"). */
    public Plugin loadPlugin(String pluginYmlResource) {
        return pluginManager.loadFromClassPath(pluginYmlResource);
    }

    /** Loads the plug-in of a jar in its own class loader. */
    public Plugin loadPlugin(File jar) {
        return pluginManager.loadJar(jar);
    }

    /** Loads the stand-in "Vault" or "PlayerPoints". */
    public Plugin loadStandInPlugin(String name) {
        Plugin plugin = pluginManager.loadFromClassPath("standin-plugins/" + name + ".yml");
        standInPlugins.add(plugin);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        pluginManager.enablePlugin(plugin);
    }

    /** Enables all loaded plug-ins, dependencies (depend/softdepend) first. */
    public void enableAll() {
        pluginManager.enableAll();
    }

    public void disableAll() {
        pluginManager.disableAll();
    }

    /** The newest version the update service reports for the System plug-in (default: its own version). */
    public void setLatestVersion(String version) {
        latestVersion = version;
        if (updateService != null && version != null) {
            updateService.setVersion(SYSTEM_RESOURCE, version);
        }
    }

    /** Starts the update service (unless the updater property is set) before a plug-in is enabled. */
    void beforeEnable(Plugin plugin) {
        if (standInPlugins.contains(plugin)) {
            return;
        }
        if (updateService == null && System.getProperty(UPDATER_PROPERTY) == null) {
            try {
                updateService = new UpdateService(Map.of()).start();
            } catch (IOException e) {
                throw new UncheckedIOException("cannot start the update service", e);
            }
            System.setProperty(UPDATER_PROPERTY, updateService.getBaseUrl());
        }
        if (updateService != null) {
            updateService.setVersion(SYSTEM_RESOURCE,
                    latestVersion != null ? latestVersion : plugin.getDescription().getVersion());
        }
    }

    /** Disables the plug-ins, stops the update service and clears Bukkit's server. Safe to call twice. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        pluginManager.disableAll();
        scheduler.cancelAll();
        stopped = true;
        if (updateService != null) {
            updateService.stop();
            updateService = null;
            System.clearProperty(UPDATER_PROPERTY);
        }
        if (Bukkit.getServer() == this) {
            Bukkit.setServer(null);
        }
        LOG.info("Stand-in server stopped");
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void shutdown() {
        stop();
    }

    void registerCommands(Plugin plugin, PluginDescriptionFile description) {
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey(), plugin);
            Map<String, Object> props = e.getValue();
            if (props.get("description") != null) {
                command.setDescription(props.get("description").toString());
            }
            if (props.get("usage") != null) {
                command.setUsage(props.get("usage").toString());
            }
            if (props.get("permission") != null) {
                command.setPermission(props.get("permission").toString());
            }
            if (props.get("permission-message") != null) {
                command.setPermissionMessage(props.get("permission-message").toString());
            }
            List<String> aliases = new ArrayList<>();
            Object a = props.get("aliases");
            if (a instanceof List<?> list) {
                list.forEach(x -> aliases.add(String.valueOf(x)));
            } else if (a != null) {
                aliases.add(a.toString());
            }
            String fallback = plugin.getName().toLowerCase(Locale.ROOT) + ":";
            commands.putIfAbsent(e.getKey().toLowerCase(Locale.ROOT), command);
            commands.putIfAbsent(fallback + e.getKey().toLowerCase(Locale.ROOT), command);
            for (String alias : aliases) {
                commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
                commands.putIfAbsent(fallback + alias.toLowerCase(Locale.ROOT), command);
            }
        }
    }

    void registerPermissionDefaults(InputStream pluginYml) {
        Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(pluginYml);
        if (loaded instanceof Map<?, ?> map && map.get("permissions") instanceof Map<?, ?> perms) {
            for (Map.Entry<?, ?> e : perms.entrySet()) {
                // Only the default of each declared node is kept, and any children are ignored, so
                // granting a parent node grants nothing else here; in Bukkit a permission's
                // children follow it.
                if (e.getValue() instanceof Map<?, ?> props && props.get("default") != null) {
                    permissionDefaults.put(String.valueOf(e.getKey()).toLowerCase(Locale.ROOT),
                            String.valueOf(props.get("default")).toLowerCase(Locale.ROOT));
                }
            }
        }
    }

    // ---- permissions ----

    /** Grants a permission node to a player (online or not). */
    public void grant(OfflinePlayer player, String node) {
        grants.computeIfAbsent(player.getUniqueId(), k -> new HashSet<>()).add(node.toLowerCase(Locale.ROOT));
    }

    public void revoke(OfflinePlayer player, String node) {
        Set<String> set = grants.get(player.getUniqueId());
        if (set != null) {
            set.remove(node.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Granted nodes are held; otherwise a node declared in a plugin.yml follows its default
     * (true, false, op, not op) and any other node is held by operators only.
     */
    boolean hasPermission(StandInPlayer player, String node) {
        String key = node.toLowerCase(Locale.ROOT);
        if (grants.getOrDefault(player.getUniqueId(), Set.of()).contains(key)) {
            return true;
        }
        // Bukkit also reads !admin and notadmin as not op; here those two fall through to the
        // operator-only default.
        String def = permissionDefaults.getOrDefault(key, "op").replaceAll("[^a-z!]", "");
        return switch (def) {
            case "true" -> true;
            case "false" -> false;
            case "notop", "!op", "notoperator", "!operator" -> !player.isOp();
            default -> player.isOp();
        };
    }

    // ---- players ----

    static UUID offlineUuid(String name) {
        // This is the same name-based UUID that an offline-mode server gives a player.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    StandInPlayer known(UUID id) {
        return known.get(id);
    }

    public void setMaxPlayers(int value) {
        maxPlayers = value;
    }

    /**
     * Logs a player in: AsyncPlayerPreLoginEvent, PlayerLoginEvent (KICK_FULL when the server is
     * full), then PlayerJoinEvent and its join message. Returns null when the login was refused.
     */
    public StandInPlayer join(String name, boolean op) {
        if (getPlayerExact(name) != null) {
            throw new IllegalStateException(name + " is already online");
        }
        StandInPlayer knownPlayer = null;
        for (StandInPlayer p : known.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                knownPlayer = p;
            }
        }
        UUID id = knownPlayer != null ? knownPlayer.getUniqueId() : offlineUuid(name);
        AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, id);
        pluginManager.callEvent(pre);
        if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            if (knownPlayer != null) {
                knownPlayer.kicked(pre.getKickMessage());
            } else {
                print("kick " + name, pre.getKickMessage());
            }
            return null;
        }
        StandInPlayer player = known.computeIfAbsent(id, k -> new StandInPlayer(this, k, name,
                getWorlds().get(0).getSpawnLocation()));
        player.setOp(op);
        boolean full = online.size() >= maxPlayers;
        PlayerLoginEvent login = new PlayerLoginEvent(player,
                full ? PlayerLoginEvent.Result.KICK_FULL : PlayerLoginEvent.Result.ALLOWED,
                full ? "The server is full!" : "");
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            player.kicked(login.getKickMessage());
            return null;
        }
        player.joined();
        online.add(player);
        PlayerJoinEvent joinEvent = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
        pluginManager.callEvent(joinEvent);
        if (joinEvent.getJoinMessage() != null && !joinEvent.getJoinMessage().isEmpty()) {
            broadcastMessage(joinEvent.getJoinMessage());
        }
        return player;
    }

    /** Logs the player out: PlayerQuitEvent and its quit message. */
    public void quit(StandInPlayer player) {
        disconnect(player);
    }

    void disconnect(StandInPlayer player) {
        if (!online.contains(player)) {
            return;
        }
        player.closeInventory();
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        online.remove(player);
        player.left();
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    private StandInPlayer getPlayerExact(String name) {
        for (StandInPlayer p : online) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    // ---- commands and chat ----

    /**
     * Runs a command line (with or without '/'). For a player, PlayerCommandPreprocessEvent is
     * fired first (cancelled: not run). Returns true when a command ran and returned true.
     */
    public boolean command(CommandSender sender, String line) {
        String text = line.startsWith("/") ? line.substring(1) : line;
        if (sender instanceof Player player) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + text);
            pluginManager.callEvent(event);
            if (event.isCancelled()) {
                return false;
            }
            text = event.getMessage().startsWith("/") ? event.getMessage().substring(1) : event.getMessage();
        }
        return dispatch(sender, text);
    }

    /** Runs a command line (without '/') with no preprocess event. */
    boolean dispatch(CommandSender sender, String line) {
        String[] parts = line.split(" ");
        PluginCommand command = parts.length == 0 ? null : commands.get(parts[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String label = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (!command.getPlugin().isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "' in plugin "
                    + command.getPlugin().getName() + " - plugin is disabled.");
            return false;
        }
        if (!mayUse(sender, command)) {
            String message = command.getPermissionMessage();
            // Here an empty permission message is still sent as one empty line, and a message with
            // several lines is sent as a single message. Bukkit sends nothing for an empty message
            // and sends each line separately.
            sender.sendMessage(message != null ? message.replace("<permission>", command.getPermission())
                    : "\u00a7cI'm sorry, but you do not have permission to perform this command.");
            return true;
        }
        try {
            boolean ok = command.getExecutor().onCommand(sender, command, label, args);
            if (!ok && !command.getUsage().isEmpty()) {
                for (String usageLine : command.getUsage().replace("<command>", label).split("\n")) {
                    sender.sendMessage(usageLine);
                }
            }
            return ok;
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "Unhandled exception executing command '" + line + "' in plugin "
                    + command.getPlugin().getName(), e);
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            return false;
        }
    }

    private static boolean mayUse(CommandSender sender, PluginCommand command) {
        if (command.getPermission() == null || command.getPermission().isEmpty()) {
            return true;
        }
        for (String node : command.getPermission().split(";")) {
            if (sender.hasPermission(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Completions for a partial command line: command names for the first word, else the
     * command's tab completer (or online player names when it gives null).
     */
    public List<String> tabComplete(CommandSender sender, String line) {
        boolean slash = line.startsWith("/");
        String text = slash ? line.substring(1) : line;
        int space = text.indexOf(' ');
        if (space < 0) {
            TreeSet<String> names = new TreeSet<>();
            for (Map.Entry<String, PluginCommand> e : commands.entrySet()) {
                // Plug-in-prefixed names, the ones containing ':', are never offered here, while
                // Bukkit's command map offers any known name that starts with the typed prefix.
                if (e.getKey().startsWith(text.toLowerCase(Locale.ROOT)) && !e.getKey().contains(":")
                        && mayUse(sender, e.getValue())) {
                    names.add((slash ? "/" : "") + e.getKey());
                }
            }
            return new ArrayList<>(names);
        }
        String label = text.substring(0, space);
        String[] args = text.substring(space + 1).split(" ", -1);
        PluginCommand command = commands.get(label.toLowerCase(Locale.ROOT));
        if (command == null || !command.getPlugin().isEnabled() || !mayUse(sender, command)) {
            return new ArrayList<>();
        }
        List<String> result = null;
        TabCompleter completer = command.getTabCompleter();
        if (completer != null) {
            try {
                result = completer.onTabComplete(sender, command, label, args);
            } catch (Throwable e) {
                LOG.log(Level.SEVERE, "Unhandled exception during tab completion for command '/" + text
                        + "' in plugin " + command.getPlugin().getName(), e);
                return new ArrayList<>();
            }
        }
        if (result == null) {
            String last = args[args.length - 1].toLowerCase(Locale.ROOT);
            TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            for (StandInPlayer p : online) {
                if (p.getName().toLowerCase(Locale.ROOT).startsWith(last)
                        && (!(sender instanceof StandInPlayer s) || s.canSee(p))) {
                    names.add(p.getName());
                }
            }
            result = new ArrayList<>(names);
        }
        return result;
    }

    /**
     * A player writes in chat (a line starting with '/' is a command). AsyncPlayerChatEvent is
     * fired; unless cancelled the formatted line goes to every recipient and the console.
     */
    public boolean chat(StandInPlayer player, String text) {
        if (text.startsWith("/")) {
            return command(player, text);
        }
        // The event is flagged asynchronous but is fired on the calling thread.
        // StandInPluginManager.callEvent does not check the flag the way Bukkit's plugin manager
        // does.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new LinkedHashSet<>(online));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        String line;
        try {
            line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
        } catch (IllegalFormatException e) {
            LOG.log(Level.SEVERE, "Bad chat format \"" + event.getFormat() + "\"", e);
            return false;
        }
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(line);
        }
        console.sendMessage(line);
        return true;
    }

    // ---- inventories ----

    /** A left click on a raw slot of the player's open view (-999: outside the window). */
    public InventoryClickEvent click(StandInPlayer player, int rawSlot) {
        return click(player, rawSlot, ClickType.LEFT);
    }

    /** A click on a raw slot of the player's open view; items are not moved by the stand-in. */
    public InventoryClickEvent click(StandInPlayer player, int rawSlot, ClickType type) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot, type);
        pluginManager.callEvent(event);
        return event;
    }

    /** The player closes the open inventory (InventoryCloseEvent). */
    public void close(StandInPlayer player) {
        player.closeInventory();
    }

    // ---- world events ----

    /** Moves the player (PlayerMoveEvent); returns false when cancelled. */
    public boolean move(StandInPlayer player, double x, double y, double z) {
        Location from = player.getLocation();
        Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        player.teleport(event.getTo());
        return true;
    }

    /** The player dies: PlayerDeathEvent, death message broadcast, inventory emptied. */
    public PlayerDeathEvent die(StandInPlayer player) {
        player.setHealthQuietly(0);
        player.setDead(true);
        player.closeInventory();
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null) {
                drops.add(item);
            }
        }
        PlayerDeathEvent event = new PlayerDeathEvent(player, drops, player.getName() + " died");
        pluginManager.callEvent(event);
        // The inventory is emptied whatever listeners did with the drops list, and nothing is
        // dropped into the world, whereas a real server drops the event's items at the death
        // location.
        player.getInventory().clear();
        player.setFireTicks(0);
        if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) {
            broadcastMessage(event.getDeathMessage());
        }
        return event;
    }

    /** The player respawns (PlayerRespawnEvent) and is moved to the event's location; returns it. */
    public Location respawn(StandInPlayer player) {
        PlayerRespawnEvent event = new PlayerRespawnEvent(player, player.getWorld().getSpawnLocation());
        pluginManager.callEvent(event);
        player.setDead(false);
        // Health is reset to a fixed 20 rather than the player's maximum health.
        player.setHealthQuietly(20);
        player.setFoodLevel(20);
        player.setFireTicks(0);
        player.teleport(event.getRespawnLocation());
        return player.getLocation();
    }

    /** The player breaks a block of their world (BlockBreakEvent); returns false when cancelled. */
    public boolean breakBlock(StandInPlayer player, int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        block.setType(Material.AIR);
        return true;
    }

    /** The player places a block (BlockPlaceEvent after placing); cancelled: undone, returns false. */
    public boolean placeBlock(StandInPlayer player, int x, int y, int z, Material type) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        Material old = block.getType();
        block.setType(type);
        BlockPlaceEvent event = new BlockPlaceEvent(block, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            block.setType(old);
            return false;
        }
        return true;
    }

    /** The player writes up to four lines on a sign (SignChangeEvent); stored unless cancelled. */
    public boolean changeSign(StandInPlayer player, int x, int y, int z, String... lines) {
        String[] four = {"", "", "", ""};
        for (int i = 0; i < Math.min(4, lines.length); i++) {
            four[i] = lines[i] == null ? "" : lines[i];
        }
        StandInWorld world = (StandInWorld) player.getWorld();
        SignChangeEvent event = new SignChangeEvent(world.getBlockAt(x, y, z), player, four);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        world.setSignLines(x, y, z, event.getLines());
        return true;
    }

    /** The player clicks a block (PlayerInteractEvent). */
    public PlayerInteractEvent interact(StandInPlayer player, Action action, int x, int y, int z) {
        return fire(new PlayerInteractEvent(player, action, player.getWorld().getBlockAt(x, y, z)));
    }

    /** The player clicks the air (PlayerInteractEvent without a block). */
    public PlayerInteractEvent interact(StandInPlayer player, Action action) {
        return fire(new PlayerInteractEvent(player, action, null));
    }

    /** The player casts a fishing rod (PlayerFishEvent); returns false when cancelled. */
    public boolean fish(StandInPlayer player) {
        return !fire(new PlayerFishEvent(player)).isCancelled();
    }

    /** The player would gain experience (PlayerExpChangeEvent); returns the amount after listeners. */
    public int expChange(StandInPlayer player, int amount) {
        return fire(new PlayerExpChangeEvent(player, amount)).getAmount();
    }

    /** The player's food level would change (FoodLevelChangeEvent); applied unless cancelled. */
    public boolean foodLevelChange(StandInPlayer player, int level) {
        FoodLevelChangeEvent event = fire(new FoodLevelChangeEvent(player, level));
        if (event.isCancelled()) {
            return false;
        }
        player.setFoodLevel(event.getFoodLevel());
        return true;
    }

    /** The player would regain health (EntityRegainHealthEvent); applied unless cancelled. */
    public boolean regainHealth(StandInPlayer player, double amount) {
        EntityRegainHealthEvent event = fire(new EntityRegainHealthEvent(player, amount));
        if (event.isCancelled()) {
            return false;
        }
        // Health is capped at a fixed 20 rather than the player's maximum health.
        player.setHealthQuietly(Math.min(20, player.getHealth() + event.getAmount()));
        return true;
    }

    /** The player takes damage (EntityDamageEvent); at 0 health they die. False when cancelled. */
    public boolean damage(StandInPlayer player, double amount) {
        EntityDamageEvent event = fire(new EntityDamageEvent(player, amount));
        if (event.isCancelled()) {
            return false;
        }
        player.setHealthQuietly(Math.max(0, player.getHealth() - event.getDamage()));
        if (player.getHealth() == 0) {
            die(player);
        }
        return true;
    }

    /** Starts or stops a storm (WeatherChangeEvent); returns whether the world now has that weather. */
    public boolean weather(World world, boolean storm) {
        world.setStorm(storm);
        return world.hasStorm() == storm;
    }

    /** Puts an entity (e.g. a named PIG) into a world, for commands that look for entities. */
    public StandInEntity spawnEntity(Location location, EntityType type, String customName) {
        return ((StandInWorld) location.getWorld()).addEntity(type, location, customName);
    }

    private <E extends org.bukkit.event.Event> E fire(E event) {
        pluginManager.callEvent(event);
        return event;
    }

    // ---- time ----

    /** Advances n ticks: scheduled tasks run, world time advances. */
    public void tick(int n) {
        for (int i = 0; i < n && !stopped; i++) {
            scheduler.heartbeat(this);
            for (StandInWorld world : worlds.values()) {
                world.tick(scheduler.currentTick());
            }
        }
    }

    public long currentTick() {
        return scheduler.currentTick();
    }

    // ---- output ----

    /** Prints and records each line of text as "[who] line". */
    void print(String who, String text) {
        for (String line : String.valueOf(text).split("\n", -1)) {
            String out = "[" + who + "] " + line;
            output.add(out);
            System.out.println(out);
        }
    }

    void consoleMessage(String message) {
        consoleMessages.add(message);
        print("console", message);
    }

    /** Every line printed (players, console, titles, kicks, inventories, log), in order. */
    public List<String> output() {
        return output;
    }

    /** Every message sent to the console sender. */
    public List<String> consoleMessages() {
        return consoleMessages;
    }

    public void clearOutput() {
        output.clear();
        consoleMessages.clear();
    }

    /** Prints log records (Bukkit's, the plug-ins' and any java.util.logging logger's) as "[log LEVEL] message". */
    private static void installLogHandler() {
        Logger root = Logger.getLogger("");
        for (Handler h : root.getHandlers()) {
            if (h instanceof StdoutLog) {
                return;
            }
            if (h instanceof ConsoleHandler) {
                root.removeHandler(h);
            }
        }
        root.addHandler(new StdoutLog());
    }

    private static final class StdoutLog extends Handler {
        private final SimpleFormatter formatter = new SimpleFormatter();

        @Override
        public synchronized void publish(LogRecord record) {
            if (!isLoggable(record)) {
                return;
            }
            String text = formatter.formatMessage(record);
            if (record.getThrown() != null) {
                StringWriter trace = new StringWriter();
                record.getThrown().printStackTrace(new PrintWriter(trace));
                text += "\n" + trace.toString().stripTrailing();
            }
            StandInServer server = current;
            if (server != null && !server.stopped) {
                server.print("log " + record.getLevel().getName(), text);
            } else {
                for (String line : text.split("\n", -1)) {
                    System.out.println("[log " + record.getLevel().getName() + "] " + line);
                }
            }
        }

        @Override
        public void flush() {
            System.out.flush();
        }

        @Override
        public void close() {
        }
    }

    // ---- org.bukkit.Server ----

    @Override
    public List<StandInPlayer> getOnlinePlayers() {
        // This is a snapshot, so later joins and quits do not show in it, unlike CraftBukkit's
        // live unmodifiable view.
        return List.copyOf(online);
    }

    /** The online player with that name, else the one whose name starts with it (shortest). */
    @Override
    public Player getPlayer(String name) {
        StandInPlayer exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        StandInPlayer best = null;
        for (StandInPlayer p : online) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))
                    && (best == null || p.getName().length() < best.getName().length())) {
                best = p;
            }
        }
        return best;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (StandInPlayer p : online) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        StandInPlayer player = getPlayerExact(name);
        if (player != null) {
            return player;
        }
        for (StandInPlayer p : known.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return new StandInOfflinePlayer(this, p.getUniqueId(), p.getName());
            }
        }
        return new StandInOfflinePlayer(this, offlineUuid(name), name);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        return player != null ? player : new StandInOfflinePlayer(this, id, null);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got "
                    + size + ")");
        }
        return new StandInInventory(InventoryType.CHEST, size, owner, title);
    }

    @Override
    public int broadcastMessage(String message) {
        List<StandInPlayer> players = getOnlinePlayers();
        // Every online player receives the message here, while Bukkit sends broadcastMessage only
        // to holders of bukkit.broadcast.user, which players hold by default.
        for (StandInPlayer p : players) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StandInServicesManager getServicesManager() {
        return services;
    }

    @Override
    public HelpMap getHelpMap() {
        return name -> {
            if (name == null || !name.startsWith("/")) {
                return null;
            }
            PluginCommand command = commands.get(name.substring(1).toLowerCase(Locale.ROOT));
            return command == null ? null : new HelpTopic(name.toLowerCase(Locale.ROOT));
        };
    }

    @Override
    public StandInWorld getWorld(String name) {
        // The name must match exactly here; CraftBukkit looks worlds up case-insensitively.
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public int getMaxPlayers() {
        return maxPlayers;
    }

    @Override
    public boolean hasWhitelist() {
        // This is a fixed value: no whitelist is kept, so join never refuses a player for it.
        return false;
    }

    @Override
    public boolean getAllowNether() {
        return true;
    }

    @Override
    public boolean getAllowEnd() {
        return true;
    }

    @Override
    public boolean getAllowFlight() {
        return false;
    }

    @Override
    public boolean getOnlineMode() {
        // This is a fixed value, matching the offline-mode UUIDs that offlineUuid gives new
        // players.
        return false;
    }

    @Override
    public String getIp() {
        return "";
    }

    @Override
    public int getPort() {
        return 25565;
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "standin-1.0 (MC: 1.20.4)";
    }

    @Override
    public String getBukkitVersion() {
        return "1.20.4-R0.1-SNAPSHOT";
    }

    @Override
    public String getWorldType() {
        return "FLAT";
    }

    @Override
    public int getViewDistance() {
        return 10;
    }

    @Override
    public Logger getLogger() {
        return LOG;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboards;
    }
}
