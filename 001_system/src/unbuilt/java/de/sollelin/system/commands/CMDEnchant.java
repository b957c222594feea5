/*
 * Opens an enchanting view for a player who runs the command with no arguments and holds the admin
 * or enchant permission, then sends the configured confirmation. Console senders get the console
 * error instead.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDEnchant implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(system.getSystem().getError_Console());
            return true;
        }
        Player player = (Player) sender;
        // There is no return here, so the permission check still runs. A permitted player gets
        // only this usage text, and an unpermitted one also gets the permission error.
        if (args.length != 0) {
            player.sendMessage(system.getConfigHandler().messages.getConfig().getString("messages.ui.enchant.usage"));
        }
        if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_UI_ENCHANT)) {
            player.sendMessage(system.getError_Permission());
        } else if (args.length == 0) {
            // A null location uses the player's own position, and force true opens the view even
            // without a table there.
            player.openEnchanting(null, true);
            player.sendMessage(new Placeholder("messages", "messages.ui.enchant.message").replacePrefix().send());
        }
        return true;
    }
}
