/*
 * Opens a portable crafting window for a player who runs the command with no arguments, holds the
 * admin or workbench permission and passes the plugin's payment step for this command's name.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorkbenchCommand implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player player = (Player) sender;

        if (args.length >= 1) {
            new PlaceholderHandler().outputMessage("ui.workbench.usage").replacePrefix().send(player);
        }
        // The && chain short-circuits, so processPayment is called only once the argument count
        // and the permission have passed. When it returns false, nothing opens and this method
        // sends nothing.
        if (args.length == 0 && ((player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_UI_WORKBENCH)) && system.getAPI().processPayment(player, command.getName()))) {
            // A null location uses the player's own, and force=true opens the window without a
            // crafting table block there.
            player.openWorkbench(null, true);
            new PlaceholderHandler().outputMessage("ui.workbench.message").replacePrefix().send(player);
        }
        return true;
    }
}
