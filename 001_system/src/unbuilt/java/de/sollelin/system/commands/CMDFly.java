/*
 * Toggles allowFlight for the sending player or for a named online player. Zero arguments act on
 * the sender and one argument acts on the target. Each path refuses players in creative or
 * spectator, asks the plugin API's checkBalance whether to stop, flips the flag, and sends
 * templated messages to those involved. It calls pay only when flight is switched on, with a cost
 * key built from the command name plus ".self" or ".target".
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDFly implements CommandExecutor {
    private final System system = System.getPlugin(System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            // Non-player senders receive the permission error text returned by send() with no
            // receiver.
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        // Any of four permissions passes this gate. The branches below check narrower combinations
        // per argument count.
        if(!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                && !player.hasPermission(Var.PERMISSION_PLAYER_FLY)
                && !player.hasPermission(Var.PERMISSION_PLAYER_FLY_SELF)
                && !player.hasPermission(Var.PERMISSION_PLAYER_FLY_TARGET)){
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);

        }

        // Two or more arguments only produce the usage message. Neither branch below matches that
        // count, so the method ends with true.
        if(args.length >= 2){
            player.sendMessage(new PlaceholderHandler("messages", "player.fly.usage").replacePrefix().send());
        }

        if(args.length == 0
                && (
                player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_PLAYER_FLY)
                        || player.hasPermission(Var.PERMISSION_PLAYER_FLY_SELF)
        )
        ){

            // Creative and spectator are refused before any balance check or toggle.
            if(player.getGameMode().equals(GameMode.CREATIVE) || player.getGameMode().equals(GameMode.SPECTATOR)){
                new PlaceholderHandler().outputMessage("player.fly.self.unavailable").replacePrefix().send(player);
                return true;
            }

            // A true result from checkBalance ends the command before anything changes. When
            // command.getName() returns "fly", the key is "fly.self".
            if(system.getAPI().checkBalance(player, command.getName() + ".self")) return true;

            // After the refusal above, only survival or adventure remain, so one of these two
            // branches runs. Disabling is free, while enabling calls pay.
            if(player.getAllowFlight() && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)){
                player.setAllowFlight(false);
                new PlaceholderHandler().outputMessage("player.fly.self.deactivate.message").replacePrefix().send(player);
            } else if(!player.getAllowFlight() && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)){
                player.setAllowFlight(true);
                new PlaceholderHandler().outputMessage("player.fly.self.activate.message").replacePrefix().send(player);
                system.getAPI().pay(player, command.getName() + ".self");
            }

        }

        if(args.length == 1
                && (
                player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_PLAYER_FLY)
                        || player.hasPermission(Var.PERMISSION_PLAYER_FLY_TARGET)
        )) {
            Player target = Bukkit.getPlayer(args[0]);

            if (target == null) {
                new PlaceholderHandler().outputMessage("error.offline").replacePrefix().send(player);
                return true;
            }

            if (target.getGameMode().equals(GameMode.CREATIVE) || target.getGameMode().equals(GameMode.SPECTATOR)) {
                new PlaceholderHandler().outputMessage("player.fly.target.unavailable").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                return true;
            }

            // Charged to the sender, not the target, under the ".target" key.
            if(system.getAPI().checkBalance(player, command.getName() + ".target")) return true;

            // Both players get a message on each toggle, and only switching flight on charges the
            // sender through pay.
            if (target.getAllowFlight()) {
                target.setAllowFlight(false);
                new PlaceholderHandler().outputMessage("player.fly.target.deactivate.message_1").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                new PlaceholderHandler().outputMessage("player.fly.target.deactivate.message_2").replacePrefix().replacePlayerAndTarget(player, target).send(target);
            } else {
                target.setAllowFlight(true);
                new PlaceholderHandler().outputMessage("player.fly.target.activate.message_1").replacePrefix().replacePlayerAndTarget(player, target).send(player);
                new PlaceholderHandler().outputMessage("player.fly.target.activate.message_2").replacePrefix().replacePlayerAndTarget(player, target).send(target);
                system.getAPI().pay(player, command.getName() + ".target");
            }

        }
        // Always true, so Bukkit never sends the registered usage text for this command.
        return true;
    }
}
