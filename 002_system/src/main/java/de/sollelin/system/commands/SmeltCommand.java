/*
 * Turns items into their furnace products instantly, either the stack in the main hand or, when
 * the first argument is "all", every slot of the player's inventory. onCommand turns away
 * non-players and players without a smelt permission, charges through the plugin API's
 * processPayment, and only then rewrites slots. isSmeltable and getSmeltedItem share one
 * hard-coded type table. Each conversion keeps the stack's amount but builds a fresh ItemStack of
 * the result type. Feedback goes out through PlaceholderHandler message keys.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class SmeltCommand implements CommandExecutor {
    /**
     * Resolved once, when the executor is constructed, through JavaPlugin.getPlugin; every
     * permission and payment check below goes through its API.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders have no inventory, so they get the console error,
        // and true is returned so Bukkit adds no usage text.
        if (!(sender instanceof Player playerSender)) {
            new PlaceholderHandler()
                    .outputMessage("error.console")
                    .replacePrefix()
                    .send(sender);
            return true;
        }
        // Entry gate over all three smelt permissions; each branch below re-checks with a narrower
        // list of the base permission plus its own specific one.
        if (!this.system.getAPI().checkPermission(playerSender,
                List.of(Var.PERMISSION_PLAYER_SMELT, Var.PERMISSION_PLAYER_SMELT_ITEM, Var.PERMISSION_PLAYER_SMELT_INVENTORY))) {
            new PlaceholderHandler()
                    .outputMessage("error.permission")
                    .replacePrefix()
                    .send(playerSender);
            return true;
        }
        // Only a first argument of "all", in any case, selects the inventory form; no arguments,
        // or any other first argument, falls through to the hand form.
        if (args.length > 0 && args[0].equalsIgnoreCase("all")) {
            if (this.system.getAPI().checkPermission(playerSender, List.of(Var.PERMISSION_PLAYER_SMELT, Var.PERMISSION_PLAYER_SMELT_INVENTORY))) {
                // Payment is taken before any slot is inspected, under the command name plus
                // ".inventory" (for a command named smelt, "smelt.inventory"); the success message
                // follows whenever payment succeeds.
                if (this.system.getAPI().processPayment(playerSender, command.getName() + ".inventory")) {
                    smeltAllInInventory(playerSender);
                    new PlaceholderHandler()
                            .outputMessage("player.smelt.inventory.success")
                            .replacePrefix()
                            .send(playerSender);
                }
            }
        } else {
            if (this.system.getAPI().checkPermission(playerSender, List.of(Var.PERMISSION_PLAYER_SMELT, Var.PERMISSION_PLAYER_SMELT_ITEM))) {
                // An unsmeltable item gets its message without payment; a smeltable one is smelted
                // only after processPayment returns true.
                if (!isSmeltable(playerSender.getInventory().getItemInMainHand()) || this.system.getAPI().processPayment(playerSender, command.getName() + ".item")) {
                    // smeltItemInHand re-runs the smeltability check on the current main-hand
                    // stack, so an empty hand or a stick takes the unpaid path above and lands in
                    // the unsmeltable message.
                    if (smeltItemInHand(playerSender)) {
                        new PlaceholderHandler()
                                .outputMessage("player.smelt.hand.success")
                                .replacePrefix()
                                .send(playerSender);
                    } else {
                        new PlaceholderHandler()
                                .outputMessage("player.smelt.hand.error.unsmeltable")
                                .replacePrefix()
                                .send(playerSender);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Replaces the main-hand stack with its smelted type at the same amount and reports whether it
     * did so; an empty or unmapped hand leaves the inventory untouched and returns false.
     */
    private boolean smeltItemInHand(Player player) {
        ItemStack itemInHand = player.getInventory().getItemInMainHand();
        if (isSmeltable(itemInHand)) {
            ItemStack smeltedItem = getSmeltedItem(itemInHand);
            if (smeltedItem != null) {
                // The conversion is one-to-one: 32 iron ore become 32 iron ingots, with no fuel
                // used.
                smeltedItem.setAmount(itemInHand.getAmount());
                // A new stack is set rather than the old one's type being changed, so the result
                // carries none of the original item's meta.
                player.getInventory().setItemInMainHand(smeltedItem);
                return true;
            }
        }
        return false;
    }

    /**
     * Walks every slot index the inventory reports and converts each smeltable stack in place;
     * empty slots come back null from getItem and are skipped by isSmeltable.
     */
    private void smeltAllInInventory(Player player) {
        PlayerInventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (isSmeltable(item)) {
                ItemStack smeltedItem = getSmeltedItem(item);
                if (smeltedItem != null) {
                    smeltedItem.setAmount(item.getAmount());
                    inventory.setItem(i, smeltedItem);
                }
            }
        }
    }

    /**
     * Null and AIR are rejected first because getSmeltedItem dereferences the item's type;
     * otherwise an item counts as smeltable when the table maps it to a non-AIR result.
     */
    private boolean isSmeltable(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return false;
        }
        ItemStack smelted = getSmeltedItem(item);
        return smelted != null && smelted.getType() != Material.AIR;
    }

    /**
     * Maps an input type to a one-item stack of its furnace product, or returns null for any type
     * not listed; callers copy the amount over themselves.
     */
    private ItemStack getSmeltedItem(ItemStack item) {
        Material smeltedType = null;

        // Deepslate ore variants share the result of their normal ore, and nether gold ore also
        // yields gold ingots.
        switch (item.getType()) {
            case IRON_ORE:
            case DEEPSLATE_IRON_ORE:
                smeltedType = Material.IRON_INGOT;
                break;
            case GOLD_ORE:
            case DEEPSLATE_GOLD_ORE:
                smeltedType = Material.GOLD_INGOT;
                break;
            case NETHER_GOLD_ORE:
                smeltedType = Material.GOLD_INGOT;
                break;
            case ANCIENT_DEBRIS:
                smeltedType = Material.NETHERITE_SCRAP;
                break;
            case COAL_ORE:
            case DEEPSLATE_COAL_ORE:
                smeltedType = Material.COAL;
                break;
            case REDSTONE_ORE:
            case DEEPSLATE_REDSTONE_ORE:
                smeltedType = Material.REDSTONE;
                break;
            case EMERALD_ORE:
            case DEEPSLATE_EMERALD_ORE:
                smeltedType = Material.EMERALD;
                break;
            case LAPIS_ORE:
            case DEEPSLATE_LAPIS_ORE:
                smeltedType = Material.LAPIS_LAZULI;
                break;
            case DIAMOND_ORE:
            case DEEPSLATE_DIAMOND_ORE:
                smeltedType = Material.DIAMOND;
                break;
            case COPPER_ORE:
            case DEEPSLATE_COPPER_ORE:
                smeltedType = Material.COPPER_INGOT;
                break;
            case COBBLESTONE:
                smeltedType = Material.STONE;
                break;
            case STONE:
                smeltedType = Material.SMOOTH_STONE;
                break;
            case STONE_BRICKS:
                smeltedType = Material.CRACKED_STONE_BRICKS;
                break;
            case COBBLED_DEEPSLATE:
                smeltedType = Material.DEEPSLATE;
                break;
            case NETHERRACK:
                smeltedType = Material.NETHER_BRICK;
                break;
            case SAND:
                smeltedType = Material.GLASS;
                break;
            case POTATO:
                smeltedType = Material.BAKED_POTATO;
                break;
            case KELP:
                smeltedType = Material.DRIED_KELP;
                break;
            case BEEF:
                smeltedType = Material.COOKED_BEEF;
                break;
            case PORKCHOP:
                smeltedType = Material.COOKED_PORKCHOP;
                break;
            case MUTTON:
                smeltedType = Material.COOKED_MUTTON;
                break;
            case CHICKEN:
                smeltedType = Material.COOKED_CHICKEN;
                break;
            case RABBIT:
                smeltedType = Material.COOKED_RABBIT;
                break;
            case COD:
                smeltedType = Material.COOKED_COD;
                break;
            case SALMON:
                smeltedType = Material.COOKED_SALMON;
                break;
            // Unlisted materials, for example raw iron or oak logs, end here, which makes
            // isSmeltable return false for them.
            default:
                return null;
        }

        // The new stack holds a single item; smeltItemInHand and smeltAllInInventory overwrite the
        // amount.
        return smeltedType != null ? new ItemStack(smeltedType) : null;
    }
}
