/*
 * Handles a chat-mute command for players. A sender with the global mute permission who passes the
 * single argument global flips an in-memory flag. The same value is written to the connection
 * configuration and saved, and the sender gets a reply taken from that configuration. Repeated
 * calls alternate between enabling and disabling.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDMute implements CommandExecutor {

    /**
     * Looked up from Bukkit by plugin class when the executor is created, so the plugin must
     * already be loaded at that point.
     */
    private final System system;

    {
        system = System.getPlugin(System.class);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders end here with true, so Bukkit adds no usage text.
        if (!(sender instanceof Player)) {
            system.getConsoleError();
            return true;
        }

        final Player player = (Player) sender;


        if (!system.getAPI().checkPermission(player, "system.mute.global")) {

            system.getNoPermissionError();
            return true;

        }

        // Global mute

        if ((args.length == 1) && args[0].equalsIgnoreCase("global")) {

            if (system.getAPI().checkPermission(player, "system.mute.global")) {

                // bereits gemutet

                if (system.getAPI().muteGlobal) {
                    // Deaktivieren

                    system.getAPI().muteGlobal = (false);

                    // The flag and the stored enable key are set together so the saved value
                    // matches the runtime state, and save writes it out before the reply is sent.
                    system.getConfigHandler().connection.getConfig().set("connection.chat.mute.global.enable", false);

                    system.getConfigHandler().connection.save();

                    player.sendMessage(
                            system.getConfigHandler().connection.getConfig().getString("connection.chat.mute.global.successful.disabled"));

                    // noch nicht gemutet
                } else {

                    // Aktivieren

                    system.getAPI().muteGlobal = (true);

                    system.getConfigHandler().connection.getConfig().set("connection.chat.mute.global.enable", true);

                    system.getConfigHandler().connection.save();

                    player.sendMessage(
                            system.getConfigHandler().connection.getConfig().getString("connection.chat.mute.global.successful.enabled"));
                }

            }


        }

        // Every path that reaches here returns false, which makes Bukkit send the command's usage
        // text. That includes a successful toggle and any argument other than global.
        return false;
    }

}
