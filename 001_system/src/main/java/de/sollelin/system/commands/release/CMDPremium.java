/*
 * Player-only command that at present only sends text. Console senders get the configured console
 * error with the prefix replaced. Players holding none of the admin, kill-self or kill-target
 * permissions get the permission error. With exactly two arguments, the usage string from the
 * messages config is sent.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDPremium implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            new PlaceholderHandler().outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player player = (Player) sender;
        // The empty then-branch means a holder of any one of the three permissions gets no message
        // here; neither branch returns, so the argument check below runs for every player.
        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_KILL_SELF) || player.hasPermission(Var.PERMISSION_PLAYER_KILL_TARGET)) {
        } else
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        if (args.length == 2) {
            // The value of player.premium.usage is sent as stored, without the prefix replacement
            // the handler applies elsewhere.
            player.sendMessage(system.getConfigHandler().messages.get().getString("player.premium.usage"));
        }
        return false;
    }
}
