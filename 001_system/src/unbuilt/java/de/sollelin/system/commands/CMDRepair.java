/*
 * Repairs items for a player, through RepairUtil.repairHand with no arguments or
 * RepairUtil.repairItem with the single argument "all". Entry needs admin, repair, repair.item or
 * repair.inventory. The no-argument branch also needs admin, repair or repair.item, and the "all"
 * branch needs admin, repair or repair.inventory. Each branch runs checkBalance, the repair, pay
 * and the confirmation in that order, keyed "<command>.item" or "<command>.all".
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.RepairUtil;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDRepair implements CommandExecutor {

    private final System system;

    public CMDRepair() {
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }

        Player player = ((Player) sender);

        if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_PLAYER_REPAIR) || player.hasPermission(Var.PERMISSION_PLAYER_REPAIR_ITEM) || player.hasPermission(Var.PERMISSION_PLAYER_REPAIR_INVENTORY)) {
            // Two or more arguments only send the usage, since the branches below need either no
            // arguments or exactly "all".
            if (strings.length >= 2) {
                new PlaceholderHandler().outputMessage("player.repair.usage").replacePrefix().send(player);
            }
            if (strings.length == 0) {
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                        player.hasPermission(Var.PERMISSION_PLAYER_REPAIR_ITEM) ||
                        player.hasPermission(Var.PERMISSION_PLAYER_REPAIR)
                    ) {
                    if (system.getAPI().checkBalance(player, command.getName() + ".item")) return true;
                    RepairUtil.repairHand(player);

                    system.getAPI().pay(player, (command.getName() + ".item"));
                    new PlaceholderHandler().outputMessage("player.repair.item.message").replacePrefix().replacePlayer(player).send(player);
                }
            } else if (strings.length == 1 && strings[0].equalsIgnoreCase("all")) {
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                        player.hasPermission(Var.PERMISSION_PLAYER_REPAIR_INVENTORY) ||
                        player.hasPermission(Var.PERMISSION_PLAYER_REPAIR)) {
                    if (system.getAPI().checkBalance(player, command.getName() + ".all")) return true;
                    RepairUtil.repairItem(player);

                    system.getAPI().pay(player, (command.getName() + ".all"));
                    new PlaceholderHandler().outputMessage("player.repair.all.message").replacePrefix().replacePlayer(player).send(player);
                }
            }
            // Permitted paths return false, while a sender without permission returns true below.
            return false;
        } else {
            // Senders with none of the four entry permissions get only the permission error.
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }
    }
}
