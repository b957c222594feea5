/*
 * Sends a player a block of eleven chat lines read from the messages configuration, keys
 * messages.social.youtube.line.1 through line.11 in that order. Access needs any one of the admin,
 * social or social-youtube permissions, and without one the sender gets the permission error. Each
 * line goes through the same steps: placeholder replacement for %player%, %sender% and %prefix%,
 * then translation of ampersand color codes, then sending. Only the no-argument form prints
 * anything.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDYoutube implements CommandExecutor {
    /**
     * Looked up from Bukkit by plugin class when the executor is created.
     */
    private final System system;

    {
        system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label,
            final String[] args) {


        // Console sender
        if(!(sender instanceof Player)) {
            // Console and other non-player senders get an error and true, so no usage text
            // follows.
            sender.sendMessage(this.system.getSystem().getError_Console());
            return true;
        }


        // The cast cannot fail after the instanceof check, so player and sender refer to the same
        // object from here on.
        final Player player = (Player) sender;

        // Permission
        if (this.system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)
                || this.system.getAPI().has(player, Var.PERMISSION_SOCIAL)
                || this.system.getAPI().has(player, Var.PERMISSION_SOCIAL_YOUTUBE)) {


            // Youtube
            if (args.length == 0) {

                // getString returns null for a key missing from the file, and the replace below
                // would then throw, so every one of the eleven keys must be present.
                String youtube_line_1 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.1");
                // Because sender and player are one object, %player% and %sender% resolve to the
                // same name; for a player named Alex both become Alex.
                youtube_line_1 = youtube_line_1.replace("%player%",
                        player.getPlayer().getName());
                // String.replace substitutes every occurrence, not only the first, so a
                // placeholder used twice in a line is filled both times.
                youtube_line_1 = youtube_line_1.replace("%sender%",
                        sender.getName());
                // The prefix is inserted before color translation, so ampersand codes inside it
                // are translated as well.
                youtube_line_1 = youtube_line_1.replace("%prefix%", this.system.getSystem().getPrefix());
                // Turns an ampersand followed by a valid color or format character into the
                // section-sign form chat uses, for example &a into green text; an ampersand before
                // any other character stays as typed.
                youtube_line_1 = ChatColor.translateAlternateColorCodes('&', youtube_line_1);

                // Lines are sent one at a time, so the order of these blocks is the order players
                // see them.
                player.sendMessage(youtube_line_1);

                // line 2

                String youtube_line_2 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.2");
                // Same three placeholders as the first line, replaced in the same order.
                youtube_line_2 = youtube_line_2.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_2 = youtube_line_2.replace("%sender%",
                        sender.getName());
                // Placeholders are matched case-sensitively, so %Prefix% in the file would stay
                // unchanged.
                youtube_line_2 = youtube_line_2.replace("%prefix%", this.system.getSystem().getPrefix());
                // An empty configured line still produces an empty chat message rather than being
                // skipped.
                youtube_line_2 = ChatColor.translateAlternateColorCodes('&', youtube_line_2);

                // Each send is independent; no line depends on text produced for an earlier one.
                player.sendMessage(youtube_line_2);

                // line 3

                String youtube_line_3 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.3");
                // getPlayer on an online player returns that same player, so this is the sender's
                // own name.
                youtube_line_3 = youtube_line_3.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_3 = youtube_line_3.replace("%sender%",
                        sender.getName());
                youtube_line_3 = youtube_line_3.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_3 = ChatColor.translateAlternateColorCodes('&', youtube_line_3);

                player.sendMessage(youtube_line_3);

                // line 4

                String youtube_line_4 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.4");
                // Keys are numbered without gaps, and adding a twelfth line means adding another
                // block like this plus its key in the messages file.
                youtube_line_4 = youtube_line_4.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_4 = youtube_line_4.replace("%sender%",
                        sender.getName());
                youtube_line_4 = youtube_line_4.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_4 = ChatColor.translateAlternateColorCodes('&', youtube_line_4);

                player.sendMessage(youtube_line_4);

                // line 5

                String youtube_line_5 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.5");
                // A missing key here would throw after lines one to four were already sent,
                // leaving the player with only part of the block.
                youtube_line_5 = youtube_line_5.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_5 = youtube_line_5.replace("%sender%",
                        sender.getName());
                youtube_line_5 = youtube_line_5.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_5 = ChatColor.translateAlternateColorCodes('&', youtube_line_5);

                player.sendMessage(youtube_line_5);

                // line 6

                String youtube_line_6 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.6");
                youtube_line_6 = youtube_line_6.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_6 = youtube_line_6.replace("%sender%",
                        sender.getName());
                youtube_line_6 = youtube_line_6.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_6 = ChatColor.translateAlternateColorCodes('&', youtube_line_6);

                player.sendMessage(youtube_line_6);

                // line 7

                String youtube_line_7 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.7");
                // Color translation runs after all replacements, so codes written around a
                // placeholder apply to the substituted name too, as in &e%player% giving a yellow
                // name.
                youtube_line_7 = youtube_line_7.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_7 = youtube_line_7.replace("%sender%",
                        sender.getName());
                youtube_line_7 = youtube_line_7.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_7 = ChatColor.translateAlternateColorCodes('&', youtube_line_7);

                player.sendMessage(youtube_line_7);

                // line 8

                String youtube_line_8 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.8");
                youtube_line_8 = youtube_line_8.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_8 = youtube_line_8.replace("%sender%",
                        sender.getName());
                youtube_line_8 = youtube_line_8.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_8 = ChatColor.translateAlternateColorCodes('&', youtube_line_8);

                player.sendMessage(youtube_line_8);

                // line 9

                String youtube_line_9 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.9");
                youtube_line_9 = youtube_line_9.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_9 = youtube_line_9.replace("%sender%",
                        sender.getName());
                youtube_line_9 = youtube_line_9.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_9 = ChatColor.translateAlternateColorCodes('&', youtube_line_9);

                player.sendMessage(youtube_line_9);

                // line 10

                String youtube_line_10 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.10");
                // Replacement order matters when a substituted value holds another placeholder: a
                // prefix containing %player% is inserted after the player step and stays literal.
                youtube_line_10 = youtube_line_10.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_10 = youtube_line_10.replace("%sender%",
                        sender.getName());
                youtube_line_10 = youtube_line_10.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_10 = ChatColor.translateAlternateColorCodes('&', youtube_line_10);

                player.sendMessage(youtube_line_10);

                // line 11

                String youtube_line_11 = this.system.getSystem()
                        .getConfigHandler().messages.getConfig()
                        .getString("messages.social.youtube.line.11");
                // Last block; line.11 is the highest key read, and any higher-numbered key in the
                // file is ignored.
                youtube_line_11 = youtube_line_11.replace("%player%",
                        player.getPlayer().getName());
                youtube_line_11 = youtube_line_11.replace("%sender%",
                        sender.getName());
                youtube_line_11 = youtube_line_11.replace("%prefix%", this.system.getSystem().getPrefix());
                youtube_line_11 = ChatColor.translateAlternateColorCodes('&', youtube_line_11);

                player.sendMessage(youtube_line_11);
            }


            // missing permission
        } else {
            // Without any of the three permissions only this error is sent, and the method still
            // falls through to return false.
            player.sendMessage(this.system.getSystem().getError_Permission());
        }


        // Returning false makes Bukkit send the command's usage text, so a successful no-argument
        // call is followed by it, and any call with arguments gets only that text.
        return false;
    }
}
