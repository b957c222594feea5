/*
 * Teleports a player to a per-world spawn point kept in the locations config under "spawn." plus
 * the world name, and lets a permitted player store such a point at their own position. onCommand
 * picks the world and target from the argument count and checks a per-sender cooldown. It then
 * hands off to initiateTeleport, which schedules the actual teleport a configured number of
 * seconds later. The same object listens for damage: with combat logging enabled, damage to a
 * pending target removes it from teleportingPlayers, and the scheduled task then does nothing. A
 * cooldown is stamped only when a teleport actually happens.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class SpawnCommand implements CommandExecutor, Listener {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    /**
     * Maps a sender's UUID to the millisecond time at which that sender issued the last command
     * that ended in a teleport; each later teleport overwrites the entry.
     */
    private final HashMap<UUID, Long> cooldowns = new HashMap<>();
    /**
     * UUIDs of targets whose teleport is still pending; the delayed task teleports only if its
     * target is still here, and the damage handler removes entries to call the teleport off.
     * Because it is a set, two pending teleports for one target share one entry, and the first
     * task to run removes it.
     */
    private final Set<UUID> teleportingPlayers = new HashSet<>();

    /**
     * Constructing the executor also registers it as an event listener with the plugin, which is
     * what connects onPlayerDamage to the pending-teleport set.
     */
    public SpawnCommand() {
        Bukkit.getPluginManager().registerEvents(this, system);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player playerSender)) {
            sender.sendMessage(this.system.getConsoleError());
            return true;
        }

        // Holding any one spawn permission passes this gate. "create" and the target form re-check
        // their own permission.
        if (!this.system.getAPI().checkPermission(sender,
                List.of(Var.PERMISSION_WORLD_SPAWN, Var.PERMISSION_WORLD_SPAWN_CREATE, Var.PERMISSION_WORLD_SPAWN_PLAYER, Var.PERMISSION_WORLD_SPAWN_TARGET))) {
            new PlaceholderHandler()
                    .outputMessage("error.permission")
                    .replacePrefix()
                    .send(playerSender);
            return true;
        }

        // All four settings are re-read from the messages config on every invocation rather than
        // cached in fields.
        final boolean cooldownEnabled = this.system.getConfigHandler().messages.get().getBoolean("world.spawn.teleport.cooldown.enabled");
        // Configured seconds become milliseconds for comparison with System.currentTimeMillis: a
        // duration of 30 gives 30000.
        final int cooldownDuration = this.system.getConfigHandler().messages.get().getInt("world.spawn.teleport.cooldown.duration") * 1000;
        final boolean combatLoggingEnabled = this.system.getConfigHandler().messages.get().getBoolean("world.spawn.teleport.combat-logging.enabled");
        // Configured seconds become server ticks at 20 per second, so 3 gives a 60-tick delay
        // before the teleport runs.
        final int teleportDelay = this.system.getConfigHandler().messages.get().getInt("world.spawn.teleport.combat-logging.duration") * 20;
        // Captured once before argument handling; this same instant is later stored as the
        // cooldown stamp, even though the teleport itself runs after the delay.
        final long currentTime = System.currentTimeMillis();

        Player targetPlayer = playerSender;
        World targetWorld = playerSender.getWorld();
        Location spawnLocation;

        // The argument count selects the form: none uses the sender's current world, one is either
        // "create" or a world name, and two is a world name plus an online player to send there.
        switch (args.length) {
            case 0:
                // Teleport to the spawn of the player's current world
                spawnLocation = getSpawnLocation(targetWorld);

                if (spawnLocation == null) {
                    sendMissingSpawnMessage(playerSender, targetWorld.getName());
                    return true;
                }

                break;
            // "create" is matched in any case before the world lookup, so a world named create
            // cannot be reached through this form.
            case 1:
                if (args[0].equalsIgnoreCase("create")) {
                    return handleSpawnCreation(playerSender);
                }

                // Bukkit.getWorld searches the loaded worlds and returns null for an unknown name,
                // which gets the invalid-world message.
                targetWorld = Bukkit.getWorld(args[0]);

                if (targetWorld == null) {
                    sendInvalidWorldMessage(playerSender, args[0]);
                    return true;
                }

                spawnLocation = getSpawnLocation(targetWorld);

                if (spawnLocation == null) {
                    sendMissingSpawnMessage(playerSender, targetWorld.getName());
                    return true;
                }
                break;
            case 2:
                // The target form needs the target permission itself; passing the entry gate is
                // not enough.
                if (!this.system.getAPI().checkPermission(sender, Var.PERMISSION_WORLD_SPAWN_TARGET)) {
                    new PlaceholderHandler()
                            .outputMessage("error.permission")
                            .replacePrefix()
                            .send(playerSender);
                    return true;
                }
                // Bukkit.getPlayer looks up an online player by name and returns null when none
                // matches.
                targetPlayer = Bukkit.getPlayer(args[1]);

                if (targetPlayer == null) {
                    sendPlayerNotFoundMessage(playerSender, args[1]);
                    return true;
                }
                // The player is resolved before "create" is rejected here, so "create" followed by
                // an offline name reports the offline message first.
                if (args[0].equalsIgnoreCase("create")) {
                    new PlaceholderHandler()
                            .outputMessage("error.invalid-args")
                            .replacePrefix()
                            .send(playerSender);
                    return true;
                }

                targetWorld = Bukkit.getWorld(args[0]);

                if (targetWorld == null) {
                    sendInvalidWorldMessage(playerSender, args[0]);
                    return true;
                }

                spawnLocation = getSpawnLocation(targetWorld);

                if (spawnLocation == null) {
                    sendMissingSpawnMessage(playerSender, targetWorld.getName());
                    return true;
                }
                break;
            // Three or more arguments are rejected outright.
            default:
                new PlaceholderHandler()
                        .outputMessage("error.invalid-args")
                        .replacePrefix()
                        .send(playerSender);
                return true;
        }

        // Only the sender's cooldown is checked, so sending another player to spawn still counts
        // against the sender's own timer.
        if (cooldownEnabled) {
            if (hasCooldown(playerSender, cooldownDuration, currentTime)) {
                // Remaining seconds are rounded down by integer division: with stamp 10000,
                // duration 5000 and now 12500, (15000 - 12500) / 1000 = 2.
                long timeLeft = ((cooldowns.get(playerSender.getUniqueId()) + cooldownDuration) - currentTime) / 1000;
                sendCooldownMessage(playerSender, timeLeft);
                return true;
            }
        }

        initiateTeleport(playerSender, targetPlayer, spawnLocation, targetWorld, cooldownEnabled, cooldownDuration, teleportDelay, combatLoggingEnabled, currentTime);
        return true;
    }

    /**
     * Stores the sender's current location as the spawn of the world they stand in, overwriting
     * any earlier one, and saves the locations file at once. The create permission is checked with
     * Player.hasPermission directly rather than through the plugin API.
     */
    private boolean handleSpawnCreation(Player playerSender) {
        if (!playerSender.hasPermission(Var.PERMISSION_WORLD_SPAWN_CREATE)) {
            new PlaceholderHandler()
                    .outputMessage("error.permission")
                    .replacePrefix()
                    .send(playerSender);
            return true;
        }

        World world = playerSender.getWorld();
        Location spawnLocation = playerSender.getLocation();

        this.system.getConfigHandler().locations.setLocation("spawn." + world.getName(), spawnLocation);
        this.system.getConfigHandler().locations.save();

        new PlaceholderHandler()
                .outputMessage("world.spawn.create.successful")
                .replace("%world%", world.getName())
                .replacePrefix()
                .send(playerSender);
        return true;
    }

    /**
     * Reads the location stored under "spawn." plus the world name; every caller treats null as no
     * spawn being set for that world.
     */
    private Location getSpawnLocation(World world) {
        return this.system.getConfigHandler().locations.getLocation("spawn." + world.getName());
    }

    private void sendInvalidWorldMessage(Player playerSender, String worldName) {
        new PlaceholderHandler()
                .outputMessage("world.spawn.create.invalid-world")
                .replace("%world%", worldName)
                .replacePrefix()
                .send(playerSender);
    }

    private void sendMissingSpawnMessage(Player playerSender, String worldName) {
        new PlaceholderHandler()
                .outputMessage("world.spawn.create.missing")
                .replace("%world%", worldName)
                .replacePrefix()
                .send(playerSender);
    }

    private void sendPlayerNotFoundMessage(Player playerSender, String playerName) {
        new PlaceholderHandler()
                .outputMessage("error.offline")
                .replace("%player%", playerName)
                .replacePrefix()
                .send(playerSender);
    }

    /**
     * True while less time than the configured duration has passed since the stored stamp; at
     * exactly the duration the sender may teleport again, and a sender with no stamp has no
     * cooldown.
     */
    private boolean hasCooldown(Player playerSender, int cooldownDuration, long currentTime) {
        return cooldowns.containsKey(playerSender.getUniqueId()) &&
                (currentTime - cooldowns.get(playerSender.getUniqueId()) < cooldownDuration);
    }

    private void sendCooldownMessage(Player playerSender, long timeLeft) {
        new PlaceholderHandler()
                .outputMessage("world.spawn.teleport.cooldown.message")
                .replace("%remaining_time%", String.valueOf(timeLeft))
                .replacePrefix()
                .send(playerSender);
    }

    /**
     * Announces the delay to the sender in whole seconds (60 ticks shows 3), marks the target as
     * pending and schedules the teleport for teleportDelay ticks later.
     */
    private void initiateTeleport(Player playerSender, Player targetPlayer, Location spawnLocation, World targetWorld,
                                  boolean cooldownEnabled, int cooldownDuration, int teleportDelay, boolean combatLoggingEnabled, long currentTime) {
        new PlaceholderHandler()
                .outputMessage("world.spawn.teleport.combat-logging.delay-start")
                .replace("%delay%", String.valueOf(teleportDelay / 20))
                .replacePrefix()
                .send(playerSender);
        // Must be added before scheduling so the runnable finds it; a damage event in between
        // removes it again.
        teleportingPlayers.add(targetPlayer.getUniqueId());


        new BukkitRunnable() {
            @Override
            public void run() {
                // A missing entry means the teleport was cancelled by damage, or was already done
                // by another pending task for this target, so the task ends silently.
                if (teleportingPlayers.contains(targetPlayer.getUniqueId())) {
                    targetPlayer.teleport(spawnLocation);
                    new PlaceholderHandler()
                            .outputMessage("world.spawn.teleport.successful")
                            .replace("%world%", targetWorld.getName())
                            .replacePrefix()
                            .send(playerSender);

                    if (cooldownEnabled) {
                        // The cooldown is keyed by the sender, stamped with the time the command
                        // was issued, and written only after a teleport happened; a cancelled
                        // teleport leaves the sender free to retry at once.
                        cooldowns.put(playerSender.getUniqueId(), currentTime);
                    }
                    teleportingPlayers.remove(targetPlayer.getUniqueId());
                }
            }
        }.runTaskLater(this.system, teleportDelay);
    }

    /**
     * Runs for every damage to a player, whatever the cause, so falls or fire also cancel a
     * pending spawn teleport while combat logging is enabled.
     */
    @EventHandler
    public void onPlayerDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        boolean combatLoggingEnabled = this.system.getConfigHandler().messages.get().getBoolean("world.spawn.teleport.combat-logging.enabled");

        if (combatLoggingEnabled && teleportingPlayers.contains(player.getUniqueId())) {
            new PlaceholderHandler()
                    .outputMessage("world.spawn.teleport.canceled")
                    .replacePrefix()
                    .send(player);
            // Removing the entry is what stops the scheduled task; the cancel notice goes to the
            // damaged player, not to whoever issued the command.
            teleportingPlayers.remove(player.getUniqueId());
        }
    }
}
