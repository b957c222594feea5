/*
 * Bukkit command handler that does nothing itself and returns false, so Bukkit replies with the
 * command's registered usage text.
 */
package de.sollelin.system.commands.release;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDCheck implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
