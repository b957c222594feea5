/*
 * Manages the chat blacklist of names and words: "add" or "remove" with a type and a value, "list"
 * with a type, and "bypass" to toggle the sender's own bypass. Entry needs any one of the admin,
 * name, word or bypass permissions. Changes and listings go through the plugin API. Name entries
 * are stored by the UUID resolved from the typed name. handleBypassCommand toggles bypass for
 * players only, gated by a config switch and the bypass permission.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.handler.UUIDHandler;

import java.sql.SQLException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command to handle the blacklist command
 * <p>
 * Adding/Removing names and words
 * <p>
 * Option to showing all names/words in lists
 */
public class BlacklistCommand implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // CHECKING PERMISSION
        if (sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_NAME) || sender.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_WORD) || sender.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_BYPASS)) {

            //USAGE OF COMMAND
            if (args.length == 0 || args.length > 4)
                new PlaceholderHandler().outputBlacklist("blacklist.usage").replacePrefix().send(sender);

            // The usage above is sent without returning; with more than four arguments this branch
            // still runs, matches nothing and ends silently.
            if (args.length >= 1) {

                //ENABLE / DISABLE BYPASS
                if (args.length == 1 && args[0].equalsIgnoreCase("bypass")) {
                    try {
                        handleBypassCommand(sender);
                        return true;
                    } catch (SQLException e) {
                        // A database error during the bypass toggle is rethrown unchecked, so
                        // Bukkit reports the command as failed.
                        throw new RuntimeException(e);
                    }
                }

                if (args.length >= 1) {
                    //BLACKLIST <ADD/REMOVE> <NAME/WORD> <NAME/WORD>
                    if (args.length == 3) {
                        // Add and remove need exactly three arguments; an unknown action or type
                        // sends nothing back.
                        if (args[0].equalsIgnoreCase("add")) {
                            //ADD NAME TO BLACKLIST
                            if (args[1].equalsIgnoreCase("name")) {
                                // The blacklist stores the UUID resolved from the typed name. The
                                // confirmation shows the typed name in %name%.
                                system.getAPI().addNameToBlacklist(UUIDHandler.getUUID(args[2]));
                                new PlaceholderHandler().outputBlacklist("blacklist.name.added").replacePrefix().replace("%name%", args[2]).send(sender);

                                //ADD WORD TO BLACKLIST
                            } else if (args[1].equalsIgnoreCase("word")) {
                                // Words are passed on as typed, and %word% echoes the same text.
                                system.getAPI().addWordToBlacklist(args[2]);
                                new PlaceholderHandler().outputBlacklist("blacklist.word.added").replacePrefix().replace("%word%", args[2]).send(sender);
                            }

                            //REMOVE NAME FROM BLACKLIST
                        } else if (args[0].equalsIgnoreCase("remove")) {
                            if (args[1].equalsIgnoreCase("name")) {
                                // Removal resolves the name to a UUID the same way as adding, so
                                // it finds entries that were added by name.
                                system.getAPI().removeNameFromBlacklist(UUIDHandler.getUUID(args[2]));
                                new PlaceholderHandler().outputBlacklist("blacklist.name.removed").replacePrefix().replace("%name%", args[2]).send(sender);

                                //REMOVE WORD FROM BLACKLIST
                            } else if (args[1].equalsIgnoreCase("word")) {
                                system.getAPI().removeWordFromBlacklist(args[2]);
                                new PlaceholderHandler().outputBlacklist("blacklist.word.removed").replacePrefix().replace("%word%", args[2]).send(sender);
                            }
                        }

                        //BLACKLIST LIST <NAME/WORD>
                    } else if (args.length == 2 && args[0].equalsIgnoreCase("list")) {
                        //SHOW AL BLACKLISTENTRIES ON THE NAME-BLACKLIST
                        if (args[1].equalsIgnoreCase("name")) {
                            // The entries are sent to the sender.
                            system.getAPI().listNamesOnBlacklist(sender);
                            //SHOW AL BLACKLISTENTRIES ON THE WORD-BLACKLIST
                        } else if (args[1].equalsIgnoreCase("word")) {
                            // As with names, the word entries are sent to the sender.
                            system.getAPI().listWordsOnBlacklist(sender);
                        }
                    }
                }
                // True for any count from one up, even when no subcommand matched, so Bukkit shows
                // no usage then.
                return true;
            }
            // Reached only with no arguments, after the usage message; false also makes Bukkit
            // print the registered usage.
            return false;
        } else {
            // Reached when the sender holds none of admin, name, word and bypass.
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(sender);
            return true;
        }
    }

    private void handleBypassCommand(CommandSender sender) throws SQLException {
        // Console senders get the console error, since bypass is kept per player.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(system.getConsoleError());
            return;
        }

        // The switch defaults to enabled when the key is missing; when it is off, the player is
        // told so and nothing changes.
        if (system.getConfigHandler().blacklisted.get().getBoolean("blacklist.bypass.function.enabled", true)) {
            // Leaving bypass needs no permission; only entering it checks the bypass permission.
            if (system.getAPI().isPlayerInBypass(player)) {
                system.getAPI().removePlayerFromBypass(player);
                new PlaceholderHandler().outputBlacklist("blacklist.bypass.function.isDisabled").replacePrefix().send(player);
            } else {
                if (player.hasPermission(Var.PERMISSION_CHAT_BLACKLIST_BYPASS)) {
                    system.getAPI().addPlayerToBypass(player);
                    new PlaceholderHandler().outputBlacklist("blacklist.bypass.function.isEnabled").replacePrefix().send(player);
                } else {
                    // Without the permission the player stays out of bypass and gets the plugin's
                    // no-permission text.
                    sender.sendMessage(system.getNoPermissionError());
                }
            }
        } else {
            new PlaceholderHandler().outputBlacklist("blacklist.bypass.function.disabled").replacePrefix().send(player);
        }
    }
}
