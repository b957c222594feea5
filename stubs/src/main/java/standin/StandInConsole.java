// Stand-in server (standin.StandInConsole): the console of the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import org.bukkit.command.ConsoleCommandSender;

/** The console: has every permission; messages are recorded and printed as "[console] ...". */
final class StandInConsole implements ConsoleCommandSender {
    private final StandInServer server;

    StandInConsole(StandInServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.consoleMessage(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
