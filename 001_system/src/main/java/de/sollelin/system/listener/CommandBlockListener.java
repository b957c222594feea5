/*
 * Cancels commands a player may not run and provides the default block list. onCommandExecute
 * refuses a command word found in blocked.commands, and any command word containing a colon,
 * replying with error.blocked-command. Holders of the bypass permission pass both checks.
 * setupBlockedCommands writes the defaults to config only when the key is missing.
 */
package de.sollelin.system.listener;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlockListener implements Listener {

    private final System system;

    public CommandBlockListener(System system) {
        this.system = system;
    }

    /**
     * Running at LOWEST, before UnknownCommand (HIGHEST), so a blocked command is not also answered
     * as unknown. Commands another listener has already cancelled are skipped, so
     * setCancelled(false) here for bypass players and for commands not on the list undoes no
     * cancellation.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onCommandExecute(PlayerCommandPreprocessEvent event) {
        Player player   = event.getPlayer();
        String command  = event.getMessage();
        if(player.hasPermission(Var.PERMISSION_COMMAND_BLOCK_BYPASS)) {
            event.setCancelled(false);
        }else {
            List<String> blockedCommands = system.getConfigHandler().config.get().getStringList("blocked.commands");
            // The command word is matched in any case, so "/pl", "/PL" and "/pl x" are all blocked.
            if(blockedCommands.contains(command.split(" ")[0].toLowerCase())) {
                event.setCancelled(true);
                player.sendMessage(new PlaceholderHandler("messages", "error.blocked-command").replacePrefix().replace("%command%", event.getMessage()).send());
            }else {
                event.setCancelled(false);
            }
        }
        if(!player.hasPermission(Var.PERMISSION_COMMAND_BLOCK_BYPASS)) {
            // This check is separate from the list, so namespaced forms such as "/minecraft:pl"
            // are refused even though the list only holds "/pl".
            if(command.split(" ")[0].contains(":") == true) {
                event.setCancelled(true);
                player.sendMessage(new PlaceholderHandler("messages", "error.blocked-command").replacePrefix().replace("%command%", event.getMessage()).send());
            }
        }else{
            event.setCancelled(false);
        }
    }
    /**
     * When the key is missing, getStringList gives an empty list, so the saved list is exactly the
     * thirteen defaults. When the key exists, nothing is written and the configured list stays as
     * it is.
     */
    public void setupBlockedCommands(){
        List<String> blockedCommands = system.getConfigHandler().config.get().getStringList("blocked.commands");
        blockedCommands.add("/pl");
        blockedCommands.add("/plugins");
        blockedCommands.add("/bukkit");
        blockedCommands.add("/spigot");
        blockedCommands.add("/version");
        blockedCommands.add("/v");
        blockedCommands.add("/tps");
        blockedCommands.add("/help");
        blockedCommands.add("/craftbukkit");
        blockedCommands.add("/?");
        blockedCommands.add("/about");
        blockedCommands.add("/ver");
        blockedCommands.add("/reload");
        if(!system.getConfigHandler().config.get().contains("blocked.commands")) {
            system.getConfigHandler().config.get().set("blocked.commands", blockedCommands);
            // Saving writes the new key to the config file so it is loaded on later starts.
            system.getConfigHandler().config.save();
        }
    }
}
