/*
 * Turns signs into command shortcuts. When a player with system.signs writes a marker such as
 * [System-Discord] or [System] with Enchant, a sign-change handler replaces the typed lines with
 * colored text. The matching right-click handler then looks for that exact text on a placed sign
 * and has the clicking player run the command. Each shortcut pairs one SignChangeEvent handler
 * with one PlayerInteractEvent handler, and both must agree on the line text, because the click
 * side only compares formatted lines. Without the permission the typed marker stays as written and
 * never matches a click check.
 */
package de.sollelin.system.listener.release;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignCommandListener implements Listener {

    private final de.sollelin.system.System system;

    public SignCommandListener()
    {
        system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    }

    /*
        Discord
     */

    @EventHandler
    public void onSignChangeDiscord(SignChangeEvent e)
    {
        Player player = e.getPlayer();
        if(e.getLine(0).contains("[System-Discord]"))
        {
            if(player.hasPermission("system.signs"))
            {
                e.setLine(0, " ");
                e.setLine(1, "§8[§aSystem§8]");
                e.setLine(2, "§8[§cDiscord§8]");
            }
        }
    }

    @EventHandler
    public void onSignClickDiscord(PlayerInteractEvent e)
    {
        Player player = e.getPlayer();
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
        {
            // Any block whose state is not a Sign is ignored here, so ordinary right-clicks pass
            // through with no effect.
            if(e.getClickedBlock().getState() instanceof Sign)
            {
                Sign sign = (Sign) e.getClickedBlock().getState();
                if(sign.getLine(1).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§8[§cDiscord§8]"))
                {
                    // performCommand runs the command as the player, so the command's own checks
                    // apply to whoever clicks, not to whoever made the sign.
                    player.performCommand("discord");
                }
            }
        }
    }

    /*
        Heal
     */

    @EventHandler
    public void onSignChangeHeal(SignChangeEvent e)
    {
        Player player = e.getPlayer();
        if(e.getLine(0).contains("[System-Heal]"))
        {
            if(player.hasPermission("system.signs"))
            {
                e.setLine(0, " ");
                e.setLine(1, "§8[§aSystem§8]");
                e.setLine(2, "§8[§aHeal§8]");
            }
        }
    }

    @EventHandler
    public void onSignClickHeal(PlayerInteractEvent e)
    {
        Player player = e.getPlayer();
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
        {
            if(e.getClickedBlock().getState() instanceof Sign)
            {
                Sign sign = (Sign) e.getClickedBlock().getState();
                if(sign.getLine(1).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§8[§aHeal§8]"))
                {
                    player.performCommand("heal");
                }
            }
        }
    }

    /*
        Enderchest
     */

    @EventHandler
    public void onSignChangeEnderchest(SignChangeEvent e)
    {
        Player player = e.getPlayer();
        if(e.getLine(0).contains("[System]") && e.getLine(1).contains("Enderchest"))
        {
            if(player.hasPermission("system.signs"))
            {
                e.setLine(0, "§8[§aSystem§8]");
                e.setLine(1, " ");
                e.setLine(2, "§cEnderchest");
                e.setLine(3, "§cöffnen");
            }
        }
    }

    @EventHandler
    public void onSignClickEnderchest(PlayerInteractEvent e)
    {
        Player player = e.getPlayer();
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
        {
            if(e.getClickedBlock().getState() instanceof Sign)
            {
                Sign sign = (Sign) e.getClickedBlock().getState();
                if(sign.getLine(0).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§cEnderchest") && sign.getLine(3).equalsIgnoreCase("§cöffnen"))
                {
                    player.performCommand("enderchest");
                }
            }
        }
    }

    /*
        Enchant
     */

    @EventHandler
    public void onSignChangeEntchant(SignChangeEvent e)
    {
        Player player = e.getPlayer();
        if(e.getLine(0).contains("[System]") && e.getLine(1).contains("Enchant"))
        {
            if(player.hasPermission("system.signs"))
            {
                e.setLine(0, " ");
                e.setLine(1, "§8[§aSystem§8]");
                e.setLine(2, "§8[§cEnchant§8]");
            }
        }
    }

    @EventHandler
    public void onSignClickEntchant(PlayerInteractEvent e)
    {
        Player player = e.getPlayer();

        if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
        {
            if(e.getClickedBlock().getState() instanceof Sign)
            {
                Sign sign = (Sign) e.getClickedBlock().getState();
                if(sign.getLine(1).equalsIgnoreCase("§8[§aSystem§8]") && sign.getLine(2).equalsIgnoreCase("§8[§cEnchant§8]"))
                {
                    player.performCommand("enchant");
                }
            }
        }
    }

}
