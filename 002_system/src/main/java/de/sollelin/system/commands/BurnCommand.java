/*
 * Sets a named online player on fire for a number of seconds. The sender must be a player with the
 * burn permission and give exactly a target name and a seconds value. The value is parsed and the
 * target checked first; processPayment for the command name comes last and only then are the fire
 * ticks set. The sender is then told the target and the duration.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BurnCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        //initialising
        Player player = (Player) sender;

        //CHECKING PERMISSION
        if (!player.hasPermission(Var.PERMISSION_PLAYER_BURN)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        // Only exactly two arguments, player and seconds, act. Any other count shows the usage.
        if (args.length <= 1 || args.length > 2) {
            //SHOWING USAGE
            new PlaceholderHandler().outputMessage("player.burn.usage").replacePrefix().replacePlayer(player).send(player);
        }

        // With a wrong count the usage above was the only output, and nothing else runs.
        if (args.length == 2) {
            Player target = Bukkit.getPlayer(args[0]);
            // Seconds are parsed before the target check; a non-numeric value shows the usage.
            int ticks;
            try {
                // Example: "/burn <name> 5" parses 5, later set as 100 fire ticks at 20 ticks per
                // second.
                ticks = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                new PlaceholderHandler().outputMessage("player.burn.usage").replacePrefix().replacePlayer(player).send(player);
                // Returning here means no payment is taken.
                return true;
            }

            //CHECKING TARGET
            if (target == null || !target.isOnline()) {
                player.sendMessage(system.getOfflineError());
                // The target check also comes before payment, so an unknown or offline name costs
                // nothing.
                return true;
            }

            // check payment
            if (system.getAPI().processPayment(player, command.getName())) {
                //BURN TARGET (value given in seconds)
                target.setFireTicks(ticks * 20);

                // %duration% shows the seconds as typed, not the ticks.
                new PlaceholderHandler().outputMessage("player.burn.message").replacePrefix().replace("%player%", target.getName()).replace("%duration%", String.valueOf(ticks)).send(player);
            }
        }
        return true;
    }
}
