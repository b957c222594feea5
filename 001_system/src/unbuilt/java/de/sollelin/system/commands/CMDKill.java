/*
 * Kills the sender (no arguments) or a named online player (one argument) by setting their health
 * to 0. Both branches follow the same order as the other paid commands: checkBalance with
 * "<command>.self" or "<command>.target" ends the command when it returns true, then come the
 * health change, pay and the messages. Self-kill accepts admin, kill or kill.self, and killing a
 * target accepts admin, kill or kill.target.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDKill implements CommandExecutor {

    private final System system;

    public CMDKill() {
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        // Non-players get the permission message and true; the cast below depends on this.
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = ((Player) sender);

        if (!(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                player.hasPermission(Var.PERMISSION_PLAYER_KILL_SELF) ||
                player.hasPermission(Var.PERMISSION_PLAYER_KILL_TARGET))) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }
        if (strings.length == 2) {
            new PlaceholderHandler().outputMessage("player.kill.usage").replacePrefix().send(player);
        }

        if (sender instanceof Player) {
            if (strings.length == 0) {
                if (!(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                      player.hasPermission(Var.PERMISSION_PLAYER_KILL) ||
                      player.hasPermission(Var.PERMISSION_PLAYER_KILL_SELF))) {
                    new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                } else {
                    if (system.getAPI().checkBalance(player, command.getName() + ".self")) return true;
                    // Health 0 kills the player, who then goes through the server's death
                    // handling.
                    player.setHealth(0);

                    system.getAPI().pay(player,(command.getName() + ".self"));
                    new PlaceholderHandler().outputMessage("player.kill.self.message").replacePrefix().send(player);
                }
            }
            if (strings.length == 1) {
                // The target is resolved before the permission test, and a null target is reported
                // only to permitted senders.
                final Player target = Bukkit.getPlayer(strings[0]);
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                        player.hasPermission(Var.PERMISSION_PLAYER_KILL) ||
                        player.hasPermission(Var.PERMISSION_PLAYER_KILL_TARGET)) {
                    if (target == null) {
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }
                    // Cost is checked only once the target is known to exist, so a missing target
                    // never reaches checkBalance or pay.
                    if (system.getAPI().checkBalance(player, command.getName() + ".target")) return true;
                    target.setHealth(0);

                    system.getAPI().pay(player,(command.getName() + ".target"));
                    // message_2 goes to the killed target, then message_1 to the sender.
                    new PlaceholderHandler().outputMessage("player.kill.target.message_2")
                            .replacePrefix()
                            .replacePlayerAndTarget(player, target)
                            .send(target);
                    new PlaceholderHandler().outputMessage("player.kill.target.message_1")
                            .replacePrefix()
                            .replacePlayerAndTarget(player, target)
                            .send(player);
                }
            }
        }
        return false;
    }
}
