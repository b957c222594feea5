/*
 * Holds one message string, loaded from one of five named config files or passed in directly.
 * Chained steps rewrite it, and each step changes the shared value field and returns the same
 * object. A typical chain is new Placeholder("messages", path).replacePrefix().send(). Each step
 * works on the result of the steps before it, so their order matters, and send() stores its
 * translated text back into the field.
 */
package de.sollelin.system.api;

import de.sollelin.system.utils.handler.UUIDHandler;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Placeholder {
    private String value;
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    /**
     * @param file       File name from configHandler. Example: messages to messages.yml
     * @param pathInFile Path from the message in the yml files. Example: messages.ui.gui.go
     */
    public Placeholder(String file, String pathInFile) {
        // File names match exactly and case-sensitively. For any other name, value stays null and
        // every later step throws a NullPointerException.
        switch (file) {
            case "messages":
                value = system.getConfigHandler().messages.getConfig().getString(pathInFile);
                break;
            case "config":
                value = system.getConfigHandler().config.getConfig().getString(pathInFile);
                break;
            case "connection":
                value = system.getConfigHandler().connection.getConfig().getString(pathInFile);
                break;
            case "gui":
                value = system.getConfigHandler().gui.getConfig().getString(pathInFile);
                break;
            case "blacklisted":
                value = system.getConfigHandler().blacklisted.getConfig().getString(pathInFile);
                break;
        }
    }

    /**
     * Instead of a file name and a path. Here you can directly assign a String
     *
     * @param message Message to be transmitted.
     */
    public Placeholder(String message) {
        value = value;
        value = message;
    }

    public Placeholder replacePrefix() {
        // Tokens are replaced one after another across the whole string. If a prefix text itself
        // contains a later token such as %private%, that token is replaced too.
        value = value.replace("%prefix%", system.getSystem().getPrefix());
        value = value.replace("%private%", system.getSystem().getPrefix_MSG());
        value = value.replace("%usage%", system.getSystem().getPrefix_Usage());
        value = value.replace("%sql%", system.getSystem().getPrefix_SQL());
        value = value.replace("%broadcast%", system.getSystem().getPrefix_Broadcast());
        value = value.replace("%staffchat%", system.getSystem().getPrefix_StaffChat());
        return this;
    }

    public Placeholder replaceSettings() {
        value = value.replace("%bukkit_version%", system.getSettingsAPI().getBukkitVersion());
        value = value.replace("%server_version%", system.getSettingsAPI().getServerVersion());
        value = value.replace("%ip%", system.getSettingsAPI().getIP());
        value = value.replace("%server_ip%", system.getSettingsAPI().getServerIP());
        return this;
    }

    public Placeholder replacePlayer(Player player) {
        // Uses the account name, not the display name, for every occurrence of the token.
        value = value.replace("%player%", player.getName());
        return this;
    }

    public Placeholder replacePlayerAndTarget(Player player, Player target) {
        value = value.replace("%player%", player.getName());
        value = value.replace("%target%", target.getName());
        return this;
    }

    public Placeholder replaceUUID(Player player) {
        // The UUID text comes from UUIDHandler, looked up by the player's name.
        value = value.replace("%uuid%", UUIDHandler.getUUID(player.getName()));
        return this;
    }

    /**
     * Means to the Java doc from java.
     *
     * @see String#replace(char, char)
     */
    public Placeholder replace(char oldChar, char newChar) {
        value = value.replace(oldChar, newChar);
        return this;
    }

    /**
     * Means to the Java doc from java.
     *
     * @see String#replace(CharSequence, CharSequence)
     */
    public Placeholder replace(CharSequence oldCharSequence, CharSequence newCharSequence) {
        value = value.replace(oldCharSequence, newCharSequence);
        return this;
    }

    /**
     * Means to the Java doc from java.
     *
     * @see String#replaceFirst(String, String)
     */
    public Placeholder replaceFirst(String regex, String replacement) {
        // Only the first regex match is replaced, and $ or \ in the replacement carry regex
        // meaning.
        value = value.replaceFirst(regex, replacement);
        return this;
    }

    /**
     * Replaces '&' color codes with '§' color codes.
     */
    public Placeholder replaceColorCodes() {
        // Only an & followed by a valid color or format character is changed, so "&cHi" becomes
        // "§cHi" while "& x" stays as it is.
        value = ChatColor.translateAlternateColorCodes('&', value);
        return this;
    }

    public String send() {
        // A value of "empty", in any letter case, is swapped for a fixed notice whose %prefix% is
        // filled here, independent of replacePrefix.
        if (value.equalsIgnoreCase("empty")) {
            value = "%prefix% &cThis String isn't translated in your language. &6Please report it at: https://tracker.example/system/issues/new/choose.".replace("%prefix%", system.getPrefix());
        }
        // send always translates & codes, so callers need not call replaceColorCodes first.
        value = ChatColor.translateAlternateColorCodes('&', value);
        return value;
    }
}
