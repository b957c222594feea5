// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** The contents of a plugin.yml: name, version, main class, authors, dependencies and commands. */
public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> authors = new ArrayList<>();
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    /** Reads a plugin.yml; name, version and main are required. */
    public PluginDescriptionFile(InputStream stream) {
        Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        if (!(loaded instanceof Map<?, ?> map)) {
            // Bukkit throws InvalidDescriptionException for a bad plugin.yml; this stub throws
            // IllegalArgumentException here and for missing keys.
            throw new IllegalArgumentException("plugin.yml is not a mapping");
        }
        // The name is kept as written; Bukkit also rejects characters other than letters, digits,
        // spaces, dots, dashes and underscores, and turns spaces into underscores.
        name = required(map, "name");
        version = required(map, "version");
        main = required(map, "main");
        if (map.get("author") != null) {
            authors.add(map.get("author").toString());
        }
        authors.addAll(strings(map.get("authors")));
        depend = strings(map.get("depend"));
        softDepend = strings(map.get("softdepend"));
        if (map.get("commands") instanceof Map<?, ?> cmds) {
            for (Map.Entry<?, ?> e : cmds.entrySet()) {
                Map<String, Object> props = new LinkedHashMap<>();
                if (e.getValue() instanceof Map<?, ?> p) {
                    p.forEach((k, v) -> props.put(String.valueOf(k), v));
                }
                commands.put(String.valueOf(e.getKey()), props);
            }
        }
    }

    private static String required(Map<?, ?> map, String key) {
        Object value = map.get(key);
        if (value == null) {
            throw new IllegalArgumentException("plugin.yml has no " + key);
        }
        return value.toString();
    }

    private static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List<?> list) {
            list.forEach(v -> out.add(String.valueOf(v)));
        } else if (value != null) {
            out.add(value.toString());
        }
        return out;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    /** Command name to its properties (description, usage, aliases, permission, ...). */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
