/*
 * Feeds the sender or a named player, and a config switch decides whether they are also healed and
 * put out. A coarse permission check admits anyone with the admin, feed, self or target
 * permission; each branch then checks its own subset. Payment runs through the plugin API with the
 * command name suffixed by .self or .target, giving the two uses separate payment keys.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        Player player = (Player) sender;

        if (!(sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED_SELF) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED_TARGET))) {
            sender.sendMessage(system.getNoPermissionError());
            return true;
        }

        // Two or more arguments only show usage; neither branch below matches, so nothing else
        // happens.
        if (args.length >= 2) {
            new PlaceholderHandler().outputMessage("player.feed.usage").replacePrefix().replacePlayer(player).send(player);
        }

        // Feeding yourself accepts the admin, feed or self permission, but not the target
        // permission alone.
        if (args.length == 0) { // feed self

            if (sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED) || sender.hasPermission(Var.PERMISSION_PLAYER_FEED_SELF)) {

                if (system.getAPI().processPayment(player, command.getName() + ".self")) {

                    // add.healLevelOnFeed.enable defaults to true when absent, so healing and
                    // extinguishing happen unless the config turns them off.
                    if (system.getSystem().getConfigHandler().config.get().getBoolean("add.healLevelOnFeed.enable", true)) {
                        player.setHealth(20);
                        player.setFoodLevel(40);
                        player.setFireTicks(0);
                    } else {
                        player.setFoodLevel(40);
                    }

                    new PlaceholderHandler().outputMessage("player.feed.message.self").replacePrefix().replacePlayer(player).send(player);
                }
            }
        } else if (args.length == 1) {

            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_FEED) || player.hasPermission(Var.PERMISSION_PLAYER_FEED_TARGET)) {

                Player target = Bukkit.getPlayer(args[0]);

                // The null check comes first so an unknown name short-circuits past
                // processPayment: the sender is not charged and gets the offline message instead.
                if (target == null || system.getAPI().processPayment(player, command.getName() + ".target")) {

                    if (target == null || !target.isOnline()) {
                        new PlaceholderHandler().outputMessage("error.offline").replacePrefix().send(player);
                    } else if (target.isOnline()) {

                        if (system.getSystem().getConfigHandler().config.get().getBoolean("add.healLevelOnFeed.enable", true)) {
                            target.setHealth(20);
                            target.setFoodLevel(40);
                            target.setFireTicks(0);
                        } else {
                            target.setFoodLevel(40);
                        }

                        // The first message goes to the sender with the target passed along; the
                        // second goes to the target with the sender's name filled in.
                        new PlaceholderHandler().outputMessage("player.feed.message.target.1").replacePrefix().send(player, target);
                        new PlaceholderHandler().outputMessage("player.feed.message.target.2").replacePrefix().replacePlayer(player).send(target);
                    }
                }
            }
        }

        return true;
    }
}
