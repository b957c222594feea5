/*
 * Clears chat either for everyone, with no arguments, by broadcasting empty lines, or for one
 * named player by sending blank lines to that player alone. The number of lines comes from
 * chat.clear.count in the messages config. Cost is checked by checkBalance before clearing and
 * charged through pay after it.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDChatClear implements CommandExecutor {

	private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());

			return true;
		}
		Player player = (Player) sender;

		// Only zero or one argument is accepted.
		if (args.length >= 2) {
			new PlaceholderHandler().outputMessage("chat.clear.usage").replacePrefix().send(player);

			return true;
		}

		if (sender instanceof Player) {
			if (args.length == 0) {

				// Clearing for everyone needs the admin, clear or clear-all permission.
				if (!(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_CLEAR) || player.hasPermission(Var.PERMISSION_CHAT_CLEAR_ALL))) {
					new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
					return true;

				}

				if (!system.getAPI().checkBalance(player, command.getName())) {
					// getInt returns 0 for a missing key, so with no count set no lines are sent;
					// the bound is read again on each pass.
					for (int i = 0; i < system.getSystem().getConfigHandler().messages.get().getInt("chat.clear.count"); i++) {
						Bukkit.broadcastMessage("");
					}

					new PlaceholderHandler().outputMessage("chat.clear.all.message").replacePrefix().send(player);

					system.getAPI().pay(player, command.getName());
				} else {
					return true;
				}
			}

			if (args.length == 1) {
				// Clearing one player's chat needs the admin, clear or clear-self permission.
				if ((player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_CLEAR) || player.hasPermission(Var.PERMISSION_CHAT_CLEAR_SELF))) {

					Player target = Bukkit.getPlayer(args[0]);

					if (!system.getAPI().checkBalance(player, command.getName())) {
						if (target != null && target.isOnline()) {
							for (int i = 0; i < system.getSystem().getConfigHandler().messages.get().getInt("chat.clear.count"); i++) {
								target.sendMessage(" ");
							}

							// When the caller names themselves, only the self message is sent and
							// pay is not called.
							if (player == target) {
								player.sendMessage(new PlaceholderHandler("messages", "chat.clear.self.message").replacePlayer(player).replacePrefix().replacePlayer(player).send());
							} else {
								// The same target message goes to both the caller and the target.
								new PlaceholderHandler().outputMessage("chat.clear.target.message").replacePrefix().replacePlayerAndTarget(player, target).send(player);

								new PlaceholderHandler().outputMessage("chat.clear.target.message").replacePrefix().replacePlayerAndTarget(player, target).send(target);

								system.getAPI().pay(player, command.getName());
							}
						} else {
							new PlaceholderHandler().outputMessage("error.offline").replacePrefix().send(player);

							return true;
						}
					} else {
						return true;
					}

				} else {
					// This path does not return early and ends at the final return false.
					new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
				}
			}
		}

		return false;
	}
}
