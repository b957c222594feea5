/*
 * Tests the plugin's event listeners on a server started once with their switches on in
 * config.yml, an AFK kick time of 1 in messages.yml, and a blacklist with one UUID and one word.
 * It covers join and quit broadcasts with the rank prefix, spawn on respawn and join, chat masking
 * and @ staff chat, AFK ending and AFK kicks, global mute, the staff menu guard, blocked commands
 * and the player limit. Two listeners are registered by their own tests before use.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sollelin.system.listener.AFKListener;
import de.sollelin.system.listener.MuteListener;
import de.sollelin.system.utils.handler.PlaceholderHandler;
import de.sollelin.system.utils.menu.staffmember.StaffMemberGUIInteractListener;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** Join/quit, chat, staff chat, AFK and the stand-alone listeners, with their switches on. */
class ListenersTest extends PluginTest {

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        // Turns on the saturation, blocked-command and player-limit-bypass listeners, the teleport
        // to spawn on death and on join, and the switches that stop hunger loss, regeneration and
        // weather changes.
        write("config.yml", "listener:\n  enable:\n    saturation: true\n    system:\n      blockedCommands: true\n"
                + "    connection:\n      playerLimitByPass: true\n"
                + "spawn:\n  onDeath:\n    enabled: true\n  onJoin:\n    enabled: true\n"
                + "disable:\n  saturation: true\n  regeneration: true\n  weather: true\n");
        write("language/messages.yml", "player:\n  afk:\n    kick:\n      enabled: true\n      time: 1\n");
        // Eve's id is built the way Bukkit makes offline-mode UUIDs, from "OfflinePlayer:" plus
        // the name, so it matches the id she joins with and the blacklist can refuse her by id.
        UUID eve = UUID.nameUUIDFromBytes("OfflinePlayer:Eve".getBytes(StandardCharsets.UTF_8));
        write("blacklist_config.yml", "blacklisted:\n  names:\n  - " + eve + "\n  words:\n  - bad\n");
        start();
    }

    @Test
    void joinAndQuitShowTheRankAndRefuseBlacklistedPlayers() {
        StandInPlayer alice = join("Alice", "system.rank.2");
        StandInPlayer bob = join("Bob");
        // Rank 2 shows as Moderation in the join broadcast, as the prefix of a scoreboard team
        // named rank.2 that holds the player, and in the tab list name.
        assertTrue(alice.messages().contains("§eDer Spieler  §cModeration §8|§r §fAlice §ehat den Server betreten!"));
        assertEquals("§cModeration", alice.getScoreboard().getTeam("rank.2").getPrefix());
        assertTrue(alice.getScoreboard().getTeam("rank.2").hasEntry("Alice"));
        assertEquals("§cModeration §8|§r Alice", alice.getPlayerListName());

        server.quit(alice);
        assertEquals("§eDer Spieler  §cModeration §8|§r §fAlice §ehat den Server verlassen!", last(bob));

        // The blacklisted id makes join return null, because the player is refused.
        assertNull(join("Eve"));
        server.quit(bob);
    }

    @Test
    void spawnOnJoinAndOnRespawn() {
        StandInPlayer sam = join("Sam", "system.spawn.create");
        server.die(sam);
        // No spawn is set yet, so respawn goes to the world's spawn; the death broadcast is the
        // second-to-last message the player got.
        assertEquals(server.getWorld("world").getSpawnLocation(), server.respawn(sam));
        assertEquals("§eSystem §8»§r §fDer Spieler §cSam §fist gestorben!", sam.messages().get(sam.messages().size() - 2));

        server.move(sam, 10, 64, 10);
        // spawn create stores x 10, so dying at x 0 brings the player back at x 10, and the
        // teleport message comes last.
        server.command(sam, "spawn create");
        server.move(sam, 0, 64, 0);
        server.die(sam);
        assertEquals(10, server.respawn(sam).getX());
        assertEquals("§eSystem §8»§r §aDu wurdest zum Spawn teleportiert.", last(sam));

        server.move(sam, 0, 64, 0);
        server.quit(sam);
        // Quitting at x 0 and joining again puts the player at x 10, because spawn on join is
        // enabled.
        assertEquals(10, join("Sam").getLocation().getX());
        server.quit(sam);
    }

    @Test
    void chatShowsTheRankMasksWordsAndStaffChatReachesStaffOnly() {
        StandInPlayer pia = join("Pia");
        StandInPlayer uma = join("Uma", "system.staffchat.use");
        server.chat(pia, "a bad word");
        // bad is on the word list and reaches other players as ***; Pia has no rank, so her line
        // starts with Spieler.
        assertEquals("§7Spieler Pia §7»§r§f a *** word", last(uma));

        pia.clearMessages();
        // A line starting with @ is staff chat, and it is held back from public chat even when
        // nobody has the see node.
        assertFalse(server.chat(uma, "@nobody here"));
        StandInPlayer tom = join("Tom", "system.staffchat.see");
        pia.clearMessages();
        server.chat(uma, "@hi team");
        // Tom has the see node and gets the staff line; Pia, without it, gets nothing.
        assertEquals("§eSystem §8»§r §cStaffchat §7-§r §6Uma§7: §fhi team", last(tom));
        assertTrue(pia.messages().isEmpty());
        List.of(pia, uma, tom).forEach(server::quit);
    }

    @Test
    void activityEndsAfkAndIdlePlayersAreKickedUnlessIgnored() {
        StandInPlayer dan = join("Dan", "system.afk");
        StandInPlayer carl = join("Carl", "system.afk", "system.afk.kick.ignore");
        server.command(dan, "afk on");
        assertEquals("§eSystem §8»§r §cDer Spieler §6Dan §cist nun AFK", carl.messages().get(carl.messages().size() - 1));
        server.chat(dan, "still here");
        // While the AFK chat layout is on, chat from an AFK player carries the red AFK tag.
        assertEquals("§cAFK §7- §7Spieler Dan §7»§r§f still here", last(carl));

        plugin.getConfigHandler().connection.get().set("chat.layout.afk.enable", false);
        // With the layout switched off for these rounds, each of the six activities must end AFK:
        // moving, chatting, breaking or placing a block, fishing, and gaining experience. The
        // first message Carl then gets is the broadcast, and one tick passes before the next
        // round.
        List<Consumer<StandInPlayer>> activities = List.of(p -> server.move(p, 5, 64, 5), p -> server.chat(p, "back"),
                p -> server.breakBlock(p, 1, 1, 1), p -> server.placeBlock(p, 1, 1, 1, Material.STONE),
                p -> server.fish(p), p -> server.expChange(p, 5));
        for (Consumer<StandInPlayer> activity : activities) {
            server.command(dan, "afk on");
            carl.clearMessages();
            activity.accept(dan);
            assertEquals("§eSystem §8»§r §aDer Spieler §6Dan §aist nicht mehr AFK", carl.messages().get(0));
            server.tick(1);
        }
        plugin.getConfigHandler().connection.get().set("chat.layout.afk.enable", true);

        StandInPlayer fay = join("Fay", "system.afk");
        server.move(fay, 20, 64, 20);
        server.command(dan, "afk on");
        server.command(carl, "afk on");
        server.command(fay, "afk on");
        // After 19 ticks Dan is still online; 30 more ticks kick him with the inactivity message
        // and Fay as well, while Carl's ignore node keeps him online.
        server.tick(19);
        assertTrue(dan.isOnline());
        server.tick(30);
        assertEquals("§eSystem §8»§r §cDu wurdest aufgrund von Inaktivität vom Server gekickt.", dan.kickMessage());
        assertFalse(fay.isOnline());
        assertTrue(carl.isOnline());
        server.quit(carl);
    }

    @Test
    void aPlayerWalkingOnIsNotCountedIdle() {
        StandInPlayer walker = join("Walker");
        // A separate listener counts idle time 40 times for a player who moves one block further
        // before each count, and the player is still online afterwards.
        AFKListener watch = new AFKListener();
        for (int x = 1; x <= 40; x++) {
            server.move(walker, x, 64, 0);
            watch.increaseMinutes(walker);
        }
        server.tick(30);
        assertTrue(walker.isOnline());
        server.quit(walker);
    }

    @Test
    void globalMuteCancelsChatAndReleasesNoStaffChat() {
        // Registered here so the mute checks run: with muteGlobal on, chat is cancelled; with it
        // off, plain chat passes, and an @ line is still held back.
        Bukkit.getPluginManager().registerEvents(new MuteListener(), plugin);
        StandInPlayer gus = join("Gus", "system.staffchat.use");
        plugin.getAPI().muteGlobal = true;
        assertFalse(server.chat(gus, "hello"));
        plugin.getAPI().muteGlobal = false;
        assertTrue(server.chat(gus, "hello"));
        assertFalse(server.chat(gus, "@team only"));
        server.quit(gus);
    }

    @Test
    void staffMenuKeepsShiftClickedItemsOut() {
        // Registers the guard for the staff menu, which is recognised by the title built from
        // ui.staffmember.title.
        Bukkit.getPluginManager().registerEvents(new StaffMemberGUIInteractListener(), plugin);
        StandInPlayer ivy = join("Ivy");
        ivy.getInventory().setItem(0, new ItemStack(Material.STONE));
        ivy.openInventory(server.createInventory(null, 9, new PlaceholderHandler().outputMessage("ui.staffmember.title").replacePrefix().send()));
        // With a 9-slot top inventory, raw slot 36 (9 top slots plus 27 main slots) is the first
        // hotbar slot, which holds the stone; a shift-left click that would move it into the menu
        // is cancelled, and a plain click is not.
        assertTrue(server.click(ivy, 36, ClickType.SHIFT_LEFT).isCancelled());
        assertFalse(server.click(ivy, 36).isCancelled());
        server.quit(ivy);
    }

    @Test
    void blockedUnknownCommandsSaturationAndPlayerLimit() {
        StandInPlayer ann = join("Ann");
        // Each blocked form is refused with the command echoed as typed, whether in upper case,
        // with arguments, or with a namespace.
        for (String command : new String[]{"/pl", "/PL x", "/bukkit:pl"}) {
            ann.clearMessages();
            assertFalse(server.command(ann, command));
            assertEquals(List.of("§eSystem §8»§r §cDer Befehl §6" + command + " §ckonnte nicht gefunden werden! Hast du dich vertippt?"), ann.messages());
        }
        ann.clearMessages();
        // An unknown command echoes only its first word and adds the hint to use /system.
        assertFalse(server.command(ann, "/nothing here"));
        assertEquals(List.of("§eSystem §8»§r §cDer Befehl §6/nothing §ckonnte nicht gefunden werden! Hast du dich vertippt? Nutze /system für die Hilfe!"), ann.messages());
        // An event that is cancelled before it reaches the listeners stays cancelled.
        PlayerCommandPreprocessEvent cancelled = new PlayerCommandPreprocessEvent(ann, "/spawn");
        cancelled.setCancelled(true);
        Bukkit.getPluginManager().callEvent(cancelled);
        assertTrue(cancelled.isCancelled());

        // With the disable switches on, hunger loss, health regeneration and the weather change
        // are all cancelled.
        assertFalse(server.foodLevelChange(ann, 5));
        assertFalse(server.regainHealth(ann, 2));
        assertFalse(server.weather(server.getWorld("world"), true));

        // Setting the limit to the current online count means a new player without the bypass node
        // is refused and one with it gets in; the limit goes back to 20 afterwards.
        server.setMaxPlayers(server.getOnlinePlayers().size());
        assertNull(join("Vic"));
        assertNotNull(join("Max", "system.bypass.playerlimit"));
        server.setMaxPlayers(20);
        server.quit(ann);
    }
}
