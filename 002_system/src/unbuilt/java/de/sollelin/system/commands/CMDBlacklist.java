/*
 * Handles /blacklist for players: add and remove for names or words, list for either, and a bypass
 * toggle. Names are kept as UUID strings resolved from the typed name, and words are stored in
 * lower case. Each change edits the in-memory collections on the API object and saves the
 * blacklisted config file. The bypass toggle only changes an in-memory collection of Player
 * objects. Each subcommand block tests its own argument count and first word, so at most one runs
 * per call. Reply texts come from the blacklisted config through Placeholder.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBlacklist implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only players get past this point, because the permission checks and the bypass toggle
        // work on a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        Player player = (Player) sender;

        // Any one of these permissions passes this gate. The OR permission checks inside each
        // branch below then decide what the player may do.
        if ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME_ADD))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME_LIST))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME_REMOVE))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD_ADD))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD_LIST))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD_REMOVE))
                || (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_BYPASS))) {


            // The usage text is sent without returning, but no block below accepts zero or more
            // than three arguments, so nothing else happens in those cases.
            if(args.length >= 4 || args.length < 1) {
                player.sendMessage(new Placeholder("blacklisted", "blacklist.usage").replacePrefix().send());
            }

            // The ORed permissions form one term, so this block needs three arguments, any one of
            // these three permissions, and add as the first word.
            if (args.length == 3 && (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                    || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME)
                    || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME_ADD))
                    && (args[0].equalsIgnoreCase("add"))) {

                // Any second word other than name or word sends nothing, and so does word when the
                // word permission check fails.
                if (args[1].equalsIgnoreCase("name")) {
                    // Bukkit resolves the typed name to an offline player, and the UUID string is
                    // what the list stores and compares.
                    String targetPlayerUUID = Bukkit.getOfflinePlayer(args[2]).getUniqueId().toString();
                    // A name that never joined the server has no stored name, so getName gives
                    // null and the offline error is sent.
                    String targetPlayerName = Bukkit.getOfflinePlayer(UUID.fromString(targetPlayerUUID)).getName();

                    if(targetPlayerName == null) {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }

                    // Because the list holds UUID strings, a player stays listed after a name
                    // change.
                    if (!(system.getAPI().getBlacklistedNames.contains(targetPlayerUUID))) {
                        system.getConfigHandler().blacklisted.getConfig().set("blacklisted.names", system.getAPI().getBlacklistedNames);
                        system.getAPI().getBlacklistedNames.add(targetPlayerUUID);
                        system.getConfigHandler().blacklisted.saveConfig();
                        // The added message fills no %uuid% or %name% tokens, unlike the
                        // already-added message below.
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.name.added").replacePrefix().send());
                    } else if (system.getAPI().getBlacklistedNames.contains(targetPlayerUUID)) {
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.error.name.already_added").replacePrefix()
                                .replace("%uuid%", targetPlayerUUID).replace("%name%", targetPlayerName).send());
                    }


                } else if (args[1].equalsIgnoreCase("word") && (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                        || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD)
                        || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD_ADD))) {

                    final String targetWord = args[2];
                    //If the word isn't already blacklisted
                    if (!(system.getAPI().getBlacklistedWords.contains(targetWord))) {
                        //Put the word list into the config
                        system.getConfigHandler().blacklisted.getConfig().set("blacklisted.words", system.getAPI().getBlacklistedWords);
                        //Add the word to the list
                        system.getAPI().getBlacklistedWords.add(targetWord.toLowerCase());
                        //Save the cfg
                        system.getConfigHandler().blacklisted.saveConfig();

                        // %word% shows the word exactly as the player typed it, even though the
                        // stored entry is lowercased.
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.word.added").replacePrefix().replace("%word%", targetWord).send());
                    } else if (system.getAPI().getBlacklistedWords.contains(targetWord)) {
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.error.word.already_added").replacePrefix().replace("%word%", targetWord).send());
                    }
                }
            }

            // This is the same gate as add, with the remove permission in place of the add
            // permission.
            if (args.length == 3 && (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                    || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME)
                    || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME_REMOVE))
                    && (args[0].equalsIgnoreCase("remove"))) {
                if (args[1].equalsIgnoreCase("name")) {
                    // The name is resolved the same way as in add, so this yields the same UUID
                    // string that add stored.
                    String targetPlayerUUID = Bukkit.getOfflinePlayer(args[2]).getUniqueId().toString();
                    String targetPlayerName = Bukkit.getOfflinePlayer(UUID.fromString(targetPlayerUUID)).getName();

                    if(targetPlayerName == null) {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }

                    //If the target player is already blacklisted
                    if (system.getAPI().getBlacklistedNames.contains(targetPlayerUUID)) {
                        system.getConfigHandler().blacklisted.getConfig().set("blacklisted.names", system.getAPI().getBlacklistedNames);
                        // Removal matches by the UUID string's value: removing Steve removes the
                        // entry that holds Steve's UUID.
                        system.getAPI().getBlacklistedNames.remove(targetPlayerUUID);
                        system.getConfigHandler().blacklisted.saveConfig();

                        player.sendMessage(new Placeholder("blacklisted", "blacklist.name.removed").replacePrefix().replace("%uuid%", targetPlayerUUID).replace("%name%", targetPlayerName).send());
                    } else if (!system.getAPI().getBlacklistedNames.contains(targetPlayerUUID)) {
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.error.name.already_removed").replacePrefix().replace("%uuid%", targetPlayerUUID).replace("%name%", targetPlayerName).send());
                    }

                } else if (args[1].equalsIgnoreCase("word") && (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                        || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD)
                        || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD_REMOVE))) {

                    // Lowercasing before the lookup lets any spelling match the lowercase entries,
                    // so remove word BAD looks up bad.
                    final String targetWord = args[2].toLowerCase();
                    //If the word is blacklisted
                    if (system.getAPI().getBlacklistedWords.contains(targetWord)) {
                        //Put the word list into the config
                        system.getConfigHandler().blacklisted.getConfig().set("blacklisted.words", system.getAPI().getBlacklistedWords);
                        //Remove the word from the list
                        system.getAPI().getBlacklistedWords.remove(targetWord);
                        //Save the cfg
                        system.getConfigHandler().blacklisted.saveConfig();

                        // The reply uses the original argument, so it shows BAD rather than bad.
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.word.removed").replacePrefix().replace("%word%", args[2]).send());
                    } else if (!system.getAPI().getBlacklistedWords.contains(targetWord)) {
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.error.word.already_removed").replacePrefix().replace("%word%", args[2]).send());
                    }
                }
            }

            // Listing needs admin, a name permission or the name list permission, and the word
            // branch adds its own check.
            if (args.length == 2 && (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                    || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME)
                    || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_NAME_LIST))
                    && (args[0].equalsIgnoreCase("list"))) {
                if (args[1].equalsIgnoreCase("name")) {
                    // Emptiness is judged from the list stored in the config, while the entries
                    // printed come from the in-memory collection.
                    if (system.getConfigHandler().blacklisted.getConfig().getList("blacklisted.names").isEmpty()) {
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.name.list.isEmpty").replacePrefix().send());
                    } else {
                        // Entries are sent one per line as raw UUID strings, with no prefix and no
                        // player names.
                        system.getAPI().getBlacklistedNames.forEach(s -> {
                            player.sendMessage(String.valueOf(s));
                        });
                    }
                } else if (args[1].equalsIgnoreCase("word") && (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                        || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD)
                        || system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_WORD_LIST))) {
                    if (system.getConfigHandler().blacklisted.getConfig().getList("blacklisted.words").isEmpty()) {
                        player.sendMessage(new Placeholder("blacklisted", "blacklist.word.list.isEmpty").replacePrefix().send());
                    } else {
                        // Words are sent one per line in the form they are stored in, with no
                        // prefix.
                        system.getAPI().getBlacklistedWords.forEach(s -> {
                            player.sendMessage(String.valueOf(s));
                        });
                    }
                }
            }

            // Only the bypass permission opens this block, so admin alone does not, and exactly
            // one argument is needed.
            if (args.length == 1 && (system.getAPI().has(player, Var.PERMISSION_CHAT_BLACKLIST_BYPASS))) {
                // A missing key counts as enabled because the default passed here is true.
                if (system.getConfigHandler().blacklisted.getConfig().getBoolean("blacklist.bypass.function.enable", true)) {
                    // Any other single word, such as add on its own, sends nothing.
                    if (args[0].equalsIgnoreCase("bypass")) {
                        // Membership of the Player object is the toggle state: the first call adds
                        // the player and enables bypass, and the next call removes them and
                        // disables it.
                        if (system.getAPI().getBlacklistBypass.contains(player)) {
                            system.getAPI().getBlacklistBypass.remove(player);

                            player.sendMessage(new Placeholder("blacklisted", "blacklist.bypass.function.isDisabled").replacePrefix().send());
                        } else if (!system.getAPI().getBlacklistBypass.contains(player)) {
                            system.getAPI().getBlacklistBypass.add(player);
                            // When the warning is enabled, which is also the default, the warning
                            // goes out before the enabled notice; otherwise only the notice is
                            // sent.
                            if (system.getConfigHandler().blacklisted.getConfig().getBoolean("blacklist.bypass.warning.enable", true)) {
                                player.sendMessage(new Placeholder("blacklisted", "blacklist.bypass.warning.message").replacePrefix().send());
                                player.sendMessage(new Placeholder("blacklisted", "blacklist.bypass.function.isEnabled").replacePrefix().send());
                            } else {
                                player.sendMessage(new Placeholder("blacklisted", "blacklist.bypass.function.isEnabled").replacePrefix().send());
                            }
                        }
                    }
                } else if (system.getConfigHandler().blacklisted.getConfig().getBoolean("blacklist.bypass.function.enable", false)) {
                    player.sendMessage(new Placeholder("blacklisted", "blacklist.bypass.function.disabled").replacePrefix().send());
                }
            }
        } else {
            // A player holding none of the listed permissions ends here with the permission error.
            sender.sendMessage(system.getSystem().getError_Permission());
            return true;
        }
        // Every handled subcommand reaches this false result, which makes Bukkit also send the
        // usage registered for the command, if one exists.
        return false;
    }
}
