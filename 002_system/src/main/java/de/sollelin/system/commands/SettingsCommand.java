/*
 * Opens the settings menu for admins or holders of the settings permission. With the "plugins"
 * argument, it instead shows a 54-slot chest listing each jar in the server's plugins folder. Each
 * jar becomes a command block named after the file, with the name, version and authors from its
 * plugin.yml in the lore. The overview menu itself is built by the plug-in's settings inventory
 * handler.
 */
package de.sollelin.system.commands;

import de.sollelin.system.api.ItemBuilder;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;

public class SettingsCommand implements CommandExecutor {

    private final de.sollelin.system.System system = de.sollelin.system.System
            .getPlugin(de.sollelin.system.System.class);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            (new PlaceholderHandler()).outputMessage("error.console").replacePrefix().send(sender);
            return true;
        }
        Player p = (Player) sender;
        // Every later branch sits behind this gate, so the menu permission on its own never opens
        // anything.
        if (!p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !p.hasPermission(Var.PERMISSION_SETTINGS)) {
            (new PlaceholderHandler()).outputMessage("error.permission").replacePrefix().send(p);
            return true;
        }
        if (args.length == 0 && (p.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)
                || p.hasPermission(Var.PERMISSION_SETTINGS) || p.hasPermission(Var.PERMISSION_SETTINGS_MENU))) {
            this.system.getSettingsInvHandler().createOverviewTab(p);
            return true;
        }
        if (args.length == 1 && args[0].equalsIgnoreCase("plugins")) {
            // Only the plugins permission is checked here; the admin permission by itself does not
            // pass this branch.
            if (p.hasPermission(Var.PERMISSION_SETTINGS_PLUGINS)) {
                // The path is relative to the server's working directory. listFiles returns null
                // if the folder is missing or unreadable, which leads to the no-plugins text. An
                // empty folder gives an empty array and opens an empty menu.
                File folder = new File("./plugins");
                File[] listOfFiles = folder.listFiles();
                if (listOfFiles != null) {
                    // The title text comes from the settings messages, and 54 slots make six rows.
                    Inventory inventory = Bukkit.createInventory(null, 54,
                            (new PlaceholderHandler()).outputSettings("settings.menus.plugins.title").replacePrefix().send());
                    for (File file : listOfFiles) {
                        if (file.isFile() && file.getName().endsWith(".jar")) {
                            ItemStack item;
                            try {
                                // Only each jar's plugin.yml is read, no plug-in is loaded. Any
                                // exception while reading falls back to an "Unknown" entry.
                                PluginDescriptionFile description;
                                try (JarFile jar = new JarFile(file)) {
                                    description = new PluginDescriptionFile(jar.getInputStream(jar.getJarEntry("plugin.yml")));
                                }
                                String name = description.getName();
                                String version = description.getVersion();
                                List<String> authors = description.getAuthors();
                                List<String> lore = new ArrayList<>();
                                lore.add("§7Name§8: " + name);
                                lore.add("§7Version§8: " + version);
                                if (authors != null && !authors.isEmpty()) {
                                    lore.add("§7Author(s)§8: " + String.join(", ", authors));
                                }
                                item = (new ItemBuilder(Material.COMMAND_BLOCK))
                                        .setName(ChatColor.YELLOW + file.getName())
                                        .setLore(lore)
                                        .build();
                            } catch (Exception e) {
                                item = (new ItemBuilder(Material.COMMAND_BLOCK))
                                        .setName(ChatColor.YELLOW + file.getName())
                                        .addLoreLines("§7Name§8: §cUnknown", "§7Version§8: §cUnknown")
                                        .build();
                            }
                            // addItem fills the next free slot. With more than 54 jars, the extra
                            // items don't fit and are not shown.
                            inventory.addItem(new ItemStack[] { item });
                        }
                    }
                    p.openInventory(inventory);
                    return true;
                }
                (new PlaceholderHandler()).outputSettings("settings.tab.system.plugins.noPluginsFound").replacePrefix().send(p);
            } else {
                sender.sendMessage(this.system.getNoPermissionError());
            }
        }
        // False is returned for any other argument and after the no-plugins text, so Bukkit also
        // shows the command's usage.
        return false;
    }
}
