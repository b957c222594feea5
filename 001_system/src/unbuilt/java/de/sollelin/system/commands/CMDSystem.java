/*
 * Handles the system command for players only. A console sender is turned away before any argument
 * is read, and the argument count then picks one of two separate blocks. With no arguments, a
 * permitted player gets a long chat listing framed by dashed rules and the plugin prefix with
 * version. With one argument, the word chooses between an info block and a reload of configuration
 * files through the shared config handler. Messages go through PlaceholderHandler chains that fill
 * in the prefix before sending. Two or more arguments match neither block, so this method sends
 * nothing for them.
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
 * With no arguments this prints the full command overview. "info" shows plugin details, and
 * "reload" rereads the configuration files.
 */
public class CMDSystem implements CommandExecutor {

    /**
     * Looked up once per executor instance, and every getConfigHandler, getSystem and getPrefix
     * call below goes through this reference.
     */
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders get the permission message rather than the overview.
        if (!(sender instanceof Player)) {
            // The chain ends with send() returning the finished text, which sendMessage then
            // delivers to the non-player sender.
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            // Returning true here stops Bukkit from adding the registered usage text after the
            // error.
            return true;
        }
        // The instanceof check above guarantees that this cast succeeds.
        Player player = (Player) sender;
        if (args.length == 0) {
            // Either the admin or the help permission is enough to see the overview.
            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_SYSTEM_HELP)) {
                // The overview is fixed text, so a new or renamed command needs its line added or
                // changed here by hand.
                player.sendMessage("§8-----------------------------------------------------");
                // The version comes from the plugin description, so it always matches the
                // plugin.yml of the running jar.
                player.sendMessage(system.getSystem().getPrefix() + "§b " + system.getSystem().getDescription().getVersion());
                player.sendMessage(" ");
                // The legend explains the colour rule used in the listing: §3 marks optional
                // arguments and §6 required ones. The same two lines are repeated at the foot of
                // the list.
                player.sendMessage("   §3<> §7= §3optional Arguments");
                player.sendMessage("   §6[] §7= §6required Arguments");
                player.sendMessage(" ");
                player.sendMessage("§6§lPLAYER COMMANDS");
                player.sendMessage("/afk §3<on/off> §8- §eMark yourself as AFK");
                player.sendMessage("/back §3<save> §8- §eSave your last position and teleport back to it");
                player.sendMessage("/enchant §8- §eEnchant items in your inventory");
                player.sendMessage("/enderchest §8- §eOpen up your enderchest - (DEPRECATED)");
                player.sendMessage("/feed §3<player> §8- §eFill up the food bar");
                player.sendMessage("/heal §3<player> §8- §eFill up the life bar");
                player.sendMessage("/kill §3<player> §8- §eKill yourself or other players");
                player.sendMessage("/skull §6[player] §8- §eGet the head of a player");
                player.sendMessage("/msg §3<toggle> §6[player] §6[message] §8- §eSend a private message to your friend");
                player.sendMessage("/r §8- §eReply to a previously sent private message");
                player.sendMessage("/ping §3<player> §8- §eSee your current server connection");
                player.sendMessage("/repair §3<all> §8- §eRepair items in your hand or in your inventory");
                player.sendMessage("/workbench §8- §eCraft items in a workbench");
                player.sendMessage("/gm §3<0> <1> <2> <3> <player> §8- §eChange your gamemode");
                player.sendMessage("/fly §3<player> §8- §eLet yourself or your players fly to the moon");
                player.sendMessage("/speed §6[fly/walk] §6[0-5] §8- §eChange your fly or walk speed");
                player.sendMessage("/burn §6[player] [duration]");
                player.sendMessage("/teleport §3<player> <coordinates> §8- §eTeleport to a player or location");
                player.sendMessage("/economy §8- §eAccess to the EconomySystem");
                // Empty strings send blank separator lines between sections. Both "" and " " are
                // used for this.
                player.sendMessage("");
                player.sendMessage("§6§lWORLD COMMANDS");
                player.sendMessage("/build §8- §eEnable the Build-Mode to modify the world");
                player.sendMessage("/time §3<day> <night> §8- §eChange the daytime");
                player.sendMessage("/weather §3<sun> <rain> <thunder> §8- §eChange the weather");
                player.sendMessage("/spawn §3<create> §8- §eTeleport back to spawn or create a spawn location");
                player.sendMessage("");
                player.sendMessage("§6§lSOCIAL COMMANDS");
                player.sendMessage("/discord §8- §eDiscord-Server informations");
                player.sendMessage("/teamspeak §3<info> §8- §eTeamspeak-Server informations - (/ts info: DEPRECATED)");
                player.sendMessage("/youtube §8- §eGet the youtube rank qualification requirements");
                player.sendMessage("/vote §8- §eVote for the server");
                player.sendMessage("");
                player.sendMessage("§6§lADMIN COMMANDS");
                player.sendMessage("/broadcast §6[message] §8- §eBroadcast a message to the howl server");
                player.sendMessage("/blacklist §6[add / remove / list] [name / word] [blacklisted name or word]");
                player.sendMessage("/chatclear §3<player> §8- §eClear the chat");
                player.sendMessage("/tablist §6[reload] §8- §eReload Tablist after config changes");
                player.sendMessage("/invsee §3<enderchest> §6[player] §8- §eSee the inventory or enderchest of a player");
                player.sendMessage("/system §3<info> <reload> §8- §eAll Commands for the System plugin");
                player.sendMessage("/settings §3<plugins> §8- §eSee all installed plugins in a GUI");
                player.sendMessage(" ");
                player.sendMessage("   §3<> §7= §3optional Arguments");
                player.sendMessage("   §6[] §7= §6required Arguments");
                player.sendMessage(" ");
                // The header lines are repeated here in reverse order, so the listing opens and
                // closes with the same frame.
                player.sendMessage(system.getSystem().getPrefix() + "§b " + system.getSystem().getDescription().getVersion());
                player.sendMessage("§8-----------------------------------------------------");
            } else {
                // Players with neither permission get only this message, and the method still
                // falls through to the final return.
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        }

        // This is not an else branch of the zero-argument check, but the two counts exclude each
        // other, so at most one block runs.
        if (args.length == 1) {
            // "info" has no permission check, unlike "reload" below.
            if (args[0].equalsIgnoreCase("info")) {
                // Two blank lines before and after set the info block apart from the surrounding
                // chat.
                player.sendMessage(" ");
                player.sendMessage(" ");
                player.sendMessage("§6Plugin: §eSystem");
                player.sendMessage("§6Version: §e" + system.getSystem().getDescription().getVersion());
                player.sendMessage("§6Author: §3sampleauthor - https://sampleauthor.example");
                player.sendMessage(" ");
                player.sendMessage(" ");
            }
            // Any single word other than info or reload falls through both checks and gets no
            // message from this method.
            if (args[0].equalsIgnoreCase("reload")) {
                // Only the reload permission is checked here. Unlike the overview, the admin
                // permission alone does not allow a reload.
                if (player.hasPermission(Var.PERMISSION_SYSTEM_RELOAD)) {
                    // Five files are reread in this order: config, messages, connection, settings,
                    // blacklisted. locations is not among them, so the spawn keeps its in-memory
                    // value.
                    system.getConfigHandler().config.reloadConfig();
                    system.getConfigHandler().messages.reloadConfig();
                    system.getConfigHandler().connection.reloadConfig();
                    system.getConfigHandler().settings.reloadConfig();
                    system.getConfigHandler().blacklisted.reloadConfig();

                    // The two prefix lines frame the success message.
                    player.sendMessage("" + system.getPrefix());
                    // This success text is built with outputConfig rather than the outputMessage
                    // used for the other messages here, so its key is looked up by a different
                    // call.
                    new PlaceholderHandler().outputConfig("system.reload.successful").replacePrefix().send(player);
                    player.sendMessage("" + system.getPrefix());
                } else {
                    // Without the reload permission no file is reread, and the player sees only
                    // this message.
                    new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                }
            }
        }
        // Every path that reaches this point returns false, and Bukkit answers false with the
        // usage text from plugin.yml.
        return false;
    }
}
