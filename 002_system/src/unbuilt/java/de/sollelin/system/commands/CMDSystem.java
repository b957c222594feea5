/*
 * Runs the /system command for players only; console senders get an error and nothing else
 * happens. With no arguments, a player holding any of three permissions gets a fixed help listing
 * of the plugin's commands, and anyone else gets the permission error. The argument "info" prints
 * the plugin name and version without any permission check. The argument "reload" re-reads five
 * configuration holders and then sends a success message. The branches are separate if statements
 * keyed on argument count and text, so at most one of them matches a call.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDSystem implements CommandExecutor {
    /**
     * Plugin instance looked up by class through Bukkit's getPlugin when the executor is created,
     * so the plugin must already be loaded at that point; the fully qualified name keeps the
     * plugin class named System from shadowing java.lang.System in this file.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true here ends handling, so the Player cast below only runs for real players.
        if(!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }
        Player player = (Player) sender;

        if(args.length == 0) {
            // Any one of the three permissions opens the help listing; one of them is the constant
            // marked as deprecated, which still counts.
            if(system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.DEPRECATED_PERMISSION_SYSTEM_SYSTEM) || system.getAPI().has(player, Var.PERMISSION_SYSTEM_HELP)){
                player.sendMessage("§8-----------------------------------------------------");
                // Header line: the plugin prefix followed by the version string from the plugin
                // description, for example "<prefix>§b 1.0" when the version is 1.0.
                player.sendMessage(system.getSystem().getPrefix() + "§b " + system.getSystem().getDescription().getVersion());
                player.sendMessage(" ");
                player.sendMessage("   §3<> §7= §3optional Arguments");
                player.sendMessage("   §6[] §7= §6required Arguments");
                player.sendMessage(" ");
                player.sendMessage("§6§lPLAYER COMMANDS");
                player.sendMessage("/afk §3<on/off> §8- §eMark yourself as AFK");
                player.sendMessage("/back §3<save> §8- §eSave your last position and teleport back to it");
                player.sendMessage("/enchant §8- §eEnchant items in your inventory");
                player.sendMessage("/enderchest §8- §eOpen up your enderchest");
                player.sendMessage("/feed §3<player> §8- §eFill up the food bar");
                player.sendMessage("/heal §3<player> §8- §eFill up the life bar");
                player.sendMessage("/kill §3<player> §8- §eKill yourself or other players");
                player.sendMessage("/skull §6[player] §8- §eGet the head of a player");
                player.sendMessage("/msg §3<toggle> §6[player] §6[message] §8- §eSend a private message to your friend");
                player.sendMessage("/r §8- §eReply to a previously sent message");
                player.sendMessage("/ping §3<player> §8- §eSee your current server connection");
                player.sendMessage("/repair §3<all> §8- §eRepair items in your hand or in your inventory");
                player.sendMessage("/workbench §8- §eCraft items in a workbench");
                player.sendMessage("/gm §3<0> <1> <2> <3> <player> §8- §eChange your gamemode");
                player.sendMessage("/fly §3<player> §8- §eLet yourself or your players fly to the moon");
                player.sendMessage("/speed §6[fly/walk] §6[0-5] §8- §eChange your fly or walk speed");
                player.sendMessage("/burn §6[player] [duration]");
                player.sendMessage("");
                player.sendMessage("§6§lWORLD COMMANDS");
                player.sendMessage("/build §8- §eEnable the Build-Mode to modify the world");
                player.sendMessage("/time §3<day> <night> §8- §eChange the daytime");
                player.sendMessage("/weather §3<sun> <rain> <thunder> §8- §eChange the weather");
                player.sendMessage("/spawn §3<create> §8- §eTeleport back to spawn or create a spawn location");
                player.sendMessage("");
                player.sendMessage("§6§lSOCIAL COMMANDS");
                player.sendMessage("/discord §8- §eDiscord-Server informations");
                player.sendMessage("/teamspeak §3<info> §8- §eTeamspeak-Server informations");
                player.sendMessage("/youtube §8- §eGet the youtube rank qualification requirements");
                player.sendMessage("/vote §8- §eVote for the server");
                player.sendMessage("");
                player.sendMessage("§6§lADMIN COMMANDS");
                player.sendMessage("/broadcast §6[message] §8- §eBroadcast a message to the howl server");
                player.sendMessage("/blacklist §6[add / remove / list] [name / word] [blacklisted name or word]");
                player.sendMessage("/chatclear §3<player> §8- §eClear the chat");
                player.sendMessage("/invsee §3<enderchest> §6[player] §8- §eSee the inventory or enderchest of a player");
                player.sendMessage("/system §3<info> <reload> §8- §eAll Commands for the System plugin");
                player.sendMessage("/settings §3<plugins> §8- §eSee all installed plugins in a GUI");
                player.sendMessage(" ");
                player.sendMessage("   §3<> §7= §3optional Arguments");
                player.sendMessage("   §6[] §7= §6required Arguments");
                player.sendMessage(" ");
                // The footer repeats the header, so the listing is framed by the same prefix and
                // version line at both ends.
                player.sendMessage(system.getSystem().getPrefix() + "§b " + system.getSystem().getDescription().getVersion());
                player.sendMessage("§8-----------------------------------------------------");
            } else {
                player.sendMessage(system.getError_Permission());
            }
        }
        // Matched without regard to case, so "INFO" and "Info" also work; no permission is
        // required for this branch.
        if(args.length == 1 && args[0].equalsIgnoreCase("info")){
            player.sendMessage(" ");
            player.sendMessage(" ");
            player.sendMessage("§6Plugin: §eSystem");
            player.sendMessage("§6Version: §e" + system.getSystem().getDescription().getVersion());
            player.sendMessage("§6Author: §3plugin-author - https://author.example");
            player.sendMessage(" ");
            player.sendMessage(" ");
        }
        if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
            // Only the dedicated reload permission is checked here; holding the admin permission
            // alone does not open this branch.
            if(system.getAPI().has(player, Var.PERMISSION_SYSTEM_RELOAD)){
                // Each holder is re-read from disk in turn, so later getConfig calls anywhere in
                // the plugin see the new values from the config, messages, connection, gui and
                // blacklisted files.
                system.getConfigHandler().config.reloadConfig();
                system.getConfigHandler().messages.reloadConfig();
                system.getConfigHandler().connection.reloadConfig();
                system.getConfigHandler().gui.reloadConfig();
                system.getConfigHandler().blacklisted.reloadConfig();

                player.sendMessage(system.getPrefix() + "");
                // Placeholder reads the success text from the "config" holder under this key,
                // replacePrefix fills in the prefix, and send returns the finished string that is
                // passed to the player.
                player.sendMessage(new Placeholder("config", "system.reload.successful").replacePrefix().send());
                player.sendMessage(system.getPrefix() + "");
            } else {
                player.sendMessage(system.getError_Permission());
            }
        }
        return false;
    }
}
