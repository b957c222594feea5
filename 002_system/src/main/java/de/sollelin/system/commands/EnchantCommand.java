/*
 * Handles two commands in one executor, enchant and disenchant, told apart by the command name.
 * Both need a player sender and a permission checked through the plugin API. Each then reads the
 * item in the main hand and resolves an enchantment from the first argument. Enchant adds that
 * enchantment at a level bounded by a config maximum; disenchant removes it only if the item
 * already carries it. Tab completion offers enchantment names for the first argument of either
 * command.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EnchantCommand implements CommandExecutor, TabCompleter {

    /**
     * Plugin instance looked up when the executor is constructed; it supplies messages, the
     * permission API and the config.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);


    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Consoles have no hand to hold an item, so every path below needs a Player.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }

        if (command.getName().equalsIgnoreCase("enchant")) {

            // When this check fails, control falls through to the final return false, which makes
            // Bukkit show the command's usage text.
            if (system.getAPI().checkPermission(sender, Var.PERMISSION_UI_ENCHANT)) {

                // Both usage lines are sent because this executor serves both commands.
                if (args.length < 2) {
                    new PlaceholderHandler().outputMessage("ui.enchant.usage").replacePrefix().send(sender);
                    new PlaceholderHandler().outputMessage("ui.disenchant.usage").replacePrefix().send(sender);
                    return true;
                }

                ItemStack itemInHand = player.getItemInHand();
                if (itemInHand == null || itemInHand.getType().isAir()) {
                    new PlaceholderHandler().outputMessage("ui.enchant.error.noItemInHand").replacePrefix().send(sender);
                    return true;
                }

                // The name must be one Enchantment.getByName accepts, which are the same names the
                // tab completer suggests.
                Enchantment enchantment = Enchantment.getByName(args[0]);
                if (enchantment == null) {
                    new PlaceholderHandler().outputMessage("ui.enchant.error.invalidEnchantment").replacePrefix().send(sender);
                    return true;
                }

                int level;
                try {
                    level = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    new PlaceholderHandler().outputMessage("ui.enchant.error.invalidLevel").replacePrefix().send(sender);
                    return true;
                }

                // Zero and negative levels are caught before the upper bound, so a level of 0 gets
                // the negativeLevel message rather than invalidLevel.
                if (level <= 0) {
                    new PlaceholderHandler().outputMessage("ui.enchant.error.negativeLevel").replacePrefix().send(sender);
                    return true;
                }

                // Upper bound from command.enchant.maxAllowedLevel: with a maximum of 10, level 10
                // passes and 11 is rejected. A missing key reads as 0, which rejects every level.
                if (level > system.getConfigHandler().config.get().getInt("command.enchant.maxAllowedLevel")) {
                    new PlaceholderHandler().outputMessage("ui.enchant.error.invalidLevel").replacePrefix().send(sender);
                    return true;
                }

                // The unsafe variant skips Bukkit's level cap and item-type checks, so any
                // enchantment can go on any item, up to the configured maximum.
                itemInHand.addUnsafeEnchantment(enchantment, level);
                new PlaceholderHandler().outputMessage("ui.enchant.successful").replacePrefix().send(sender);

                return true;

            }
        } else if (command.getName().equalsIgnoreCase("disenchant")) {
            if (system.getAPI().checkPermission(sender, Var.PERMISSION_UI_DISENCHANT)) {

                ItemStack itemInHand = player.getItemInHand();
                if (itemInHand == null || itemInHand.getType().isAir()) {
                    new PlaceholderHandler().outputMessage("ui.disenchant.error.noItemInHand").replacePrefix().send(sender);
                    return true;
                }

                // Unlike enchant, disenchant checks the held item before the argument count, so an
                // empty hand is reported ahead of missing arguments.
                if (args.length == 0) {
                    new PlaceholderHandler().outputMessage("ui.disenchant.usage").replacePrefix().send(sender);
                    return true;
                }

                Enchantment enchantment = Enchantment.getByName(args[0]);
                if (enchantment == null) {
                    new PlaceholderHandler().outputMessage("ui.disenchant.error.invalidEnchantment").replacePrefix().send(sender);
                    return true;
                }

                Map<Enchantment, Integer> enchantments = itemInHand.getEnchantments();
                // Removing an enchantment the item lacks is reported instead of silently
                // succeeding.
                if (!enchantments.containsKey(enchantment)) {
                    new PlaceholderHandler().outputMessage("ui.disenchant.error.differentEnchantmentOnItem").replacePrefix().send(sender);
                    return true;
                }

                itemInHand.removeEnchantment(enchantment);
                new PlaceholderHandler().outputMessage("ui.disenchant.successful").replacePrefix().send(sender);

                return true;
            }
        }


        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the first argument is completed, matched by prefix regardless of case. Returning
        // null for later arguments leaves completion to Bukkit's default of player names.
        if (args.length == 1) {
            String search = args[0].toLowerCase();
            return Arrays.stream(Enchantment.values())
                    .map(Enchantment::getName)
                    .filter(name -> name.toLowerCase().startsWith(search))
                    .collect(Collectors.toList());
        }
        return null;
    }
}
