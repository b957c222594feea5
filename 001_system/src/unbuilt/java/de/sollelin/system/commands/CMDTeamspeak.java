/*
 * Handles a player-only TeamSpeak command with two outputs. With no arguments it prints eight
 * configured message lines. With the single argument info it asks the plugin's TeamSpeak handler
 * for online clients and prints the server name, online state and user/slot counts between a
 * header and a footer. The "messages" lines go through PlaceholderHandler, while the info lines
 * are read as raw strings from the connection config and have their placeholders replaced by hand.
 * Access needs the admin node, the social node or a TeamSpeak-specific node.
 */
package de.sollelin.system.commands;

import com.google.gson.JsonObject;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTeamspeak implements CommandExecutor {

    /**
     * The plugin instance is fetched once per executor and supplies the TeamSpeak handler, the
     * config handler and the prefix used below.
     */
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }

        Player player = (Player) sender;

        // Two or more arguments send the usage text, but execution continues into the checks
        // below.
        if (args.length >= 2) player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.usage").replacePrefix().send());


        if (sender instanceof Player) {

            if (!(player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                    || player.hasPermission(Var.PERMISSION_SOCIAL)
                    || player.hasPermission(Var.PERMISSION_SOCIAL_TEAMSPEAK))) {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            } else {
                // Only the bare command prints the lines, keyed social.teamspeak.line.1 through
                // line.8, each with prefix and player placeholders replaced.
                if (args.length == 0) {
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.1").replacePrefix().replacePlayer(player).send());
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.2").replacePrefix().replacePlayer(player).send());
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.3").replacePrefix().replacePlayer(player).send());
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.4").replacePrefix().replacePlayer(player).send());
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.5").replacePrefix().replacePlayer(player).send());
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.6").replacePrefix().replacePlayer(player).send());
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.7").replacePrefix().replacePlayer(player).send());
                    player.sendMessage(new PlaceholderHandler("messages", "social.teamspeak.line.8").replacePrefix().replacePlayer(player).send());
                }
            }

        }

        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("info")) {
                // The info branch takes admin, social or the info-specific node; the plain
                // TeamSpeak node from the check above is not enough here.
                if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                        || player.hasPermission(Var.PERMISSION_SOCIAL)
                        || player.hasPermission(Var.PERMISSION_SOCIAL_TEAMSPEAK_INFO)) {

                    // The handler's reply is expected to hold a "result" object whose name,
                    // online, users and slots fields are printed below.
                    JsonObject object = system.getSystem().getTeamSpeakHandler().getOnlineClients();
                    JsonObject result = object.getAsJsonObject("result");

                    player.sendMessage(new PlaceholderHandler("connection", "teamspeak.info.title.header").replacePrefix().replacePlayer(player).send());

                    // Each info label has %player%, %sender% and %prefix% replaced, then '&' color
                    // codes translated, so "&aName: " becomes a green "Name: ".
                    String teamspeak_info_name = system.getConfigHandler().connection.get().getString("teamspeak.info.name");
                    teamspeak_info_name = teamspeak_info_name.replace("%player%", player.getName());
                    teamspeak_info_name = teamspeak_info_name.replace("%sender%", sender.getName());
                    teamspeak_info_name = teamspeak_info_name.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_name = ChatColor.translateAlternateColorCodes('&', teamspeak_info_name);

                    // result.get returns a Gson JsonElement that is concatenated through its
                    // toString, so a string value prints in JSON form with quotes, and a missing
                    // key prints "null".
                    player.sendMessage(teamspeak_info_name + result.get("name"));

                    String teamspeak_info_is_online = system.getConfigHandler().connection.get().getString("teamspeak.info.is_online");
                    teamspeak_info_is_online = teamspeak_info_is_online.replace("%player%", player.getName());
                    teamspeak_info_is_online = teamspeak_info_is_online.replace("%sender%", sender.getName());
                    teamspeak_info_is_online = teamspeak_info_is_online.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_is_online = ChatColor.translateAlternateColorCodes('&', teamspeak_info_is_online);

                    player.sendMessage(teamspeak_info_is_online + result.get("online"));


                    String teamspeak_info_clients = system.getConfigHandler().connection.get().getString("teamspeak.info.clients");
                    teamspeak_info_clients = teamspeak_info_clients.replace("%player%", player.getName());
                    teamspeak_info_clients = teamspeak_info_clients.replace("%sender%", sender.getName());
                    teamspeak_info_clients = teamspeak_info_clients.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_clients = ChatColor.translateAlternateColorCodes('&', teamspeak_info_clients);

                    // Users and slots are joined with a slash, so 3 users on 32 slots print
                    // "3/32".
                    player.sendMessage(teamspeak_info_clients + result.get("users") + "/" + result.get("slots"));

                    player.sendMessage(new PlaceholderHandler("connection", "teamspeak.info.title.footer").replacePrefix().replacePlayer(player).send());
                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        }
        // Every path past the console check returns false, and Bukkit answers that by also sending
        // the usage text registered for the command.
        return false;
    }
}
