/*
 * Toggles whether the afk command is enabled by flipping the boolean command.enable.player.afk in
 * the loaded main configuration. Separate permissions guard on and off and the afk target. The
 * change is made in memory with set and is not saved here. A bare call shows a usage line, and
 * back only answers that it is not available.
 */
package de.sollelin.system.commands.release;

import de.sollelin.system.System;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDCommand implements CommandExecutor {

    private final System system;

    {
	this.system = System.getPlugin(System.class);
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label,
	    final String[] args) {

	if (!(sender instanceof Player)) {
	    sender.sendMessage(this.system.getConsoleError());
	    return true;
	}

	final Player player = (Player) sender;

	// Nutzung

	if ((args.length == 0) && this.system.getAPI().has(player, "system.command.usage")) {
	    player.sendMessage("Usage: /command <on> /<off> <command>/<listener>");

	}

	// Only exactly two arguments are acted on; one or three arguments fall through to return
	// false.
	if (args.length == 2) {
	    // off
	    if (args[0].equalsIgnoreCase("off") && this.system.getAPI().has(player, "system.command.off")) {
		// AFK Command töten
		if ((args[1].equalsIgnoreCase("afk"))
			&& this.system.getAPI().has(player, "system.command.off.afk")
			&& this.system.getConfigHandler().config.getConfig().getBoolean("command.enable.player.afk",
				true)) {

		    // Off runs only when the flag currently reads true, and a missing key counts as true
		    // here.
		    this.system.getConfigHandler().config.getConfig().set("command.enable.player.afk", false);

		    player.sendMessage("Der Command AFK  wurde deaktiviert!");
		}
	    }

	    // on
	    if (args[0].equalsIgnoreCase("on") && this.system.getAPI().has(player, "system.command.on")) {

		// Command AFK wiederbeleben

		if ((args[1].equalsIgnoreCase("afk"))) {

		    // This guard reads the same key with a default of false, so a missing key skips this
		    // branch.
		    if ((this.system.getAPI().has(player, "system.command.on.afk"))
			    && this.system.getConfigHandler().config.getConfig().getBoolean(
				    "command.enable.player.afk", false)) {

			this.system.getConfigHandler().config.getConfig().set("command.enable.player.afk", true);

			player.sendMessage("Der Command AFK wurde wieder aktiviert!");
		    }
		    // Command Back: noch nicht vorhanden
		} else if ((args[1].equalsIgnoreCase("back"))) {

		    player.sendMessage("Command wurde noch nicht hinzugef\u00a7gt!");

		}
	    }

	}

	// False on every path, so Bukkit also sends the command's usage text.
	return false;
    }

}
