/*
 * Sets a player's fly or walk speed from a level given as "<command> fly|walk <level>". Levels 1
 * to 5 map to 0.1, 0.35, 0.5, 0.75 and 1. Each of them first checks the balance, then sets the
 * speed, then pays, then sends the message, under a cost key built from the command name, mode and
 * level. Any other whole number resets the speed to 0.2 with no charge and no message. The fly and
 * walk branches are built the same way and differ only in permission, key and setter.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDSpeed implements CommandExecutor {

    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.console").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        // Any count other than two arguments gets the usage text. Nothing else runs, and the
        // method then returns false.
        if (args.length <= 1 || args.length >= 3) {
            player.sendMessage(new PlaceholderHandler("messages", "player.fly.usage").replacePrefix().send());
        }

        if (args.length == 2) {
            if (args[0].equalsIgnoreCase("fly")) {
                // Parsing and the speed change happen only when checkPermission returns true for
                // the fly permission.
                if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_SPEED_FLY)) {
                    float flySpeed;
                    try {
                        // parseInt accepts only whole numbers, so "1.5" or "fast" throws and ends
                        // with the usage text. The int is widened to float and cast back to int in
                        // the switch, so "3" becomes 3.0f and then 3.
                        flySpeed = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        player.sendMessage(new PlaceholderHandler("messages", "player.fly.usage").replacePrefix().send());
                        return true;
                    }
                    // Message is built with the speed before the change
                    String message = new PlaceholderHandler().outputMessage("player.speed.fly.message").replacePrefix().replace("%speed%", String.valueOf(player.getFlySpeed())).replacePlayer(player).send();
                    // Example: "/speed fly 3" checks the balance for "speed.fly.3", sets the fly
                    // speed to 0.5, pays under that key and sends the message.
                    switch ((int) flySpeed) {
                        case 1 -> {
                            // command.getName() is the registered command name, not the alias
                            // typed, so all aliases share the same cost keys.
                            if (system.getAPI().checkBalance(player, command.getName() + ".fly.1"))
                                return true;
                            player.setFlySpeed(0.1F);
                            system.getAPI().pay(player, command.getName() + ".fly.1");
                            player.sendMessage(message);
                        }
                        case 2 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".fly.2"))
                                return true;
                            player.setFlySpeed(0.35F);
                            system.getAPI().pay(player, command.getName() + ".fly.2");
                            player.sendMessage(message);
                        }
                        case 3 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".fly.3"))
                                return true;
                            player.setFlySpeed(0.5F);
                            system.getAPI().pay(player, command.getName() + ".fly.3");
                            player.sendMessage(message);
                        }
                        case 4 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".fly.4"))
                                return true;
                            player.setFlySpeed(0.75F);
                            system.getAPI().pay(player, command.getName() + ".fly.4");
                            player.sendMessage(message);
                        }
                        case 5 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".fly.5"))
                                return true;
                            // Bukkit accepts speeds from -1 to 1, so 1 is the highest value this
                            // setter allows.
                            player.setFlySpeed(1);
                            system.getAPI().pay(player, command.getName() + ".fly.5");
                            player.sendMessage(message);
                        }
                        // Reached for values such as 0, 6 or -2; the balance is not checked,
                        // nothing is paid and no message is sent.
                        default -> player.setFlySpeed(0.2f);
                    }
                }
            }

            // A separate if rather than else; args[0] cannot match both "fly" and "walk", so at
            // most one branch runs.
            if (args[0].equalsIgnoreCase("walk")) {
                if (system.getAPI().checkPermission(player, Var.PERMISSION_PLAYER_SPEED_WALK)) {
                    Integer walkSpeed;
                    try {
                        // A non-integer level sends the player.fly.usage text and stops before any
                        // change.
                        walkSpeed = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        player.sendMessage(new PlaceholderHandler("messages", "player.fly.usage").replacePrefix().send());
                        return true;
                    }
                    // Message is built with the speed before the change
                    String message = new PlaceholderHandler().outputMessage("player.speed.walk.message").replacePrefix().replace("%speed%", String.valueOf(player.getWalkSpeed())).replacePlayer(player).send();

                    // The boxed Integer is unboxed for the switch; it is never null here because
                    // parseInt either returns a value or throws.
                    switch (walkSpeed) {
                        case 1 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".walk.1"))
                                return true;
                            player.setWalkSpeed(0.1F);
                            system.getAPI().pay(player, command.getName() + ".walk.1");
                            player.sendMessage(message);
                        }
                        case 2 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".walk.2"))
                                return true;
                            player.setWalkSpeed(0.35F);
                            system.getAPI().pay(player, command.getName() + ".walk.2");
                            player.sendMessage(message);
                        }
                        case 3 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".walk.3"))
                                return true;
                            player.setWalkSpeed(0.5F);
                            system.getAPI().pay(player, command.getName() + ".walk.3");
                            player.sendMessage(message);
                        }
                        case 4 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".walk.4"))
                                return true;
                            player.setWalkSpeed(0.75F);
                            system.getAPI().pay(player, command.getName() + ".walk.4");
                            player.sendMessage(message);
                        }
                        case 5 -> {
                            if (system.getAPI().checkBalance(player, command.getName() + ".walk.5"))
                                return true;
                            // 1 is the top of the range Bukkit accepts for walk speed.
                            player.setWalkSpeed(1);
                            system.getAPI().pay(player, command.getName() + ".walk.5");
                            player.sendMessage(message);
                        }
                        // As in the fly branch, any unmapped level sets 0.2 for free and without a
                        // message.
                        default -> player.setWalkSpeed(0.2f);
                    }
                }
            }
        }
        // Also reached after a successful speed change, so Bukkit then sends the configured usage
        // text as well.
        return false;
    }
}
