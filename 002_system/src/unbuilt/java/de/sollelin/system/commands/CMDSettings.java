/*
 * Opens settings inventories. With no arguments it asks the inventory handler for the overview
 * tab; with the argument 'plugins' it lists every regular file in the server's plugins folder as a
 * command-block item. For each file, the name with '.jar' removed is looked up as a loaded plugin,
 * and that plugin's name, version and authors go into the item lore, with fallback text when no
 * plugin matches. The shared inventory held in Var is rebuilt on each call that passes the
 * permission gate, before it is filled.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.ItemBuilder;
import de.sollelin.system.api.Placeholder;
import de.sollelin.system.utils.Var;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMDSettings implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(system.getSystem().getError_Console());
            return true;
        }

        Player player = (Player) sender;

        if (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_SETTINGS) || system.getAPI().has(player, Var.UNUSED_PERMISSION_SETTINGS_OUTPUT_TEXT)) {

            // The overview needs admin, settings or settings-menu. A holder of only the
            // output-text permission passes the outer gate but skips this.
            if (args.length == 0 && (system.getAPI().has(player, Var.PERMISSION_SYSTEM_ADMIN) || system.getAPI().has(player, Var.PERMISSION_SETTINGS) || system.getAPI().has(player, Var.PERMISSION_SETTINGS_MENU))) {
                system.invHandler.createOverviewTab(player);
            }

            // Replaced with a fresh 45-slot inventory on every call that gets this far, so items
            // from an earlier listing never carry over.
            Var.INVENTORY_SYSTEM_PLUGINS = Bukkit.createInventory(null, 45, new Placeholder("gui", "settings.menu.plugins.name").replacePrefix().send());

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("plugins")) {
                    if (system.getAPI().has(player, Var.PERMISSION_SETTINGS_PLUGINS)) {
                        ItemStack item;
                        // The path is resolved against the server process's working directory.
                        File folder = new File("./plugins");
                        File[] listOfFiles = folder.listFiles();
                        Integer count = 0;

                        // count advances only for regular files, so subfolders leave no gap. For
                        // example, with a folder at index 0 and a jar at index 1, the jar goes
                        // into slot 0.
                        for (int i = 0; i < listOfFiles.length; i++) {
                            if (listOfFiles[i].isFile()) {
                                String name = "§cUnbekannt";
                                try {
                                    // getPlugin returns null when no plugin has the stripped file
                                    // name, and the resulting NullPointerException selects the
                                    // fallback. For example, Foo.jar is found only if its plugin
                                    // is registered as Foo.
                                    name = Bukkit.getPluginManager().getPlugin(listOfFiles[i].getName().replace(".jar", "")).getDescription().getName();
                                } catch (NullPointerException e) {
                                    name = "§cUnbekannt";
                                }
                                String version = "§c--";
                                try {
                                    version = Bukkit.getPluginManager().getPlugin(listOfFiles[i].getName().replace(".jar", "")).getDescription().getVersion();
                                } catch (NullPointerException e) {
                                    version = "§cUnbekannt";
                                }
                                // Authors stay null when no plugin matched, and that selects the
                                // two-line lore below.
                                List<String> authors = null;
                                try {
                                    authors = Bukkit.getPluginManager().getPlugin(listOfFiles[i].getName().replace(".jar", "")).getDescription().getAuthors();
                                } catch (NullPointerException e) {
                                    // no loaded plugin for this file, authors stay unknown
                                }

                                if (authors != null) {
                                    item = new ItemBuilder(Material.COMMAND_BLOCK, 1).setName(ChatColor.YELLOW + listOfFiles[i].getName()).addLoreLines("§7Name§8: " + name, "§7Version§8: " + version, "§7Author(s)§8: " + authors).build();
                                } else {
                                    item = new ItemBuilder(Material.COMMAND_BLOCK, 1).setName(ChatColor.YELLOW + listOfFiles[i].getName()).addLoreLines("§7Name§8: " + name, "§7Version§8: " + version).build();
                                }
                                Var.INVENTORY_SYSTEM_PLUGINS.setItem(count, item);
                                count++;
                                // Opened inside the loop, once per listed file. If the folder
                                // holds no regular files, no inventory is opened.
                                player.openInventory(Var.INVENTORY_SYSTEM_PLUGINS);
                            }
                        }
                        return true;
                    }
                } else {
                    player.sendMessage(system.getError_Permission());
                }
            }
        } else {
            player.sendMessage(system.getSystem().getError_Permission());
            return true;
        }
        return false;
    }
}
