/*
 * Opens the sending player's own ender chest when they hold the admin or enderchest permission and
 * give no arguments. It then sends a config message with placeholders filled in and '&' colors
 * applied. Arguments only produce the usage text, and the chest stays closed.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDEnderchest implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        final Player player = (Player) sender;

        // The usage reply does not stop the method: with arguments, the permission check below
        // still runs and may add the permission error.
        if (args.length > 0) {
            player.sendMessage(new Placeholder("messages", "messages.ui.enderchest.usage").replacePrefix().send());
        }
        // Either the admin or the enderchest permission is enough here.
        if ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player, Var.PERMISSION_UI_ENDERCHEST))) {
            if ((sender instanceof Player) && (args.length == 0)) {
                if ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player, Var.PERMISSION_UI_ENDERCHEST))) {
                    // The chest opened is always the sender's, so no other player's chest can be
                    // reached through this command.
                    player.openInventory(player.getEnderChest());

                    String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.enderchest.message");
                    msg = msg.replace("%player%", player.getPlayer().getName());
                    msg = msg.replace("%sender%", sender.getName());
                    msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                    msg = ChatColor.translateAlternateColorCodes('&', msg);

                    player.sendMessage(msg);
                }
            }
            // Both the successful open and the argument case return false here, while the
            // permission error returns true.
            return false;

        } else {
            player.sendMessage(this.system.getError_Permission());
            return true;
        }
    }
}
