/*
 * Turns signs into command buttons in two steps. When a sign is written, each SignChangeEvent
 * handler looks for a tag on the first lines. If the API's has check for system.signs passes, it
 * rewrites the lines into a coloured label. Each PlayerInteractEvent handler reads a right-clicked
 * sign and runs the matching command as the player when the sign's lines equal that label. The
 * click checks only compare text, so they depend on the exact strings written by the matching
 * change handler.
 */
package de.sollelin.system.listener.release;

import de.sollelin.system.System;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignCommandListener implements Listener {
    private final System system = System.getPlugin(System.class);

    //[System-Discord]
    @EventHandler
    public void onSignChangeDiscord(SignChangeEvent e) {
        Player player = e.getPlayer();

        // Uses contains, not equals, so other text around the tag still matches. Without the
        // permission the sign keeps the typed text, and no click handler reacts to it.
        if (e.getLine(0).contains("[System-Discord]")) {
            if (system.getAPI().has(player, "system.signs")) {
                e.setLine(0, " ");
                e.setLine(1, "§8[§aSystem§8]");
                e.setLine(2, "§8[§cDiscord§8]");
            }
        }
    }

    @EventHandler
    public void onSignClickDiscord(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getClickedBlock().getState() instanceof Sign) {
                Sign sign = (Sign) e.getClickedBlock().getState();
                // The comparison includes the § colour codes, so a sign that just reads System and
                // Discord in plain text does not match.
                if (sign.getLine(1).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§8[§cDiscord§8]")) {
                    // performCommand runs the command with the clicking player as sender.
                    player.performCommand("discord");
                }
            }
        }
    }


    //[System-Heal]
    @EventHandler
    public void onSignChangeHeal(SignChangeEvent e) {
        Player player = e.getPlayer();

        if (e.getLine(0).contains("[System-Heal]")) {
            if (system.getAPI().has(player, "system.signs")) {
                e.setLine(0, " ");
                e.setLine(1, "§8[§aSystem§8]");
                e.setLine(2, "§8[§aHeal§8]");
            }
        }
    }

    @EventHandler
    public void onSignClickHeal(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getClickedBlock().getState() instanceof Sign) {
                Sign sign = (Sign) e.getClickedBlock().getState();
                if (sign.getLine(1).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§8[§aHeal§8]")) {
                    player.performCommand("heal");
                }
            }
        }
    }

    //[System]
    //Enderchest
    @EventHandler
    public void onSignChangeEnderchest(SignChangeEvent e) {
        Player player = e.getPlayer();

        if (e.getLine(0).contains("[System]") && e.getLine(1).contains("Enderchest")) {
            if (system.getAPI().has(player, "system.signs")) {
                e.setLine(0, "§8[§aSystem§8]");
                e.setLine(1, " ");
                e.setLine(2, "§cEnderchest");
                e.setLine(3, "§cöffnen");
            }
        }
    }

    @EventHandler
    public void onSignClickEnderchest(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getClickedBlock().getState() instanceof Sign) {
                Sign sign = (Sign) e.getClickedBlock().getState();
                if (sign.getLine(0).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§cEnderchest") && sign.getLine(3).equalsIgnoreCase("§cöffnen")) {
                    player.performCommand("enderchest");
                }
            }
        }
    }

    //Enchant
    @EventHandler
    public void onSignChangeEntchant(SignChangeEvent e) {
        Player player = e.getPlayer();

        if (e.getLine(0).contains("[System]") && e.getLine(1).contains("Enchant")) {
            if (system.getAPI().has(player, "system.signs")) {
                e.setLine(0, " ");
                e.setLine(1, "§8[§aSystem§8]");
                e.setLine(2, "§8[§cEnchant§8]");
            }
        }
    }

    @EventHandler
    public void onSignClickEntchant(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getClickedBlock().getState() instanceof Sign) {
                Sign sign = (Sign) e.getClickedBlock().getState();
                if (sign.getLine(1).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§8[§cEnchant§8]")) {
                    player.performCommand("enchant");
                }
            }
        }
    }
}
