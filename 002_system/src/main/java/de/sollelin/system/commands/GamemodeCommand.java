/*
 * Changes a player's game mode from chat arguments: the first argument names the mode as a digit,
 * full name or short alias, and an optional second argument names an online player to change in
 * place of the sender. Permission is checked in layers, first any one of four gamemode-related
 * nodes to get in at all, then a narrower set for each branch. Each success sets the mode first
 * and then reads a message template from the messages config, fills %player%, %sender%, %target%
 * and %prefix%, translates '&' colour codes and sends it. Only the usage text goes through
 * PlaceholderHandler; every other reply is built inline from the raw config string.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import static de.sollelin.system.utils.Var.*;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /gamemode for players only. One argument changes the sender's own mode; two arguments
 * change the named player's mode. Console senders get no reply.
 */
public class GamemodeCommand implements CommandExecutor{

    /**
     * Set once in the constructor and used for the permission API, the messages config, the prefix
     * and the permission error text.
     */
    private final System system;

    /**
     * Takes no arguments and finds the running plugin through its main class, so the executor can
     * be built wherever it is registered without passing the plugin in.
     */
    public GamemodeCommand(){
        this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        if (sender instanceof Player){
            Player player = (Player) sender;
            // Sends the permission error but does not return. With none of these four nodes the
            // check below also fails, so nothing else happens.
            if (!system.getAPI().checkPermission(player, PERMISSION_SYSTEM_ADMIN) && !system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE) && !system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE_SELF) && !system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE_TARGET)){
                player.sendMessage(system.getNoPermissionError());

            }
            // Any of the four nodes passes; the one-argument branch needs the self node, the
            // two-argument branch the target node (or admin or the general node).
            if (system.getAPI().checkPermission(player, PERMISSION_SYSTEM_ADMIN) || system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE) || system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE_SELF) || system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE_TARGET)){
                // No argument, or three or more, sends the usage text.
                if (strings.length < 1 || strings.length >= 3){
                    // Only argument lengths 1 and 2 reach a branch below, so after the usage text
                    // nothing else happens; for example '/gamemode' (length 0) and '/gamemode c
                    // Alex x' (length 3) both end here.
                    new PlaceholderHandler().outputMessage("player.gamemode.usage").replacePrefix().send(player);
                }
                // The four alias checks are separate ifs, but their values never overlap, so at
                // most one mode is applied. An unknown value changes nothing and sends no reply.
                if (strings.length == 1 && (system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE) || system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE_SELF))){
                    // Reaching this block needs the general or self node. A player let in only
                    // through the admin or target node fails that test, and with one argument the
                    // length-2 branch does not run either, so nothing changes and nothing is sent.
                    // Aliases are compared ignoring case, so 'S' or 'SURVIVAL' also select
                    // survival.
                    if (strings[0].equalsIgnoreCase("0") || strings[0].equalsIgnoreCase("survival") || strings[0].equalsIgnoreCase("s")){
                        // The mode is set before the template is read, so a missing message key
                        // still leaves the new mode applied.
                        player.setGameMode(GameMode.SURVIVAL);
                        // %player% and %sender% both resolve to the sender here. %prefix% is
                        // replaced last, so placeholders inside the prefix stay literal. Colours
                        // are translated after all replacements, so '&' codes in the prefix also
                        // apply: "%prefix% &aSurvival" with prefix "[S]" becomes "[S] §aSurvival".
                        // getString returns null for a missing key, and replace would then throw.
                        String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.self.survival");
                        msg = msg.replace("%player%", player.getPlayer().getName());
                        msg = msg.replace("%sender%", sender.getName());
                        msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                        msg = ChatColor.translateAlternateColorCodes('&',msg);
                        player.sendMessage(msg);
                    }
                    if (strings[0].equalsIgnoreCase("1") || strings[0].equalsIgnoreCase("creative") || strings[0].equalsIgnoreCase("c")){
                        player.setGameMode(GameMode.CREATIVE);
                        // Each mode reads its own key under player.gamemode.self (survival,
                        // creative, adventure, spectator), so the messages file needs all four
                        // keys for every mode to send a reply.
                        String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.self.creative");
                        msg = msg.replace("%player%", player.getPlayer().getName());
                        msg = msg.replace("%sender%", sender.getName());
                        msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                        msg = ChatColor.translateAlternateColorCodes('&',msg);
                        player.sendMessage(msg);
                    }
                    if (strings[0].equalsIgnoreCase("2") || strings[0].equalsIgnoreCase("adventure") || strings[0].equalsIgnoreCase("a")){
                        player.setGameMode(GameMode.ADVENTURE);
                        String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.self.adventure");
                        msg = msg.replace("%player%", player.getPlayer().getName());
                        msg = msg.replace("%sender%", sender.getName());
                        msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                        msg = ChatColor.translateAlternateColorCodes('&',msg);
                        player.sendMessage(msg);
                    }
                    // "sp" is compared as a whole word, so it does not clash with "s" for
                    // survival.
                    if (strings[0].equalsIgnoreCase("3") || strings[0].equalsIgnoreCase("spectator") || strings[0].equalsIgnoreCase("sp")){
                        player.setGameMode(GameMode.SPECTATOR);
                        String msg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.self.spectator");
                        msg = msg.replace("%player%", player.getPlayer().getName());
                        msg = msg.replace("%sender%", sender.getName());
                        msg = msg.replace("%prefix%", system.getSystem().getPrefix());
                        msg = ChatColor.translateAlternateColorCodes('&',msg);
                        player.sendMessage(msg);
                    }
                }
                else if (strings.length == 2){
                    // Looked up among online players. If nobody matches, target is null and the
                    // command does nothing.
                    Player target = Bukkit.getPlayer(strings[1]);
                    // Needs admin, the general node or the other-player node, on top of the check
                    // that admitted this branch.
                    if (!system.getAPI().checkPermission(player, PERMISSION_SYSTEM_ADMIN) && !system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE) && !system.getAPI().checkPermission(player, PERMISSION_PLAYER_GAMEMODE_TARGET)){
                        // The lookup above has already run, but the denial does not depend on it:
                        // a sender holding only the self node gets this error whether or not the
                        // named player is online.
                        player.sendMessage(system.getSystem().getNoPermissionError());
                    }
                    else {
                        // Mode aliases here are the same as in the one-argument branch; an unknown
                        // mode value with an online target changes nothing and sends neither
                        // message.
                        if (target != null){
                            // For '/gamemode c Alex' sent by Steve, strings[0] is 'c' and
                            // strings[1] is 'Alex', so only the creative block below runs: it sets
                            // Alex's mode, sends message_2 to Alex and then message_1 to Steve,
                            // with %target% filled as Alex and %player% and %sender% as Steve.
                            if (strings[0].equalsIgnoreCase("0") || strings[0].equalsIgnoreCase("survival") || strings[0].equalsIgnoreCase("s")){
                                target.setGameMode(GameMode.SURVIVAL);

                                // message_2 goes to the target and message_1 to the sender. When
                                // senders name themselves, both reach the same player.
                                String targetmsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.survival.message_2");
                                // %player% is filled with the sender here, not the target, so a
                                // template must use %target% to show the changed player's name.
                                targetmsg = targetmsg.replace("%player%", player.getPlayer().getName());
                                targetmsg = targetmsg.replace("%sender%", sender.getName());
                                // target.getName() gives the name as the server holds it, which
                                // can differ in letter case from what the sender typed in
                                // strings[1].
                                targetmsg = targetmsg.replace("%target%", target.getName());
                                targetmsg = targetmsg.replace("%prefix%", system.getSystem().getPrefix());
                                targetmsg = ChatColor.translateAlternateColorCodes('&', targetmsg);
                                target.sendMessage(targetmsg);

                                // Read only after the target's message is sent, so a missing
                                // message_2 key stops the method before this point and the sender
                                // gets no confirmation even though the target's mode has changed.
                                String playermsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.survival.message_1");
                                playermsg = playermsg.replace("%player%", player.getPlayer().getName());
                                playermsg = playermsg.replace("%sender%", sender.getName());
                                playermsg = playermsg.replace("%target%", target.getName());
                                playermsg = playermsg.replace("%prefix%", system.getSystem().getPrefix());
                                playermsg = ChatColor.translateAlternateColorCodes('&', playermsg);
                                player.sendMessage(playermsg);
                            }
                            if (strings[0].equalsIgnoreCase("1") || strings[0].equalsIgnoreCase("creative") || strings[0].equalsIgnoreCase("c")){
                                target.setGameMode(GameMode.CREATIVE);

                                // Keys follow player.gamemode.target.<mode>.message_1 and
                                // message_2, with <mode> one of survival, creative, adventure or
                                // spectator, and each block reads only its own pair.
                                String targetmsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.creative.message_2");
                                targetmsg = targetmsg.replace("%player%", player.getPlayer().getName());
                                targetmsg = targetmsg.replace("%sender%", sender.getName());
                                targetmsg = targetmsg.replace("%target%", target.getName());
                                targetmsg = targetmsg.replace("%prefix%", system.getSystem().getPrefix());
                                targetmsg = ChatColor.translateAlternateColorCodes('&', targetmsg);
                                target.sendMessage(targetmsg);

                                String playermsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.creative.message_1");
                                playermsg = playermsg.replace("%player%", player.getPlayer().getName());
                                playermsg = playermsg.replace("%sender%", sender.getName());
                                playermsg = playermsg.replace("%target%", target.getName());
                                playermsg = playermsg.replace("%prefix%", system.getSystem().getPrefix());
                                playermsg = ChatColor.translateAlternateColorCodes('&', playermsg);
                                player.sendMessage(playermsg);
                            }
                            if (strings[0].equalsIgnoreCase("2") || strings[0].equalsIgnoreCase("adventure") || strings[0].equalsIgnoreCase("a")){
                                target.setGameMode(GameMode.ADVENTURE);

                                String targetmsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.adventure.message_2");
                                targetmsg = targetmsg.replace("%player%", player.getPlayer().getName());
                                targetmsg = targetmsg.replace("%sender%", sender.getName());
                                targetmsg = targetmsg.replace("%target%", target.getName());
                                targetmsg = targetmsg.replace("%prefix%", system.getSystem().getPrefix());
                                targetmsg = ChatColor.translateAlternateColorCodes('&', targetmsg);
                                target.sendMessage(targetmsg);

                                String playermsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.adventure.message_1");
                                playermsg = playermsg.replace("%player%", player.getPlayer().getName());
                                playermsg = playermsg.replace("%sender%", sender.getName());
                                playermsg = playermsg.replace("%target%", target.getName());
                                playermsg = playermsg.replace("%prefix%", system.getSystem().getPrefix());
                                playermsg = ChatColor.translateAlternateColorCodes('&', playermsg);
                                player.sendMessage(playermsg);
                            }
                            if (strings[0].equalsIgnoreCase("3") || strings[0].equalsIgnoreCase("spectator") || strings[0].equalsIgnoreCase("sp")){
                                // As in the other three blocks, the target's mode is set before
                                // either message is read, so the change takes effect even if the
                                // spectator keys are missing from the messages file.
                                target.setGameMode(GameMode.SPECTATOR);

                                String targetmsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.spectator.message_2");
                                targetmsg = targetmsg.replace("%player%", player.getPlayer().getName());
                                targetmsg = targetmsg.replace("%sender%", sender.getName());
                                targetmsg = targetmsg.replace("%target%", target.getName());
                                targetmsg = targetmsg.replace("%prefix%", system.getSystem().getPrefix());
                                targetmsg = ChatColor.translateAlternateColorCodes('&', targetmsg);
                                target.sendMessage(targetmsg);

                                String playermsg = system.getSystem().getConfigHandler().messages.getConfig().getString("player.gamemode.target.spectator.message_1");
                                playermsg = playermsg.replace("%player%", player.getPlayer().getName());
                                playermsg = playermsg.replace("%sender%", sender.getName());
                                playermsg = playermsg.replace("%target%", target.getName());
                                playermsg = playermsg.replace("%prefix%", system.getSystem().getPrefix());
                                playermsg = ChatColor.translateAlternateColorCodes('&', playermsg);
                                player.sendMessage(playermsg);
                            }
                        }
                    }
                }
            }
        }
        // Always true, so Bukkit never adds the plugin.yml usage text.
        return true;
    }
}
