/*
 * Turns chat messages that begin with the configured staff chat letter into staff chat. A sender
 * needs the admin, staff chat use or staff chat permission. Each receiver needs the admin, staff
 * chat see or staff chat permission. The message, minus the letter, is formatted with the
 * configured layout and sent to each receiver. A sender who holds only the use permission does not
 * see their own message.
 */
package de.sollelin.system.listener;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChatListener implements Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @EventHandler
    public void onStaffChat(AsyncPlayerChatEvent event) {

        Player player = event.getPlayer();

        // Messages starting with the configured letter are staff chat; the letter is cut from the
        // forwarded text.
        if (event.getMessage().startsWith(system.getConfigHandler().config.get().getString("staffchat.chat.letter"))) {

            // Any one of the three permissions is enough. With none, the message is set not
            // cancelled and goes to public chat as typed, letter included.
            if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                if (!player.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT_USE)) {
                    if (!player.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT)) {
                        event.setCancelled(false);
                        return;
                    }
                }
            }

            // With a letter of "#", the message "#hello" is forwarded as "hello".
            String message = event.getMessage().substring(system.getConfigHandler().config.get().getString("staffchat.chat.letter").length());

            // Staff chat never goes to public chat, even with no staff member online.
            event.setCancelled(true);

            // Every online player is checked against the same three-way permission test as the
            // sender, but with the see permission instead of use.
            for (Player target : Bukkit.getOnlinePlayers()) {

                if (!target.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                    if (!target.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT_SEE)) {
                        if (!target.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT)) {
                            continue;
                        }
                    }
                }

                new PlaceholderHandler().outputConfig("staffchat.chat.layout")
                        .replacePrefix()
                        .replacePlayer(player)
                        .replace("%message%", message)
                        .replace("%splitter%", system.getRankAPI().getSplitter())
                        .send(target);

            }
        }

    }

}
