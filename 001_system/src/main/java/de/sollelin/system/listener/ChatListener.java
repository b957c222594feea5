package de.sollelin.system.listener;

import de.sollelin.system.System;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    private final System system = System.getPlugin(System.class);

    @EventHandler
    public void handlePlayerChat(AsyncPlayerChatEvent event) {
        Player player  = event.getPlayer();
        String message = event.getMessage();
        // Ranks are tried in array order and the first matching permission wins. The last entry is
        // the fallback and is never tested. With a single rank the loop body never runs and the
        // format stays unchanged.
        for(int i = 0; i < system.getAPI().ranks.length - 1; i++) {
            if(player.hasPermission(system.getAPI().getRankPermission(system.getAPI().ranks[i]))) {
                if (!(system.getAPI().getAFKPlayers.contains(player))) {
                    // '&' is turned into '§' before "%2$s" is appended, so colour codes in the
                    // player's own message are not converted.
                    event.setFormat((system.getAPI().getChatLayout(system.getAPI().ranks[i]) + " " + player.getName() + " " + system.getAPI().getSplitter + system.getAPI().getChatColor(system.getAPI().ranks[i]) + " ").replace('&', '§') + "%2$s");
                } else {
                    event.setFormat((system.getAPI().setAFKPrefix() + " " + system.getAPI().getChatLayout(system.getAPI().ranks[i]) + " " + player.getName() + " " + system.getAPI().getSplitter + system.getAPI().getChatColor(system.getAPI().ranks[i]) + " ").replace('&', '§') + "%2$s");
                }
                break;
            }else {
                // Fall back to the last (default) rank until a matching rank is found
                if (!(system.getAPI().getAFKPlayers.contains(player))) {
                    event.setFormat((system.getAPI().getChatLayout(system.getAPI().ranks[system.getAPI().ranks.length - 1]) + " " + player.getName() + " " + system.getAPI().getSplitter + system.getAPI().getChatColor(system.getAPI().ranks[system.getAPI().ranks.length - 1]) + " ").replace('&', '§') + "%2$s");
                } else {
                    event.setFormat((system.getAPI().setAFKPrefix() + " " + system.getAPI().getChatLayout(system.getAPI().ranks[system.getAPI().ranks.length - 1]) + " " + player.getName() + " " + system.getAPI().getSplitter + system.getAPI().getChatColor(system.getAPI().ranks[system.getAPI().ranks.length - 1]) + " ").replace('&', '§') + "%2$s");
                }
            }
        }
    }

    @EventHandler
    public void handleBlacklistedWords(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();
        // Only the first blacklisted word found is masked. Matching is case-sensitive, and every
        // occurrence of that word is replaced.
        for (String blockedWord : system.getAPI().getBlacklistedWords) {
            if (message.contains(blockedWord)) {
                // One asterisk per character, e.g. a four-letter word becomes "****".
                String replaceIcon = "";
                for (int i = 0; i < blockedWord.length(); i++) {
                    replaceIcon = replaceIcon + "*";
                }
                String newMessage = message.replace(blockedWord, replaceIcon);
                event.setMessage(newMessage);
                break;
            }
        }
    }
}
