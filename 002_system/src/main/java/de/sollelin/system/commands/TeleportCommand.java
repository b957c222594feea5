/*
 * Teleports the calling player either to typed coordinates or to a target named by the first
 * argument. With exactly three arguments they are parsed as x, y, z in the player's current world.
 * Otherwise the first argument is tried as an online player name, then as a nearby entity's name.
 * Each kind of teleport is charged through the API's processPayment under its own key, the command
 * name plus ".coordinates", ".target" or ".entity", and the teleport happens only when that call
 * returns true. Tab completion offers player names and entity type names for the first argument.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class TeleportCommand implements CommandExecutor, TabCompleter {

        private final Plugin plugin;

        public TeleportCommand(Plugin plugin) {
            this.plugin = plugin;
        }

        private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Console senders are turned away before any argument is read, since a location and a
            // payer are needed.
            if (!(sender instanceof Player)) {
                sender.sendMessage(system.getConsoleError());
                return true;
            }

            // A bare "/teleport" gets only the usage text.
            if (args.length < 1) {
                new PlaceholderHandler().outputMessage("player.teleport.usage").replacePrefix().send(sender);
                return true;
            }

            Player player = (Player) sender;

            // Only exactly three arguments mean coordinates. Two or four or more fall into the
            // name branch, which reads only args[0].
            if (args.length == 3) {
                if (system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_PLAYER_TELEPORT, Var.PERMISSION_PLAYER_TELEPORT_LOCATION))) {
                    try {
                        // A value that fails to parse jumps to the catch before the payment and the
                        // teleport, so the player is neither charged nor moved.
                        double x = Double.parseDouble(args[0]);
                        double y = Double.parseDouble(args[1]);
                        double z = Double.parseDouble(args[2]);
                        // Charged only after all three values parse. For example, "10 64 -5" goes
                        // to (10.0, 64.0, -5.0) in the player's own world, and the success message
                        // shows "10.0", "64.0" and "-5.0".
                        if (system.getAPI().processPayment(player, command.getName() + ".coordinates")) {
                            player.teleport(new Location(player.getWorld(), x, y, z));
                            new PlaceholderHandler().outputMessage("player.teleport.location.successful").replace("%x%", Double.toString(x)).replace("%y%", Double.toString(y)).replace("%z%", Double.toString(z)).replacePrefix().send(sender);
                        }
                    } catch (NumberFormatException e) {
                        new PlaceholderHandler().outputMessage("player.teleport.location.invalid").replacePrefix().send(sender);
                    }
                }
            } else {
                // Bukkit.getPlayer resolves an online player from the given name, or gives null.
                String target = args[0];
                Player targetPlayer = Bukkit.getPlayer(target);
                if (system.getAPI().checkPermission(sender, List.of(Var.PERMISSION_PLAYER_TELEPORT, Var.PERMISSION_PLAYER_TELEPORT_ENTITYORPLAYER))) {
                    // The method returns early only when the player exists and the payment
                    // succeeds. In every other case the same name is tried against nearby entities
                    // below.
                    if (targetPlayer != null && system.getAPI().processPayment(player, command.getName() + ".target")) {
                        player.teleport(targetPlayer);
                        new PlaceholderHandler().outputMessage("player.teleport.player.successful").replacePrefix().send(player, targetPlayer);
                        return true;
                    }
                    // Read from the main config at each call, so a reload changes the range at
                    // once.
                    double range = system.getConfigHandler().config.get().getDouble("command.teleport.teleportToEntityRange");

                    // nach entity im bereich schauen
                    List<Entity> nearbyEntities = player.getNearbyEntities(range, range, range);
                    Entity targetEntity = null;

                    for (Entity entity : nearbyEntities) {
                        // An entity with a custom name is matched only by that name. An unnamed
                        // one is matched by its type name, so "zombie" or "ZOMBIE" finds an
                        // unnamed zombie. The first match in list order wins.
                        String entityName = entity.getCustomName() != null ? entity.getCustomName().toLowerCase() : entity.getType().name().toLowerCase();
                        if (entityName.equalsIgnoreCase(target)) {
                            targetEntity = entity;
                            break;
                        }
                    }

                    // The entity branch has its own payment key, so it can be priced apart from
                    // player and coordinate teleports.
                    if (targetEntity != null) {
                        if (system.getAPI().processPayment(player, command.getName() + ".entity")) {
                            player.teleport(targetEntity);
                            String entityType = targetEntity.getType().name();
                            new PlaceholderHandler().outputMessage("player.teleport.entity.successful").replace("%entityType%", entityType).replacePrefix().send(sender);
                        }
                    } else {
                        // Sent when no nearby entity's name matches.
                        new PlaceholderHandler().outputMessage("player.teleport.entity.noPlayerOrEntityInRange").replacePrefix().send(sender);
                    }
                }
            }

            return true;
        }

        @Override
        public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
            List<String> completions = new ArrayList<>();

            if (args.length == 1) {
                String prefix = args[0];

                // Spielernamen hinzufügen
                for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                    if (onlinePlayer.getName().toLowerCase().startsWith(prefix.toLowerCase())) {
                        completions.add(onlinePlayer.getName());
                    }
                }

                // Entity-Namen hinzufügen
                for (Entity entity : Bukkit.getWorlds().get(0).getEntities()) {
                    String entityType = entity.getType().name().toLowerCase();
                    if (entityType.startsWith(prefix.toLowerCase())) {
                        completions.add(entityType);
                    }
                }
            }

            return completions;
        }
    }
