// Stand-in server console (standin.StandInMain): runs the System plug-in on the in-process server from standard input; not part of the Bukkit API.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;

/**
 * java standin.StandInMain PLUGIN.jar [--vault] [--playerpoints] [--latest-version V]
 * Starts the server in the working directory, loads and enables the plug-ins, then runs the
 * commands read from standard input (see HELP) until "stop" or end of input.
 */
public final class StandInMain {
    private static final String HELP = String.join("\n",
            "commands:",
            "  join <name> [op]            quit <name>",
            "  perm <name> <node>          unperm <name> <node>",
            "  cmd <name> <command line>   console <command line>",
            "  chat <name> <text>          tab <name> <partial command line>",
            "  click <name> <slot> [LEFT|RIGHT|SHIFT_LEFT|SHIFT_RIGHT|MIDDLE|DOUBLE_CLICK|DROP]",
            "  close <name>",
            "  move <name> <x> <y> <z>     die <name>       respawn <name>",
            "  break <name> <x> <y> <z>    place <name> <x> <y> <z> <MATERIAL>",
            "  sign <name> <x> <y> <z> <line1>|<line2>|<line3>|<line4>",
            "  interact <name> <ACTION> [<x> <y> <z>]",
            "  fish <name>                 exp <name> <amount>",
            "  food <name> <level>         regain <name> <amount>   damage <name> <amount>",
            "  weather <world> <storm|clear>",
            "  give <name> <MATERIAL> [amount]",
            "  info <name>",
            "  tick <n>",
            "  stop");

    private StandInMain() {
    }

    public static void main(String[] args) throws IOException {
        String jar = null;
        boolean vault = false;
        boolean playerPoints = false;
        String latest = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--vault" -> vault = true;
                case "--playerpoints" -> playerPoints = true;
                case "--latest-version" -> latest = args[++i];
                default -> jar = args[i];
            }
        }
        if (jar == null) {
            System.err.println("usage: java standin.StandInMain PLUGIN.jar [--vault] [--playerpoints] [--latest-version V]");
            System.exit(2);
        }
        StandInServer server = StandInServer.start(new File("").getAbsoluteFile());
        if (latest != null) {
            server.setLatestVersion(latest);
        }
        if (vault) {
            server.loadStandInPlugin("Vault");
        }
        if (playerPoints) {
            server.loadStandInPlugin("PlayerPoints");
        }
        server.loadPlugin(new File(jar));
        server.enableAll();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.isStopped() && (line = in.readLine()) != null) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                run(server, line.stripLeading());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
        System.exit(0);
    }

    private static void run(StandInServer server, String line) {
        String[] w = line.split(" +");
        String rest2 = w.length > 2 ? line.split(" +", 3)[2] : "";
        switch (w[0]) {
            case "join" -> {
                StandInPlayer p = server.join(w[1], w.length > 2 && w[2].equals("op"));
                if (p == null) {
                    System.out.println(w[1] + " could not join");
                }
            }
            case "quit" -> server.quit(player(server, w[1]));
            case "perm" -> server.grant(offline(server, w[1]), w[2]);
            case "unperm" -> server.revoke(offline(server, w[1]), w[2]);
            case "cmd" -> server.command(player(server, w[1]), rest2);
            case "console" -> server.command(server.getConsoleSender(), line.split(" +", 2)[1]);
            case "chat" -> server.chat(player(server, w[1]), rest2);
            case "tab" -> System.out.println("completions: " + server.tabComplete(player(server, w[1]), rest2));
            case "click" -> {
                ClickType type = w.length > 3 ? ClickType.valueOf(w[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
                boolean cancelled = server.click(player(server, w[1]), Integer.parseInt(w[2]), type).isCancelled();
                System.out.println("click " + (cancelled ? "cancelled" : "allowed"));
            }
            case "close" -> server.close(player(server, w[1]));
            case "move" -> report("move", server.move(player(server, w[1]), d(w[2]), d(w[3]), d(w[4])));
            case "die" -> server.die(player(server, w[1]));
            case "respawn" -> System.out.println("respawned at " + server.respawn(player(server, w[1])));
            case "break" -> report("break", server.breakBlock(player(server, w[1]), i(w[2]), i(w[3]), i(w[4])));
            case "place" -> report("place", server.placeBlock(player(server, w[1]), i(w[2]), i(w[3]), i(w[4]),
                    Material.valueOf(w[5].toUpperCase(Locale.ROOT))));
            case "sign" -> report("sign", server.changeSign(player(server, w[1]), i(w[2]), i(w[3]), i(w[4]),
                    line.split(" +", 6)[5].split("\\|", -1)));
            case "interact" -> {
                Action action = Action.valueOf(w[2].toUpperCase(Locale.ROOT));
                boolean cancelled = w.length > 5
                        ? server.interact(player(server, w[1]), action, i(w[3]), i(w[4]), i(w[5])).isCancelled()
                        : server.interact(player(server, w[1]), action).isCancelled();
                report("interact", !cancelled);
            }
            case "fish" -> report("fish", server.fish(player(server, w[1])));
            case "exp" -> System.out.println("exp gained: " + server.expChange(player(server, w[1]), i(w[2])));
            case "food" -> report("food", server.foodLevelChange(player(server, w[1]), i(w[2])));
            case "regain" -> report("regain", server.regainHealth(player(server, w[1]), d(w[2])));
            case "damage" -> report("damage", server.damage(player(server, w[1]), d(w[2])));
            case "weather" -> {
                World world = server.getWorld(w[1]);
                if (world == null) {
                    throw new IllegalArgumentException("no world " + w[1]);
                }
                report("weather", server.weather(world, w[2].equalsIgnoreCase("storm")));
            }
            case "give" -> {
                StandInPlayer p = player(server, w[1]);
                p.getInventory().addItem(new org.bukkit.inventory.ItemStack(
                        Material.valueOf(w[2].toUpperCase(Locale.ROOT)), w.length > 3 ? i(w[3]) : 1));
            }
            case "info" -> info(player(server, w[1]));
            case "tick" -> server.tick(i(w[1]));
            case "stop" -> server.stop();
            default -> System.out.println(HELP);
        }
    }

    private static void report(String what, boolean happened) {
        System.out.println(what + (happened ? " done" : " cancelled"));
    }

    private static void info(StandInPlayer p) {
        List<String> lines = Arrays.asList(
                "name=" + p.getName() + " uuid=" + p.getUniqueId() + " op=" + p.isOp() + " online=" + p.isOnline(),
                "location=" + p.getLocation(),
                "gamemode=" + p.getGameMode() + " health=" + p.getHealth() + " food=" + p.getFoodLevel()
                        + " fireTicks=" + p.getFireTicks(),
                "allowFlight=" + p.getAllowFlight() + " flying=" + p.isFlying() + " walkSpeed=" + p.getWalkSpeed()
                        + " flySpeed=" + p.getFlySpeed(),
                "listName=" + p.getPlayerListName());
        lines.forEach(System.out::println);
        for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
            if (p.getInventory().getItem(slot) != null) {
                System.out.println("  slot " + slot + ": " + StandInPlayer.describe(p.getInventory().getItem(slot)));
            }
        }
    }

    private static StandInPlayer player(StandInServer server, String name) {
        for (StandInPlayer p : server.getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        throw new IllegalArgumentException("no player " + name + " online");
    }

    private static OfflinePlayer offline(StandInServer server, String name) {
        return server.getOfflinePlayer(name);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }
}
