/*
 * Opens the sender's own ender chest as a paid command. The player must hold the admin or
 * enderchest permission. The payment step in the plugin API, keyed by the command name, must
 * succeed before the inventory opens.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EnderchestCommand implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }

        Player player = (Player) sender;

        // Extra arguments only trigger the usage message; execution continues, but the open below
        // requires an empty argument list.
        if (args.length > 0) {
            new PlaceholderHandler().outputMessage("ui.enderchest.usage").replacePrefix().send(player);
        }

        if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_UI_ENDERCHEST)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        if (sender instanceof Player && args.length == 0 && (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_UI_ENDERCHEST))) {

            // When processPayment returns false, nothing opens and no success message is sent.
            if (system.getAPI().processPayment((Player) sender, command.getName())) {
                player.openInventory(player.getEnderChest());
                new PlaceholderHandler().outputMessage("ui.enderchest.message").replacePrefix().send(player);
            }
        }

        return true;
    }
}
