/*
 * Opens an enchanting view for a player with the admin or enchant permission who runs the command
 * without arguments, then sends a confirmation message built from the messages config. Players
 * without either permission get a permission error, and a non-player sender triggers an error on
 * the console instead.
 */
package de.sollelin.system.outdated;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/*
 * Command Class
 * Outdated and Deprecated: TRUE
 */
@Deprecated
public class CMDEnchant implements CommandExecutor, Listener {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player player = ((Player) sender);

            // The usage check runs before the permission check, so a player without permission who
            // passes arguments receives both the usage text and the permission error.
            if (args.length != 0) {
                player.sendMessage(system.getConfigHandler().messages.get().getString("ui.enchant.usage"));
            }

            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_UI_ENCHANT)) {
                if (args.length == 0) {

                    // A null location makes Bukkit use the player's own position, and force true
                    // opens the view even though no enchanting table stands there.
                    player.openEnchanting(null, true);

                    player.sendMessage(new PlaceholderHandler("messages", "ui.enchant.message").replacePrefix().send());

                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        } else Bukkit.getConsoleSender().sendMessage(system.getSystem().getError_Console());
        // Returning true in every branch keeps Bukkit from also printing the command's usage text.
        return true;
    }

}
