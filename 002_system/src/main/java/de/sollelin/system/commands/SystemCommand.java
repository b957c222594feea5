/*
 * Handles the plugin's main admin command, choosing what to do from the argument count and first
 * argument. With no arguments it prints a fixed help listing. With "info" it prints plugin
 * details. With "reload" it re-reads every config file the config handler holds and can then
 * refresh each online player's tablist. The checks are separate ifs rather than an else chain, but
 * the argument shapes exclude one another, so at most one branch runs. Any other input produces no
 * output.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.ConfigAPI;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SystemCommand implements CommandExecutor {

    ConfigAPI configAPI;

    /**
     * Resolved once, when the executor is built, through the plugin class's static lookup. Every
     * branch below reads the prefix, version and handlers through this reference.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Help is only for the bare command; "/system info" or "/system reload" skips this block
        // because args.length is 1.
        if (args.length == 0) {
            // Either the admin or the help permission is enough. The help text itself is static
            // and does not filter entries by the sender's permissions.
            if (sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || sender.hasPermission(Var.PERMISSION_SYSTEM_HELP)) {
                sender.sendMessage("§8-----------------------------------------------------");
                // The header and footer lines both build prefix plus version from the plugin
                // description, so the version shown always matches the loaded plugin.
                sender.sendMessage(system.getSystem().getPrefix() + "§b " + system.getSystem().getDescription().getVersion());
                sender.sendMessage(" ");
                sender.sendMessage("   §3<> §7= §3optional Arguments");
                sender.sendMessage("   §6[] §7= §6required Arguments");
                sender.sendMessage(" ");
                sender.sendMessage("§6§lPLAYER COMMANDS");
                sender.sendMessage("/afk §3<on/off> §8- §eMark yourself as AFK");
                sender.sendMessage("/back §3<save> §8- §eSave your last position and teleport back to it");
                sender.sendMessage("/enchant §8- §eEnchant items in your inventory");
                sender.sendMessage("/enderchest §8- §eOpen up your enderchest - (DEPRECATED)");
                sender.sendMessage("/feed §3<player> §8- §eFill up the food bar");
                sender.sendMessage("/heal §3<player> §8- §eFill up the life bar");
                sender.sendMessage("/kill §3<player> §8- §eKill yourself or other players");
                sender.sendMessage("/skull §6[player] §8- §eGet the head of a player");
                sender.sendMessage("/msg §3<toggle> §6[player] §6[message] §8- §eSend a private message to your friend");
                sender.sendMessage("/r §8- §eReply to a previously sent private message");
                sender.sendMessage("/ping §3<player> §8- §eSee your current server connection");
                sender.sendMessage("/repair §3<all> §8- §eRepair items in your hand or in your inventory");
                sender.sendMessage("/workbench §8- §eCraft items in a workbench");
                sender.sendMessage("/gm §3<0> <1> <2> <3> <player> §8- §eChange your gamemode");
                sender.sendMessage("/fly §3<player> §8- §eLet yourself or your players fly to the moon");
                sender.sendMessage("/speed §6[fly/walk] §6[0-5] §8- §eChange your fly or walk speed");
                sender.sendMessage("/burn §6[player] [duration]");
                sender.sendMessage("/extinguish §6[player] $8- §eExtinguish a player");
                sender.sendMessage("/teleport §3<player> <coordinates> §8- §eTeleport to a player or location");
                sender.sendMessage("§7[§6New Features§7] /economy §8- §eAccess to the EconomySystem");
                sender.sendMessage("/stack §8- §eStack an item in your hand");
                sender.sendMessage("§7[§2New§7] /home §3<create> <delete> <list> §6[home] §8- §eCreate, delete, list and rename homes");
                sender.sendMessage("§7[§2New§7] /smelt §8- §eSmelt a smelt able items in your hand");
                sender.sendMessage("");
                sender.sendMessage("§6§lWORLD COMMANDS");
                sender.sendMessage("/build §8- §eEnable the Build-Mode to modify the world");
                sender.sendMessage("[§6Reworked§7] /time §3<day> <night> <set> <world> §8- §eChange the daytime");
                sender.sendMessage("[§6Reworked§7] /weather §3<sun> <rain> <thunder> <world> §8- §eChange the weather");
                sender.sendMessage("/spawn §3<create> §8- §eTeleport back to spawn or create a spawn location");
                sender.sendMessage("/firework §3<duration> §6[style] §3<message> §8- §eStart a firework show for every player on the server");
                sender.sendMessage("");
                sender.sendMessage("§6§lSOCIAL COMMANDS");
                sender.sendMessage("/discord §8- §eInformations about your Discord-Server");
                sender.sendMessage("/teamspeak §8- §eInformations about your TeamSpeak-Server");
                sender.sendMessage("/youtube §8- §eInformations about your YouTube-Channel");
                sender.sendMessage("/twitch §8- §eInformations about your Twitch-Channel");
                sender.sendMessage("/tiktok §8- §eInformations about your TikTok-Channel");
                sender.sendMessage("/website §8- §eInformations about your website");
                sender.sendMessage("/creator §8- §eInformations for receiving the creator rank");
                sender.sendMessage("/premium §8- §eInformations for receiving the premium rank");
                sender.sendMessage("/vote §8- §eInformations about voting");
                sender.sendMessage("");
                sender.sendMessage("§6§lADMIN COMMANDS");
                sender.sendMessage("/broadcast §6[message] §8- §eBroadcast a message to the howl server");
                sender.sendMessage("§7[§6Reworked§7] /blacklist §3<bypass> <list> §6[add / remove] [name / word] [blacklisted name or word] ");
                sender.sendMessage("/chatclear §3<player> §8- §eClear the chat");
                sender.sendMessage("/tablist §6[reload] §8- §eReload Tablist after config changes");
                sender.sendMessage("§7[§2New§7] /shutdown §6[seconds] §8- §eShut down server after a defined time");
                sender.sendMessage("/invsee §3<enderchest> §6[player] §8- §eSee the inventory or enderchest of a player");
                sender.sendMessage("/system §3<info> <reload> §8- §eAll Commands for the System plugin");
                sender.sendMessage("/settings §3<plugins> §8- §eAll Settings applied to the server and see all installed plugins in a GUI");
                sender.sendMessage(" ");
                sender.sendMessage("   §3<> §7= §3optional Arguments");
                sender.sendMessage("   §6[] §7= §6required Arguments");
                sender.sendMessage(" ");
                sender.sendMessage(system.getSystem().getPrefix() + "§b " + system.getSystem().getDescription().getVersion());
                sender.sendMessage("§8-----------------------------------------------------");
            } else {
                // Shown only when the bare command is used without the admin or help permission.
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(sender);
            }
        }

        // Unlike the help and reload branches, this one checks no permission, and the match
        // ignores case, so "INFO" works too.
        if (args.length == 1 && args[0].equalsIgnoreCase("info")) {
            sender.sendMessage(" ");
            sender.sendMessage(" ");
            sender.sendMessage("§6Plugin: §eSystem");
            sender.sendMessage("§6Version: §e" + system.getSystem().getDescription().getVersion());
            sender.sendMessage("§6Author: §3Example Author §7- §3https://stream.example/channel");
            sender.sendMessage(" ");
            sender.sendMessage("§6All information's about 'System' can be found on: §3https://code.example/system");
            sender.sendMessage(" ");
            sender.sendMessage("§6RoadMap: §3https://code.example/system/roadmap");
        }

        // Needs its own reload permission; the admin permission that unlocks help is not checked
        // here.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (sender.hasPermission(Var.PERMISSION_SYSTEM_RELOAD)) {
                // All eight files are reloaded before anything else is read. The flag below is
                // read from the freshly reloaded main config, so a changed value takes effect on
                // this same reload.
                system.getConfigHandler().config.reloadConfig();
                system.getConfigHandler().messages.reloadConfig();
                system.getConfigHandler().connection.reloadConfig();
                system.getConfigHandler().settings.reloadConfig();
                system.getConfigHandler().blacklisted.reloadConfig();
                system.getConfigHandler().homeSettings.reloadConfig();
                system.getConfigHandler().commandPrices.reloadConfig();
                system.getConfigHandler().economySettings.reloadConfig();

                // A missing key counts as true, so tablists are refreshed by default unless the
                // config sets the flag to false.
                if (system.getConfigHandler().config.get().getBoolean("system.reload.include_tablist", Boolean.valueOf(true))) {
                    // For each online player, the tablist is rebuilt first and then the prefix is
                    // set from that player's current rank. Rank changes in the reloaded files
                    // therefore show without a rejoin.
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        system.getPrefixSystem().updateTablist(all);
                        system.getPrefixSystem().updateTablistPrefix(all, system.getRankAPI().getPlayerRank(all));
                    }
                    // These two messages go out once, whoever is online.
                    sender.sendMessage(system.getPrefix() + " ");
                    new PlaceholderHandler().outputMessage("social.tablist.reload").replacePrefix().send(sender);
                }

                // This text is read with outputConfig from the main config, not from the messages
                // file that outputMessage uses, and it comes from the values just reloaded.
                new PlaceholderHandler().outputConfig("system.reload.successful").replacePrefix().send(sender);
                // A prefix-only line is sent after the success text as a closing spacer.
                sender.sendMessage(system.getPrefix() + " ");
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(sender);
            }
        }

        return true;
    }
}
