package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The command to open a workbench where you want
 **/
public class CMDWorkbench implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    /**
     * This method is required to receive command
     **/
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only player senders can use this command; any other sender gets the console error.
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;
        // Any argument gets only the usage message; the block below requires exactly zero
        // arguments.
        if (args.length >= 1) new PlaceholderHandler().outputMessage("ui.workbench.usage").replacePrefix().send(player);
        if (args.length == 0 && (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_UI_WORKBENCH))) {
            // When checkBalance returns true the command stops here, so no workbench opens and
            // nothing is charged. The balance key is the command name plus ".item".
            if (system.getAPI().checkBalance(player, command.getName() + ".item")) return true;
            player.openWorkbench(null, true);
            // Payment is taken only after the workbench has opened, and uses the bare command name
            // as its key.
            system.getAPI().pay(player, command.getName());
            new PlaceholderHandler().outputMessage("ui.workbench.message").replacePrefix().send(player);
        }
        return false;
    }
}
