/*
 * Handles the economy command for players. After a console check and a broad permission gate, the
 * argument count picks a branch: help text for zero, four or more arguments or "help"; withdraw,
 * deposit or send for three; and balance lookups for one or two. Each branch checks its own
 * permission, resolves an online player by name, parses the amount, sends templated messages
 * through PlaceholderHandler and then calls the plugin's economy manager. Messages go out before
 * the manager call, and money only moves when hasEconomy reports true.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.text.DecimalFormat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CMDEconomy implements CommandExecutor {
    /**
     * Plugin instance that supplies the error texts, the economy manager and the API permission
     * check.
     */
    private final System system = System.getPlugin(System.class);
    /**
     * Prints at most one decimal digit and drops a trailing zero; for example 12.34 becomes "12.3"
     * and 5.0 becomes "5".
     */
    DecimalFormat format = new DecimalFormat("0.#");
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        // Null for console senders. The check just below returns for them, so later code uses
        // player without a null test.
        Player player = sender instanceof Player ? (Player) sender : null;
        if(command.getName().equalsIgnoreCase("economy")){
            if(!(sender instanceof Player)){
                sender.sendMessage(system.getError_Console());
                return true;
            }
            // Passes if the player holds any one of the seven economy permissions. Each subcommand
            // below then checks the specific permission it needs.
            if(!player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_ALL)
                    && !player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL)
                    && !player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_SEND)
                    && !player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET)
                    && !player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_BALANCE_SELF)
                    && !player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_DEPOSIT)
                    && !player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_WITHDRAW)){
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                player.sendMessage("DEBUG-1");
                return true;
            }

            // The length test comes first, so args[0] is only read when at least one argument
            // exists. A word other than the known subcommands, given with a valid count, skips
            // this and falls through every branch.
            if(args.length == 0 || args.length >= 4 || args[0].equalsIgnoreCase("help")){
                new PlaceholderHandler().outputEconomy("economy.usage.line.1").replacePrefix().send(player);
                new PlaceholderHandler().outputEconomy("economy.usage.line.2").replacePrefix().send(player);
                new PlaceholderHandler().outputEconomy("economy.usage.line.3").replacePrefix().send(player);
                new PlaceholderHandler().outputEconomy("economy.usage.line.4").replacePrefix().send(player);
                new PlaceholderHandler().outputEconomy("economy.usage.line.5").replacePrefix().send(player);
                return true;
            }

            // Three arguments are read as subcommand, player name and amount. The three blocks are
            // not else-linked, but at most one matches because args[0] is compared with three
            // distinct words.
            if(args.length == 3){
                if(args[0].equalsIgnoreCase("withdraw")){
                    if(!player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_WITHDRAW)){
                        new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                        return true;
                    }

                    Player target = Bukkit.getPlayer(args[1]);
                    Double amount;
                    try {
                        // Double.valueOf accepts signed and exponent forms such as "-5" or "1e3",
                        // so no range check happens here. Only text that is not a number reaches
                        // the catch.
                        amount = Double.valueOf(args[2]);
                    } catch (NumberFormatException e) {
                        new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(player);
                        return true;
                    }
                    String formatted = format.format(amount);

                    // An offline target gets only the offline error here, without a return. The
                    // combined condition below then skips both messages and the withdrawal.
                    if(target == null) player.sendMessage(system.getError_Offline());

                    if(system.getEconomyManager().hasEconomy() && target != null){
                        // The sender's message is sent with the target as the second player and
                        // the target's message with the sender. Both are sent before the manager
                        // changes the balance.
                        new PlaceholderHandler().outputEconomy("economy.withdraw.message.sender").replace("%amount%", formatted).replacePrefix().send(player, target);
                        new PlaceholderHandler().outputEconomy("economy.withdraw.message.target").replace("%amount%", formatted).replacePrefix().send(target, player);
                        system.getEconomyManager().withdraw(target, amount);
                    }
                }
                if(args[0].equalsIgnoreCase("deposit")){
                    if(!player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_DEPOSIT)){
                        new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                        return true;
                    }

                    Player target = Bukkit.getPlayer(args[1]);
                    Double amount;
                    try {
                        amount = Double.valueOf(args[2]);
                    } catch (NumberFormatException e) {
                        new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(player);
                        return true;
                    }
                    String formatted = format.format(amount);

                    if(target == null) player.sendMessage(system.getError_Offline());

                    if(system.getEconomyManager().hasEconomy() && target != null){
                        // Same flow as withdraw, ending in a deposit to the target. String.valueOf
                        // on the already formatted text leaves it unchanged.
                        new PlaceholderHandler().outputEconomy("economy.deposit.message.sender").replace("%amount%", String.valueOf(formatted)).replacePrefix().send(player, target);
                        new PlaceholderHandler().outputEconomy("economy.deposit.message.target").replace("%amount%", String.valueOf(formatted)).replacePrefix().send(target, player);
                        system.getEconomyManager().deposit(target, amount);
                    }
                }
                if(args[0].equalsIgnoreCase("send")){
                    if(!player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_SEND)){
                        new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                        return true;
                    }

                    Player target = Bukkit.getPlayer(args[1]);
                    Double amount;
                    try {
                        amount = Double.parseDouble(args[2]);
                    } catch (NumberFormatException e) {
                        new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(player);
                        return true;
                    }
                    String formatted = format.format(amount);

                    // Unlike withdraw and deposit, send stops here when the target is offline.
                    if(target == null){
                        player.sendMessage(system.getError_Offline());
                        return true;
                    }
                    // Compares references, relying on getPlayer returning the same object as the
                    // sending player. This rejects a player who names themselves.
                    if(target == player){
                        new PlaceholderHandler().outputEconomy("economy.error.invalid-target").replacePrefix().send(player, target);
                        return true;
                    }
                    if(system.getEconomyManager().hasEconomy() && target != null){
                        new PlaceholderHandler().outputEconomy("economy.send.message.sender").replace("%amount%", formatted).replacePrefix().send(player, target);
                        new PlaceholderHandler().outputEconomy("economy.send.message.target").replace("%amount%", formatted).replacePrefix().send(target, player);
                        // The manager receives both payer and recipient and carries out the
                        // transfer itself.
                        system.getEconomyManager().send(player, target, amount);
                    }
                }
            }

            // Two arguments only act when the first is "balance". Either the target permission or
            // the all permission is enough.
            if(args.length == 2 && args[0].equalsIgnoreCase("balance")){
                if(!player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET)
                        && !player.hasPermission(Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL)){
                    new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                    return true;
                }

                Player target = Bukkit.getPlayer(args[1]);
                if(target == null){
                    player.sendMessage(system.getError_Offline());
                    return true;
                }
                // The balance is read and formatted before hasEconomy is checked.
                Double balance = system.getEconomyManager().get(target);
                String formatted = format.format(balance);

                if(system.getEconomyManager().hasEconomy() && target != null){
                    new PlaceholderHandler().outputEconomy("economy.balance.message.target").replace("%balance%", formatted).replacePrefix().send(player, target);
                    system.getEconomyManager().get(target);
                }
            }

            if(args.length == 1 && args[0].equalsIgnoreCase("balance")){
                // Self balance uses the plugin API's checkPermission rather than hasPermission.
                // Either the self permission or the all permission is enough.
                if(!system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_ECONOMY_BALANCE_SELF)
                        && !system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL)){
                    new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                    return true;
                }

                Double balance = system.getEconomyManager().get(player);
                String formatted = format.format(balance);

                if(system.getEconomyManager().hasEconomy() && player != null){
                    new PlaceholderHandler().outputEconomy("economy.balance.message.player").replace("%balance%", formatted).replacePrefix().send(player);
                    system.getEconomyManager().get(player);
                }
            }

        }
        // Every path that did not return earlier ends here with false, including completed
        // withdraw, deposit, send and balance actions. Bukkit responds to false by sending the
        // command's registered usage text.
        return false;
    }
}
