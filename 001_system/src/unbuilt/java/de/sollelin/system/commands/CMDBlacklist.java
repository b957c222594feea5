/*
 * Handles the blacklist command for players: add or remove a name or word, list either blacklist,
 * or toggle the caller's own bypass. The argument count picks the block (three for add and remove,
 * two for list, one for bypass), and the first argument picks the action within it. Names are kept
 * as UUID strings and words in lower case, in lists held on the plugin's API object; each change
 * is followed by a save of the config handler's blacklisted file. Senders other than players get
 * the permission error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.handler.UUIDHandler;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBlacklist implements CommandExecutor {

	/**
	 * The plugin instance is looked up by its class when the executor is built; all shared lists
	 * and config files are reached through it.
	 */
	private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());

			return true;
		}
		Player player = (Player) sender;

		// Any one of these permissions gives entry; each branch below then checks its own.
		// Lacking all of them sends error.permission and returns true.
		if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME_ADD) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME_LIST) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME_REMOVE) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD_ADD) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD_LIST) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD_REMOVE) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_BYPASS)) {
			// Usage is sent for zero or more than three arguments without returning, but no later
			// block matches those counts, so the call ends at the final return false.
			if (args.length >= 4 || args.length < 1) {
				player.sendMessage((new PlaceholderHandler("blacklisted", "blacklist.usage").replacePrefix().send()));
			}

			// Three arguments mean "add name <player>" or "add word <word>"; the remove block
			// below takes the same count.
			if (args.length == 3) {
				// The name permissions guard names only; the word branches check their own.
				if (args[1].equalsIgnoreCase("word") || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME_ADD)) {
					if (args[0].equalsIgnoreCase("add")) {
						if (args[1].equalsIgnoreCase("name")) {
							// The returned string is parsed with UUID.fromString, which throws
							// IllegalArgumentException unless it is in UUID text form.
							String targetPlayerUUID = UUIDHandler.getUUID(args[2]);
							String targetPlayerName = Bukkit.getOfflinePlayer(UUID.fromString(targetPlayerUUID)).getName();

							// OfflinePlayer.getName gives null when the server holds no name for
							// that UUID, so unknown players are refused here.
							if (targetPlayerName == null) {
								player.sendMessage(system.getError_Offline());

								return true;
							}

							// The UUID string is the key, so adding a player twice reaches the
							// already_added reply instead of a second entry.
							if (!system.getAPI().getBlacklistedNames.contains(targetPlayerUUID)) {

								// The list object is put at blacklisted.names and then changed;
								// save writes the file after the add.
								system.getConfigHandler().blacklisted.get().set("blacklisted.names", system.getAPI().getBlacklistedNames);
								system.getAPI().getBlacklistedNames.add(targetPlayerUUID);
								system.getConfigHandler().blacklisted.save();

								player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.name.added").replacePrefix().send());
							} else if (system.getAPI().getBlacklistedNames.contains(targetPlayerUUID)) {
								player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.error.name.already_added").replacePrefix().replace("%uuid%", targetPlayerUUID).replace("%name%", targetPlayerName).send());
							}
						} else if (args[1].equalsIgnoreCase("word")) {
							if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD_ADD)) {
								String targetWord = args[2];

								// The word is stored lower-cased, while the replies show it as
								// typed.
								if (!system.getAPI().getBlacklistedWords.contains(targetWord.toString())) {

									system.getConfigHandler().blacklisted.get().set("blacklisted.words", system.getAPI().getBlacklistedWords);
									system.getAPI().getBlacklistedWords.add(targetWord.toLowerCase());
									system.getConfigHandler().blacklisted.save();

									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.word.added").replacePrefix().replace("%word%", targetWord.toString()).send());
								} else if (system.getAPI().getBlacklistedWords.contains(targetWord.toString())) {
									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.error.word.already_added").replacePrefix().replace("%word%", targetWord.toString()).send());
								}
							}
						}
					}
				}
			}

			if (args.length == 3) {
				// The name remove permissions guard only names; words are checked again in their
				// own branch.
				if (args[1].equalsIgnoreCase("word") || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME_REMOVE)) {
					if (args[0].equalsIgnoreCase("remove")) {
						if (args[1].equalsIgnoreCase("name")) {
							// Removal resolves the name through Bukkit.getOfflinePlayer(String)
							// rather than UUIDHandler, then reads the name back through the UUID
							// for the null test below.
							String targetPlayerUUID = Bukkit.getOfflinePlayer(args[2]).getUniqueId().toString();
							String targetPlayerName = Bukkit.getOfflinePlayer(UUID.fromString(targetPlayerUUID)).getName();

							if (targetPlayerName == null) {
								new PlaceholderHandler().outputMessage("error.offline").replacePrefix().send(player);

								return true;
							}

							// A player not on the list gets already_removed, with both UUID and
							// name in the reply.
							if (system.getAPI().getBlacklistedNames.contains(targetPlayerUUID)) {

								system.getConfigHandler().blacklisted.get().set("blacklisted.names", system.getAPI().getBlacklistedNames);
								system.getAPI().getBlacklistedNames.remove(targetPlayerUUID);
								system.getConfigHandler().blacklisted.save();

								player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.name.removed").replacePrefix().replace("%uuid%", targetPlayerUUID).replace("%name%", targetPlayerName).send());
							} else if (!system.getAPI().getBlacklistedNames.contains(targetPlayerUUID)) {
								player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.error.name.already_removed").replacePrefix().replace("%uuid%", targetPlayerUUID).replace("%name%", targetPlayerName).send());
							}
						} else if (args[1].equalsIgnoreCase("word")) {
							if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD_REMOVE)) {
								// Lower-casing matches the stored form, e.g. "BadWord" removes
								// "badword"; the reply still shows args[2] as typed.
								String targetWord = args[2].toLowerCase();

								if (system.getAPI().getBlacklistedWords.contains(targetWord.toString())) {

									system.getConfigHandler().blacklisted.get().set("blacklisted.words", system.getAPI().getBlacklistedWords);
									system.getAPI().getBlacklistedWords.remove(targetWord);
									system.getConfigHandler().blacklisted.save();

									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.word.removed").replacePrefix().replace("%word%", args[2]).send());
								} else if (!system.getAPI().getBlacklistedWords.contains(targetWord.toString())) {
									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.error.word.already_removed").replacePrefix().replace("%word%", args[2]).send());
								}
							}
						}
					}
				}
			}

			// Two arguments mean "list name" or "list word".
			if (args.length == 2) {
				if (args[1].equalsIgnoreCase("word") || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME_LIST)) {
					if (args[0].equalsIgnoreCase("list")) {
						if (args[1].equalsIgnoreCase("name")) {

							// Emptiness is read from the saved config list, while the printed
							// entries come from the API's in-memory list.
							if (system.getConfigHandler().blacklisted.get().getList("blacklisted.names").isEmpty()) {
								player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.name.list.isEmpty").replacePrefix().send());
							} else {
								// Each entry goes out raw as its own chat line; for names that is
								// the UUID string, not the player name.
								system.getAPI().getBlacklistedNames.forEach(s1 -> {
									player.sendMessage(String.valueOf(s1));
								});
							}
						} else if (args[1].equalsIgnoreCase("word")) {
							if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD) || player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD_LIST)) {

								if (system.getConfigHandler().blacklisted.get().getList("blacklisted.words").isEmpty()) {
									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.word.list.isEmpty").replacePrefix().send());
								} else {
									system.getAPI().getBlacklistedWords.forEach(s1 -> {
										player.sendMessage(String.valueOf(s1));
									});
								}
							}
						}
					}
				}
			}

			// One argument is the bypass toggle, which needs the bypass permission alone.
			if (args.length == 1) {
				if (player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_BYPASS)) {
					// The enable flag counts as true when the key is missing from the blacklisted
					// file.
					if (system.getConfigHandler().blacklisted.get().getBoolean("blacklist.bypass.function.enable", (Boolean.TRUE))) {
						if (args[0].equalsIgnoreCase("bypass")) {
							// Membership of the Player object in the API's bypass collection is
							// the on/off state; each call flips it.
							if (system.getAPI().getBlacklistBypass.contains(player)) {

								system.getAPI().getBlacklistBypass.remove(player);
								player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.bypass.function.isDisabled").replacePrefix().send());
							} else if (!system.getAPI().getBlacklistBypass.contains(player)) {

								system.getAPI().getBlacklistBypass.add(player);
								// When warnings are on (true if the key is missing), the warning
								// message is sent before the enabled notice.
								if (system.getConfigHandler().blacklisted.get().getBoolean("blacklist.bypass.warning.enable", (Boolean.TRUE))) {
									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.bypass.warning.message").replacePrefix().send());
									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.bypass.function.isEnabled").replacePrefix().send());
								} else {
									player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.bypass.function.isEnabled").replacePrefix().send());
								}
							}
						}
					} else if (system.getConfigHandler().blacklisted.get().getBoolean("blacklist.bypass.function.enable", (Boolean.FALSE))) {
						player.sendMessage(new PlaceholderHandler("blacklisted", "blacklist.bypass.function.disabled").replacePrefix().send());
					}
				}
			}
		} else {
			new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);

			return true;
		}
		// Every path that has not already returned ends here, including successful sub-commands.
		return false;
	}
}
