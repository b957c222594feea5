/*
 * Sets a home for the calling player through the plugin's home API. Console senders get the
 * console error, and players lacking empty.permission get the permission error. With no arguments,
 * a home is created under an ID from setHomeID and the homes config is saved. With one argument,
 * the home also carries that name. Each branch needs its own further permission, and every player
 * path past the first check returns false.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;
import de.sollelin.system.api.ConfigAPI;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.time.LocalDate;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Ein Command um sich seine Home zu setzen.
 **/
public class CMDSet implements CommandExecutor {


    private final System system = System.getPlugin(System.class);

    public ConfigAPI homes;

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getConsoleError());
            return true;
        }
        Player player = (Player) sender;
        if (!player.hasPermission("empty.permission")) {
            new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            return true;
        }

        system.getHomeAPI().setHomeID();
        LocalDate dateOfCreation = LocalDate.now();
        dateOfCreation.getDayOfWeek();

        if (args.length == 0 && player.hasPermission("system.player.createHome")) {
            system.getHomeAPI().getCreator(sender);
            system.getHomeAPI().createHome(player, system.getHomeAPI().setHomeID());
            // Only the unnamed branch calls save on the homes config; the named branch below has
            // no save call.
            system.getConfigHandler().homes.save();
            player.sendMessage("Home erfolgreich gesetzt");

        }

        // Independent of the block above. With one argument only this branch can run. With two or
        // more arguments neither branch runs and nothing is sent.
        if (args.length == 1 && player.hasPermission("system.player.createHome.withName")) {
            system.getHomeAPI().getCreator(sender);
            system.getHomeAPI().createHome(player, system.getHomeAPI().setHomeID(), args[0]);
            player.sendMessage("Home wurde mit dem Namen " + args[0] + " erfolgreich gesetzt!");


        }
        return false;
    }
}
