/*
 * Handles a Bukkit command that shows a player the website text, sent line by line from message
 * keys through PlaceholderHandler chains. Console senders get only an error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDWebsite implements CommandExecutor {

    //Getting System
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning early for non-players is what makes the cast below unable to fail.
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player p = (Player) sender;

        // The usage message does not end the command, so with arguments the permission error can
        // still follow, while the website lines are skipped.
        if (args.length >= 1) {
            p.sendMessage(new PlaceholderHandler("messages", "social.website.usage").replacePrefix().send());
        }

        // Any one of the three permissions is enough.
        if (p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || p.hasPermission(Var.PERMISSION_SOCIAL) || p.hasPermission(Var.PERMISSION_SOCIAL_WEB)) {

            if (args.length == 0) {
                //HEAD
                new PlaceholderHandler().outputMessage("social.website.line.1").replacePrefix().send(p);
                new PlaceholderHandler().outputMessage("social.website.line.2").replacePrefix().send(p);
                new PlaceholderHandler().outputMessage("social.website.line.3").replacePrefix().send(p);
                //CONTENT
                new PlaceholderHandler().outputMessage("social.website.line.4").replacePrefix().send(p);
                //FOOTER
                new PlaceholderHandler().outputMessage("social.website.line.5").replacePrefix().send(p);
                new PlaceholderHandler().outputMessage("social.website.line.6").replacePrefix().send(p);
                //END
            }
        } else {
            //Setting the error.permission message
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(p);
        }
        // Returning false makes Bukkit also print the command's registered usage, on every player
        // path.
        return false;
    }
}
