/*
 * Toggles a player's build mode, and membership in the API's shared build-mode set decides whether
 * a call turns it on or off. Both directions clear the inventory and armor, show a two-line title,
 * set the game mode from a digit stored in the messages config, announce the change to everyone
 * online and confirm it to the player. Only a player with the admin or build permission who gives
 * no arguments reaches the toggle. Anyone else gets a console, permission or usage reply. The
 * method returns true on every path, so Bukkit never adds its own usage text.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDBuild implements CommandExecutor {

    /**
     * Looked up once when the executor is created, by Bukkit's lookup of the loaded plugin
     * instance for this class.
     */
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(this.system.getConsoleError());
            return true;
        }

        final Player player = (Player) sender;

        // Passing this check takes the admin or the build permission; lacking both ends the
        // command here.
        if(!system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) && (!system.getAPI().has(player, Var.PERMISSION_WORLD_BUILD))) {
            player.sendMessage(this.system.getError_Permission());
            return true;
        }
        // Any argument at all counts as misuse, so only the bare command with zero arguments goes
        // on to the toggle.
        if (args.length >= 1) {
            player.sendMessage(new Placeholder("messages", "messages.world.build.usage").replacePrefix().replacePlayer(player).send());
            return true;
        }
        if (((system.getAPI().has(player, Var.PERMISSION_WORLD_BUILD)) || (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)))) {
            if (args.length == 0) {

                // The set is shared through the API, and being in it is this command's only record
                // of who is building; a player already in it has build mode turned off by this
                // call.
                if (this.system.getAPI().getBuildMode.contains(player)) {

                    this.system.getAPI().getBuildMode.remove(player);

                    // The value under this key must be present, because the string is compared
                    // directly. "0" to "3" choose survival, creative, adventure or spectator, and
                    // any other value leaves the game mode as it is; for example "2" sets
                    // adventure.
                    if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.disabled").equalsIgnoreCase("0")) {
                        player.setGameMode(GameMode.SURVIVAL);
                    } else if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.disabled").equalsIgnoreCase("1")) {
                        player.setGameMode(GameMode.CREATIVE);
                    } else if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.disabled").equalsIgnoreCase("2")) {
                        player.setGameMode(GameMode.ADVENTURE);
                    } else if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.disabled").equalsIgnoreCase("3")) {
                        player.setGameMode(GameMode.SPECTATOR);
                    }
                    // Clearing here means nothing picked up while building is kept once the mode
                    // ends.
                    player.getInventory().clear();
                    player.getInventory().setArmorContents(null);
                    this.system.getTitle().send(player, new Placeholder("messages", "messages.world.build.deactivate.title.line.1").replacePrefix().replaceColorCodes().send(), new Placeholder("messages", "messages.world.build.deactivate.title.line.2").replacePrefix().replaceColorCodes().send(), 2, 5, 2);

                    if (((system.getAPI().has(player, Var.PERMISSION_WORLD_BUILD)) || (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN)))) {
                        // The announcement goes to every online player, the toggling player
                        // included, who then also gets the separate self message below.
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.sendMessage(new Placeholder("messages", "messages.world.build.deactivate.message.all").replacePrefix().replacePlayer(player).send());
                        }
                    }
                    player.sendMessage(new Placeholder("messages", "messages.world.build.deactivate.message.self").replacePrefix().replacePlayer(player).send());
                } else {

                    // Entering also clears inventory and armor, so the player starts build mode
                    // with nothing from before.
                    this.system.getAPI().getBuildMode.add(player);
                    player.getInventory().clear();
                    player.getInventory().setArmorContents(null);

                    this.system.getTitle().send(player, new Placeholder("messages", "messages.world.build.activate.title.line.1").replacePrefix().replaceColorCodes().send(), new Placeholder("messages", "messages.world.build.activate.title.line.2").replacePrefix().replaceColorCodes().send(), 2, 5, 2);

                    // Same digit mapping as on leaving, but read from the enabled key, so the two
                    // states can use different modes, e.g. "1" for creative while building and "0"
                    // for survival afterwards.
                    if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.enabled").equalsIgnoreCase("0")) {
                        player.setGameMode(GameMode.SURVIVAL);
                    } else if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.enabled").equalsIgnoreCase("1")) {
                        player.setGameMode(GameMode.CREATIVE);
                    } else if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.enabled").equalsIgnoreCase("2")) {
                        player.setGameMode(GameMode.ADVENTURE);
                    } else if (this.system.getConfigHandler().messages.getConfig().getString("messages.world.build.gamemode.enabled").equalsIgnoreCase("3")) {
                        player.setGameMode(GameMode.SPECTATOR);
                    }

                    if ((system.getAPI().has(player, Var.PERMISSION_WORLD_BUILD)) || (system.getAPI().has(player, Var.PERMISSION_WORLD_BUILD))) {
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.sendMessage(new Placeholder("messages", "messages.world.build.activate.message.all").replacePrefix().replacePlayer(player).send());
                        }
                    }
                    player.sendMessage(new Placeholder("messages", "messages.world.build.activate.message.self").replacePrefix().replacePlayer(player).send());
                }
            }
        } else {
            player.sendMessage(this.system.getSystem().getError_Permission());
        }
        return true;
    }
}
