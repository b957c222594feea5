/*
 * Opens an enchanting screen for the sending player without needing a real table, given the admin
 * or enchant permission and no arguments. Any argument yields the raw usage text from config and
 * no screen. The method always returns true.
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

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(system.getSystem().getError_Console());
            return true;
        }

        final Player player = (Player) sender;
        if (args.length != 0) {
            player.sendMessage(this.system.getConfigHandler().messages.getConfig().getString("messages.ui.enchant.usage"));
        }
        if ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player,  Var.PERMISSION_UI_ENCHANT))) {
            if (args.length == 0) {
                // A null location with force set opens the screen at the player's own position
                // even when no enchanting table is there.
                player.openEnchanting(null, true);
                player.sendMessage(new Placeholder("messages", "messages.ui.enchant.message").replacePrefix().send());
            }
        } else
        {
            player.sendMessage(this.system.getError_Permission());
        }
        return true;
    }
}
