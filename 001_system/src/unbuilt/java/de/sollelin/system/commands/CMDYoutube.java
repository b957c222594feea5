/*
 * Sends a player eleven configured chat lines. Console senders receive the console error text,
 * which is built by the no-argument send() and passed to sendMessage. Players who hold any of the
 * admin, social or YouTube permissions and give no arguments receive the messages keys
 * social.youtube.line.1 through social.youtube.line.11. Each line has its prefix and player
 * placeholders replaced. Other players get the permission error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The command to display the YouTube channels
 **/
public class CMDYoutube implements CommandExecutor {

    /**
     * Plugin instance looked up through Bukkit's plugin registry when this executor is built.
     */
    private final System system = System.getPlugin(System.class);

    /**
     * This method is required to receive command
     **/
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The return keeps the player cast below from being reached by non-player senders.
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;
        // Denial needs all three permissions missing; for example, a player holding only the
        // YouTube permission passes to the else branch.
        if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && (!player.hasPermission(Var.PERMISSION_SOCIAL) && !player.hasPermission(Var.PERMISSION_SOCIAL_YOUTUBE))) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
        } else {
            // With one or more arguments this method sends nothing, and only the false return
            // below produces Bukkit's usage reply.
            if (args.length == 0) {
                // Each line builds a fresh handler for the messages file and one key, and the keys
                // are sent in order from 1 to 11.
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.1").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.2").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.3").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.4").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.5").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.6").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.7").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.8").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.9").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.10").replacePrefix().replacePlayer(player).send());
                player.sendMessage(new PlaceholderHandler("messages", "social.youtube.line.11").replacePrefix().replacePlayer(player).send());
            }
        }
        // Every player path returns false, including a denied one, so Bukkit also sends the
        // command's registered usage.
        return false;
    }
}
