package de.sollelin.system.utils.handler;

import de.sollelin.system.utils.VersionSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Handler Class ,
 * to replace Placeholder for Messages , HEX Colors and
 * send a Message , if all Information Inputted
 */

@SuppressWarnings("all")
public class PlaceholderHandler {


    /**
     * The plugin instance is looked up each time a handler is built. The plugin's main class must
     * therefore already be loaded before any handler is created.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    private String value;
    private final String language = null;

    /**
     * Matches '#' followed by exactly six hex digits, for example "#FF8800". In "#FF88001" only
     * "#FF8800" matches, and the trailing "1" stays as text.
     */
    private final Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");


    @Deprecated
    public PlaceholderHandler(String file, String pathInFile) {
        this.value = value;

        // A file name matching no case leaves value as it was.
        switch (file) {

            case "messages" -> {
            value = system.getConfigHandler().messages.get().getString(pathInFile);
                }

            case "config" -> {
            value = system.getConfigHandler().config.get().getString(pathInFile);
                }

            case "connection" -> {
            value = system.getConfigHandler().connection.get().getString(pathInFile);
                }

            case "settings" -> {
            value = system.getConfigHandler().settings.get().getString(pathInFile);
                }

            case "blacklisted" -> {
            value = system.getConfigHandler().blacklisted.get().getString(pathInFile);
                }

            case "homeSettings" -> {
                value = system.getConfigHandler().homeSettings.get().getString(pathInFile);
                }
        }

    }

    /**
     * Empty Constructor
     */
    public PlaceholderHandler() {

        this.value = value;

    }

    /**
     * Constructor with set value and no special File paths
     * @param output ( The Output Message )
     */
    public PlaceholderHandler(String output) {

        this.value = value;

        value = output;

    }

    /**
     * Output a Message as String
     * @param messagePath ( path in messages )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputMessage(String messagePath) {

        // Bukkit's getString returns null for a missing path. Any later replace or send call on
        // this handler would then throw a NullPointerException.
        this.value = system.getConfigHandler().messages.get().getString(messagePath);

        return (this);

    }

    /**
     * Output a Message from List
     * @param messagePath ( Path to list )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputMessageList(String messagePath) {

        for(int i = 0; i < system.getConfigHandler().messages.get().getList(messagePath).size(); i++) {

            this.value = (i == 0 ? "" : this.value + "\n") + system.getConfigHandler().messages.get().getList(messagePath).get(i).toString();

        }

        return (this);
    }


    /**
     * Output a value from the economy settings
     * @param messagePath ( Path in economy settings )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputEconomy(String messagePath) {

        this.value = system.getConfigHandler().economySettings.get().getString(messagePath);

        return (this);

    }
    
    /**
     * Output a value from the connection file
     * @param connectionPath ( Path in connection )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputConnection(String connectionPath) {

        this.value = system.getConfigHandler().connection.get().getString(connectionPath);

        return (this);

    }

    /**
     * Output a config from config file
     * @param configPath ( Path in config )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputConfig(String configPath) {

        this.value = system.getConfigHandler().config.get().getString(configPath);

        return (this);

    }

    /**
     * Output a settings from the settings file
     * @param settingsPath ( Path in settings )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputSettings(String settingsPath) {

        this.value = system.getConfigHandler().settings.get().getString(settingsPath);

        return (this);
    }

    /**
     * Output a value from the home settings
     * @param homePath ( Path in home settings )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputHome(String homePath) {

        this.value = system.getConfigHandler().homeSettings.get().getString(homePath);

        return (this);

    }

    /**
     * Output a blacklist message from messages
     * @param blacklisted ( Path in messages )
     * @return PlaceholderHandler
     */
    public PlaceholderHandler outputBlacklist(String blacklisted) {

        this.value = system.getConfigHandler().messages.get().getString(blacklisted);

        return (this);

    }

    /**
     * Replace the prefix Placeholder
     * @return PlaceholderHandler
     */
    public PlaceholderHandler replacePrefix() {

        // %prefix% is replaced first, so a prefix text that itself contains %usage% or %sql% is
        // also filled by the later steps. A missing prefix.* entry gives null, and String.replace
        // throws on a null replacement.
        value = value.replace("%prefix%", this.system.getSystem().getPrefix());
        value = value.replace("%private%", this.system.getSystem().getPrefix_MSG());
        value = value.replace("%usage%", this.system.getConfigHandler().config.get().getString("prefix.usage"));
        value = value.replace("%sql%", this.system.getConfigHandler().config.get().getString("prefix.SQL"));
        value = value.replace("%broadcast%", this.system.getConfigHandler().config.get().getString("prefix.broadcast"));
        value = value.replace("%staffchat%", this.system.getConfigHandler().config.get().getString("prefix.staffchat"));

        return (this);

    }

    /**
     * Replace the %player% Placeholder with the display name
     * @return PlaceholderHandler
     */
    public PlaceholderHandler replacePlayer(Player player) {

        // This inserts the display name, which can carry colors or a nickname.
        // replacePlayerAndTarget and the send overloads insert the plain account name instead.
        value = value.replace("%player%", player.getDisplayName());

        return (this);

    }

    ///
    /// Replace the %player% and %target% Placeholders
    ///

    public PlaceholderHandler replacePlayerAndTarget(Player player, Player target) {

       value = value.replace("%player%", player.getName());
       value = value.replace("%target%", target.getName());

       return (this);

    }

    /**
     *
     * replace sender , player , target
     *
     * @param sender
     * @param player
     * @param target
     * @return PlaceholderHandler
     */
    public PlaceholderHandler replacePlayers(CommandSender sender, Player player, Player target) {

        // sender can be the console, since getName exists on every CommandSender. player and
        // target must not be null.
        value = value.replace("%sender%", sender.getName());
        value = value.replace("%player%", player.getName());
        value = value.replace("%target%", target.getName());

        return (this);

    }

    /**
     * replace && set coordinates to placeholder
     * @param x X-Coordinate
     * @param y Y-Coordinate
     * @param z Z-Coordinate
     */
    public PlaceholderHandler replaceCoordinates(Double x, Double y, Double z) {

        // Double.toString always adds a fraction and switches to exponent form for large values.
        // For example, 12 becomes "12.0" and 10000000 becomes "1.0E7".
        value = value.replace("%x%", x.toString());
        value = value.replace("%y%", y.toString());
        value = value.replace("%z%", z.toString());

        return (this);

    }

    /**
     * replace a placeholder from message to UUID
     *
     * @param player {TARGET} - the target whose UUID should be inserted
     */
    public PlaceholderHandler replaceUUID(Player player) {

        value = value.replace("%uuid%", UUIDHandler.getUUID(player.getName()));

        return this;
    }

    /**
     * replace a char -> another char
     *
     * @param oldChar - char that should be replaced / see method String.replace(char oldChar, char newChar)
     * @param newChar - the replacement for old char
     */
    public PlaceholderHandler replace(char oldChar, char newChar) {

        value = value.replace(oldChar, newChar);

        return this;
    }

    /**
     * replace a char sequence -> another char seqeunce
     *
     * @param oldCharSequence - String that should be replaced / see method String.replace(CharSequence target, CharSequence replacement)
     * @param newCharSequence - the replacement for old char sequence
     */
    public PlaceholderHandler replace(CharSequence oldCharSequence, CharSequence newCharSequence) {

        value = value.replace(oldCharSequence, newCharSequence);

        return this;
    }

    /**
     * replace a regular expression in a message
     * @param regex - this expression will be searched in the message and if matching -> it will replaced by {replacement}
     * @param replacement - this string is the replacement for the regex
     */
    public PlaceholderHandler replaceFirst(String regex, String replacement) {

        // Only the first match is replaced. In replacement, '$' and '\' are read as group
        // references and escapes, so a literal "$5" must be written as "\\$5".
        value = value.replaceFirst(regex, replacement);

        return this;
    }

    /**
     * Replace all Hex color codes
     */
    public PlaceholderHandler replaceColorCodes() {

        // Hex colors are converted only from 1.16 upward. Below that, "#RRGGBB" text is left as
        // plain characters and only '&' codes are translated.
        if (VersionSupport.getVersion().isAboveOrEqual(VersionSupport.V1_16_R1)) {
            // the matcher is recreated after each replacement since the value changes
            for (Matcher match = this.pattern.matcher(this.value); match.find(); match = this.pattern.matcher(this.value)) {
                final String color = this.value.substring(match.start(), match.end());
                // replace swaps every copy of this color at once, so repeated colors need one
                // pass. The inserted color text contains no '#', so the loop ends once no hex code
                // is left.
                this.value = this.value.replace(color, ChatColor.of(color) + "");

            }
            // '&' codes are translated after hex colors. Swapping the order would not change the
            // hex step, because translateAlternateColorCodes only handles '&' followed by a valid
            // code character.
            this.value = org.bukkit.ChatColor.translateAlternateColorCodes('&', value);
        } else {

            this.value = org.bukkit.ChatColor.translateAlternateColorCodes('&', value);

        }

        return (this);
    }


    /**
     * Translate all color codes and return the Message
     * @return String
     */
    public String send() {

        // This is the same color conversion as replaceColorCodes. Running it on text that was
        // already converted finds nothing more to change.
        if (VersionSupport.getVersion().isAboveOrEqual(VersionSupport.V1_16_R1)) {
            for (Matcher match = pattern.matcher(value); match.find(); match = pattern.matcher(value)) {
                final String color = value.substring(match.start(), match.end());
                value = value.replace(color, ChatColor.of(color) + "");

            }
            value = org.bukkit.ChatColor.translateAlternateColorCodes('&', value);
        } else {

            this.value = org.bukkit.ChatColor.translateAlternateColorCodes('&', value);

        }

        return (value);

    }

    /**
     * %player% and %target% are filled before the colors are converted. The message goes only to
     * player, never to target, and the sent text is returned.
     */
    public String send(@NotNull final Player player, @NotNull final Player target) {

        value = value.replace("%player%", player.getName());
        value = value.replace("%target%", target.getName());


        if (VersionSupport.getVersion().isAboveOrEqual(VersionSupport.V1_16_R1)) {
            for (Matcher match = pattern.matcher(value); match.find(); match = pattern.matcher(value)) {
                final String color = value.substring(match.start(), match.end());
                value = value.replace(color, ChatColor.of(color) + "");

            }
            value = org.bukkit.ChatColor.translateAlternateColorCodes('&', value);
            player.sendMessage(value);
        } else {

            this.value = org.bukkit.ChatColor.translateAlternateColorCodes('&', value);
            player.sendMessage(value);

        }

        return (value);

    }

    /**
     * Only %player% is filled here; any %target% placeholder stays in the message as it was.
     */
    public String send(@NotNull final Player player) {

        value = value.replace("%player%", player.getName());

        if (VersionSupport.getVersion().isAboveOrEqual(VersionSupport.V1_16_R1)) {
            for (Matcher match = pattern.matcher(this.value); match.find(); match = pattern.matcher(this.value)) {
                final String color = value.substring(match.start(), match.end());
                value = value.replace(color, ChatColor.of(color) + "");

            }
            this.value = org.bukkit.ChatColor.translateAlternateColorCodes('&', this.value);
            player.sendMessage(this.value);

        } else {

            this.value = org.bukkit.ChatColor.translateAlternateColorCodes('&', this.value);
            player.sendMessage(this.value);

        }

        return (value);

    }

}
