// Stand-in for the Bukkit API (org.bukkit.scoreboard.Team), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

/** A team: a prefix shown before its entries (player names). */
public final class Team {
    private final String name;
    private String prefix = "";
    private final Set<String> entries = new LinkedHashSet<>();

    Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }
}
