/*
 * Cancels a player's command and sends the error.command_not_found message when the server help
 * map has no topic for the typed command label.
 */
package de.sollelin.system.utils;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class UnknownCommand implements Listener {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onUnknownCommand(PlayerCommandPreprocessEvent event) {
        // Skips commands that an earlier handler has already cancelled.
        if(event.isCancelled()) return;
        Player player = event.getPlayer();
        // The label keeps its leading slash, so "/foo bar" yields "/foo", which is both the lookup
        // key and the text substituted for %command%.
        String baseCommand = event.getMessage().split(" ")[0];
        HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(baseCommand);
        if (topic == null) {
            new PlaceholderHandler().outputMessage("error.command_not_found")
                    .replacePrefix()
                    .replace("%command%", baseCommand)
                    .send(player);
            event.setCancelled(true);
        }
    }
}
