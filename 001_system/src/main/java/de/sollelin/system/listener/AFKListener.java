/*
 * Clears a player's AFK state when they act, and counts idle time toward an AFK kick or marking.
 * Moving to another block, placing or breaking blocks, fishing, gaining experience and, with the
 * AFK chat layout off, chatting each remove the player from the API's AFK set, announce
 * player.afk.off to every online player and refresh the tab list. increaseMinutes is called from
 * outside; it counts calls while the player stays within 3 blocks and then kicks or marks them
 * AFK. The counter and last location belong to the listener instance, not to any one player.
 */
package de.sollelin.system.listener;

import de.sollelin.system.System;
import de.sollelin.system.utils.Var;
import de.sollelin.system.utils.handler.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class AFKListener implements Listener {

    private final System system = System.getPlugin(System.class);
    private Player player;
    /**
     * Point the idle count is measured from; it is set on the first increaseMinutes call and moved
     * whenever the player ends up 3 or more blocks away.
     */
    private Location lastLocation;
    /**
     * Consecutive increaseMinutes calls near lastLocation; reset by leaving that range and by
     * kickPlayer, but not when the player is only added to the AFK set.
     */
    private int afkTime;

    @EventHandler(priority = EventPriority.LOWEST)
    public void onMove(PlayerMoveEvent event){
        Player player = event.getPlayer();
        if(system.getAPI().getAFKPlayers.contains(event.getPlayer())) {
            // Only block coordinates are compared, so turning the head or moving within one block
            // keeps the player AFK; x 10.2 to 10.9 stays in block 10, while 10.9 to 11.1 clears
            // AFK.
            if(((Math.abs(event.getFrom().getBlockX() - event.getTo().getBlockX())) > 0) || ((Math.abs(event.getFrom().getBlockZ() - event.getTo().getBlockZ())) > 0) || ((Math.abs(event.getFrom().getBlockY() - event.getTo().getBlockY())) > 0)) {
                system.getAPI().getAFKPlayers.remove(event.getPlayer());
                for(Player all : Bukkit.getOnlinePlayers()){
                    all.sendMessage(new PlaceholderHandler("messages", "player.afk.off").replacePrefix().replacePlayer(player).send());
                    system.getPrefixSystem().updateTablist(player);
                }
            }
        }
    }

    /**
     * LOWEST runs before ChatListener's NORMAL handler, so the AFK prefix decision there already
     * sees the player removed.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent event){
        Player player = event.getPlayer();
        // Chatting clears AFK only when the AFK chat layout is switched off (default on), so by
        // default chatting leaves the player AFK and the chat shows the AFK prefix.
        if(!system.getConfigHandler().connection.get().getBoolean("chat.layout.afk.enable", true)){
            if(system.getAPI().getAFKPlayers.contains(event.getPlayer())){
                system.getAPI().getAFKPlayers.remove(event.getPlayer());
                for(Player all : Bukkit.getOnlinePlayers()){
                    all.sendMessage(new PlaceholderHandler("messages", "player.afk.off").replacePrefix().replacePlayer(player).send());
                    system.getPrefixSystem().updateTablist(player);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockPlace(BlockPlaceEvent event){
        Player player = event.getPlayer();
        if(system.getAPI().getAFKPlayers.contains(event.getPlayer())){
            system.getAPI().getAFKPlayers.remove(event.getPlayer());
            for(Player all : Bukkit.getOnlinePlayers()){
                all.sendMessage(new PlaceholderHandler("messages", "player.afk.off").replacePrefix().replacePlayer(player).send());
                system.getPrefixSystem().updateTablist(player);
            }
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockBreak(BlockBreakEvent event){
        Player player = event.getPlayer();
        if(system.getAPI().getAFKPlayers.contains(event.getPlayer())){
            system.getAPI().getAFKPlayers.remove(event.getPlayer());
            for(Player all : Bukkit.getOnlinePlayers()){
                all.sendMessage(new PlaceholderHandler("messages", "player.afk.off").replacePrefix().replacePlayer(player).send());
                system.getPrefixSystem().updateTablist(player);
            }
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onFishing(PlayerFishEvent event){
        Player player = event.getPlayer();
        if(system.getAPI().getAFKPlayers.contains(event.getPlayer())){
            system.getAPI().getAFKPlayers.remove(event.getPlayer());
            for(Player all : Bukkit.getOnlinePlayers()){
                all.sendMessage(new PlaceholderHandler("messages", "player.afk.off").replacePrefix().replacePlayer(player).send());
                system.getPrefixSystem().updateTablist(player);
            }
        }
    }

    @EventHandler
    public void onExperience(PlayerExpChangeEvent event){
        Player player = event.getPlayer();
        if(system.getAPI().getAFKPlayers.contains(event.getPlayer())){
            system.getAPI().getAFKPlayers.remove(event.getPlayer());
            // Only this one gain is set to 0; later gains count again because the player has left
            // the AFK set.
            event.setAmount(0);
            for(Player all : Bukkit.getOnlinePlayers()){
                all.sendMessage(new PlaceholderHandler("messages", "player.afk.off").replacePrefix().replacePlayer(player).send());
                system.getPrefixSystem().updateTablist(player);
            }
        }
    }

    /**
     * Called once per tick per AFK player (AFKCommand); afkTime counts consecutive calls in which
     * the player stayed near lastLocation. Holders of the ignore node or the admin node are skipped.
     */
    public void increaseMinutes(Player player){
        // Set before the checks below, so the first call only records a starting point and
        // compares the player's location with itself.
        if(lastLocation == null) lastLocation = player.getLocation();
        if(player != null && player.isOnline() && !player.hasPermission(Var.PERMISSION_PLAYER_AFK_KICK_IGNORE) && !player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
            // Squared distance under 9 means closer than 3 blocks: moving 2 blocks gives 4 and
            // keeps counting, while moving 3 gives 9 and resets.
            if(lastLocation.distanceSquared(player.getLocation()) < 9){
                afkTime++;
                // The kick time comes from the messages config times 20; with 300, the player must
                // reach 6000 calls near the same spot.
                if(afkTime >= system.getConfigHandler().messages.get().getInt("player.afk.kick.time") * 20){
                    if(system.getConfigHandler().messages.get().getBoolean("player.afk.kick.enabled", true)) {
                        kickPlayer(player);
                    }else if(!system.getAPI().getAFKPlayers.contains(player)) {
                        system.getAPI().getAFKPlayers.add(player);
                    }
                }
            }else {
                afkTime = 0;
                lastLocation = player.getLocation();
            }
        }
    }

    public void kickPlayer(Player player) {
        // Resetting here restarts the count if the player stays online, for example when the
        // delayed kick has not yet run.
        afkTime = 0;
        // The permissions are checked again because this public method can be called without going
        // through increaseMinutes.
        if(!player.hasPermission(Var.PERMISSION_SYSTEM_ADMIN) && !player.hasPermission(Var.PERMISSION_PLAYER_AFK_KICK_IGNORE)) {
            // The kick runs on the main thread 20 ticks later, about one second at the normal tick
            // rate.
            Bukkit.getScheduler().scheduleSyncDelayedTask(system.getSystem(), new Runnable() {
                @Override
                public void run() {
                    player.kickPlayer(new PlaceholderHandler().outputMessage("player.afk.kick.reason").replacePrefix().send());
                }
            }, 20L);
        }
    }
}
