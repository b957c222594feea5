/*
 * Sets a player's fly or walk speed from a level of 1 to 10, or restores both defaults with
 * "reset". A level is parsed, range-checked and charged through processPayment under a key that
 * includes type and level, and only then applied as level / 10. Argument shapes the code does not
 * handle return false, which leaves Bukkit to print the command's registered usage.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpeedCommand implements CommandExecutor {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player playerSender)) {
            sender.sendMessage(this.system.getConsoleError());
            return true;
        }

        // The usage text is rendered to a string once up front and reused for wrong argument
        // counts and out-of-range levels.
        String usage = new PlaceholderHandler()
                .outputMessage("player.speed.usage")
                .replacePrefix()
                .send();

        // Only one or two arguments are accepted.
        if (args.length < 1 || args.length >= 3) {
            playerSender.sendMessage(usage);
            return true;
        }
        // Either speed permission is enough for a reset, which sets Bukkit's default fly speed 0.1
        // and walk speed 0.2. Without either permission nothing is sent here, and the single
        // argument falls through to return false.
        if (args.length == 1 && args[0].equalsIgnoreCase("reset")) {
            if (this.system.getAPI().checkPermission(playerSender, Var.PERMISSION_PLAYER_SPEED_FLY) || this.system.getAPI().checkPermission(playerSender, Var.PERMISSION_PLAYER_SPEED_WALK)) {
                playerSender.setFlySpeed(0.1F);
                playerSender.setWalkSpeed(0.2F);
                new PlaceholderHandler()
                        .outputMessage("player.speed.reset")
                        .replacePrefix()
                        .send(playerSender);
                return true;
            }
        }

        String type = args[0];

        // Both type checks below run for a two-argument call; each handles only its own type name,
        // compared in any case.
        if (args.length == 2) {
            if (type.equalsIgnoreCase("fly")) {
                if (this.system.getAPI().checkPermission(playerSender, Var.PERMISSION_PLAYER_SPEED_FLY)) {
                    int speed;
                    try {
                        // Integer.parseInt rejects decimals such as 2.5 and values beyond int
                        // range; both are reported as not-a-number along with the raw input.
                        speed = Integer.parseInt(args[1]);
                    } catch (NumberFormatException error) {
                        new PlaceholderHandler()
                                .outputMessage("error.not-a-number")
                                .replacePrefix()
                                .replace("%input%", args[1])
                                .send(playerSender);
                        return true;
                    }

                    // Keeps the scaled speed within 0.1 to 1.0; Bukkit throws for a speed above 1.
                    if (speed < 1 || speed > 10) {
                        playerSender.sendMessage(usage);
                        return true;
                    } else {
                        // The payment key is the command name, the type as typed and the level,
                        // e.g. "speed.fly.3" for a command named speed; when payment fails, true
                        // is still returned with no further message here.
                        if (this.system.getAPI().processPayment(playerSender, command.getName() + "." + type + "." + speed)) {
                            // Float division turns level 3 into 0.3; level 1 gives 0.1, the
                            // default fly speed.
                            playerSender.setFlySpeed((float) speed / 10);
                            new PlaceholderHandler()
                                    .outputMessage("player.speed.fly.message")
                                    .replacePrefix()
                                    .replace("%speed%", String.valueOf(speed))
                                    .send(playerSender);
                            return true;
                        }
                        return true;
                    }
                } else {
                    // After this denial, execution continues to the walk check, which does not
                    // match "fly", and ends at return false.
                    new PlaceholderHandler()
                            .outputMessage("error.permission")
                            .replacePrefix()
                            .send(playerSender);
                }
            }
            if (type.equalsIgnoreCase("walk")) {
                if (this.system.getAPI().checkPermission(playerSender, Var.PERMISSION_PLAYER_SPEED_WALK)) {
                    int speed;
                    try {
                        speed = Integer.parseInt(args[1]);
                    } catch (NumberFormatException error) {
                        new PlaceholderHandler()
                                .outputMessage("error.not-a-number")
                                .replacePrefix()
                                .replace("%input%", args[1])
                                .send(playerSender);
                        return true;
                    }

                    if (speed < 1 || speed > 10) {
                        playerSender.sendMessage(usage);
                        return true;
                    } else {
                        if (this.system.getAPI().processPayment(playerSender, command.getName() + "." + type + "." + speed)) {
                            // Level 2 gives 0.2, the default walk speed, so walk level 1 is slower
                            // than normal.
                            playerSender.setWalkSpeed((float) speed / 10);
                            new PlaceholderHandler()
                                    .outputMessage("player.speed.walk.message")
                                    .replacePrefix()
                                    .replace("%speed%", String.valueOf(speed))
                                    .send(playerSender);
                        }
                        return true;
                    }
                } else {
                    new PlaceholderHandler()
                            .outputMessage("error.permission")
                            .replacePrefix()
                            .send(playerSender);
                }
            }
            // Reached for an unknown type or after a permission denial; false makes Bukkit show
            // the registered usage as well.
            return false;
        } else {
            // A single argument other than a permitted reset ends here.
            return false;
        }
    }
}
