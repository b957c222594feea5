/*
 * Reports a playtime for the sender or, with the others permission, for a named online player. The
 * time is formatted as hours, minutes and seconds into the "playtime.message" text. The plug-in
 * instance comes in through the constructor rather than being looked up.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlaytimeCommand implements CommandExecutor {

    private final de.sollelin.system.System system;

    public PlaytimeCommand(de.sollelin.system.System system) {
        this.system = system;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Without the others permission, any argument is ignored and a player sees their own
        // entry. Only the console without a usable argument gets the error text.
        if (args.length > 0 && sender.hasPermission("system.playtime.others")) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage("§cPlayer not found.");
                return true;
            }
            displayPlaytime(sender, target.getUniqueId(), target.getName());
        } else if (sender instanceof Player player) {
            displayPlaytime(sender, player.getUniqueId(), player.getName());
        } else {
            sender.sendMessage("§cPlease specify a player or execute the command as a player.");
        }
        return true;
    }

    private void displayPlaytime(CommandSender sender, UUID playerId, String playerName) {
        long playtimeMillis = 1000L; // Fixed placeholder value, the actual playtime is not looked up
        String formattedPlaytime = formatPlaytime(playtimeMillis);
        (new PlaceholderHandler()).outputMessage("playtime.message")
                .replace("%player%", playerName)
                .replace("%playtime%", formattedPlaytime)
                .send(sender);
    }

    /**
     * Hours are not wrapped, while minutes and seconds are taken modulo 60. For example, 3,723,000
     * ms gives "01 hours, 02 minutes, 03 seconds", and 100 hours stays "100".
     */
    private String formatPlaytime(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format("%02d hours, %02d minutes, %02d seconds", hours, minutes, seconds);
    }
}
