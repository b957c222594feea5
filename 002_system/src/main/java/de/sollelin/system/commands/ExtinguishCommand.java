/*
 * Puts out fire on a named online player, paid for by the sender. The sender must be a player with
 * the extinguish permission and give exactly one argument, the target's name. Payment is keyed by
 * the command name and is charged before the fire ticks are cleared.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExtinguishCommand implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player player = (Player) sender;

        if (!player.hasPermission(Var.PERMISSION_PLAYER_EXTINGUISH)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Any argument count other than one only shows usage; the block below then does nothing.
        if (args.length != 1) {
            new PlaceholderHandler().outputMessage("player.extinguish.usage").replacePrefix().replacePlayer(player).send(player);
        }

        if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            // An unknown or offline name ends here, before any payment is attempted.
            if (target == null || !target.isOnline()) {
                player.sendMessage(system.getOfflineError());
                return true;
            }

            if (system.getAPI().processPayment(player, command.getName())) {
                // Zero fire ticks stops the burning at once.
                target.setFireTicks(0);
                new PlaceholderHandler().outputMessage("player.extinguish.message").replacePrefix().replace("%player%", target.getName()).send(player);
            }
        }
        return true;
    }
}
