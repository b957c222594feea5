/*
 * Sends a chat broadcast to every player and to the console, with an optional title and sound
 * chosen by flags. onCommand walks the arguments in order: "-title" and "-sound" each take the
 * next argument, and every other word joins the message; & colour codes are translated in the
 * message and the title. broadcastMessage prints the prefixed message between two blank lines,
 * then plays the sound and shows the title for each player, with the message as subtitle. Tab
 * completion suggests the flags and the sound names collected from the Sound enum.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * A command to handle the Broadcast command
 * <p>
 * Handles the command for sending a Broadcast
 */
public class BroadcastCommand implements CommandExecutor, TabCompleter {

    private final System system = System.getPlugin(System.class);
    /**
     * Filled once when the command object is built and reused for every tab completion.
     */
    private List<String> soundNames = getSoundNames();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission(Var.PERMISSION_CHAT_BROADCAST) && !sender.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(sender);
            return true;
        }

        if (args.length == 0) {
            new PlaceholderHandler().outputMessage("chat.broadcast.usage").replacePrefix().replaceSender(sender).send(sender);
            return true;
        }

        String message = "";
        String title = null;
        Sound sound = null;

        List<String> remainingArgs = new ArrayList<>(Arrays.asList(args));
        // Example: "Hello -title &aNews world" gives the message "Hello world" and the title
        // "&aNews" with &a turned into a colour code; flags match in any letter case.
        while (!remainingArgs.isEmpty()) {
            String arg = remainingArgs.remove(0);
            switch (arg.toLowerCase()) {
                case "-title":
                    // A flag with nothing after it only warns, and the broadcast still goes out.
                    if (!remainingArgs.isEmpty()) {
                        title = ChatColor.translateAlternateColorCodes('&', remainingArgs.remove(0));
                    } else {
                        sender.sendMessage(ChatColor.RED + "Missing title argument after -title");
                    }
                    break;
                case "-sound":
                    if (!remainingArgs.isEmpty()) {
                        // Upper-cased, then compared ignoring case with the enum names, so
                        // "block_note_block_bell" finds BLOCK_NOTE_BLOCK_BELL.
                        sound = getSoundByName(remainingArgs.remove(0).toUpperCase());
                        if (sound == null) {
                            sender.sendMessage(ChatColor.RED + "Invalid sound name! Using default sound.");
                            // An unknown sound name still plays the bell, while a missing name
                            // plays nothing.
                            sound = Sound.BLOCK_NOTE_BLOCK_BELL;
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "Missing sound argument after -sound");
                    }
                    break;
                default:
                    message += arg + " ";
                    break;
            }
        }

        // trim drops the trailing space added after each word; flags alone leave an empty message
        // that is still broadcast.
        message = ChatColor.translateAlternateColorCodes('&', message.trim());

        broadcastMessage(message, title, sound);
        return true;
    }

    private void broadcastMessage(String message, String title, Sound sound) {
        Bukkit.broadcastMessage("");
        Bukkit.broadcastMessage(system.getSystem().getBroadcastPrefix() + " " + message);
        Bukkit.broadcastMessage("");
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (sound != null) {
                player.playSound(player.getLocation(), sound, 1.0f, 1.0f);
            }
            if (title != null) {
                // Shown only when -title was given; fade in 10, stay 70 and fade out 20 ticks,
                // that is 0.5 s, 3.5 s and 1 s.
                player.sendTitle(title, message, 10, 70, 20);
            }
        }
        // The same prefixed line is also sent to the console sender.
        Bukkit.getConsoleSender().sendMessage(system.getSystem().getBroadcastPrefix() + " " + message);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> suggestions = new ArrayList<>();
        if (args.length == 1) {
            suggestions.add("-sound");
            suggestions.add("-title");
        } else if (args.length > 1) {
            String lastArg = args[args.length - 1].toLowerCase();
            // substring(6) strips "-sound", so only text typed in the same argument right after
            // the flag filters; "-soundblock" lists names starting with "block", and a bare
            // "-sound" lists all.
            if (lastArg.startsWith("-sound")) {
                suggestions = soundNames.stream()
                        .filter(sound -> sound.toLowerCase().startsWith(lastArg.substring(6)))
                        .collect(Collectors.toList());
            } else if (lastArg.startsWith("-title")) {
            }
        }
        // Past the first argument the list is empty unless the last argument starts with "-sound",
        // so Bukkit shows no suggestions.
        return suggestions;
    }

    private List<String> getSoundNames() {
        List<String> soundNames = new ArrayList<>();
        try {
            Class<?> soundClass = Class.forName("org.bukkit.Sound");
            for (Object sound : soundClass.getEnumConstants()) {
                // Each constant's toString is the name offered in tab completion.
                soundNames.add(sound.toString());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return soundNames;
    }

    private Sound getSoundByName(String soundName) {
        try {
            Class<?> soundClass = Class.forName("org.bukkit.Sound");
            for (Object sound : soundClass.getEnumConstants()) {
                if (sound.toString().equalsIgnoreCase(soundName)) {
                    return (Sound) sound;
                }
            }
        } catch (ClassNotFoundException | ClassCastException e) {
        }
        // null when no constant matches or the lookup fails; the caller then falls back to the
        // bell.
        return null;
    }
}
