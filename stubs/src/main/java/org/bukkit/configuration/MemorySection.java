// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

/** A configuration section kept in memory; the root of a tree is a MemorySection too. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String fullPath;

    /** A new root section. */
    protected MemorySection() {
        this.root = this;
        this.fullPath = "";
    }

    private MemorySection(MemorySection root, String fullPath) {
        this.root = root;
        this.fullPath = fullPath;
    }

    /** The defaults of this tree, or null; overridden by configurations. */
    protected MemorySection defaultsRoot() {
        return null;
    }

    /** Whether defaults are part of the keys and of what is saved; overridden by configurations. */
    protected boolean copyDefaults() {
        return false;
    }

    private MemorySection defaultSection() {
        MemorySection defaults = root.defaultsRoot();
        if (defaults == null) {
            return null;
        }
        if (fullPath.isEmpty()) {
            return defaults;
        }
        return defaults.get(fullPath, null) instanceof MemorySection s ? s : null;
    }

    private String childPath(String path) {
        return fullPath.isEmpty() ? path : fullPath + "." + path;
    }

    private Object defaultValue(String path) {
        MemorySection defaults = root.defaultsRoot();
        return defaults == null ? null : defaults.get(childPath(path), null);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        MemorySection defaults = defaultSection();
        if (defaults != null && root.copyDefaults()) {
            keys.addAll(defaults.getKeys(deep));
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof MemorySection child) {
                for (String sub : child.getKeys(true)) {
                    keys.add(e.getKey() + "." + sub);
                }
            }
        }
        return keys;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        return root.copyDefaults() ? contains(path) : get(path, null) != null;
    }

    @Override
    public Object get(String path) {
        return get(path, defaultValue(path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        MemorySection section = this;
        // Paths are split on a fixed '.', whereas Bukkit takes the separator from the root's
        // options, where it can be changed. A null path fails above with NullPointerException,
        // while Bukkit rejects it with IllegalArgumentException.
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            if (!(section.map.get(parts[i]) instanceof MemorySection next)) {
                return def;
            }
            section = next;
        }
        Object value = section.map.get(parts[parts.length - 1]);
        return value == null ? def : value;
    }

    @Override
    public void set(String path, Object value) {
        MemorySection section = this;
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.map.get(parts[i]);
            if (!(next instanceof MemorySection)) {
                if (value == null) {
                    return;
                }
                next = new MemorySection(root, section.childPath(parts[i]));
                section.map.put(parts[i], next);
            }
            section = (MemorySection) next;
        }
        String key = parts[parts.length - 1];
        if (value == null) {
            section.map.remove(key);
        } else {
            section.map.put(key, value);
        }
    }

    /** Creates (or replaces) an empty section at the path. */
    protected MemorySection createSection(String path) {
        // createSection is protected here, while Bukkit declares it public on
        // ConfigurationSection, so callers can create sections directly there.
        int dot = path.lastIndexOf('.');
        MemorySection parent = this;
        if (dot >= 0) {
            if (!(get(path.substring(0, dot), null) instanceof MemorySection p)) {
                parent = createSection(path.substring(0, dot));
            } else {
                parent = p;
            }
        }
        String key = path.substring(dot + 1);
        MemorySection section = new MemorySection(root, parent.childPath(key));
        parent.map.put(key, section);
        return section;
    }

    @Override
    public void addDefault(String path, Object value) {
        MemorySection defaults = root.defaultsRoot();
        if (defaults == null) {
            throw new IllegalStateException("this section has no defaults");
        }
        defaults.set(childPath(path), value);
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path, def);
        return value == null ? def : value.toString();
    }

    @Override
    public int getInt(String path) {
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    @Override
    public int getInt(String path, int def) {
        return get(path, null) instanceof Number n ? n.intValue() : def;
    }

    @Override
    public long getLong(String path) {
        return get(path) instanceof Number n ? n.longValue() : 0L;
    }

    @Override
    public long getLong(String path, long def) {
        return get(path, null) instanceof Number n ? n.longValue() : def;
    }

    @Override
    public double getDouble(String path) {
        return get(path) instanceof Number n ? n.doubleValue() : 0.0;
    }

    @Override
    public double getDouble(String path, double def) {
        return get(path, null) instanceof Number n ? n.doubleValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean b && b;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path, null) instanceof Boolean b ? b : def;
    }

    @Override
    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    result.add(String.valueOf(o));
                }
            }
        }
        return result;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        if (value != null) {
            return value instanceof ConfigurationSection s ? s : null;
        }
        return get(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public Location getLocation(String path) {
        return get(path) instanceof Location l ? l : null;
    }

    /**
     * This section as plain maps for saving: sections become maps, and with copyDefaults the
     * defaults not set here are merged in (defaults' order first).
     */
    protected Map<String, Object> toPlainMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        MemorySection defaults = defaultSection();
        if (defaults != null && root.copyDefaults()) {
            for (Map.Entry<String, Object> e : defaults.map.entrySet()) {
                out.put(e.getKey(), e.getValue() instanceof MemorySection s ? s.toPlainMap() : e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), e.getValue() instanceof MemorySection s ? s.toPlainMap() : e.getValue());
        }
        return out;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "']";
    }
}
