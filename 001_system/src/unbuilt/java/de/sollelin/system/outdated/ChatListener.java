/*
 * Filters and formats player chat through three handlers on the same asynchronous chat event.
 * onChat masks configured blacklisted words with asterisks and, once a word matches, builds the
 * chat line from the first rank permission the player holds, using colours, prefix and suffix from
 * the connection config. onPremiumChat and onDisabledServerChat each cancel the message for
 * players lacking a permission and send them a configured notice; both skip events that are
 * already cancelled. All three read their settings through the shared plugin field on every event,
 * not once at startup.
 */
package de.sollelin.system.outdated;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

@Deprecated
public class ChatListener implements Listener {

    /**
     * The plugin instance is looked up once, when the listener object is built, and is shared by
     * all three handlers. Because of the explicit import, System here is the plugin class, not
     * java.lang.System.
     */
    private final System system = System.getPlugin(System.class);

    /**
     * Runs for every chat message, cancelled or not, since this handler does not set
     * ignoreCancelled.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // Lowercased once for matching and masking, so blacklist entries match only if they are
        // stored in lowercase. contains() matches substrings, so an entry also matches inside
        // longer words.
        String message = event.getMessage().toLowerCase();

        // Each rank reads four keys (prefix, suffix, chat colour, rank colour) and turns every '&'
        // into the section sign, so a literal '&' in these values also becomes a colour marker.
        // That is 14 ranks times 4 keys, 56 config reads on each message, whether or not any word
        // later matches.
        String prefixRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.1.prefix").replace('&', '§');
        String suffixRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.1.suffix").replace('&', '§');
        String chatColorRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.1.color.chat").replace('&', '§');
        String rankColorRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.1.color.rank").replace('&', '§');

        String prefixRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.2.prefix").replace('&', '§');
        String suffixRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.2.suffix").replace('&', '§');
        String chatColorRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.2.color.chat").replace('&', '§');
        String rankColorRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.2.color.rank").replace('&', '§');

        String prefixRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.3.prefix").replace('&', '§');
        String suffixRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.3.suffix").replace('&', '§');
        String chatColorRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.3.color.chat").replace('&', '§');
        String rankColorRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.3.color.rank").replace('&', '§');

        String prefixRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.4.prefix").replace('&', '§');
        String suffixRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.4.suffix").replace('&', '§');
        String chatColorRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.4.color.chat").replace('&', '§');
        String rankColorRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.4.color.rank").replace('&', '§');

        String prefixRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.5.prefix").replace('&', '§');
        String suffixRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.5.suffix").replace('&', '§');
        String chatColorRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.5.color.chat").replace('&', '§');
        String rankColorRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.5.color.rank").replace('&', '§');

        String prefixRank6 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.6.prefix").replace('&', '§');
        String suffixRank6 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.6.suffix").replace('&', '§');
        String chatColorRank6 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.6.color.chat").replace('&', '§');
        String rankColorRank6 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.6.color.rank").replace('&', '§');

        String prefixRank7 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.7.prefix").replace('&', '§');
        String suffixRank7 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.7.suffix").replace('&', '§');
        String chatColorRank7 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.7.color.chat").replace('&', '§');
        String rankColorRank7 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.7.color.rank").replace('&', '§');

        String prefixRank8 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.8.prefix").replace('&', '§');
        String suffixRank8 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.8.suffix").replace('&', '§');
        String chatColorRank8 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.8.color.chat").replace('&', '§');
        String rankColorRank8 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.8.color.rank").replace('&', '§');

        String prefixRank9 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.9.prefix").replace('&', '§');
        String suffixRank9 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.9.suffix").replace('&', '§');
        String chatColorRank9 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.9.color.chat").replace('&', '§');
        String rankColorRank9 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.9.color.rank").replace('&', '§');

        //Extra Ranks

        String prefixExtraRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.1.prefix").replace('&', '§');
        // The extra ranks use the same four keys under connection.chat.rank.extra.N. They are
        // checked only after all nine regular rank permissions fail.
        String suffixExtraRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.1.suffix").replace('&', '§');
        String chatColorExtraRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.1.color.chat").replace('&', '§');
        String rankColorExtraRank1 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.1.color.rank").replace('&', '§');

        String prefixExtraRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.2.prefix").replace('&', '§');
        String suffixExtraRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.2.suffix").replace('&', '§');
        String chatColorExtraRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.2.color.chat").replace('&', '§');
        String rankColorExtraRank2 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.2.color.rank").replace('&', '§');

        String prefixExtraRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.3.prefix").replace('&', '§');
        String suffixExtraRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.3.suffix").replace('&', '§');
        String chatColorExtraRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.3.color.chat").replace('&', '§');
        String rankColorExtraRank3 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.3.color.rank").replace('&', '§');

        String prefixExtraRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.4.prefix").replace('&', '§');
        String suffixExtraRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.4.suffix").replace('&', '§');
        String chatColorExtraRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.4.color.chat").replace('&', '§');
        String rankColorExtraRank4 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.4.color.rank").replace('&', '§');

        String prefixExtraRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.5.prefix").replace('&', '§');
        String suffixExtraRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.5.suffix").replace('&', '§');
        String chatColorExtraRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.5.color.chat").replace('&', '§');
        String rankColorExtraRank5 = system.getConfigHandler().connection.getConfig().getString("connection.chat.rank.extra.5.color.rank").replace('&', '§');


        // The player's text goes into a format string, so '%' is escaped
        for (String blockedWord : system.getConfigHandler().blacklisted.getConfig().getStringList("blacklisted.words")) {
            // Blacklist entries are checked in list order against the already masked message, so
            // masking builds up across entries. setFormat is called only inside this branch, so a
            // message that matches no entry keeps the event's existing format and its original
            // case.
            if (message.contains(blockedWord)) {
                // The mask is one space followed by one asterisk per character. For the entry
                // "bad" it is " ***", so "so bad" becomes "so  ***" with two spaces. An empty
                // entry matches every message, and replace then puts a space before each character
                // and at the end.
                String replace = " ";
                for (int i = 0; i < blockedWord.length(); i++) {
                    replace += "*";
                }
                // String.replace swaps every occurrence at once, so a word that appears twice is
                // masked in both places in one pass.
                message = message.replace(blockedWord, replace);
                // Permissions are tried from rank 1 down to rank 9, then extra ranks 1 to 5, and
                // the first one held decides the format. A player holding both rank 3 and extra
                // rank 1 gets the rank 3 format.
                if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_1)) {
                    // The format is rebuilt from the masked message each time, so the shown text
                    // is lowercased and every word matched so far is masked. Player name, prefix
                    // and suffix are not escaped for '%'.
                    event.setFormat(rankColorRank1 + prefixRank1  + player.getName() + " " + suffixRank1 + " " +  chatColorRank1 + message.replace("%", "%%"));
                } else {
                    // Each step below repeats the same layout: rank colour, prefix, name, a space,
                    // suffix, a space, chat colour, masked message.
                    if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_2)) {
                        event.setFormat(rankColorRank2 + prefixRank2  + player.getName() + " " + suffixRank2 + " " +  chatColorRank2 + message.replace("%", "%%"));
                    } else {
                        if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_3)) {
                            event.setFormat(rankColorRank3 + prefixRank3  + player.getName() + " " + suffixRank3 + " " +  chatColorRank3 + message.replace("%", "%%"));
                        } else {
                            if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_4)) {
                                event.setFormat(rankColorRank4 + prefixRank4  + player.getName() + " " + suffixRank4 + " " +  chatColorRank4 + message.replace("%", "%%"));
                            } else {
                                if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_5)) {
                                    event.setFormat(rankColorRank5 + prefixRank5  + player.getName() + " " + suffixRank5 + " " +  chatColorRank5 + message.replace("%", "%%"));
                                } else {
                                    if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_6)) {
                                        event.setFormat(rankColorRank6 + prefixRank6  + player.getName() + " " + suffixRank6 + " " +  chatColorRank6 + message.replace("%", "%%"));
                                    } else {
                                        if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_7)) {
                                            event.setFormat(rankColorRank7 + prefixRank7  + player.getName() + " " + suffixRank7 + " " +  chatColorRank7 + message.replace("%", "%%"));
                                        } else {
                                            if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_8)) {
                                                event.setFormat(rankColorRank8 + prefixRank8  + player.getName() + " " + suffixRank8 + " " +  chatColorRank8 + message.replace("%", "%%"));
                                            } else {
                                                if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_9)) {
                                                    event.setFormat(rankColorRank9 + prefixRank9  + player.getName() + " " + suffixRank9 + " " +  chatColorRank9 + message.replace("%", "%%"));
                                                } else {
                                                    // Extra ranks are reached only when none of the nine
                                                    // regular rank permissions is held.
                                                    if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_1)){
                                                        event.setFormat(rankColorExtraRank1 + prefixExtraRank1  + player.getName() + " " + suffixExtraRank1 + " " +  chatColorExtraRank1 + message.replace("%", "%%"));
                                                    } else {
                                                        if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_2)){
                                                            event.setFormat(rankColorExtraRank2 + prefixExtraRank2  + player.getName() + " " + suffixExtraRank2 + " " +  chatColorExtraRank2 + message.replace("%", "%%"));
                                                        } else {
                                                            if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_3)){
                                                                event.setFormat(rankColorExtraRank3 + prefixExtraRank3  + player.getName() + " " + suffixExtraRank3 + " " +  chatColorExtraRank3 + message.replace("%", "%%"));
                                                            } else {
                                                                if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_4)){
                                                                    event.setFormat(rankColorExtraRank4 + prefixExtraRank4  + player.getName() + " " + suffixExtraRank4 + " " +  chatColorExtraRank4 + message.replace("%", "%%"));
                                                                } else {
                                                                    if (player.hasPermission(Var.PERMISSION_CONNECTION_RANK_EXTRA_5)){
                                                                        event.setFormat(rankColorExtraRank5 + prefixExtraRank5  + player.getName() + " " + suffixExtraRank5 + " " +  chatColorExtraRank5 + message.replace("%", "%%"));
                                                                    } else {
                                                                        // A player holding no rank permission at all is
                                                                        // shown with the rank 9 colours, prefix and suffix.
                                                                        event.setFormat(rankColorRank9 + prefixRank9  + player.getName() + " " + suffixRank9 + " " +  chatColorRank9 + message.replace("%", "%%"));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Blocks chat for players without the premium chat permission. Events that are already
     * cancelled never reach this handler.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPremiumChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // The default of true means a missing key counts as enabled, so the block is on unless the
        // config sets it to false.
        if(system.getConfigHandler().connection.getConfig().getBoolean("connection.chat.premium.enable", true)){
            if (!player.hasPermission(Var.PERMISSION_CHAT_PREMIUM)) {
                // Cancelling stops the message from being broadcast. Only the sender then gets the
                // notice below.
                event.setCancelled(true);
                // The notice template may contain a %prefix% placeholder, which is filled with the
                // plugin's prefix before colour codes are turned into colours.
                String premiumChat = system.getConfigHandler().connection.getConfig().getString("connection.chat.premium.message");
                premiumChat = premiumChat.replace("%prefix%", system.getSystem().getPrefix());
                // Unlike the rank values, this converts '&' only where it comes before a valid
                // colour or format code, so other '&' characters stay as they are.
                premiumChat = ChatColor.translateAlternateColorCodes('&', premiumChat);
                player.sendMessage(premiumChat);
            } else {
                // This handler skips events that are already cancelled, so this cannot undo a
                // block set earlier, such as the one from onDisabledServerChat.
                event.setCancelled(false);
            }
        }
    }
    /**
     * Blocks chat for everyone who lacks the bypass permission while the disabled-chat setting is
     * on. It also skips events that are already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onDisabledServerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // A missing key counts as enabled, so chat is blocked for players without the bypass
        // unless the config sets this to false.
        if (system.getConfigHandler().connection.getConfig().getBoolean("connection.chat.disabled.enable", true)) {
            // The bypass is checked by a literal permission node here, while the other checks use
            // constants from Var.
            if (!player.hasPermission("system.bypass.disabledChat")) {
                // The event is cancelled before the notice is built, so the message is blocked
                // even if building the notice fails.
                event.setCancelled(true);
                String disabledChat = system.getConfigHandler().connection.getConfig().getString("connection.chat.disabled.message");
                // The same %prefix% substitution and '&' colour translation as in the premium
                // notice are applied to the disabled-chat notice.
                disabledChat = disabledChat.replace("%prefix%", system.getSystem().getPrefix());
                disabledChat = ChatColor.translateAlternateColorCodes('&', disabledChat);
                player.sendMessage(disabledChat);
            }
        } else {
            // When the block is switched off, this leaves the event uncancelled. Cancelled events
            // skip this handler, so a block from onPremiumChat stays. With the block on and the
            // bypass held, the event's cancelled state is left untouched.
            event.setCancelled(false);
        }
    }

}
