/*
 * Formats and filters chat. handlePlayerChat builds the chat format from the player's rank prefix,
 * name, splitter and chat colour. It adds the AFK prefix for players in the AFK set.
 * handleBlacklistedWords masks blacklisted text with asterisks unless the player is in the API's
 * bypass list.
 */
package de.sollelin.system.listener;

import de.sollelin.system.System;
import de.sollelin.system.api.RankAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import java.util.regex.Pattern;

public class ChatListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void handlePlayerChat(AsyncPlayerChatEvent event) {
        Player player  = event.getPlayer();
        String message = event.getMessage();
        // The player's rank is the one of highest priority whose permission the player holds.
        RankAPI.Rank rank = system.getRankAPI().getPlayerRank(player);
        String layout = system.getRankAPI().getRankChatPrefix(rank) + " " + player.getName() + " " + system.getRankAPI().getSplitter() + system.getRankAPI().getRankChatColor(rank) + " ";
        if (system.getAPI().getAFKPlayers.contains(player)) {
            layout = system.getRankAPI().setAFKPrefix() + " " + layout;
        }
        // %2$s stands for the message text; the name is already in the layout. The & to §
        // conversion runs before the placeholder is appended, so & typed by players never becomes
        // a colour code.
        event.setFormat(layout.replace('&', '§') + "%2$s");
    }

    @EventHandler
    public void handleBlacklistedWords(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();
        if (system.getAPI().isPlayerInBypass(player)) return;
        // Only the first blacklisted word found is masked. Matching ignores case, and every
        // occurrence of that word is replaced.
        for (String blockedWord : system.getAPI().getBlacklistedWords()) {
            if (message.toLowerCase().contains(blockedWord.toLowerCase())) {
                String replaceIcon = "";
                // Builds one asterisk per character of the word, so a blocked word of length 5
                // becomes five asterisks.
                for (int i = 0; i < blockedWord.length(); i++) {
                    replaceIcon = replaceIcon + "*";
                }
                // Pattern.quote makes characters such as . or * in the word match literally
                // instead of as regex syntax.
                String newMessage = message.replaceAll("(?i)" + Pattern.quote(blockedWord), replaceIcon);
                event.setMessage(newMessage);
                break;
            }
        }
    }
}
