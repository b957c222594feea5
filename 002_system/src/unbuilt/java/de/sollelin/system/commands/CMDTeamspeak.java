/*
 * Runs the /teamspeak command for players. With no arguments and one of three permissions, it
 * reads eight numbered lines from the messages configuration, fills in the %player%, %sender% and
 * %prefix% placeholders, translates '&' colour codes and sends each line. With the argument "info"
 * and a matching permission, it asks the TeamSpeak handler for a JSON object and prints the server
 * name, online state and users/slots from its "result" member, framed by a header and footer taken
 * from the connection configuration. Two or more arguments produce the usage message.
 */
package de.sollelin.system.commands;

import com.google.gson.JsonObject;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDTeamspeak implements CommandExecutor {
    /**
     * Plugin instance looked up by class when the executor is created; the full name keeps the
     * plugin class System apart from java.lang.System.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }
        Player player = (Player) sender;

        // The usage message is sent without returning, so handling carries on to the checks below
        // for the same call.
        if(args.length >= 2) {
            player.sendMessage(new Placeholder("messages", "messages.social.teamspeak.usage").replacePrefix().send());
        }

        if (sender instanceof Player) {
            // This permission test runs for every argument count, but only the no-argument case
            // below prints the text lines; a player lacking all three permissions gets the error
            // here whatever arguments were given.
            if(system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_SOCIAL) || system.getAPI().has(player, Var.PERMISSION_SOCIAL_TEAMSPEAK)) {
                if (args.length == 0) {
                    // Each key must exist, because a missing key makes getString return null and
                    // the replace calls then fail. Since the sender is the player, %player% and
                    // %sender% resolve to the same name; for example "&7Hello %player%" becomes
                    // "§7Hello <name>" after the '&' codes are translated to '§'.
                    String line_1 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.1");
                    line_1 = line_1.replace("%player%", player.getName());
                    line_1 = line_1.replace("%sender%", sender.getName());
                    line_1 = line_1.replace("%prefix%", system.getSystem().getPrefix());
                    line_1 = ChatColor.translateAlternateColorCodes('&', line_1);
                    player.sendMessage(line_1);

                    // The same four steps repeat for each line: read the key, replace the three
                    // placeholders, translate the colours, send.
                    String line_2 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.2");
                    line_2 = line_2.replace("%player%", player.getName());
                    line_2 = line_2.replace("%sender%", sender.getName());
                    line_2 = line_2.replace("%prefix%", system.getSystem().getPrefix());
                    line_2 = ChatColor.translateAlternateColorCodes('&', line_2);
                    player.sendMessage(line_2);

                    String msg3 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.3");
                    msg3 = msg3.replace("%player%", player.getName());
                    msg3 = msg3.replace("%sender%", sender.getName());
                    msg3 = msg3.replace("%prefix%", system.getSystem().getPrefix());
                    msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
                    player.sendMessage(msg3);

                    String msg4 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.4");
                    msg4 = msg4.replace("%player%", player.getName());
                    msg4 = msg4.replace("%sender%", sender.getName());
                    msg4 = msg4.replace("%prefix%", system.getSystem().getPrefix());
                    msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
                    player.sendMessage(msg4);

                    String msg5 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.5");
                    msg5 = msg5.replace("%player%", player.getName());
                    msg5 = msg5.replace("%sender%", sender.getName());
                    msg5 = msg5.replace("%prefix%", system.getSystem().getPrefix());
                    msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
                    player.sendMessage(msg5);

                    String msg6 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.6");
                    msg6 = msg6.replace("%player%", player.getName());
                    msg6 = msg6.replace("%sender%", sender.getName());
                    msg6 = msg6.replace("%prefix%", system.getSystem().getPrefix());
                    msg6 = ChatColor.translateAlternateColorCodes('&', msg6);
                    player.sendMessage(msg6);

                    String msg7 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.7");
                    msg7 = msg7.replace("%player%", player.getName());
                    msg7 = msg7.replace("%sender%", sender.getName());
                    msg7 = msg7.replace("%prefix%", system.getSystem().getPrefix());
                    msg7 = ChatColor.translateAlternateColorCodes('&', msg7);
                    player.sendMessage(msg7);

                    String msg8 = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.social.teamspeak.line.8");
                    msg8 = msg8.replace("%player%", player.getName());
                    msg8 = msg8.replace("%sender%", sender.getName());
                    msg8 = msg8.replace("%prefix%", system.getSystem().getPrefix());
                    msg8 = ChatColor.translateAlternateColorCodes('&', msg8);
                    player.sendMessage(msg8);
                }

            } else {
                player.sendMessage(system.getSystem().getError_Permission());
            }
        }
        // Checked separately from the block above, so an "info" call passes through both
        // permission tests, and each one that fails sends its own error.
        if(args.length == 1) {
            if (args[0].equalsIgnoreCase("info")) {

                // Besides admin and the general social permission, a separate info permission
                // opens this branch, so a player can see the server status without the plain text
                // lines.
                if(system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_SOCIAL) || system.getAPI().has(player, Var.PERMISSION_SOCIAL_TEAMSPEAK_INFO)) {
                    // The handler's response must contain a "result" object; the fields name,
                    // online, users and slots are all read from it.
                    JsonObject object = system.getSystem().getTeamSpeakHandler().getOnlineClients();
                    JsonObject result = object.getAsJsonObject("result");

                    // The info texts come from the connection configuration, not the messages file
                    // used for the plain lines.
                    String teamspeak_info_title_header = system.getConfigHandler().connection.getConfig().getString("connection.teamspeak.info.title.header");
                    teamspeak_info_title_header = teamspeak_info_title_header.replace("%player%", player.getName());
                    teamspeak_info_title_header = teamspeak_info_title_header.replace("%sender%", sender.getName());
                    teamspeak_info_title_header = teamspeak_info_title_header.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_title_header = ChatColor.translateAlternateColorCodes('&', teamspeak_info_title_header);
                    player.sendMessage(teamspeak_info_title_header);

                    String teamspeak_info_name = system.getConfigHandler().connection.getConfig().getString("connection.teamspeak.info.name");
                    teamspeak_info_name = teamspeak_info_name.replace("%player%", player.getName());
                    teamspeak_info_name = teamspeak_info_name.replace("%sender%", sender.getName());
                    teamspeak_info_name = teamspeak_info_name.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_name = ChatColor.translateAlternateColorCodes('&', teamspeak_info_name);
                    // result.get returns a Gson JsonElement, and string concatenation uses its
                    // JSON form, so a string value such as the name Lobby is printed with its
                    // quotes as "Lobby".
                    player.sendMessage(teamspeak_info_name + result.get("name"));

                    String teamspeak_info_is_online = system.getConfigHandler().connection.getConfig().getString("connection.teamspeak.info.is_online");
                    teamspeak_info_is_online = teamspeak_info_is_online.replace("%player%", player.getName());
                    teamspeak_info_is_online = teamspeak_info_is_online.replace("%sender%", sender.getName());
                    teamspeak_info_is_online = teamspeak_info_is_online.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_is_online = ChatColor.translateAlternateColorCodes('&', teamspeak_info_is_online);
                    player.sendMessage(teamspeak_info_is_online + result.get("online"));

                    String teamspeak_info_clients = system.getConfigHandler().connection.getConfig().getString("connection.teamspeak.info.clients");
                    teamspeak_info_clients = teamspeak_info_clients.replace("%player%", player.getName());
                    teamspeak_info_clients = teamspeak_info_clients.replace("%sender%", sender.getName());
                    teamspeak_info_clients = teamspeak_info_clients.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_clients = ChatColor.translateAlternateColorCodes('&', teamspeak_info_clients);
                    // Users and slots are joined with a slash; for example users 3 and slots 32
                    // print as "3/32" after the configured label.
                    player.sendMessage(teamspeak_info_clients + result.get("users") + "/" + result.get("slots"));

                    String teamspeak_info_title_footer = system.getConfigHandler().connection.getConfig().getString("connection.teamspeak.info.title.footer");
                    teamspeak_info_title_footer = teamspeak_info_title_footer.replace("%player%", player.getName());
                    teamspeak_info_title_footer = teamspeak_info_title_footer.replace("%sender%", sender.getName());
                    teamspeak_info_title_footer = teamspeak_info_title_footer.replace("%prefix%", system.getSystem().getPrefix());
                    teamspeak_info_title_footer = ChatColor.translateAlternateColorCodes('&', teamspeak_info_title_footer);
                    player.sendMessage(teamspeak_info_title_footer);
                } else {
                    player.sendMessage(system.getSystem().getError_Permission());
                }
            }
        }
        return false;
    }
}
