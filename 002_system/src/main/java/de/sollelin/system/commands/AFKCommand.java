/*
 * Toggles a player's AFK state through the arguments "on" and "off", keeping it in the shared AFK
 * player collection that the API returns. Turning it on first needs processPayment for the command
 * name. On success the player is added, a repeating task feeds an AFKListener until the player
 * leaves or is removed from the collection, and all online players get "player.afk.on". Turning it
 * off removes the player and announces "player.afk.off". Both paths refresh the player's tab list
 * entry through the prefix system.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.listener.AFKListener;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A command to handle the AFK state of a player
 * <p>
 * on and off can be executed
 */
public class AFKCommand implements CommandExecutor {

    /**
     * The running plugin instance, looked up once per command object; every permission check and
     * the AFK collection go through its API.
     */
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //ERRORS
        //CHECKING CONSOLE
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        //initialising
        Player player = (Player) sender;

        //CHECKING PERMISSION
        if (args.length == 0 && !system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_AFK)) {
            // Only a bare call with no arguments reports the missing permission; with arguments, a
            // sender without it falls past the next check and gets no message.
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        //COMMAND
        //IF PLAYER
        if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_AFK)) {
            //AFK OFF
            if (args.length == 1 && args[0].equalsIgnoreCase("off") && system.getAPI().getAFKPlayers.contains(player)) {
                // Removing the player here also ends the repeating task, because the task checks
                // membership on each run.
                system.getAPI().getAFKPlayers.remove(player);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    new PlaceholderHandler().outputMessage("player.afk.off").replacePrefix().replacePlayer(player).send(all);
                    system.getPrefixSystem().updateTablist(player);
                }
            }

            //AFK ON
            if (args.length == 1 && args[0].equalsIgnoreCase("on") && (!system.getAPI().getAFKPlayers.contains(player))) {
                // Payment is taken before the state changes; if it fails the player stays non-AFK
                // and no task starts.
                if (system.getAPI().processPayment(player, command.getName())) {
                    system.getAPI().getAFKPlayers.add(player);

                    // One AFKListener per AFK spell, counted once per tick while the player stays
                    // AFK and online, so its afkTime builds up to player.afk.kick.time seconds.
                    AFKListener afkListener = new AFKListener();
                    // runTaskTimer with delay 0 and period 1 runs once right away and then every
                    // tick, 20 times a second.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // The task cancels itself on the first run after logout or after
                            // "off", so each AFK spell stops its own timer.
                            if (!player.isOnline() || !system.getAPI().getAFKPlayers.contains(player)) {
                                cancel();
                                return;
                            }
                            afkListener.increaseMinutes(player);
                        }
                    }.runTaskTimer(system, 0L, 1L);

                    for (Player all : Bukkit.getOnlinePlayers()) {
                        new PlaceholderHandler().outputMessage("player.afk.on").replacePrefix().replacePlayer(player).send(all);
                        system.getPrefixSystem().updateTablist(player);
                    }
                }
            }
        }
        // Always true, so Bukkit never prints the registered usage; unknown arguments, or "on"
        // while already AFK, do nothing.
        return true;
    }
}
