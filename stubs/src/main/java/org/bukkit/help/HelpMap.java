// Stand-in for the Bukkit API (org.bukkit.help.HelpMap), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.help;

/** Help topics of the registered commands, named "/command" (aliases too). */
public interface HelpMap {
    /** The topic, or null when there is no such command. */
    HelpTopic getHelpTopic(String name);
}
