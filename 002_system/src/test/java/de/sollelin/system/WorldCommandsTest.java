/*
 * Drives the build, time, weather, spawn and firework commands through one plugin instance started
 * once for the whole class. Each test then checks the last chat line, titles, world time and
 * weather, player positions or the rocket count. Each test joins its own uniquely named players,
 * either with one permission through join or as operators through server.join, because all tests
 * share the server started in startServer.
 */
package de.sollelin.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInWorld;

class WorldCommandsTest extends PluginTest {

    /**
     * Compared with assertEquals, so the prefix and colour codes must match exactly.
     */
    private static final String NO_PERMISSION = "§eSystem §8»§r §cDu hast nicht die benoetigten Rechte, um diesen Command auszufuehren!";
    /**
     * Carries no prefix and is checked with endsWith, so whatever precedes it on the console line
     * is ignored.
     */
    private static final String NOT_A_PLAYER = "Du musst ein Spieler sein, um diesen Command ausfuehren zu koennen!";

    @BeforeAll
    static void startServer() throws Exception {
        clean();
        // A cooldown of 0 lets the firework test start a show at once, and lowLoadRockets 1 is why
        // each round there yields one rocket per online player.
        write("config.yml", "command:\n  enable:\n    world:\n      build: true\n"
                + "fireworkShow:\n  cooldown: 0\n  lowLoadRockets: 1\n  highLoadRockets: 9\n");
        // This 60 is the spawn delay in seconds: the spawn test expects the 60-second notice and
        // the teleport after 60 × 20 = 1200 ticks.
        write("language/messages.yml", "world:\n  spawn:\n    teleport:\n      combat-logging:\n        duration: 60\n");
        start();
    }

    @Test
    void buildTogglesWithTitleWithoutDatabase() {
        StandInPlayer ann = join("Ann", "system.build");
        StandInPlayer ben = join("Ben");
        // The stone in slot 0 lets the test check that entering build mode empties the inventory.
        ann.getInventory().addItem(new ItemStack(Material.STONE));

        server.command(ben, "build");
        assertEquals(NO_PERMISSION, last(ben));

        server.command(ann, "build");
        assertEquals("§cBaumodus | §awurde aktiviert!", ann.titles().get(ann.titles().size() - 1));
        assertEquals(GameMode.CREATIVE, ann.getGameMode());
        assertNull(ann.getInventory().getItem(0));
        assertTrue(plugin.getAPI().getBuildMode.contains(ann));
        // Ben lacks system.build yet still receives the announcement, so it is not limited to
        // permitted players.
        assertEquals("§eSystem §8»§r Der Spieler §6Ann befindet sich nun §cim Baumodus", last(ben));

        // A second call toggles back, shown by the deactivation title and removal from the
        // build-mode set.
        server.command(ann, "build");
        assertEquals("§cBaumodus | §fwurde §cdeaktiviert!", ann.titles().get(ann.titles().size() - 1));
        assertFalse(plugin.getAPI().getBuildMode.contains(ann));
    }

    @Test
    void timeSetsEachTimeInOwnOrAnotherWorldAndCompletes() {
        StandInPlayer tim = join("Tim", "system.time.sunrise");
        StandInPlayer op = server.join("TimeOp", true);
        World world = server.getWorld("world");
        World nether = server.getWorld("world_nether");

        server.command(tim, "time sunrise");
        // Without a world argument the sender's own world is changed; sunrise sets tick 23000.
        assertEquals(23000, world.getTime());

        // Each name maps to a fixed tick; c[0] is passed as the assertion message so a failure
        // names the case.
        String[][] cases = {{"day", "1000"}, {"noon", "6000"}, {"sunset", "12000"}, {"night", "13000"}, {"midnight", "18000"}};
        for (String[] c : cases) {
            server.command(op, "time " + c[0] + " world_nether");
            assertEquals(Long.parseLong(c[1]), nether.getTime(), c[0]);
        }
        server.command(op, "time set 500 world_nether");
        assertEquals(500, nether.getTime());
        server.command(op, "time now world_nether");
        assertEquals("§eSystem §8»§r Die aktuelle Zeit in Welt §6world_nether §f ist §6500.", last(op));
        // The overworld still reads 23000 from the first step, so the nether changes did not reach
        // it.
        assertEquals(23000, world.getTime());

        server.command(op, "time day nowhere");
        assertEquals("§eSystem §8»§r Die Welt §6nowhere §fkonnte §cnicht gefunden §fwerden!", last(op));
        server.command(op, "time now nowhere");
        assertEquals("§eSystem §8»§r Die Welt §6nowhere §fkonnte §cnicht gefunden §fwerden!", last(op));
        // set without a number is rejected with the number error instead of changing the time.
        server.command(op, "time set");
        assertEquals("§eSystem §8»§r Bitte gebe eine korrekte Zahl an!", last(op));
        server.command(server.getConsoleSender(), "time day");
        assertTrue(last(server.consoleMessages()).endsWith(NOT_A_PLAYER));

        // Completion keeps only options starting with the typed prefix, in this order; the last
        // argument completes world names.
        assertEquals(List.of("sunrise", "sunset", "set"), server.tabComplete(op, "time s"));
        assertEquals(List.of("world_nether"), server.tabComplete(op, "time set 100 world_n"));
    }

    @Test
    void weatherClearsRainsAndThundersInOwnOrAnotherWorld() {
        StandInPlayer wes = join("Wes", "system.weather.rain");
        StandInPlayer none = join("Nora");
        StandInPlayer op = server.join("WeatherOp", true);
        World world = server.getWorld("world");
        StandInWorld nether = server.getWorld("world_nether");

        server.command(none, "weather rain");
        assertEquals(NO_PERMISSION, last(none));
        server.command(server.getConsoleSender(), "weather rain");
        assertTrue(last(server.consoleMessages()).endsWith(NOT_A_PLAYER));

        server.command(wes, "weather rain");
        assertTrue(world.hasStorm());

        // set here turns on both rain and thunder, while thunder below is only checked for
        // thundering.
        server.command(op, "weather set world_nether");
        assertTrue(nether.hasStorm() && nether.isThundering());
        server.command(op, "weather clear world_nether");
        assertFalse(nether.hasStorm() || nether.isThundering());
        server.command(op, "weather thunder world_nether");
        assertTrue(nether.isThundering());
    }

    @Test
    void spawnSetsTeleportsAfterDelayInOtherWorldsAndKeepsCooldown() throws Exception {
        StandInPlayer op = server.join("SpawnOp", true);
        StandInPlayer sam = join("Sam", "system.spawn");
        StandInPlayer tia = join("Tia", "system.spawn");

        // system.spawn allows teleporting but not create, which only the operator passes.
        server.command(sam, "spawn create");
        assertEquals(NO_PERMISSION, last(sam));
        server.move(op, 10, 70, 10);
        server.command(op, "spawn create");
        // The spawn file is read from a path relative to the working directory to check it now
        // holds a spawn.world entry.
        assertTrue(Files.readString(Path.of("plugins/System/locations/spawn.yml")).contains("spawn:\n  world:\n"));

        server.move(sam, 50, 64, 50);
        server.command(sam, "spawn");
        assertEquals("§eSystem §8»§r Du wirst in §660 Sekunden §fzum Spawn teleportiert.", last(sam));
        // One tick short of 1200 the player is still at x 50; the next tick moves them to the
        // spawn at x 10.
        server.tick(1199);
        assertEquals(50, sam.getLocation().getX());
        server.tick(1);
        assertEquals(10, sam.getLocation().getX());
        server.command(sam, "spawn");
        // Right after arriving, another /spawn reports a cooldown rather than scheduling a new
        // teleport.
        assertEquals("§eSystem §8»§r Du kannst dich wieder in §619 Sekunden §fzum Spawn teleportieren!", last(sam));

        server.move(tia, 50, 64, 50);
        server.command(tia, "spawn");
        // Taking damage during the wait cancels it, so even after a full 1200 ticks Tia stays at x
        // 50.
        server.damage(tia, 1);
        assertEquals("§eSystem §8»§r Du konntest §cnicht §fzum Spawn teleportiert werden.", last(tia));
        server.tick(1200);
        assertEquals(50, tia.getLocation().getX());

        op.teleport(new Location(server.getWorld("world_nether"), 5, 80, 5));
        // A create in the nether adds a second spawn, which the world argument below selects.
        server.command(op, "spawn create");
        server.command(sam, "spawn world_nether Tia");
        assertEquals(NO_PERMISSION, last(sam));
        // Sam's refused request for Tia must not schedule anything, so she stays in world.
        server.tick(1200);
        assertEquals("world", tia.getLocation().getWorld().getName());
        server.command(op, "spawn world_nether Tia");
        server.tick(1200);
        assertEquals("world_nether", tia.getLocation().getWorld().getName());
        server.command(op, "spawn world Ghost");
        assertEquals("§eSystem §8»§r §cDieser Spieler ist nicht online!", last(op));
        // Three arguments are more than the command accepts.
        server.command(op, "spawn a b c");
        assertEquals("§eSystem §8»§r §cUngueltige Argumente!", last(op));

        server.command(server.getConsoleSender(), "spawn");
        assertTrue(last(server.consoleMessages()).endsWith(NOT_A_PLAYER));
    }

    @Test
    void fireworkShowsForADurationWithStyleAndMessageAndStops() {
        StandInPlayer op = server.join("FireOp", true);
        join("Guest");
        // Rain is set first so the test can see that starting a show clears it and sets night time
        // 18000.
        server.weather(server.getWorld("world"), true);

        server.command(op, "firework stop");
        assertEquals("§eSystem §8»§r Es ist §ckeine §fFeuerwerk-Show aktiv, die gestoppt werden kann.", last(op));

        // The arguments are duration 20, style random and the rest as the broadcast text, which
        // the operator also receives.
        server.command(op, "firework 20 random Big show");
        assertEquals("§eSystem §8»§r Die Feuerwerk-Show wurde für alle Spieler §agestartet§f!", last(op));
        assertTrue(op.messages().contains("Big show"));
        assertFalse(server.getWorld("world").hasStorm());
        assertEquals(18000, server.getWorld("world").getTime());

        Set<String> types = new HashSet<>();
        for (int run = 0; run < 5; run++) {
            // The first round waits one tick and later rounds 40 ticks, giving five samples of
            // launched rockets.
            server.tick(run == 0 ? 1 : 40);
            List<Firework> rockets = rockets();
            // few players online: one rocket each (fireworkShow.lowLoadRockets)
            assertEquals(server.getOnlinePlayers().size(), rockets.size());
            // The first word of each effect's text is its type; gathering them across rounds shows
            // that the random style varies the type.
            rockets.forEach(r -> types.add(r.getFireworkMeta().getEffects().get(0).toString().split(" ")[0]));
        }
        assertTrue(types.size() > 1, types.toString());

        server.command(op, "firework stop");
        assertEquals("§eSystem §8»§r Die Feuerwerk-Show wurde für alle Spieler §cgestoppt§f!", last(op));
        // After 60 ticks, more than one 40-tick round, no world reports any rocket, so stopping
        // ends the launches.
        server.tick(60);
        assertEquals(0, rockets().size());
    }

    /**
     * Collects the fireworks reported by every world, so a rocket counts wherever it was spawned.
     */
    private static List<Firework> rockets() {
        return server.getWorlds().stream().flatMap(w -> ((StandInWorld) w).fireworks().stream()).toList();
    }
}
