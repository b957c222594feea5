/*
 * Opens a crafting table screen for a player who has the admin or workbench permission, then sends
 * a configured confirmation with placeholders and & colour codes filled in. Any argument gets the
 * usage text instead, and the console only gets an error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDWorkbench implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getSystem().getError_Console()); // Console error
            return true;
        }

        Player player = (Player) sender;

        if (args.length >= 1) {
            // The usage text is built by the Placeholder helper with only its prefix replaced,
            // while the confirmation below does its own replacements.
            player.sendMessage(new Placeholder("messages", "messages.ui.workbench.usage").replacePrefix().send()); // Usage of command
        }

        if (args.length == 0 && (this.system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || this.system.getAPI().has(player, Var.PERMISSION_UI_WORKBENCH))) {
            // With a null location Bukkit uses the player's own location, and force true opens the
            // view even though no crafting table block is there.
            player.openWorkbench(null, true);

            String wb_open = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.workbench.message");
            wb_open = wb_open.replace("%player%", player.getPlayer().getName());
            wb_open = wb_open.replace("%sender%", sender.getName());
            wb_open = wb_open.replace("%prefix%", this.system.getSystem().getPrefix());
            wb_open = ChatColor.translateAlternateColorCodes('&', wb_open);
            player.sendMessage(wb_open);
        }
        // Returning false makes Bukkit also send the command's usage from plugin.yml, and every
        // path that reaches here does so.
        return false;
    }
}
