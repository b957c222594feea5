/*
 * Repairs a player's held item, whole inventory or tools through RepairUtil, charging for each
 * variant through the plug-in API and then putting the player on a cooldown. No argument repairs
 * the hand, "all" repairs the inventory and "tools" repairs the tools; anything else gets usage.
 * The cooldown map belongs to this executor instance, so all three variants share one timer for
 * each player.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.RepairUtil;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RepairCommand implements CommandExecutor {
    
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    
    /**
     * Maps a player's UUID to the time, in epoch milliseconds, at which their cooldown ends.
     * Entries are overwritten, not removed, and an expired one just yields a remainder that isn't
     * positive.
     */
    private final HashMap<UUID, Long> cooldowns = new HashMap<>();
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            (new PlaceholderHandler()).outputMessage("error.console").replacePrefix().send(sender);
            return true;
        } 
        Player p = (Player) sender;
        // Any of these five permissions passes the outer gate. Each branch then re-checks its own
        // permission.
        if (p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || 
                p.hasPermission(Var.PERMISSION_PLAYER_REPAIR) || 
                p.hasPermission(Var.PERMISSION_PLAYER_REPAIR_ITEM) || 
                p.hasPermission(Var.PERMISSION_PLAYER_REPAIR_INVENTORY) || 
                p.hasPermission(Var.PERMISSION_PLAYER_REPAIR_TOOLS)) {
        
            // The duration is read in seconds from the messages configuration and turned into
            // milliseconds, so 30 gives 30000. A missing key reads as 0 and means no cooldown.
            int repairCooldown = (this.system.getConfigHandler().messages.get().getInt("player.repair.cooldown.duration") * 1000);
            if (this.cooldowns.containsKey(p.getUniqueId())) {
                // This check runs before any argument is parsed, so during a cooldown even a wrong
                // argument only gets the cooldown text.
                long timeLeft = (this.cooldowns.get(p.getUniqueId()).longValue() - System.currentTimeMillis());
                if (timeLeft > 0L) {
                    (new PlaceholderHandler()).outputMessage("player.repair.cooldown.message")
                            .replace("%cooldown%", String.valueOf(timeLeft / 1000L))
                            .replacePrefix()
                            .send(p);
                    return true;
                } 
            } 
            if (args.length == 0) {
                // A player with only the tools or inventory permission who gives no argument
                // passes the outer gate but gets no message here.
                if (p.hasPermission(Var.PERMISSION_PLAYER_REPAIR_ITEM) || p.hasPermission(Var.PERMISSION_PLAYER_REPAIR)) {
                    // processPayment adds "price.", so for a command named repair the key is
                    // "price.repair.item".
                    if (this.system.getAPI().processPayment(p, command.getName() + ".item")) {
                            if (RepairUtil.repairHand(p)){
                                (new PlaceholderHandler()).outputMessage("player.repair.item.message").replacePrefix().send(p);
                            }else{
                                (new PlaceholderHandler()).outputMessage("player.repair.item.failed").replacePrefix().send(p);
                            }
                            // The cooldown starts once payment has gone through, whether the
                            // repair succeeded or not. A failed payment starts no cooldown.
                            this.cooldowns.put(p.getUniqueId(), Long.valueOf(System.currentTimeMillis() + repairCooldown));
                    } else {
                        (new PlaceholderHandler()).outputMessage("error.payment.insufficient").replacePrefix().send(p);
                    } 
                } 
            } else if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
                if (p.hasPermission(Var.PERMISSION_PLAYER_REPAIR_INVENTORY) || p.hasPermission(Var.PERMISSION_PLAYER_REPAIR)) {
                    // The payment key ends in ".inventory", although the subcommand word is "all".
                    if (this.system.getAPI().processPayment(p, command.getName() + ".inventory")) {
                            if (RepairUtil.repairInventory(p)){
                                (new PlaceholderHandler()).outputMessage("player.repair.all.message").replacePrefix().send(p);
                            }else{
                                (new PlaceholderHandler()).outputMessage("player.repair.all.failed").replacePrefix().send(p);
                            }
                            this.cooldowns.put(p.getUniqueId(), Long.valueOf(System.currentTimeMillis() + repairCooldown));
                    } else {
                        (new PlaceholderHandler()).outputMessage("error.payment.insufficient").replacePrefix().send(p);
                    } 
                } 
            } else if (args.length == 1 && args[0].equalsIgnoreCase("tools")) {
                // As in the other branches, the general repair permission is enough here without
                // the tools permission.
                if (p.hasPermission(Var.PERMISSION_PLAYER_REPAIR_TOOLS)|| p.hasPermission(Var.PERMISSION_PLAYER_REPAIR)) {
                    if (this.system.getAPI().processPayment(p, command.getName() + ".tools")) {
                            if (RepairUtil.repairTools(p)){
                                (new PlaceholderHandler()).outputMessage("player.repair.tools.message").replacePrefix().send(p);
                            }else{
                                (new PlaceholderHandler()).outputMessage("player.repair.tools.failed").replacePrefix().send(p);
                            }
                            this.cooldowns.put(p.getUniqueId(), Long.valueOf(System.currentTimeMillis() + repairCooldown));
                    }
                } 
            } else {
                (new PlaceholderHandler()).outputMessage("player.repair.usage").replacePrefix().send(p);
            } 
        }else{
            (new PlaceholderHandler()).outputMessage("error.permission").replacePrefix().send(p);
        }
        return true;
    }
}
