/*
 * Sets a named online player on fire for a given number of seconds, using "burn <player>
 * <seconds>". Cost is checked by checkBalance before the fire is set and charged through pay after
 * it; an offline target ends the command uncharged.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBurn implements CommandExecutor {

	private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		Player player = (Player) sender;

		if (!(player.hasPermission(Var.PERMISSION_PLAYER_BURN))) {
			new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);

			return true;
		}

		// Usage is sent for zero, one or more than three arguments; three arguments pass this test
		// but match no branch, so they end at return false.
		if (args.length <= 1 || args.length > 3) {
			new PlaceholderHandler().outputMessage("player.burn.usage").replacePrefix().replacePlayer(player).send(player);
		}

		if ((args.length == 2)) {
			Player target = Bukkit.getPlayer(args[0]);
			// Integer.parseInt throws NumberFormatException for a non-numeric duration.
			int seconds = Integer.parseInt(args[1]);

			if (!system.getAPI().checkBalance(player, command.getName())) {
				if ((target == null) || !target.isOnline()) {
					player.sendMessage(system.getError_Offline());

					return true;
				}

				// Bukkit counts 20 ticks per second, so 5 seconds becomes 100 fire ticks.
				target.setFireTicks((seconds * 20));

				system.getAPI().pay(player, command.getName());

				new PlaceholderHandler().outputMessage("player.burn.message").replacePrefix().replacePlayerAndTarget(player, target).replace("%duration%", String.valueOf(seconds)).send(player);
			} else {
				return true;
			}
		}

		return false;
	}
}
