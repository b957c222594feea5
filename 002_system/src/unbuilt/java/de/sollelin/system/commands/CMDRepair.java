/*
 * Repairs items for a player. With no arguments it repairs the held item through
 * RepairUtil.repairHand, and with the single argument 'all' it calls RepairUtil.repairItem.
 * Non-players get the console error, and players lacking all three permissions get the permission
 * error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.RepairUtil;
import de.sollelin.system.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDRepair implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        Player player = (Player) sender;

        // Any one of admin, repair-item or repair-all passes this gate. Each branch then re-checks
        // its own permission.
        if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_PLAYER_REPAIR_ALL) || system.getAPI().has(player, Var.PERMISSION_PLAYER_REPAIR_ITEM)) {
            // Two or more arguments only show the usage, since neither branch below accepts that
            // length.
            if (args.length >= 2) {
                player.sendMessage(new Placeholder("messages", "messages.player.repair.usage").replacePrefix().send());
            }

            if (args.length == 0) {
                // Without admin or repair-item permission the call silently does nothing here,
                // even though the outer gate passed.
                if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player,Var.PERMISSION_PLAYER_REPAIR_ITEM)) {
                    RepairUtil.repairHand(player);
                    player.sendMessage(new Placeholder("messages","messages.player.repair.item.message").replacePrefix().replacePlayer(player).send());
                }
            } else if (args.length == 1) {
                // Matching ignores case, so 'ALL' works. Any other single word does nothing and
                // falls through to return false.
                if (args[0].equalsIgnoreCase("all")) {
                    if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player,Var.PERMISSION_PLAYER_REPAIR_ALL)) {
                        RepairUtil.repairItem(player);
                        player.sendMessage(new Placeholder("messages","messages.player.repair.all.message").replacePrefix().replacePlayer(player).send());
                    }
                }
            }
        } else {
            player.sendMessage(system.getSystem().getError_Permission());
            return true;
        }
        // Reached after every call that passes the gate, so Bukkit also prints the command's usage
        // text after a successful repair.
        return false;
    }
}
