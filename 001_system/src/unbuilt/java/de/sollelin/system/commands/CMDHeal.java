/*
 * Handles the heal command for players: with no arguments it restores the sender, and with one
 * player name it restores that online player. Each branch first calls the plugin API's
 * checkBalance with the command name plus ".self" or ".target" and stops when it returns true. It
 * then applies the effect, sends the message and only after that calls pay with the same key.
 * Message texts come from PlaceholderHandler, which fills the prefix and player names into
 * configured texts.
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

public class CMDHeal implements CommandExecutor {

    /**
     * Plugin instance looked up once at construction; it supplies the API, the config handler and
     * the offline error text.
     */
    private final System system;

    public CMDHeal() {
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        // Console and command blocks stop here with a message and true, so everything below can
        // cast sender to Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = ((Player) sender);

        if (!(player.hasPermission(Var.PERMISSION_PLAYER_HEAL) ||
                player.hasPermission(Var.PERMISSION_PLAYER_HEAL_SELF) ||
                player.hasPermission(Var.PERMISSION_PLAYER_HEAL_TARGET) ||
                player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN))) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        }
        if (strings.length >= 2) {
            new PlaceholderHandler().outputMessage("player.heal.usage").replacePrefix().replacePlayer(player).send(player);
        }

        if (command.getName().equalsIgnoreCase("heal") && sender instanceof Player) {
            // Self heal needs no arguments and one of admin, heal or heal.self; heal.target alone
            // does not cover it.
            if (strings.length == 0 && (
                    player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                    player.hasPermission(Var.PERMISSION_PLAYER_HEAL) ||
                    player.hasPermission(Var.PERMISSION_PLAYER_HEAL_SELF))) {
                if (system.getAPI().checkBalance(player, command.getName() + ".self")) return true;
                // The feed flag is read from the messages config and defaults to true when the key
                // is missing, so food is restored unless the flag is set to false.
                if (system.getSystem().getConfigHandler().messages.get().getBoolean("player.addFeed.enable", Boolean.TRUE)) {
                    // 20 is a full food bar and matches the default player max health of 20.
                    player.setFoodLevel(20);
                    player.setHealth(20);
                    player.setExhaustion(0);
                } else {
                    player.setHealth(20);
                    player.setExhaustion(0);
                }
                player.sendMessage(new PlaceholderHandler("messages","player.heal.self.message").replacePrefix().replacePlayer(player).send());
                system.getAPI().pay(player,(command.getName() + ".self"));
            }
            // The name is resolved among online players through Bukkit.getPlayer, and null means
            // no online player matches.
            if (strings.length == 1) {
                Player target = Bukkit.getPlayer(strings[0]);
                if (target == null) {
                    player.sendMessage(system.getError_Offline().replace("%prefix%", system.getPrefix()));
                    return true;
                } else {
                    if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) ||
                            player.hasPermission(Var.PERMISSION_PLAYER_HEAL) ||
                            player.hasPermission(Var.PERMISSION_PLAYER_HEAL_TARGET)) {
                        if (system.getAPI().checkBalance(player, command.getName() + ".target")) return true;
                        // Only health is restored for a target; food and exhaustion stay as they
                        // are.
                        target.setHealth(20);
                        // message_1 goes to the healer and message_2 to the healed player, and
                        // each send call gets the two players in opposite order.
                        player.sendMessage(new PlaceholderHandler("messages","player.heal.target.message_1").replacePrefix().send(player,target));
                        target.sendMessage(new PlaceholderHandler("messages","player.heal.target.message_2").replacePrefix().send(target,player));
                        system.getAPI().pay(player,(command.getName() + ".target"));
                    }
                }
            }
        }
        return false;
    }
}
