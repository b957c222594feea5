/*
 * Broadcasts the argument text to all players between two blank lines, after the configured
 * broadcast prefix and with & turned into § colour codes. Player senders must pass checkBalance
 * first and are charged through pay after the broadcast; the console skips both.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBroadcast implements CommandExecutor {

	private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		final Player player = sender instanceof Player ? (Player) sender : null;

		if (args.length <= 1) {
			if (player != null && system.getAPI().checkPermission(player, Var.PERMISSION_CHAT_BROADCAST)) {
				new PlaceholderHandler().outputMessage("chat.broadcast.usage").replacePrefix().send();
			}
		}

		// Either the broadcast or the admin permission is enough, and the test is also made for
		// the console sender.
		if (!(sender.hasPermission(Var.PERMISSION_CHAT_BROADCAST) || sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN))) {
			new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
		} else{
			if (args.length < 1) {
				sender.sendMessage(new PlaceholderHandler().outputMessage("chat.broadcast.usage").replacePrefix().send());

				return true;
			}

			// A true result from checkBalance ends the command without broadcasting. pay runs only
			// after the broadcast has been sent. The console is never charged.
			if (player == null || !system.getAPI().checkBalance(player, command.getName())) {
				String message = "";

				// Arguments are joined with a trailing space each, e.g. ["hi", "&aall"] gives "hi
				// &aall ", broadcast as "hi §aall ".
				for (int i = 0; i < args.length; i++) {
					message += args[i] + " ";
				}

				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(system.getSystem().getPrefix_Broadcast() + " " + message.replaceAll("&", "§"));
				Bukkit.broadcastMessage(" ");

				if (player != null) system.getAPI().pay(player, command.getName());

				return false;
			} else {
				return true;
			}
		}

		return false;
	}
}
