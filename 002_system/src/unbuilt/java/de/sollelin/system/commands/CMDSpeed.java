/*
 * Sets a player's fly or walk speed from a level given as 'fly <n>' or 'walk <n>'. The level is
 * parsed as an integer and echoed through a configured message template. A switch then maps it to
 * a Bukkit speed: levels 1 to 5 become 0.1, 0.35, 0.5, 0.75 and 1, and any other integer becomes
 * 0.2. Each mode needs admin or its own speed permission; without it the call does nothing.
 * Non-players get the console error.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDSpeed implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getConsoleError());
            return true;
        }

        Player player = (Player) sender;

        // Any argument count other than two only shows the fly usage, and the branches below then
        // do nothing for it.
        if (args.length <= 1 || args.length >= 3) {
            player.sendMessage(new Placeholder("messages", "messages.player.speed.fly.usage").replacePrefix().send());
        }

        // Declared without a value. Each is assigned only in its own parse block, which returns on
        // failure, so both are set before use.
        float fly_speed, walk_speed;

        if (args.length == 2) {
            if (args[0].equalsIgnoreCase("fly")) {
                if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_PLAYER_SPEED_FLY)) {
                    // Non-numeric or decimal input such as "fast" or "2.5" only shows the usage.
                    // The level is stored as a float, so "3" appears in the message as "3.0".
                    try {
                        fly_speed = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        player.sendMessage(new Placeholder("messages", "messages.player.speed.fly.usage").replacePrefix().send());
                        return true;
                    }

                    // The confirmation is sent before the speed is applied. %fly_speed% shows the
                    // level the player typed, not the Bukkit value it maps to.
                    String message_fly = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.speed.fly.message");
                    message_fly = message_fly.replace("%player%", player.getPlayer().getName());
                    message_fly = message_fly.replace("%sender%", sender.getName());
                    message_fly = message_fly.replace("%prefix%", system.getSystem().getPrefix());
                    message_fly = message_fly.replace("%fly_speed%", String.valueOf(fly_speed));
                    message_fly = ChatColor.translateAlternateColorCodes('&', message_fly);
                    player.sendMessage(message_fly);

                    // Out-of-range levels still go through. A level of 7 or 0 is shown as 7.0 or
                    // 0.0 in the message, but the default case sets the speed to 0.2.
                    switch ((int) fly_speed) {
                        case 1:
                            player.setFlySpeed((float) 0.1);
                            break;
                        case 2:
                            player.setFlySpeed((float) 0.35);
                            break;
                        case 3:
                            player.setFlySpeed((float) 0.5);
                            break;
                        case 4:
                            player.setFlySpeed((float) 0.75);
                            break;
                        case 5:
                            player.setFlySpeed(1);
                            break;
                        default:
                            player.setFlySpeed((float) 0.2);
                            break;
                    }
                }
            }
            // Sits inside the outer two-argument branch, so this check also runs after a fly call,
            // but 'walk' cannot match the same first argument.
            if (args.length == 2) {
                if (args[0].equalsIgnoreCase("walk")) {
                    if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_PLAYER_SPEED_WALK)) {

                        // The value is parsed and widened to float as in the fly branch, and
                        // non-numeric input only shows the usage.
                        try {
                            walk_speed = Integer.parseInt(args[1]);
                        } catch (NumberFormatException e) {
                            // A bad walk level shows the fly usage text as well.
                            player.sendMessage(new Placeholder("messages", "messages.player.speed.fly.usage").replacePrefix().send());
                            return true;
                        }

                        // Same template steps as the fly branch, using the walk message key and
                        // %walk_speed%.
                        String message_walk = system.getSystem().getConfigHandler().messages.getConfig().getString("messages.player.speed.walk.message");
                        message_walk = message_walk.replace("%player%", player.getPlayer().getName());
                        message_walk = message_walk.replace("%sender%", sender.getName());
                        message_walk = message_walk.replace("%prefix%", system.getSystem().getPrefix());
                        message_walk = message_walk.replace("%walk_speed%", String.valueOf(walk_speed));
                        message_walk = ChatColor.translateAlternateColorCodes('&', message_walk);
                        player.sendMessage(message_walk);


                        // Same mapping as fly. For example, 'walk 2' sets 0.35, while 'walk -1'
                        // falls to the default and sets 0.2.
                        switch ((int) walk_speed) {

                            case 1:
                                player.setWalkSpeed((float) 0.1);
                                break;
                            case 2:
                                player.setWalkSpeed((float) 0.35);
                                break;
                            case 3:
                                player.setWalkSpeed((float) 0.5);
                                break;
                            case 4:
                                player.setWalkSpeed((float) 0.75);
                                break;
                            case 5:
                                player.setWalkSpeed(1);
                                break;
                            default:
                                player.setWalkSpeed((float) 0.2);
                                break;
                        }
                    }
                }
            }

        }
        // False here, so Bukkit prints the usage after every call that gets this far, including
        // successful ones.
        return false;
    }
}
