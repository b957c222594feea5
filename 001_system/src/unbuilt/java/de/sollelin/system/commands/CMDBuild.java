/*
 * Toggles the caller's build mode, where membership in the API's getBuildMode collection means it
 * is on. Each toggle clears the inventory and armour, shows a two-line title, sets the game mode
 * from a config string, tells all online players and then the caller. Only the bare command
 * toggles; any argument gets the usage text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBuild implements CommandExecutor {

	private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;

		// Both the admin and the build permission are needed here, so every caller who gets past
		// this test also passes the either-or test below.
		if (!(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && player.hasPermission(Var.PERMISSION_WORLD_BUILD))) {
			new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
		} else {
			if (args.length >= 1) {
				player.sendMessage(new PlaceholderHandler("messages", "world.build.usage").replacePrefix().replacePlayer(player).send());

				return true;
			}

			if (!(player.hasPermission(Var.PERMISSION_WORLD_BUILD) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN))) {
				new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
			} else {
				if (args.length == 0) {
					if (system.getAPI().getBuildMode.contains(player)) {
						system.getAPI().getBuildMode.remove(player);

						//GAMEMODE
						String gamemode = system.getConfigHandler().messages.get().getString("world.build.gamemode.disabled");

						// "0" to "3" map to survival, creative, adventure and spectator; any other
						// value leaves the game mode as it is.
						switch (gamemode) {
							case "0":
								player.setGameMode(GameMode.SURVIVAL);
								break;
							case "1":
								player.setGameMode(GameMode.CREATIVE);
								break;
							case "2":
								player.setGameMode(GameMode.ADVENTURE);
								break;
							case "3":
								player.setGameMode(GameMode.SPECTATOR);
								break;
							default:
								break;
						}

						//INVENTORY
						player.getInventory().clear();
						player.getInventory().setArmorContents(null);

						//TITLE
						system.getTitleHandler().send(player, new PlaceholderHandler("messages", "world.build.deactivate.title.line.1").replacePrefix().replaceColorCodes().send(), new PlaceholderHandler("messages", "world.build.deactivate.title.line.2").replacePrefix().replaceColorCodes().send(), 2, 5, 2);

						//MESSAGE
						if (player.hasPermission(Var.PERMISSION_WORLD_BUILD) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
							// The announcement goes to every online player, the caller included,
							// and the caller then also gets the self message.
							for (Player all : Bukkit.getOnlinePlayers()) {
								all.sendMessage(new PlaceholderHandler("messages", "world.build.deactivate.message.all").replacePrefix().replacePlayer(player).send());
							}
						}

						player.sendMessage(new PlaceholderHandler("messages", "world.build.deactivate.message.self").replacePrefix().replacePlayer(player).send());
					} else {
						system.getAPI().getBuildMode.add(player);

						//INVENTORY
						player.getInventory().clear();
						player.getInventory().setArmorContents(null);

						//TITLE
						system.getTitleHandler().send(player, new PlaceholderHandler("messages", "world.build.activate.title.line.1").replacePrefix().replaceColorCodes().send(), new PlaceholderHandler("messages", "world.build.activate.title.line.2").replacePrefix().replaceColorCodes().send(), 2, 5, 2);

						//GAMEMODE
						String gamemode = system.getConfigHandler().messages.get().getString("world.build.gamemode.enabled");

						// The on path reads world.build.gamemode.enabled with the same "0" to "3"
						// mapping, after the inventory is cleared and the title shown.
						switch (gamemode) {
							case "0":
								player.setGameMode(GameMode.SURVIVAL);
								break;
							case "1":
								player.setGameMode(GameMode.CREATIVE);
								break;
							case "2":
								player.setGameMode(GameMode.ADVENTURE);
								break;
							case "3":
								player.setGameMode(GameMode.SPECTATOR);
								break;
							default:
								break;
						}

						//MESSAGE
						if ((player.hasPermission(Var.PERMISSION_WORLD_BUILD)) || player.hasPermission(Var.PERMISSION_WORLD_BUILD)) {
							for (Player all : Bukkit.getOnlinePlayers()) {
								all.sendMessage(new PlaceholderHandler("messages", "world.build.activate.message.all").replacePrefix().replacePlayer(player).send());
							}
						}

						player.sendMessage(new PlaceholderHandler("messages", "world.build.activate.message.self").replacePrefix().replacePlayer(player).send());
					}
				}
			}

			// Every path returns true.
			return true;
		}
		return true;
	}
}
