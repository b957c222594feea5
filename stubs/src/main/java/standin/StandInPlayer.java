// Stand-in server (standin.StandInPlayer): a player of the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player. The same object is used each time the same name joins. Messages, titles and kick
 * reasons are recorded and printed; state (health, food, flight, speeds, ...) can be read back.
 */
public class StandInPlayer extends StandInEntity implements Player {
    private final StandInServer server;
    private final String name;
    private boolean op;
    private String displayName;
    private String playerListName;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private boolean dead;
    private int foodLevel = 20;
    private float exhaustion;
    private int fireTicks;
    private float walkSpeed = 0.2f;
    private float flySpeed = 0.1f;
    private boolean allowFlight;
    private boolean flying;
    private int ping;
    private Scoreboard scoreboard;
    private final Set<UUID> hidden = new HashSet<>();
    private final StandInPlayerInventory inventory = new StandInPlayerInventory(this);
    private final StandInInventory enderChest;
    private final StandInInventory craftingSlots = new StandInInventory(InventoryType.CRAFTING, 5, this, "Crafting");
    private InventoryView openView;
    private final List<String> messages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private String kickMessage;
    private long firstPlayed;
    private long lastPlayed;
    private int joins;

    StandInPlayer(StandInServer server, UUID uniqueId, String name, Location spawn) {
        super(EntityType.PLAYER, uniqueId, spawn);
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.playerListName = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
        this.enderChest = new StandInInventory(InventoryType.ENDER_CHEST, 27, this, "Ender Chest");
    }

    void joined() {
        joins++;
        if (firstPlayed == 0) {
            firstPlayed = System.currentTimeMillis();
        }
        kickMessage = null;
        lastPlayed = System.currentTimeMillis();
    }

    void left() {
        lastPlayed = System.currentTimeMillis();
    }

    // ---- recorded output ----

    /** Every message sent to this player, in order. */
    public List<String> messages() {
        return messages;
    }

    public void clearMessages() {
        messages.clear();
    }

    /** Titles sent, each as "title | subtitle". */
    public List<String> titles() {
        return titles;
    }

    /** The reason of the last kick (or refused login), or null. */
    public String kickMessage() {
        return kickMessage;
    }

    void kicked(String reason) {
        kickMessage = reason;
        server.print("kick " + name, reason);
    }

    // ---- CommandSender ----

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.print(name, message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.hasPermission(this, permission);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    // ---- OfflinePlayer ----

    @Override
    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }

    @Override
    public Player getPlayer() {
        return isOnline() ? this : null;
    }

    @Override
    public boolean hasPlayedBefore() {
        return isOnline() ? joins > 1 : joins > 0;
    }

    @Override
    public long getFirstPlayed() {
        return firstPlayed;
    }

    @Override
    public long getLastPlayed() {
        return lastPlayed;
    }

    // ---- Player ----

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value == null ? name : value;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    @Override
    public void setPlayerListName(String value) {
        playerListName = value == null ? name : value;
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        String line = (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle);
        titles.add(line);
        server.print("title " + name, line);
    }

    @Override
    public void kickPlayer(String reason) {
        if (isOnline()) {
            kicked(reason);
            server.disconnect(this);
        }
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatch(this, command);
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard value) {
        scoreboard = value;
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player.getUniqueId());
    }

    @Override
    @Deprecated
    public void hidePlayer(Player player) {
        hidden.add(player.getUniqueId());
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        // Any single showPlayer call makes the player visible again, unlike Bukkit, which tracks
        // hiding per plugin and keeps the player hidden until every plugin that hid them shows
        // them.
        hidden.remove(player.getUniqueId());
    }

    @Override
    @Deprecated
    public void showPlayer(Player player) {
        hidden.remove(player.getUniqueId());
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean value) {
        allowFlight = value;
        if (!value) {
            flying = false;
        }
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    @Override
    public void setWalkSpeed(float value) {
        walkSpeed = checkSpeed(value);
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    @Override
    public void setFlySpeed(float value) {
        flySpeed = checkSpeed(value);
    }

    private static float checkSpeed(float value) {
        if (value < -1f || value > 1f) {
            throw new IllegalArgumentException(value + " is not between -1 and 1");
        }
        return value;
    }

    @Override
    public int getPing() {
        return ping;
    }

    public void setPing(int value) {
        ping = value;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public float getExhaustion() {
        return exhaustion;
    }

    @Override
    public void setExhaustion(float value) {
        exhaustion = value;
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double value) {
        // The upper bound is a fixed 20 in this stub, unlike Bukkit, which checks the value
        // against the player's max-health attribute, so values that Bukkit accepts or rejects can
        // differ here.
        if (value < 0 || value > 20) {
            throw new IllegalArgumentException("Health value (" + value + ") must be between 0 and 20.0");
        }
        health = value;
        if (value == 0 && !dead && isOnline()) {
            server.die(this);
        }
    }

    public boolean isDead() {
        return dead;
    }

    void setDead(boolean value) {
        dead = value;
    }

    void setHealthQuietly(double value) {
        health = value;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("sound " + name, sound.name());
    }

    /**
     * This does nothing, unlike Bukkit, where it resends the inventory contents to the client.
     */
    @Override
    public void updateInventory() {
    }

    // ---- HumanEntity ----

    @Override
    public StandInPlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getEnderChest() {
        return enderChest;
    }

    @Override
    public StandInPlayerInventory getEquipment() {
        // This returns the player inventory itself, unlike Bukkit, which returns a separate
        // EntityEquipment object.
        return inventory;
    }

    @Override
    @Deprecated
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        if (openView != null) {
            closeInventory();
        }
        String title = top instanceof StandInInventory s ? s.getTitle() : top.getType().getDefaultTitle();
        // This opens the view without firing an InventoryOpenEvent, unlike Bukkit, where a
        // cancelled open event leaves the inventory closed and the method returns null.
        openView = new InventoryView(this, top, inventory, title);
        server.print("inventory " + name, "opened \"" + title + "\" (" + top.getSize() + " slots)");
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null) {
                server.print("inventory " + name, "  " + slot + ": " + describe(item));
            }
        }
        return openView;
    }

    static String describe(ItemStack item) {
        StringBuilder out = new StringBuilder(item.getType() + " x" + item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.hasDisplayName()) {
            out.append(" \"").append(meta.getDisplayName()).append('"');
        }
        if (meta != null && meta.hasLore()) {
            out.append(" lore=").append(meta.getLore());
        }
        if (!item.getEnchantments().isEmpty()) {
            out.append(" enchantments=").append(item.getEnchantments());
        }
        if (meta instanceof Damageable d && d.hasDamage()) {
            out.append(" damage=").append(d.getDamage());
        }
        return out.toString();
    }

    @Override
    public InventoryView openWorkbench(Location location, boolean force) {
        // This stub ignores both the location and force, unlike Bukkit, which returns null without
        // opening anything when force is false and no crafting table stands at the location.
        return openInventory(new StandInInventory(InventoryType.WORKBENCH, 10, this, "Crafting"));
    }

    /** The open view; the player's own inventory view (crafting slots on top) when nothing is open. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(this, craftingSlots, inventory, "Crafting");
    }

    @Override
    public void closeInventory() {
        if (openView != null) {
            InventoryView view = openView;
            openView = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(view));
            server.print("inventory " + name, "closed \"" + view.getTitle() + "\"");
        }
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        boolean canFly = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        allowFlight = canFly;
        flying = mode == GameMode.SPECTATOR || canFly && flying;
    }

    @Override
    public String toString() {
        return "StandInPlayer{" + name + "}";
    }
}
