/*
 * Handles the settings command for players. With no arguments it opens the settings overview
 * through the plugin's settings inventory handler. With "plugins" it fills a shared 45-slot
 * inventory with one command-block item per regular file in the server's plugins folder. Each
 * item's lore is read from the loaded plugin whose name equals the file name without ".jar", with
 * a placeholder text when that lookup fails. The inventory lives in a static field of Var, so
 * every call rebuilds it and any other code reading that field sees the newest one.
 */
package de.sollelin.system.commands;

import de.sollelin.system.System;
import de.sollelin.system.api.ItemBuilder;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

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

    /**
     * Resolved once, when this executor instance is constructed, and then reused for every command
     * call.
     */
    private final System system = System.getPlugin(System.class);

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send());
            return true;
        }
        Player player = (Player) sender;

        // The admin permission skips the settings check. A player with neither permission gets the
        // permission message and the command ends here.
        if (!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            if (!player.hasPermission(Var.PERMISSION_SETTINGS)) {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
                return true;
            }
        }

        if (args.length == 0) {
            if (player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) || player.hasPermission(Var.PERMISSION_SETTINGS) || player.hasPermission(Var.PERMISSION_SETTINGS_MENU)) {
                system.getSettingsInvHandler().createOverviewTab(player);
            }
        }

        // Created on every call, even when no argument or an unknown one is given, so the previous
        // inventory in Var is always replaced. Its title comes from the
        // settings.menus.plugins.title entry.
        Var.INVENTORY_SYSTEM_PLUGINS = Bukkit.createInventory(null, 45, new PlaceholderHandler("settings", "settings.menus.plugins.title").replacePrefix().send());

        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("plugins")) {
                if (player.hasPermission(Var.PERMISSION_SETTINGS_PLUGINS)) {
                    // The relative path is resolved against the server process's working
                    // directory. listFiles gives no guaranteed order, so item order may differ
                    // between runs.
                    File folder = new File("./plugins");
                    File[] listOfFiles = folder.listFiles();

                    String name;
                    String version;
                    List<String> authors;
                    // count is the next free slot. It advances only for regular files, so folders
                    // leave no empty slots between items. Files beyond the 45th are not listed.
                    Integer count = 0;
                    for (int i = 0; i < listOfFiles.length && count < 45; i++) {
                        // Subfolders such as a plugin's data folder are skipped here and take no
                        // slot.
                        if (listOfFiles[i].isFile()) {
                            try {
                                // The lookup name is the file name with ".jar" removed, so
                                // "WorldEdit.jar" is looked up as "WorldEdit". When no loaded
                                // plugin has that exact name, getPlugin yields null and
                                // getDescription throws the NullPointerException caught below.
                                name = Bukkit.getPluginManager().getPlugin(listOfFiles[i].getName().replace(".jar", "")).getDescription().getName();
                            } catch (NullPointerException ignored) {
                                name = "§cUnbekannt";
                            }

                            try {
                                version = Bukkit.getPluginManager().getPlugin(listOfFiles[i].getName().replace(".jar", "")).getDescription().getVersion();
                            } catch (NullPointerException ignored) {
                                version = "§cUnbekannt";
                            }

                            // Reset on each file so authors from the previous file never carry
                            // over when this lookup fails.
                            authors = null;
                            try {
                                authors = Bukkit.getPluginManager().getPlugin(listOfFiles[i].getName().replace(".jar", "")).getDescription().getAuthors();
                            } catch (NullPointerException ignored) {
                            }

                            ItemStack item;
                            // The list is added via its toString form, so two authors appear as
                            // "[A, B]".
                            if (authors != null) {
                                item = new ItemBuilder(Material.COMMAND_BLOCK, 1)
                                        .setName(ChatColor.YELLOW + listOfFiles[i].getName())
                                        .addLoreLines("§7Name§8: " + name, "§7Version§8: " + version, "§7Author(s)§8: " + authors)
                                        .build();
                            } else {
                                item = new ItemBuilder(Material.COMMAND_BLOCK, 1)
                                        .setName(ChatColor.YELLOW + listOfFiles[i].getName())
                                        .addLoreLines("§7Name§8: " + name, "§7Version§8: " + version)
                                        .build();
                            }
                            Var.INVENTORY_SYSTEM_PLUGINS.setItem(count, item);
                            count++;
                            player.openInventory(Var.INVENTORY_SYSTEM_PLUGINS);
                        }
                    }

                    // Only the plugins listing for a permitted player returns true; every other
                    // path falls through to false.
                    return true;
                }
            } else {
                new PlaceholderHandler().outputMessage("error.permission").replacePrefix().send(player);
            }
        }
        // Returning false makes Bukkit send the usage text configured for this command.
        return false;
    }
}
