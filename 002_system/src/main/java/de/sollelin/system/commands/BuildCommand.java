package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.player.SystemPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command for managing build mode for players.
 * <p>
 * The build mode can be activated or deactivated.
 * <p>
 * It allows only players with the appropriate permission to change build mode.
 */
public class BuildCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    /**
     * Executes the build command.
     *
     * @param sender  the source of the command
     * @param command the command being executed
     * @param label   the alias of the command used
     * @param args    the command arguments
     * @return {@code true} if the command was handled, {@code false} if the sender is not a player
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check if the sender is a player
        if (!(sender instanceof Player player)) {
            // Console senders get no message, only a false return.
            return false;
        }

        // Check permission
        if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_WORLD_BUILD)) {
            sendMessage(player, "error.permission");
            return true;
        }

        // If too many arguments are provided, show usage message
        if (args.length > 0) {
            // The command takes no arguments, so any argument only shows the usage.
            sendMessage(player, "world.build.usage");
            return true;
        }

            // Database logic if database is enabled
            if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
                // A fresh SystemPlayer is created on every call, and the current mode is read from
                // it.
                SystemPlayer systemPlayer = new SystemPlayer(player.getUniqueId());
                if (systemPlayer.isInBuildMode()) {
                    // deactivateBuildMode sets the flag without saving, so the save below is what
                    // writes the change.
                    deactivateBuildMode(player);
                    systemPlayer.setInBuildMode(false);
                    systemPlayer.savePlayerData();
                } else {
                    activateBuildMode(player);
                    systemPlayer.setInBuildMode(true);
                    systemPlayer.savePlayerData();
                }
            } else {
                // Local logic if database is disabled
                if (system.getAPI().getBuildMode.contains(player)) {
                    deactivateBuildMode(player);
                } else {
                    activateBuildMode(player);
                }
            }

        return true;
    }

    /**
     * Activates build mode for the player.
     *
     * @param player the player
     */
    private void activateBuildMode(Player player) {
        // Inventory and armor are cleared both on entering and on leaving, so no items carry
        // across modes.
        clearInventory(player);
        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            SystemPlayer systemPlayer = new SystemPlayer(player.getUniqueId());
            systemPlayer.setInBuildMode(true);
            systemPlayer.savePlayerData();
        } else {
            // The contains check keeps the player from being added twice.
            if (!system.getAPI().getBuildMode.contains(player)) {
                system.getAPI().getBuildMode.add(player);
            }
        }
        setPlayerGameMode(player, "world.build.gamemode.enabled");
        sendTitle(player, "world.build.activate.title.line.1", "world.build.activate.title.line.2");
        broadcastMessage("world.build.activate.message.all", player);
        sendMessage(player, "world.build.activate.message.self");
    }

    /**
     * Deactivates build mode for the player.
     *
     * @param player the player
     */
    private void deactivateBuildMode(Player player) {
        clearInventory(player);
        if (system.getConfigHandler().connection.get().getBoolean("database.enabled", true)) {
            SystemPlayer systemPlayer = new SystemPlayer(player.getUniqueId());
            systemPlayer.setInBuildMode(false);
        } else {
            if (system.getAPI().getBuildMode.contains(player)) {
                system.getAPI().getBuildMode.remove(player);
            }
        }
        setPlayerGameMode(player, "world.build.gamemode.disabled");
        sendTitle(player, "world.build.deactivate.title.line.1", "world.build.deactivate.title.line.2");
        broadcastMessage("world.build.deactivate.message.all", player);
        sendMessage(player, "world.build.deactivate.message.self");
    }

    /**
     * Sets the player's game mode based on the configuration.
     *
     * @param player     the player
     * @param configPath the configuration path for the game mode
     */
    private void setPlayerGameMode(Player player, String configPath) {
        final String gamemodeString = system.getConfigHandler().messages.get().getString(configPath);
        // The config value must be a numeric game mode id. For example, "1" gives CREATIVE. A
        // missing or non-numeric value throws NumberFormatException, and an unknown id falls back
        // to SURVIVAL.
        final GameMode gamemode = GameMode.getByValue(Integer.parseInt(gamemodeString));
        player.setGameMode(gamemode != null ? gamemode : GameMode.SURVIVAL);
    }

    /**
     * Clears the player's inventory.
     *
     * @param player the player
     */
    private void clearInventory(Player player) {
        player.getInventory().clear();
        // Armor slots are reset separately from the main inventory.
        player.getInventory().setArmorContents(null);
    }

    /**
     * Sends a message to the player.
     *
     * @param player     the player
     * @param messageKey the key of the message to send
     */
    private void sendMessage(Player player, String messageKey) {
        new PlaceholderHandler().outputMessage(messageKey).replacePrefix().send(player);
    }

    /**
     * Sends a title to the player.
     *
     * @param player      the player
     * @param titleKey    the key of the title to send
     * @param subtitleKey the key of the subtitle to send
     */
    private void sendTitle(Player player, String titleKey, String subtitleKey) {
        // Both lines are resolved from message keys with the prefix replaced, and sent with
        // timings 5, 25, 5.
        system.getTitleHandler().send(player, new PlaceholderHandler().outputMessage(titleKey).replacePrefix().send(), new PlaceholderHandler().outputMessage(subtitleKey).replacePrefix().send(), 5, 25, 5);
    }

    /**
     * Broadcasts a message to all players if the player has the build or admin permission.
     *
     * @param messageKey the key of the message to broadcast
     * @param player     the player
     */
    private void broadcastMessage(String messageKey, Player player) {
        // Every player in onCommand already passed one of these permissions, so from there this
        // check always holds.
        if (player.hasPermission(Var.PERMISSION_WORLD_BUILD) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            for (Player all : Bukkit.getOnlinePlayers()) {
                new PlaceholderHandler().outputMessage(messageKey).replacePrefix().replacePlayer(player).send(all);
            }
        }
    }
}
