/*
 * Redirects chat messages that start with a configured marker into a staff-only channel. This runs
 * in Bukkit's asynchronous chat event.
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

        // The "staffchat.chat.letter" key must be set, because String.startsWith throws
        // NullPointerException on a null argument.
        if (event.getMessage().startsWith(system.getConfigHandler().config.get().getString("staffchat.chat.letter")))
            if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT_USE) && !player.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT))
                event.setCancelled(false);
            else {
                // The message is saved before cancelling so the original text can still be sent to
                // staff.
                String message = event.getMessage();
                event.setCancelled(true);
                // A sender holding only the use permission does not get their own message back.
                // Receiving needs the admin, see or general staffchat permission.
                for (Player staff : Bukkit.getOnlinePlayers()) {
                    if (staff.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || staff.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT_SEE) || staff.hasPermission(Var.PERMISSION_CHAT_STAFFCHAT)) {
                        // replaceFirst removes only the first '@' in the whole formatted line,
                        // wherever it occurs after the placeholders are filled in.
                        staff.sendMessage(new PlaceholderHandler("config", "staffchat.chat.layout").replacePrefix().replacePlayer(player).replace("%message%", message).replace("%splitter%", system.getAPI().getSplitter).send().replaceFirst("@", ""));
                    }
                }
            }
    }
}
