// Stand-in for the Bukkit API (org.bukkit.help.HelpTopic), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.help;

/** Help of one command. */
public class HelpTopic {
    private final String name;

    public HelpTopic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
