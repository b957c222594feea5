/*
 * Refills hunger for the sender or for a named online player, with an optional heal when feeding
 * oneself. A broad permission gate admits the sender, and then the zero-argument and one-argument
 * branches each need their own subset of the feed permissions. Replies are config templates with
 * placeholders replaced and '&' colors translated. Feeding another player informs both sides.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDFeed implements CommandExecutor {

    /**
     * Resolved once at construction by Bukkit's lookup of the loaded plugin instance for this
     * class.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        final Player player = (Player)sender;

        // Any one of admin, feed, feed self or feed other passes this gate. Each branch then
        // re-checks its own permissions.
        if((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player, Var.PERMISSION_PLAYER_FEED)) || (system.getAPI().has(player, Var.PERMISSION_PLAYER_FEED_SELF)) || (system.getAPI().has(player, Var.PERMISSION_PLAYER_FEED_OTHER))) {
            // Two or more arguments get the raw usage text and then match neither branch below, so
            // the method falls through to return false.
            if(args.length >= 2) {
                player.sendMessage(this.system.getConfigHandler().messages.getConfig().getString("messages.player.feed.usage"));
            }
            if(args.length == 0) {
                if ((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player, Var.PERMISSION_PLAYER_FEED)) || (system.getAPI().has(player, Var.PERMISSION_PLAYER_FEED_SELF))) {
                    // The heal toggle defaults to true when the key is absent, so feeding oneself
                    // also sets health to 20 unless the config turns it off.
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.player.addHeal.enable", true))
                    {
                        player.setHealth(20);
                        player.setFoodLevel(40);
                    } else {
                        player.setFoodLevel(40);
                    }
                    String feed = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.feed.self.message");
                    feed = feed.replace("%player%", player.getPlayer().getName());
                    feed = feed.replace("%sender%", sender.getName());
                    feed = feed.replace("%prefix%", system.getSystem().getPrefix());
                    feed = ChatColor.translateAlternateColorCodes('&', feed);

                    player.sendMessage(feed);
                }
            }
            else if(args.length == 1) {
                // Feeding another player needs admin, general feed or feed-other permission;
                // feed-self alone passes the outer gate but does nothing here.
                if((system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)) || (system.getAPI().has(player, Var.PERMISSION_PLAYER_FEED)) || (system.getAPI().has(player, Var.PERMISSION_PLAYER_FEED_OTHER))) {

                    final Player target = Bukkit.getPlayer(args[0]);

                    // An unknown or offline name gets no reply, and the method just returns false.
                    if(target != null && target.isOnline()) {
                        // A target only gets food restored, because the heal option applies to the
                        // self branch alone.
                        target.setFoodLevel(40);

                        // The target's message fills %player% with the feeder's display name,
                        // while the feeder's own message below uses the plain name.
                        String feed_target = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.feed.other.message_2");
                        feed_target = feed_target.replace("%player%", player.getPlayer().getDisplayName());
                        feed_target = feed_target.replace("%sender%", sender.getName());
                        feed_target = feed_target.replace("%prefix%", system.getSystem().getPrefix());
                        feed_target = feed_target.replace("%target%", target.getDisplayName());
                        feed_target = ChatColor.translateAlternateColorCodes('&', feed_target);

                        target.sendMessage(feed_target);

                        String feed_player = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.feed.other.message_1");
                        feed_player = feed_player.replace("%player%", player.getPlayer().getName());
                        feed_player = feed_player.replace("%sender%", sender.getName());
                        feed_player = feed_player.replace("%prefix%", system.getSystem().getPrefix());
                        feed_player = feed_player.replace("%target%", target.getDisplayName());
                        feed_player = ChatColor.translateAlternateColorCodes('&', feed_player);

                        player.sendMessage(feed_player);
                    }
                }
            }
        } else {
            player.sendMessage(this.system.getError_Permission());
            return true;
        }
        // Every completed feed ends here with false; only the console and permission errors return
        // true.
        return false;
    }
}
