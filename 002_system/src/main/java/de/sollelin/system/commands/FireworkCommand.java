/*
 * Runs a firework show for the whole server. The command checks the global cooldown and a duration
 * and style, and allows one active show at a time. It then starts a repeating task that spawns
 * random rockets around every online player. This executor instance holds the shared state: the
 * active flag, the last start time and the running task. The stop subcommand and the task's own
 * end both reset that state. At the start the show can clear weather and set all worlds to
 * midnight.
 */
package de.sollelin.system.commands;

import de.sollelin.system.utils.handler.PlaceholderHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class FireworkCommand implements CommandExecutor, TabCompleter {
    private final de.sollelin.system.System system = de.sollelin.system.System.getPlugin(de.sollelin.system.System.class);
    /**
     * True from startFireworkShow until the task ends or is stopped; while true, a second show is
     * refused.
     */
    private boolean fireworkShowActive = false;
    /**
     * Millis of the last successful start; 0 lets the first show run without waiting.
     */
    private long lastExecutionTime = 0;
    private long cooldownInterval;
    private BukkitTask fireworkTask;

    private static final List<String> AVAILABLE_STYLES = Arrays.asList("ball", "ball_large", "burst", "creeper", "star", "random");

    public FireworkCommand() {
        long cooldownHours = system.getConfigHandler().config.get().getLong("fireworkShow.cooldown", 1);
        // The config value is in hours; the default of 1 gives 3600 seconds.
        this.cooldownInterval = cooldownHours * 3600;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        long currentTime = System.currentTimeMillis();

        // Stop is checked before the cooldown, so a running show can be ended at any time.
        if (args.length >= 1 && args[0].equalsIgnoreCase("stop")) {
            stopFireworkShow(sender);
            return true;
        }

        // Compared in milliseconds: with 3600 seconds, a show started at time T blocks new ones
        // until T plus 3,600,000 ms. The message shows the interval in whole hours.
        if (currentTime - lastExecutionTime < cooldownInterval * 1000) {
            new PlaceholderHandler().outputMessage("world.fireworkShow.cooldown")
                    .replace("%cooldown%", String.valueOf(cooldownInterval / 3600)).replacePrefix().send(sender);
            return true;
        }

        // Rejections from here up to the start leave lastExecutionTime alone, so only a show that
        // actually starts begins the cooldown.
        if (args.length < 2) {
            new PlaceholderHandler().outputMessage("world.fireworkShow.usage").replacePrefix().send(sender);
            new PlaceholderHandler().outputMessage("world.fireworkShow.styles")
                    .replace("%styles%", String.join(", ", AVAILABLE_STYLES)).replacePrefix().send(sender);
            return true;
        }

        // 20 is kept when the first argument is not a number: the error message is sent and the
        // show still starts with 20 seconds.
        int duration = 20;
        try {
            duration = Integer.parseInt(args[0]);
        } catch (NumberFormatException e) {
            new PlaceholderHandler().outputMessage("world.fireworkShow.invalidDuration").replacePrefix().send(sender);
        }

        if (fireworkShowActive) {
            new PlaceholderHandler().outputMessage("world.fireworkShow.alreadyInProgress").replacePrefix().send(sender);
            return true;
        }

        String style = args[1].toLowerCase();
        // Words from the third argument on form the broadcast text; without them, the configured
        // starting message is used as a string.
        String message = args.length > 2 ? String.join(" ", Arrays.copyOfRange(args, 2, args.length)) : new PlaceholderHandler().outputMessage("world.fireworkShow.starting").replacePrefix().send();

        if (style.equals("random")) {
            style = "random";
        }

        lastExecutionTime = currentTime;
        startFireworkShow(duration, message, style);
        new PlaceholderHandler().outputMessage("world.fireworkShow.started").replacePrefix().send(sender);
        return true;
    }

    private void startFireworkShow(int durationInSeconds, String customMessage, String style) {
        fireworkShowActive = true;

        // Only the first loaded world's time is saved, and at the end it is applied to every
        // world.
        long previousTime = Bukkit.getWorlds().get(0).getTime();
        boolean clearWeather = system.getConfigHandler().config.get().getBoolean("fireworkShow.clearWeather");
        if (clearWeather) {
            for (World world : Bukkit.getWorlds()) {
                world.setStorm(false);
                world.setThundering(false);
            }
        }

        boolean setMidnight = system.getConfigHandler().config.get().getBoolean("fireworkShow.setMidnight");
        if (setMidnight) {
            for (World world : Bukkit.getWorlds()) {
                // 18000 ticks is midnight in the game's day cycle.
                world.setTime(18000);
            }
        }

        for (Player player : Bukkit.getOnlinePlayers()) {
            new PlaceholderHandler(customMessage).replacePrefix().send(player);
        }

        // Seconds become ticks at 20 per second. The task runs every 40 ticks and adds 40 each
        // run. A 10-second show (200 ticks) therefore launches at 0, 40, 80, 120 and 160, and the
        // sixth run ends it.
        int totalDurationTicks = durationInSeconds * 20;
        fireworkTask = new BukkitRunnable() {
            int elapsedTicks = 0;

            @Override
            public void run() {
                // Clearing the flag and the task here lets a new show start once the cooldown
                // allows; time is restored only on this path.
                if (elapsedTicks >= totalDurationTicks) {
                    cancel();
                    fireworkShowActive = false;
                    fireworkTask = null;
                    for (World world : Bukkit.getWorlds()) {
                        world.setTime(previousTime);
                    }
                    return;
                }

                // Read on each run, so the amounts follow the player count as it changes during
                // the show.
                int maxRockets = getFireworkLaunchAmount();
                int maxHeight = getFireworkHeight();

                for (Player player : Bukkit.getOnlinePlayers()) {
                    launchFireworksForPlayer(player.getLocation(), maxRockets, maxHeight, style);
                }

                elapsedTicks += 40;
            }
        }.runTaskTimer(system, 0, 40);
    }

    /**
     * Ending the show here resets the flag and the task but leaves world time as it is.
     */
    private void stopFireworkShow(CommandSender sender) {
        if (fireworkTask != null && !fireworkTask.isCancelled()) {
            fireworkTask.cancel();
            fireworkShowActive = false;
            fireworkTask = null;
            new PlaceholderHandler().outputMessage("world.fireworkShow.stopped").replacePrefix().send(sender);
        } else {
            new PlaceholderHandler().outputMessage("world.fireworkShow.noActiveShow").replacePrefix().send(sender);
        }
    }

    private void launchFireworksForPlayer(Location location, int maxRockets, int maxHeight, String style) {
        World world = location.getWorld();
        if (world == null) return;

        Random random = new Random();
        // Yields 1 to maxRockets rockets. The bound must be at least 1, since Random.nextInt
        // throws for zero or negative values; the same holds for maxHeight below.
        int rocketCount = random.nextInt(maxRockets) + 1;

        for (int i = 0; i < rocketCount; i++) {
            // Horizontal offsets fall in [-5, 5) blocks, and the height offset is 1 to maxHeight
            // blocks above the player.
            Location randomLocation = location.clone().add(
                    (random.nextDouble() - 0.5) * 10,
                    random.nextInt(maxHeight) + 1,
                    (random.nextDouble() - 0.5) * 10
            );

            // The constant shift moves both horizontal ranges to [-3, 7) blocks.
            double distanceFactor = 2.0;
            randomLocation.setX(randomLocation.getX() + distanceFactor);
            randomLocation.setZ(randomLocation.getZ() + distanceFactor);

            Firework firework = world.spawn(randomLocation, Firework.class);
            FireworkMeta meta = firework.getFireworkMeta();
            FireworkEffect effect = createFireworkEffect(style);
            meta.addEffect(effect);
            // Power 1 or 2 sets how long the rocket flies before it explodes.
            meta.setPower(1 + random.nextInt(2));
            firework.setFireworkMeta(meta);
        }
    }

    private FireworkEffect createFireworkEffect(String style) {
        FireworkEffect.Builder effectBuilder = FireworkEffect.builder()
                .withColor(getRandomColor())
                .withFade(getRandomColor())
                .flicker(true)
                .trail(true);
        // Unknown styles fall back to BALL_LARGE, like ball_large itself; random picks uniformly
        // from every effect type.
        switch (style.toLowerCase()) {
            case "ball":
                effectBuilder.with(FireworkEffect.Type.BALL);
                break;
            case "star":
                effectBuilder.with(FireworkEffect.Type.STAR);
                break;
            case "burst":
                effectBuilder.with(FireworkEffect.Type.BURST);
                break;
            case "creeper":
                effectBuilder.with(FireworkEffect.Type.CREEPER);
                break;
            case "ball_large":
                effectBuilder.with(FireworkEffect.Type.BALL_LARGE);
                break;
            case "random":
                effectBuilder.with(FireworkEffect.Type.values()[new Random().nextInt(FireworkEffect.Type.values().length)]);
                break;
            default:
                effectBuilder.with(FireworkEffect.Type.BALL_LARGE);
                break;
        }

        return effectBuilder.build();
    }

    private Color getRandomColor() {
        Random random = new Random();
        return Color.fromRGB(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    private int getFireworkLaunchAmount() {
        int playerCount = Bukkit.getOnlinePlayers().size();
        // More than 50 online players switches to the high-load settings, by default 3 rockets
        // against 7 at low load; exactly 50 players still counts as low load.
        return playerCount > 50 ? system.getConfigHandler().config.get().getInt("fireworkShow.highLoadRockets", 3) : system.getConfigHandler().config.get().getInt("fireworkShow.lowLoadRockets", 7);
    }

    private int getFireworkHeight() {
        int playerCount = Bukkit.getOnlinePlayers().size();
        // Same threshold for height: by default 1 block above 50 players, 3 blocks otherwise.
        return playerCount > 50 ? system.getConfigHandler().config.get().getInt("fireworkShow.highLoadHeight", 1) : system.getConfigHandler().config.get().getInt("fireworkShow.lowLoadHeight", 3);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> suggestions = new ArrayList<>();

        switch (args.length) {
            case 1:
                suggestions.add("<duration>");
                break;
            case 2:
                suggestions.addAll(AVAILABLE_STYLES);
                break;
            case 3:
                suggestions.add("<message>");
                break;
            default:
                return Collections.emptyList();
        }

        List<String> result = new ArrayList<>();
        for (String suggestion : suggestions) {
            // Filters by the partial word being typed, ignoring case; an empty word keeps every
            // suggestion.
            if (suggestion.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                result.add(suggestion);
            }
        }
        return result;
    }
}
