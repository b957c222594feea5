/*
 * Shows a player up to three vote links from the messages file, each made of up to six chat lines,
 * when /vote is typed with no arguments. A non-player sender gets the console error and nothing
 * else. With one or more arguments the player gets the usage text instead of the links. For each
 * link N, every line template under "messages.ui.vote.link.N.line.M.message" is read and formatted
 * first, and only then is it filtered by the link's and the line's enable switches. The only state
 * kept is the plugin field; every call reads its keys afresh from the messages configuration.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps nothing between calls apart from the plugin field, so one instance can serve every /vote
 * call.
 */
public class CMDVote implements CommandExecutor {

    /**
     * The plugin instance is looked up once, when this executor is created.
     */
    private final System system = System.getPlugin(System.class);

    /**
     * Sends all output straight to the sender. It returns true only on the non-player path and
     * false on every path a player reaches.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Stopping here for any non-player is what makes the cast to Player below safe.
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getSystem().getError_Console()); // Console error
            // Returning true here means Bukkit adds nothing of its own for a console sender,
            // unlike the false returned at the end for players.
            return true;
        }

        // The sender is used as a player for everything below, so %player% and %sender% resolve to
        // the same name.
        Player player = (Player) sender;

        // Any argument only produces the usage text: the link output further down runs only when
        // there are no arguments.
        if (args.length >= 1) {
            // The usage line goes through the Placeholder helper with file "messages" and key
            // "messages.ui.vote.usage". Only replacePrefix is called on it here, unlike the manual
            // replace chain used for the link lines.
            player.sendMessage(new Placeholder("messages", "messages.ui.vote.usage").replacePrefix().send()); // Usage of command
        }

        // This check stands apart from the gate below, which also admits the admin node. For
        // example, a player holding only the admin node receives this message and then still sees
        // the links.
        if (!this.system.getAPI().has(player, Var.PERMISSION_UI_VOTE)) {
            sender.sendMessage(this.system.getSystem().getError_Console()); // Console error
        }

        // Either the vote permission or the admin permission is enough to see the vote links.
        if ((sender instanceof Player) && (this.system.getAPI().has(player, Var.PERMISSION_UI_VOTE) || this.system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN))) {
            // Any argument skips this whole block, so that player's only replies are the usage
            // text and possibly the message from the permission check above.
            if (args.length == 0) {
                // All six lines of a link are read and formatted before its enable flags are
                // checked. Every path "messages.ui.vote.link.N.line.M.message" must therefore
                // exist for links 1 to 3 and lines 1 to 6, even for disabled ones. Otherwise
                // getString returns null and replace throws. Placeholders are replaced first and
                // '&' codes translated last, so codes inside the prefix are coloured too. For
                // example, "&a%player% can vote" for Steve becomes "§aSteve can vote".
                String link_1_line_1 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.1.line.1.message");
                // String.replace swaps every occurrence, so a template that contains %player%
                // twice gets the name twice.
                link_1_line_1 = link_1_line_1.replace("%player%", player.getPlayer().getName());
                link_1_line_1 = link_1_line_1.replace("%sender%", sender.getName());
                // The prefix appears only where a template contains %prefix%. A line without that
                // placeholder is sent with no prefix.
                link_1_line_1 = link_1_line_1.replace("%prefix%", this.system.getSystem().getPrefix());
                // Only an '&' followed by a colour or format code character is converted. For
                // example, "&a" becomes "§a", while "& " or "&z" stays as typed.
                link_1_line_1 = ChatColor.translateAlternateColorCodes('&', link_1_line_1);
                String link_1_line_2 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.1.line.2.message");
                link_1_line_2 = link_1_line_2.replace("%player%", player.getPlayer().getName());
                link_1_line_2 = link_1_line_2.replace("%sender%", sender.getName());
                link_1_line_2 = link_1_line_2.replace("%prefix%", this.system.getSystem().getPrefix());
                link_1_line_2 = ChatColor.translateAlternateColorCodes('&', link_1_line_2);
                String link_1_line_3 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.1.line.3.message");
                link_1_line_3 = link_1_line_3.replace("%player%", player.getPlayer().getName());
                link_1_line_3 = link_1_line_3.replace("%sender%", sender.getName());
                link_1_line_3 = link_1_line_3.replace("%prefix%", this.system.getSystem().getPrefix());
                link_1_line_3 = ChatColor.translateAlternateColorCodes('&', link_1_line_3);
                String link_1_line_4 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.1.line.4.message");
                link_1_line_4 = link_1_line_4.replace("%player%", player.getPlayer().getName());
                link_1_line_4 = link_1_line_4.replace("%sender%", sender.getName());
                link_1_line_4 = link_1_line_4.replace("%prefix%", this.system.getSystem().getPrefix());
                link_1_line_4 = ChatColor.translateAlternateColorCodes('&', link_1_line_4);
                String link_1_line_5 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.1.line.5.message");
                link_1_line_5 = link_1_line_5.replace("%player%", player.getPlayer().getName());
                link_1_line_5 = link_1_line_5.replace("%sender%", sender.getName());
                link_1_line_5 = link_1_line_5.replace("%prefix%", this.system.getSystem().getPrefix());
                link_1_line_5 = ChatColor.translateAlternateColorCodes('&', link_1_line_5);
                String link_1_line_6 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.1.line.6.message");
                link_1_line_6 = link_1_line_6.replace("%player%", player.getPlayer().getName());
                link_1_line_6 = link_1_line_6.replace("%sender%", sender.getName());
                link_1_line_6 = link_1_line_6.replace("%prefix%", this.system.getSystem().getPrefix());
                link_1_line_6 = ChatColor.translateAlternateColorCodes('&', link_1_line_6);

                // The link switch is read without a default, so a link whose "enable" key is
                // missing stays hidden. The line switches default to true, so a line is shown
                // unless it is switched off. Lines go out in order 1 to 6, each as its own chat
                // message.
                if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.1.enable")) {
                    // The default of true also applies when the value is present but not a
                    // boolean. For example, "enable: 'false'" written as a quoted string still
                    // shows the line, because getBoolean returns the default for non-boolean
                    // values.
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.1.line.1.enable", true)) {
                        player.sendMessage(link_1_line_1);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.1.line.2.enable", true)) {
                        player.sendMessage(link_1_line_2);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.1.line.3.enable", true)) {
                        player.sendMessage(link_1_line_3);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.1.line.4.enable", true)) {
                        player.sendMessage(link_1_line_4);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.1.line.5.enable", true)) {
                        player.sendMessage(link_1_line_5);
                    }
                    // Link 2 is processed after this point whether link 1 was shown or not; the
                    // links do not depend on each other.
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.1.line.6.enable", true)) {
                        player.sendMessage(link_1_line_6);
                    }
                }

                // Link 2 follows the same rules as link 1 under "messages.ui.vote.link.2". It is
                // sent after link 1, so chat order is link 1, then 2, then 3.
                String link_2_line_1 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.2.line.1.message");
                link_2_line_1 = link_2_line_1.replace("%player%", player.getPlayer().getName());
                link_2_line_1 = link_2_line_1.replace("%sender%", sender.getName());
                link_2_line_1 = link_2_line_1.replace("%prefix%", this.system.getSystem().getPrefix());
                link_2_line_1 = ChatColor.translateAlternateColorCodes('&', link_2_line_1);
                String link_2_line_2 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.2.line.2.message");
                link_2_line_2 = link_2_line_2.replace("%player%", player.getPlayer().getName());
                link_2_line_2 = link_2_line_2.replace("%sender%", sender.getName());
                link_2_line_2 = link_2_line_2.replace("%prefix%", this.system.getSystem().getPrefix());
                link_2_line_2 = ChatColor.translateAlternateColorCodes('&', link_2_line_2);
                String link_2_line_3 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.2.line.3.message");
                // A missing message key makes getString return null, and the replace call then
                // throws. For example, if link 1 is enabled and
                // "messages.ui.vote.link.2.line.2.message" is absent, the player has already
                // received link 1's lines and sees nothing more. This is because the exception
                // stops the method before link 2's switch is read.
                link_2_line_3 = link_2_line_3.replace("%player%", player.getPlayer().getName());
                link_2_line_3 = link_2_line_3.replace("%sender%", sender.getName());
                link_2_line_3 = link_2_line_3.replace("%prefix%", this.system.getSystem().getPrefix());
                link_2_line_3 = ChatColor.translateAlternateColorCodes('&', link_2_line_3);
                String link_2_line_4 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.2.line.4.message");
                link_2_line_4 = link_2_line_4.replace("%player%", player.getPlayer().getName());
                link_2_line_4 = link_2_line_4.replace("%sender%", sender.getName());
                link_2_line_4 = link_2_line_4.replace("%prefix%", this.system.getSystem().getPrefix());
                link_2_line_4 = ChatColor.translateAlternateColorCodes('&', link_2_line_4);
                String link_2_line_5 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.2.line.5.message");
                link_2_line_5 = link_2_line_5.replace("%player%", player.getPlayer().getName());
                link_2_line_5 = link_2_line_5.replace("%sender%", sender.getName());
                link_2_line_5 = link_2_line_5.replace("%prefix%", this.system.getSystem().getPrefix());
                link_2_line_5 = ChatColor.translateAlternateColorCodes('&', link_2_line_5);
                String link_2_line_6 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.2.line.6.message");
                link_2_line_6 = link_2_line_6.replace("%player%", player.getPlayer().getName());
                link_2_line_6 = link_2_line_6.replace("%sender%", sender.getName());
                link_2_line_6 = link_2_line_6.replace("%prefix%", this.system.getSystem().getPrefix());
                link_2_line_6 = ChatColor.translateAlternateColorCodes('&', link_2_line_6);

                // Hidden unless "messages.ui.vote.link.2.enable" is true; single lines default to
                // shown.
                if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.2.enable")) {
                    // Link 2's visibility is decided only by its own switch. Link 1 being off does
                    // not hide it, and link 1 being on does not show it.
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.2.line.1.enable", true)) {
                        player.sendMessage(link_2_line_1);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.2.line.2.enable", true)) {
                        player.sendMessage(link_2_line_2);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.2.line.3.enable", true)) {
                        player.sendMessage(link_2_line_3);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.2.line.4.enable", true)) {
                        player.sendMessage(link_2_line_4);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.2.line.5.enable", true)) {
                        player.sendMessage(link_2_line_5);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.2.line.6.enable", true)) {
                        player.sendMessage(link_2_line_6);
                    }
                }

                // Link 3 follows the same rules under "messages.ui.vote.link.3". Its six message
                // paths must exist even when the link is disabled.
                String link_3_line_1 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.3.line.1.message");
                link_3_line_1 = link_3_line_1.replace("%player%", player.getPlayer().getName());
                link_3_line_1 = link_3_line_1.replace("%sender%", sender.getName());
                link_3_line_1 = link_3_line_1.replace("%prefix%", this.system.getSystem().getPrefix());
                link_3_line_1 = ChatColor.translateAlternateColorCodes('&', link_3_line_1);
                String link_3_line_2 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.3.line.2.message");
                link_3_line_2 = link_3_line_2.replace("%player%", player.getPlayer().getName());
                link_3_line_2 = link_3_line_2.replace("%sender%", sender.getName());
                link_3_line_2 = link_3_line_2.replace("%prefix%", this.system.getSystem().getPrefix());
                link_3_line_2 = ChatColor.translateAlternateColorCodes('&', link_3_line_2);
                String link_3_line_3 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.3.line.3.message");
                link_3_line_3 = link_3_line_3.replace("%player%", player.getPlayer().getName());
                link_3_line_3 = link_3_line_3.replace("%sender%", sender.getName());
                link_3_line_3 = link_3_line_3.replace("%prefix%", this.system.getSystem().getPrefix());
                link_3_line_3 = ChatColor.translateAlternateColorCodes('&', link_3_line_3);
                String link_3_line_4 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.3.line.4.message");
                link_3_line_4 = link_3_line_4.replace("%player%", player.getPlayer().getName());
                link_3_line_4 = link_3_line_4.replace("%sender%", sender.getName());
                link_3_line_4 = link_3_line_4.replace("%prefix%", this.system.getSystem().getPrefix());
                link_3_line_4 = ChatColor.translateAlternateColorCodes('&', link_3_line_4);
                String link_3_line_5 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.3.line.5.message");
                link_3_line_5 = link_3_line_5.replace("%player%", player.getPlayer().getName());
                link_3_line_5 = link_3_line_5.replace("%sender%", sender.getName());
                link_3_line_5 = link_3_line_5.replace("%prefix%", this.system.getSystem().getPrefix());
                link_3_line_5 = ChatColor.translateAlternateColorCodes('&', link_3_line_5);
                String link_3_line_6 = this.system.getSystem().getConfigHandler().messages.getConfig().getString("messages.ui.vote.link.3.line.6.message");
                link_3_line_6 = link_3_line_6.replace("%player%", player.getPlayer().getName());
                link_3_line_6 = link_3_line_6.replace("%sender%", sender.getName());
                link_3_line_6 = link_3_line_6.replace("%prefix%", this.system.getSystem().getPrefix());
                link_3_line_6 = ChatColor.translateAlternateColorCodes('&', link_3_line_6);

                // Hidden unless "messages.ui.vote.link.3.enable" is true; single lines default to
                // shown.
                if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.3.enable")) {
                    // Link 3 follows the same switch rules as the other links, and it is the last
                    // chat output this method produces.
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.3.line.1.enable", true)) {
                        player.sendMessage(link_3_line_1);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.3.line.2.enable", true)) {
                        player.sendMessage(link_3_line_2);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.3.line.3.enable", true)) {
                        player.sendMessage(link_3_line_3);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.3.line.4.enable", true)) {
                        player.sendMessage(link_3_line_4);
                    }
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.3.line.5.enable", true)) {
                        player.sendMessage(link_3_line_5);
                    }
                    // When all three link switches are off or missing, this block sends the player
                    // no chat message at all.
                    if (this.system.getSystem().getConfigHandler().messages.getConfig().getBoolean("messages.ui.vote.link.3.line.6.enable", true)) {
                        player.sendMessage(link_3_line_6);
                    }
                }
            }
        }

        // Returning false makes Bukkit also send the usage text registered for this command.
        return false;
    }
}
