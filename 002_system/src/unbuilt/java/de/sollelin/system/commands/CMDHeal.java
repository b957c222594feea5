/*
 * Restores health for the sending player or for a named online player. A non-player sender is
 * refused. The remaining checks run in sequence without returning, so one call may send several
 * messages. No arguments heals the sender, also refilling food when the addFeed flag is on, while
 * one argument heals only the target's health and informs both players.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.Placeholder;

import static de.sollelin.system.utils.Var.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDHeal implements CommandExecutor {

    private final System system;

    public CMDHeal(){
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }
        Player player = (Player) sender;
        // A player holding none of the four nodes gets this error, but execution continues; each
        // action below checks permission again, so no heal follows for them.
        if (!system.getAPI().has(player, PERMISSION_PLAYER_HEAL) && !system.getAPI().has(player, PERMISSION_PLAYER_HEAL_SELF) && !system.getAPI().has(player, PERMISSION_PLAYER_HEAL_OTHER) && !system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN)) {
            player.sendMessage(system.getError_Permission());
        }
        // Two or more arguments only send the usage text, because neither action below matches
        // that count.
        if (args.length >= 2) {
            player.sendMessage(new Placeholder("messages", "messages.player.heal.usage").replacePrefix().replacePlayer(player).send());
        }
        // Only the command named heal, compared ignoring case, reaches the heal logic.
        if (command.getName().equalsIgnoreCase("heal") && sender instanceof Player) {
            if (args.length == 0 && (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_PLAYER_HEAL) || system.getAPI().has(player, PERMISSION_PLAYER_HEAL_SELF))) {
                // The flag defaults to true when the key is absent, so food is refilled unless the
                // config turns it off.
                if (system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.player.addFeed.enable", true)) {
                    // Sets 20 food, 20.0 health and zero exhaustion; the else path differs only by
                    // leaving the food level alone.
                    player.setFoodLevel(20);
                    player.setHealth(20.0D);
                    player.setExhaustion(0.0F);
                } else {
                    player.setHealth(20.0D);
                    player.setExhaustion(0.0F);
                }
                player.sendMessage(new Placeholder("messages", "messages.player.heal.self.message").replacePrefix().replacePlayer(player).send());
            }
            if (args.length == 1) {
                // An unknown or offline name gives the offline error before any permission check
                // for healing others.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    player.sendMessage(system.getError_Offline());
                    return true;
                }
                if (system.getAPI().has(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, PERMISSION_PLAYER_HEAL) || system.getAPI().has(player, PERMISSION_PLAYER_HEAL_OTHER)) {
                    // Only health is restored for a target, not food or exhaustion.
                    target.setHealth(20.0D);
                    player.sendMessage(new Placeholder("messages", "messages.player.heal.other.message_1").replacePrefix().replacePlayerAndTarget(player, target).send());
                    target.sendMessage(new Placeholder("messages", "messages.player.heal.other.message_2").replacePrefix().replacePlayerAndTarget(player, target).send());
                }
            }
        }
        return false;
    }
}
