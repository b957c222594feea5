/*
 * Builds a chat text step by step. A constructor or an output method loads a raw value from one of
 * the plugin's configuration files, the replace methods substitute %name% placeholders in it, and
 * send turns escaped newlines and colour codes into their final form. Every method works on the
 * single mutable value field and most return this, so calls are chained, e.g. new
 * PlaceholderHandler().outputMessage(path).replacePlayer(p).send(p). A value must be loaded first,
 * because the replace methods call String.replace on it.
 */
package de.sollelin.system.utils.handler;

import de.sollelin.system.System;
import de.sollelin.system.utils.VersionSupport;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PlaceholderHandler {
    private final System system = System.getPlugin(System.class);
    /**
     * The text being built; it stays null until a constructor or an output method sets it.
     */
    private String value;
    /**
     * Matches a hex colour such as #1a2B3c: a hash followed by exactly six hex digits.
     */
    private final Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");

    /**
     * Looks the path up as a String in the named file; a file name not in the switch leaves value
     * null.
     */
    @Deprecated
    public PlaceholderHandler(String file, String pathInFile) {
        switch (file) {
            case "messages" -> value = system.getConfigHandler().messages.get().getString(pathInFile);
            case "config" -> value = system.getConfigHandler().config.get().getString(pathInFile);
            case "connection" -> value = system.getConfigHandler().connection.get().getString(pathInFile);
            case "settings" -> value = system.getConfigHandler().settings.get().getString(pathInFile);
            case "blacklisted" -> value = system.getConfigHandler().blacklisted.get().getString(pathInFile);
            case "homeSettings" -> value = system.getConfigHandler().homeSettings.get().getString(pathInFile);
        }
    }

    public PlaceholderHandler() {
    }

    public PlaceholderHandler(String output) {
        value = output;
    }

    public PlaceholderHandler outputMessage(String path) {
        handleOutput(system.getConfigHandler().messages.get().get(path));
        return this;
    }

    public PlaceholderHandler outputEconomy(String path) {
        handleOutput(system.getConfigHandler().economySettings.get().get(path));
        return this;
    }

    public PlaceholderHandler outputConfig(String path) {
        handleOutput(system.getConfigHandler().config.get().get(path));
        return this;
    }

    public PlaceholderHandler outputHome(String path) {
        handleOutput(system.getConfigHandler().homeSettings.get().get(path));
        return this;
    }

    public PlaceholderHandler outputConnection(String path) {
        handleOutput(system.getConfigHandler().connection.get().get(path));
        return this;
    }

    public PlaceholderHandler outputSettings(String path) {
        handleOutput(system.getConfigHandler().settings.get().get(path));
        return this;
    }

    public PlaceholderHandler outputBlacklist(String path) {
        handleOutput(system.getConfigHandler().blacklisted.get().get(path));
        return this;
    }

    /**
     * Turns a raw configuration entry into text. A String is kept as is, and a list whose first
     * element is a String is joined with newlines, so ["a", "b"] becomes "a\nb". A Boolean,
     * Integer or Double is printed, so 5 becomes "5". Anything else becomes a missing-translation
     * notice, including the null Bukkit returns for a missing path. An empty list or a list of
     * non-strings leaves value as it was.
     */
    private void handleOutput(Object value) {
        if (value instanceof String) {
            this.value = (String) value;
        } else if (value instanceof List<?> list) {
            if (!list.isEmpty() && list.get(0) instanceof String) {
                this.value = list.stream()
                        .map(Object::toString)
                        .collect(Collectors.joining("\n"));
            }
        } else if (value instanceof Boolean || value instanceof Integer || value instanceof Double) {
            this.value = String.valueOf(value);
        } else {
            this.value = ChatColor.YELLOW + "System » " + ChatColor.WHITE + "Missing Translation: Please report this missing translation @ https://tracker.example/projects/2";
        }
    }

    public PlaceholderHandler replacePrefix() {
        value = replacePrefixes(value);
        return this;
    }

    /**
     * Each replacement reads its prefix afresh. String.replace rejects a null replacement, so the
     * four prefix keys read from config must exist.
     */
    private String replacePrefixes(String input) {
        return input.replace("%prefix%", system.getSystem().getPrefix())
                .replace("%private%", system.getSystem().getMSGPrefix())
                .replace("%usage%", system.getConfigHandler().config.get().getString("prefix.usage"))
                .replace("%sql%", system.getConfigHandler().config.get().getString("prefix.SQL"))
                .replace("%broadcast%", system.getConfigHandler().config.get().getString("prefix.broadcast"))
                .replace("%staffchat%", system.getConfigHandler().config.get().getString("prefix.staffchat"));
    }

    /**
     * Uses the display name, whereas replacePlayerAndTarget and replacePlayers put the plain name
     * into the same %player% token.
     */
    public PlaceholderHandler replacePlayer(Player player) {
        value = value.replace("%player%", player.getDisplayName());
        return this;
    }

    public PlaceholderHandler replaceTarget(Player target) {
        return replace("%target%", target.getName());
    }

    public PlaceholderHandler replaceOfflinePlayer(OfflinePlayer offlinePlayer) {
        value = value.replace("%player%", offlinePlayer.getName());
        return this;
    }

    public PlaceholderHandler replaceSender(CommandSender sender) {
        value = value.replace("%player%", sender.getName());
        return this;
    }

    public PlaceholderHandler replacePlayerAndTarget(Player player, Player target) {
        value = value.replace("%player%", player.getName());
        value = value.replace("%target%", target.getName());
        return this;
    }

    /**
     * Fills %sender% here, while replaceSender puts the sender's name into %player% instead.
     */
    public PlaceholderHandler replaceSenderAndTarget(CommandSender sender, Player target) {
        value = value.replace("%sender%", sender.getName());
        value = value.replace("%target%", target.getName());
        return this;
    }

    public PlaceholderHandler replacePlayers(CommandSender sender, Player player, Player target) {
        value = value.replace("%sender%", sender.getName());
        value = value.replace("%player%", player.getName());
        value = value.replace("%target%", target.getName());
        return this;
    }

    /**
     * Double.toString prints the full value, so 12.0 becomes "12.0" and 1.2345 keeps every digit.
     */
    public PlaceholderHandler replaceCoordinates(Double x, Double y, Double z) {
        value = value.replace("%x%", x.toString());
        value = value.replace("%y%", y.toString());
        value = value.replace("%z%", z.toString());
        return this;
    }

    public PlaceholderHandler replaceUUID(Player player) {
        value = value.replace("%uuid%", UUIDHandler.getUUID(player.getName()));
        return this;
    }

    /**
     * Turns the two characters backslash and n, as written in configuration text, into a real line
     * break.
     */
    public PlaceholderHandler replaceNewline() {
        value = value.replace("\\n", "\n");
        return this;
    }

    public PlaceholderHandler replace(CharSequence oldCharSequence, CharSequence newCharSequence) {
        value = value.replace(oldCharSequence, newCharSequence);
        return this;
    }

    public PlaceholderHandler replaceColorCodes() {
        value = applyColorCodes(value);
        return this;
    }

    /**
     * Hex codes are converted first, and only then are & codes translated by Bukkit's ChatColor.
     * So in "&a#ff0000Hi" the &a becomes a section-sign code, and the hex part becomes its colour
     * followed by a space before "Hi".
     */
    private String applyColorCodes(String input) {
        // Hex colors (#RRGGBB) are only supported from 1.16 on
        if (VersionSupport.getVersion().isAboveOrEqual(VersionSupport.V1_16_R1)) {
            Matcher match = pattern.matcher(input);
            while (match.find()) {
                String color = input.substring(match.start(), match.end());
                // Replaces every occurrence of this code at once and appends a space after each.
                // The matcher is rebuilt because the string it was scanning has changed.
                input = input.replace(color, net.md_5.bungee.api.ChatColor.of(color) + " ");
                match = pattern.matcher(input);
            }
        }
        return ChatColor.translateAlternateColorCodes('&', input);
    }

    /**
     * Returns the processed text; because processMessage works on the field, value itself is left
     * processed too.
     */
    public String send() {
        return processMessage(value);
    }

    /**
     * The returned value is the same text that was sent, with placeholders filled in and colour
     * codes applied.
     */
    public String send(@NotNull Player player, @NotNull Player target) {
        replacePlayer(player).replaceTarget(target);
        player.sendMessage(processMessage(value));
        return value;
    }

    public String send(@NotNull Player player) {
        replacePlayer(player);
        player.sendMessage(processMessage(value));
        return value;
    }

    public String send(@NotNull CommandSender sender) {
        replaceSender(sender);
        sender.sendMessage(processMessage(value));
        return value;
    }

    /**
     * Works on the value field through replaceNewline and replaceColorCodes, changing it in place,
     * and returns it.
     */
    private String processMessage(String input) {
        return replaceNewline().replaceColorCodes().value;
    }

    public String getValue() {
        return value;
    }
}
