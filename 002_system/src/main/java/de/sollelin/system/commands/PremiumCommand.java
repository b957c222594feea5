/*
 * Answers the premium command for players with one configured text. No arguments shows
 * "social.premium.message", any argument shows the usage text instead, and the console gets the
 * console error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PremiumCommand implements CommandExecutor{
    
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!(sender instanceof Player)){
            (new PlaceholderHandler()).outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player p = (Player)sender;
        
        // The two checks can't both hold, so exactly one message is sent to a player.
        if(args.length >= 1){
            (new PlaceholderHandler()).outputMessage("social.premium.usage").replacePrefix().send(p);
        }
        
        if(args.length == 0){
            (new PlaceholderHandler()).outputMessage("social.premium.message").replacePrefix().send(p);
        }
        
        return true;
    }
}
