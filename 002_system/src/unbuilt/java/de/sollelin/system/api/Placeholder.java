/*
 * Builds a chat message from a config entry or from a given string, then fills in its placeholders
 * through chained calls. Each replace method rewrites the single value field in place and returns
 * the same object, so the calls can be chained in any order before send. send ends the chain: it
 * swaps in a fixed notice when the text reads empty and then translates ampersand color codes. The
 * plugin instance is fetched once per object and supplies the prefixes, the settings and the
 * config files.
 */
package de.sollelin.system.api;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.UUIDHandler;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Placeholder {

    /**
     * System here is the plugin's own class, not java.lang.System, and getPlugin hands back the
     * running plugin instance.
     */
    private final System system = System.getPlugin(System.class);
    private String value;
    private Boolean replacePrefixSystem;
    private Boolean replacePrefixSQL;

    /**
     * The file name picks one of five config handlers. Any other name leaves value null, and so
     * does a path that getString cannot find, so a later replace call on that object would throw
     * NullPointerException.
     */
    public Placeholder(String file, String pathInFile) {
        this.value = value;
        switch (file) {
            case "messages": this.value = system.getConfigHandler().messages.getConfig().getString(pathInFile);
                break;
            case "config": this.value = system.getConfigHandler().config.getConfig().getString(pathInFile);
                break;
            case "connection": this.value = system.getConfigHandler().connection.getConfig().getString(pathInFile);
                break;
            case "gui": this.value = system.getConfigHandler().gui.getConfig().getString(pathInFile);
                break;
            case "blacklisted": this.value = system.getConfigHandler().blacklisted.getConfig().getString(pathInFile);
                break;
        }
    }

    public Placeholder(String message) {
        this.value = value;
        this.value = message;
    }

    /**
     * Each token is replaced wherever it occurs, and ampersand codes inside the inserted prefixes
     * are only turned into colors later by send.
     */
    public Placeholder replacePrefix() {
        value = value.replace("%prefix%", system.getSystem().getPrefix());
        value = value.replace("%private%", system.getSystem().getPrefix_MSG());
        value = value.replace("%usage%", system.getSystem().getPrefix_Usage());
        value = value.replace("%sql%", system.getSystem().getPrefix_SQL());
        value = value.replace("%broadcast%", system.getSystem().getPrefix_Broadcast());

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
        value = value.replace("%player%", player.getName());

        return this;
    }

    public Placeholder replacePlayerAndTarget(Player player, Player target) {
        value = value.replace("%player%", player.getName());
        value = value.replace("%target%", target.getName());

        return this;
    }

    public Placeholder replaceUUID(Player player) {
        value = value.replace("%uuid%", UUIDHandler.getUUID(player.getName()));

        return this;
    }

    public Placeholder replace(char oldChar, char newChar) {
        value = value.replace(oldChar, newChar);

        return this;
    }

    /**
     * String.replace matches literally, not as a regular expression, so tokens like %word% need no
     * escaping.
     */
    public Placeholder replace(CharSequence oldCharSequence, CharSequence newCharSequence) {
        value = value.replace(oldCharSequence, newCharSequence);

        return this;
    }

    public Placeholder replaceColorCodes() {
        value = ChatColor.translateAlternateColorCodes('&', value);
        return this;
    }

    public String send() {
        // The comparison ignores case, so a config value of Empty or EMPTY also brings up the
        // fallback notice.
        if(value.equalsIgnoreCase("empty")) {
            value = "%prefix% &cThis String isn't translated in your language. &6Please report it at: https://tracker.example/issues/new/choose.".replace("%prefix%", system.getPrefix());
        }
        // For example, "&cHi Steve" comes out with a section sign before the c, which the client
        // shows as red text.
        value = ChatColor.translateAlternateColorCodes('&', value);
        return value;
    }
}
