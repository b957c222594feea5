/*
 * Sends a player a ten-line premium information text when the command is run without arguments,
 * each line read from its own message key, given the prefix and sent on its own. Console senders
 * get only an error message, and players who pass any argument get a usage message instead of the
 * text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDPremium implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can receive the text; the console is answered with an error and true, so
        // nothing below runs.
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        // One or more arguments give the usage message; the line block below then does not run,
        // since the two conditions exclude each other.
        if (args.length >= 1) {
            player.sendMessage(new PlaceholderHandler("messages", "social.creator.usage").replacePrefix().send());
        }

        if (args.length == 0) {
            new PlaceholderHandler().outputMessage("social.premium.line.1").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.2").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.3").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.4").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.5").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.6").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.7").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.8").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.9").replacePrefix().send(player);
            new PlaceholderHandler().outputMessage("social.premium.line.10").replacePrefix().send(player);
        }
        // Both player paths end here with false, which Bukkit treats as an unsuccessful command.
        return false;
    }
}
