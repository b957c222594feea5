/*
 * Handles the economy command for players. After a console check and a broad permission gate, the
 * first argument picks a subcommand: toggle, set, reset, withdraw, deposit, send or balance. Each
 * handler re-checks its own permission nodes, resolves the player by name, parses the amount,
 * calls the plugin API and then sends placeholder messages. Wrong argument counts or unknown
 * subcommands fall back to the usage text. The only state kept across calls is the per-target
 * timestamp map that makes reset a two-step action, plus one shared formatter for amounts in
 * replies.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.player.SystemPlayer;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class EconomyCommand implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * The pattern "0.#" prints at most one fraction digit and drops a trailing zero, so 5.0 shows
     * as "5" and 12.34 as "12.3". Only the displayed text is rounded; the API always receives the
     * parsed double.
     */
    private final DecimalFormat format = new DecimalFormat("0.#");
    /**
     * Maps a target's UUID to the time, in milliseconds, of its pending reset request. The map is
     * shared by all senders of this executor, so a second reset of the same target by anyone
     * confirms it. An entry is removed only by a later reset call for that same target.
     */
    private final Map<UUID, Long> confirmationResetMap = new HashMap<>();
    /**
     * Arguments are read by position: args[0] is the subcommand, args[1] a player name and args[2]
     * an amount where one is used.
     */
    @Override

    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        // Check if the sender is a player (console not allowed)
        if (!(sender instanceof Player player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }

        UUID uuid = player.getUniqueId(); // Get the UUID of the player
        String currencyName = system.getAPI().getCurrencyName(); // Retrieve currency name from the API

        // If the command is "economy", process it
        if (command.getName().equalsIgnoreCase("economy")) {

            // Check if the player has the necessary permission for this command
            if (!hasRequiredPermission(sender)) {
                sender.sendMessage(system.getNoPermissionError());
                return true;
            }

            // If no arguments or more than 3 arguments, send help message
            if (args.length == 0 || args.length > 3) {
                sendHelpMessage(sender);
                return true;
            }

            // Toggle command with permission check; without a database it falls through to the help message
            if (args.length == 2 && args[0].equalsIgnoreCase("toggle") && system.getAPI().checkPermission(sender, Var.PERMISSION_PLAYER_ECONOMY_TOGGLE)) {
                if (system.getConfigHandler().connection.get().getBoolean("database.enabled")) {
                    handleToggleEconomy(sender, args);
                    return true;
                }
                new PlaceholderHandler().outputEconomy("economy.error.command-not-usable").replacePrefix().send(sender);
            }

            // Set command with argument check
            if (args.length == 3 && args[0].equalsIgnoreCase("set")) {
                handleSetEconomy(sender, args);
                return true;
            }

            // Reset command with argument check
            if (args.length == 2 && args[0].equalsIgnoreCase("reset")) {
                handleResetEconomy(sender, args);
                return true;
            }

            // Handle other commands (withdraw, deposit, send, balance)
            switch (args[0].toLowerCase()) {

                case "withdraw":
                    if (args.length == 3) {
                        handleWithdraw(sender, args);
                    } else sendHelpMessage(sender);
                    break;

                case "deposit":
                    if (args.length == 3) {
                        handleDeposit(sender, args);
                    } else sendHelpMessage(sender);
                    break;

                case "send":
                    if (args.length == 3) {
                        handleSend(sender, args);
                    } else sendHelpMessage(sender);
                    break;

                case "balance":
                    if (args.length == 2) {
                        handleBalance(sender, args);
                    } else if (args.length == 1) {
                        // With no name, "balance" shows the sender's own balance; with a name, it
                        // shows that player's.
                        handleSelfBalance(sender);
                    } else sendHelpMessage(sender);
                    break;

                default:
                    sendHelpMessage(sender);
                    break;
            }
        }

        return true; // Every branch above answers the sender itself
    }

    // Helper Methods

    private void sendHelpMessage(CommandSender sender) {
        new PlaceholderHandler().outputEconomy("economy.usage").replacePrefix().send(sender);
    }

    /**
     * Gate for the whole command, passing every economy node to checkPermission. The handlers then
     * check narrower nodes, so passing this gate alone does not allow any subcommand.
     */
    private boolean hasRequiredPermission(CommandSender sender) {
        return system.getAPI().checkPermission(sender, List.of(
                Var.PERMISSION_PLAYER_ECONOMY_ALL,
                Var.PERMISSION_PLAYER_ECONOMY_TOGGLE,
                Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL,
                Var.PERMISSION_PLAYER_ECONOMY_BALANCE_SELF,
                Var.PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET,
                Var.PERMISSION_PLAYER_ECONOMY_DEPOSIT,
                Var.PERMISSION_PLAYER_ECONOMY_SEND,
                Var.PERMISSION_PLAYER_ECONOMY_RESET,
                Var.PERMISSION_PLAYER_ECONOMY_SET,
                Var.PERMISSION_PLAYER_ECONOMY_WITHDRAW
        ));
    }

    private void handleToggleEconomy(CommandSender sender, String[] args) {
        if (!system.getAPI().checkPermission(sender, Var.PERMISSION_PLAYER_ECONOMY_TOGGLE)) {
            system.getNoPermissionError();
            return;
        }

        // Bukkit's getOfflinePlayer by name returns an object even for unknown names, so
        // hasPlayedBefore is what turns away names that never joined.
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        if (!target.hasPlayedBefore()) {
            new PlaceholderHandler().outputEconomy("economy.error.invalid-target").replacePrefix().replace("%target%", args[1]).send(sender);
            return;
        }

        // The flag is read and written through a SystemPlayer built only from the UUID, so the
        // target need not be online.
        SystemPlayer systemPlayer = new SystemPlayer(target.getUniqueId());
        boolean currentStatus = systemPlayer.isEconomyEnabled();
        boolean newStatus = !currentStatus;

        systemPlayer.setEconomyEnabled(newStatus);
        // The %status% text is itself a configured message, taken from the no-argument send() and
        // chosen by the new state. For example, turning an enabled account off inserts the
        // "disabled" text.
        new PlaceholderHandler().outputEconomy("economy.player.toggle.player")
                .replace("%status%", newStatus ?
                        new PlaceholderHandler().outputEconomy("economy.player.toggle.status.enabled").replacePrefix().send() :
                        new PlaceholderHandler().outputEconomy("economy.player.toggle.status.disabled").replacePrefix().send())
                .replacePrefix().replaceOfflinePlayer(target).send(sender);

        // The target gets a separate notice only when online and when it is not the same object as
        // the sender.
        if (target.isOnline() && target != sender) {
            new PlaceholderHandler().outputEconomy("economy.player.toggle.target")
                    .replace("%status%", newStatus ?
                            new PlaceholderHandler().outputEconomy("economy.player.toggle.status.enabled").replacePrefix().send() :
                            new PlaceholderHandler().outputEconomy("economy.player.toggle.status.disabled").replacePrefix().send())
                    .replacePrefix().send(target.getPlayer());
        }
    }

    private void handleSetEconomy(CommandSender sender, String[] args) {
        if (!system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_PLAYER_ECONOMY_ALL, Var.PERMISSION_PLAYER_ECONOMY_SET))) {
            sender.sendMessage(system.getNoPermissionError());
            return;
        }

        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        if (!target.hasPlayedBefore()) {
            new PlaceholderHandler().outputEconomy("economy.error.invalid-target").replacePrefix().replace("%target%", args[1]).send(sender);
            return;
        }

        double amount;
        try {
            // Any text Double.parseDouble accepts is taken here, including negatives and exponent
            // forms such as "1e3" for 1000; only unparsable input is rejected.
            amount = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(sender);
            return;
        }

        // The balance is overwritten, not adjusted: setting 50 on an account holding 120 leaves it
        // at 50.
        system.getAPI().setBalance(target.getUniqueId(), amount);
        String formatted = format.format(amount);
        new PlaceholderHandler().outputEconomy("economy.set.message").replace("%target%", target.getName()).replace("%amount%", formatted).replacePrefix().send(sender);
    }

    private void handleResetEconomy(CommandSender sender, String[] args) {
        if (!system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_PLAYER_ECONOMY_ALL, Var.PERMISSION_PLAYER_ECONOMY_RESET))) {
            sender.sendMessage(system.getNoPermissionError());
            return;
        }

        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        if (!target.hasPlayedBefore()) {
            new PlaceholderHandler().outputEconomy("economy.error.invalid-target").replacePrefix().replace("%target%", args[1]).send(sender);
            return;
        }

        UUID targetId = target.getUniqueId();
        // Reset takes two steps. The first call stores the time and asks for confirmation, and a
        // second call within 15000 ms sets the balance to 0. For example, a request at t=0
        // repeated at t=10000 resets, since 10000 <= 15000. Repeated at t=20000, it only drops the
        // entry and reports expiry, so the next call starts a fresh request.
        if (confirmationResetMap.containsKey(targetId)) {
            long timeSinceRequest = System.currentTimeMillis() - confirmationResetMap.get(targetId);
            if (timeSinceRequest <= 15000) {
                system.getAPI().setBalance(targetId, 0.0);
                new PlaceholderHandler().outputEconomy("economy.reset.successful").replace("%target%", target.getName()).replacePrefix().send(sender);
                // Removing the entry after a successful reset means any further reset must be
                // confirmed again.
                confirmationResetMap.remove(targetId);
            } else {
                confirmationResetMap.remove(targetId);
                new PlaceholderHandler().outputEconomy("economy.reset.expired").replace("%target%", target.getName()).replacePrefix().send(sender);
            }
        } else {
            confirmationResetMap.put(targetId, System.currentTimeMillis());
            new PlaceholderHandler().outputEconomy("economy.reset.confirmation").replace("%target%", target.getName()).replacePrefix().send(sender);
        }
    }

    private void handleWithdraw(CommandSender sender, String[] args) {
        Player player = (Player) sender;

        if (!system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_PLAYER_ECONOMY_ALL, Var.PERMISSION_PLAYER_ECONOMY_WITHDRAW))) {
            sender.sendMessage(system.getNoPermissionError());
            return;
        }

        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        double amount;
        try {
            amount = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(sender);
            return;
        }

        String formatted = format.format(amount);
        // The target is resolved by name alone, and the parsed amount goes to take as is. The
        // reply then reports only the amount and currency to the sender.
        system.getAPI().take(target, amount);
        new PlaceholderHandler().outputEconomy("economy.withdraw.message.sender")
                .replace("%amount%", formatted)
                .replace("%currency%", system.getAPI().getCurrencyName())
                .replacePrefix().send(player);
    }

    private void handleDeposit(CommandSender sender, String[] args) {

        Player player = (Player) sender;

        if (!system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_PLAYER_ECONOMY_ALL, Var.PERMISSION_PLAYER_ECONOMY_DEPOSIT))) {
            sender.sendMessage(system.getNoPermissionError());
            return;
        }

        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        double amount;
        try {
            amount = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(sender);
            return;
        }

        String formatted = format.format(amount);
        // The amount is added to the named target, and the reply fills %target% with args[1]
        // exactly as typed.
        system.getAPI().deposit(target, amount);
        new PlaceholderHandler().outputEconomy("economy.deposit.message.sender")
                .replace("%amount%", formatted)
                .replace("%target%", args[1])
                .replace("%currency%", system.getAPI().getCurrencyName())
                .replacePrefix().send(player);
    }

    private void handleSend(CommandSender sender, String[] args) {

        Player player = (Player) sender;

        if (!system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_PLAYER_ECONOMY_ALL, Var.PERMISSION_PLAYER_ECONOMY_SEND))) {
            sender.sendMessage(system.getNoPermissionError());
            return;
        }

        Player recipient = Bukkit.getPlayer(args[1]);
        double amount;
        try {
            amount = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(sender);
            return;
        }

        // NaN, infinities, zero and negatives get the not-a-number message. For example, "-5"
        // parses but fails amount <= 0, and "Infinity" parses but fails isFinite.
        if (!Double.isFinite(amount) || amount <= 0) {
            new PlaceholderHandler().outputEconomy("economy.error.not-a-number").replace("%input%", args[2]).replacePrefix().send(sender);
            return;
        }

        // The recipient must be online, but this is checked after the amount, so a bad amount is
        // reported first even for a name that is offline.
        if (recipient == null) {
            new PlaceholderHandler().outputEconomy("economy.error.invalid-target").replace("%target%", args[1]).replacePrefix().send(sender);
            return;
        }

        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(player.getUniqueId());
        // The target is looked up again by the typed name for the API transfer, while the online
        // recipient object is used for the messages.
        OfflinePlayer offlineTarget = Bukkit.getOfflinePlayer(args[1]);
        // A balance equal to the amount is enough: holding 10, sending 10 passes and sending 10.5
        // is refused.
        if (system.getAPI().get(offlinePlayer) < amount) {
            new PlaceholderHandler().outputEconomy("economy.error.not-enough-currency").replacePrefix().send(sender);
            return;
        }

        // The transfer is made before any reply, and both sides are told the same formatted
        // amount.
        system.getAPI().send(offlinePlayer, offlineTarget, amount);
        String formatted = format.format(amount);

        new PlaceholderHandler().outputEconomy("economy.send.message.sender")
                .replace("%amount%", formatted)
                .replace("%target%", recipient.getName())
                .replace("%currency%", system.getAPI().getCurrencyName())
                .replacePrefix().send(player);
        new PlaceholderHandler().outputEconomy("economy.send.message.target")
                .replace("%amount%", formatted)
                .replace("%player%", player.getName())
                .replace("%currency%", system.getAPI().getCurrencyName())
                .replacePrefix().send(recipient);
    }

    /**
     * Shows a named player's balance. A sender without the all or target node gets no reply at
     * all.
     */
    private void handleBalance(CommandSender sender, String[] args) {
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        if (system.getAPI().checkPermission(
                sender,
                List.of(Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL, Var.PERMISSION_PLAYER_ECONOMY_BALANCE_TARGET))) {

            // The join check runs only after the permission passes, so senders without permission
            // learn nothing about whether the name exists.
            if (!target.hasPlayedBefore()) {
                new PlaceholderHandler().outputEconomy("economy.error.invalid-target").replace("%target%", args[1]).replacePrefix().send(sender);
                return;
            }
            double balance = system.getAPI().get(target);
            String formatted = format.format(balance);

            new PlaceholderHandler().outputEconomy("economy.balance.message.target")
                    .replace("%target%", target.getName())
                    .replace("%amount%", formatted)
                    .replace("%currency%", system.getAPI().getCurrencyName())
                    .replacePrefix().send(sender);
        }
    }

    /**
     * The cast holds because onCommand turns away non-players. The balance is read before the
     * permission check, and a sender without the all or self node gets no reply.
     */
    private void handleSelfBalance(CommandSender sender) {
        OfflinePlayer offlinePlayer = (Player) sender;
        double balance = system.getAPI().get(offlinePlayer);
        String formatted = format.format(balance);
        if (system.getAPI().checkPermission(
                sender,
                List.of(Var.PERMISSION_PLAYER_ECONOMY_BALANCE_ALL, Var.PERMISSION_PLAYER_ECONOMY_BALANCE_SELF))) {
            // getPlayer on the sender's own OfflinePlayer gives the online player, who receives
            // the reply.
            new PlaceholderHandler().outputEconomy("economy.balance.message.player")
                    .replace("%amount%", formatted)
                    .replace("%currency%", system.getAPI().getCurrencyName())
                    .replacePrefix().send(offlinePlayer.getPlayer());
        }
    }
}
