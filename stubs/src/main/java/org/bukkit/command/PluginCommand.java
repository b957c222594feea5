// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command declared in a plug-in's plugin.yml, with its executor and tab completer. */
public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    /** The executor set, or the owning plug-in when none is. */
    public CommandExecutor getExecutor() {
        return executor != null ? executor : (CommandExecutor) owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** The completer set, or the executor when it completes too, else null. */
    public TabCompleter getTabCompleter() {
        if (completer != null) {
            return completer;
        }
        CommandExecutor ex = getExecutor();
        return ex instanceof TabCompleter tc ? tc : null;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
