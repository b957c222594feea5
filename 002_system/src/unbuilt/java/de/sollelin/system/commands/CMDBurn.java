/*
 * Sets a named online player on fire for a number of seconds chosen by the sender, after checking
 * that the sender is a player with the burn permission. Only the two-argument form acts, and the
 * method returns false after it, just as it does after the usage reply.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBurn implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getSystem().getConsoleError());
            return true;
        }

        final Player player = (Player) sender;

        if(!system.getAPI().has(player, Var.PERMISSION_PLAYER_BURN)) {
            player.sendMessage(this.system.getSystem().getError_Permission());
            return true;
        }
        // Zero, one or more than three arguments get the usage text, yet execution still continues
        // to the final return.
        if (args.length <= 1 || args.length > 3) {
            player.sendMessage(new Placeholder("messages", "messages.player.burn.usage").replacePrefix().replacePlayer(player).send());
        }
        if (args.length == 2) {

            final Player target = Bukkit.getPlayer(args[0]);
            // This is parsed before the online check, so a non-numeric value shows the usage even
            // for an unknown player.
            int time;
            try {
                time = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                player.sendMessage(new Placeholder("messages", "messages.player.burn.usage").replacePrefix().replacePlayer(player).send());
                return true;
            }

            if (target == null || !target.isOnline()) {
                player.sendMessage(this.system.getError_Offline());
                return true;
            }

            // Fire ticks run at 20 per second, so the seconds value is scaled: "5" gives 100
            // ticks.
            target.setFireTicks(time * 20);

            // %duration% is filled with the seconds as typed, not with the tick count.
            player.sendMessage(new Placeholder("messages", "messages.player.burn.message").replacePrefix().replacePlayerAndTarget(player, target).replace("%duration%", String.valueOf(time)).send());
        }
        return false;
    }
}
