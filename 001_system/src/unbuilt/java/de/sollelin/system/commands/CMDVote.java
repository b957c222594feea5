package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Prints up to three vote link blocks of up to six lines each. All text and switches come from the
 * messages config.
 */
public class CMDVote implements CommandExecutor {

    /**
     * Resolves the running plugin instance once, when the executor is built, and every config
     * lookup below goes through it.
     */
    private final System system = System.getPlugin(System.class);

    /**
     * Steps run in this order: console rejection, usage on arguments, permission message, then the
     * link blocks. Only the console path ends early; the player checks only send messages and let
     * execution go on.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // This check must come before the cast below, because a non-player sender would make the
        // cast throw a ClassCastException.
        if (!(sender instanceof Player)) {
            // Here send() with no argument returns the built text for sender.sendMessage, while
            // the player paths below pass the player into send(player).
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            // Returning true stops Bukkit from adding the registered usage text after the console
            // error.
            return true;
        }

        // The cast cannot fail, because only Player senders get past the check above.
        Player player = (Player) sender;

        // Any argument prints the usage text. The link output below needs zero arguments, so
        // nothing else follows.
        if (args.length >= 1) player.sendMessage(new PlaceholderHandler("messages", "ui.vote.usage").replacePrefix().send());

        // This message checks only the vote permission. The block below also accepts the admin
        // permission.
        if (!player.hasPermission(Var.PERMISSION_UI_VOTE)) new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);

        if (sender instanceof Player) {

            // The admin permission alone is enough to see the links. A player with admin but
            // without the vote permission gets the permission error above and then the links
            // anyway.
            if (player.hasPermission(Var.PERMISSION_UI_VOTE) || player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {

                // For example, "/vote x" prints the usage text, skips every block here and then
                // returns false.
                if (args.length == 0) {

                    // A block is shown only when its enable key is true. A missing key reads as
                    // false, so blocks are off unless configured.
                    if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.enable")) {

                        // Single lines default to true. Inside an enabled block, a line is shown
                        // unless its key is set to false.
                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.line.1.enable", true)) {
                            // Only the player placeholder is filled for these lines; no prefix
                            // replacement is applied.
                            new PlaceholderHandler().outputMessage("ui.vote.link.1.line.1.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.line.2.enable", true)) {
                            // Each line is its own message and is sent right after the check
                            // before it, so chat shows the lines in key order.
                            new PlaceholderHandler().outputMessage("ui.vote.link.1.line.2.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.line.3.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.1.line.3.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.line.4.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.1.line.4.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.line.5.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.1.line.5.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.1.line.6.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.1.line.6.message").replacePlayer(player).send(player);
                        }
                    }

                    // Block 2, and block 3 after it, follow the same rules as block 1, giving up
                    // to 18 lines when everything is enabled.
                    if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.enable")) {

                        // Block 2 is checked on its own, so turning off block 1 does not hide
                        // block 2 or block 3.
                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.line.1.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.2.line.1.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.line.2.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.2.line.2.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.line.3.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.2.line.3.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.line.4.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.2.line.4.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.line.5.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.2.line.5.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.2.line.6.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.2.line.6.message").replacePlayer(player).send(player);
                        }
                    }

                    // Example: blocks 1 and 3 are enabled and the block 2 key is missing. The
                    // player then gets up to 12 lines, with block 3 directly after block 1.
                    if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.enable")) {

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.line.1.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.3.line.1.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.line.2.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.3.line.2.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.line.3.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.3.line.3.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.line.4.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.3.line.4.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.line.5.enable", true)) {
                            new PlaceholderHandler().outputMessage("ui.vote.link.3.line.5.message").replacePlayer(player).send(player);
                        }

                        if (system.getSystem().getConfigHandler().messages.get().getBoolean("ui.vote.link.3.line.6.enable", true)) {
                            // After the last line of block 3, control falls through to the shared
                            // return false below.
                            new PlaceholderHandler().outputMessage("ui.vote.link.3.line.6.message").replacePlayer(player).send(player);
                        }
                    }
                }
            }
        }
        // Returning false makes Bukkit send the command's registered usage after every run,
        // including after the links.
        return false;
    }
}
