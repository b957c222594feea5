/*
 * Lets a player switch the afk command on or off by flipping the boolean command.enable.player.afk
 * in the plugin config and saving it. Both on and off need a general permission plus an
 * afk-specific one, and afk is the only name handled as the second argument. Console senders
 * receive only the console error.
 */
package de.sollelin.system.commands.release;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDCommand implements CommandExecutor {

    private final de.sollelin.system.System system;

    public CMDCommand()
    {
        system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }
        Player player = (Player) sender;

        // With no arguments and no usage permission, nothing at all is sent.
        if(args.length == 0 && player.hasPermission("system.command.usage"))
        {
            player.sendMessage("Usage: /command <on> /<off> <command>/<listener>");
        }

        if(args.length == 2 && args[0].equalsIgnoreCase("off"))
        {
            if(player.hasPermission("system.command.off"))
            {
                // An unknown name, a missing afk permission or a flag that is already false all
                // end silently, with no write and no message.
                if(args[1].equalsIgnoreCase("afk") && player.hasPermission("system.command.off.afk")) {
                    if(system.getConfigHandler().getConfig.getConfig().getBoolean("command.enable.player.afk"))
                    {
                        system.getConfigHandler().getConfig.getConfig().set("command.enable.player.afk", false);
                        system.getConfigHandler().getConfig.saveConfig();
                        player.sendMessage("Der Command " + args[1] + " wurde deaktiviert!");
                    }
                }
            } else
            {
                // Sent only when the general off permission is missing.
                player.sendMessage(system.getError_Permission());
            }
        }

        if(args.length == 2 && args[0].equalsIgnoreCase("on"))
        {
            if(player.hasPermission("system.command.on"))
            {
                if(args[1].equalsIgnoreCase("afk") && player.hasPermission("system.command.on.afk")) {
                    if(!system.getConfigHandler().getConfig.getConfig().getBoolean("command.enable.player.afk"))
                    {
                        system.getConfigHandler().getConfig.getConfig().set("command.enable.player.afk", true);
                        system.getConfigHandler().getConfig.saveConfig();
                        player.sendMessage("Der Command " + args[1] + " wurde wieder aktiviert!");
                    }
                }
            } else
            {
                player.sendMessage(system.getError_Permission());
            }
        }

        // Returns false on every player path, which makes Bukkit also print the usage from the
        // plugin description after any message above.
        return false;
    }
}
