// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.comments.CommentLine;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.representer.Representer;

/**
 * A configuration in YAML (SnakeYAML). Locations are written as a mapping whose "==" key is
 * org.bukkit.Location; comments are written as "# " lines.
 */
public class YamlConfiguration extends FileConfiguration {
    private static final String LOCATION_TYPE = "org.bukkit.Location";

    /** Loads the file; a missing file gives an empty configuration, an unreadable one is logged. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException e) {
            // a missing file is an empty configuration
        } catch (IOException | InvalidConfigurationException e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    private static Yaml yaml() {
        // Indent, line width and comment handling are fixed here, whereas Bukkit reads indent,
        // width and parseComments from options(), and it also writes the header set there, which
        // this stub does not support.
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dump.setIndent(2);
        dump.setSplitLines(false);
        dump.setAllowUnicode(true);
        dump.setProcessComments(true);
        LoaderOptions load = new LoaderOptions();
        load.setProcessComments(true);
        return new Yaml(new SafeConstructor(load), new Representer(dump), dump, load);
    }

    @Override
    public String saveToString() {
        Map<String, Object> data = toPlainMap();
        if (data.isEmpty()) {
            return "";
        }
        Yaml yaml = yaml();
        Node node = yaml.represent(serialize(data));
        attachComments(node, "");
        StringWriter out = new StringWriter();
        yaml.serialize(node, out);
        return out.toString();
    }

    private static Object serialize(Object value) {
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put(String.valueOf(k), serialize(v)));
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(v -> out.add(serialize(v)));
            return out;
        }
        // Only Location gets the "==" mapping here; Bukkit's representer does this for every
        // ConfigurationSerializable, such as item stacks, which this stub hands to plain
        // SnakeYAML.
        if (value instanceof Location l) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("==", LOCATION_TYPE);
            // A Location without a world is written with a null "world" key, whereas Bukkit's
            // Location.serialize leaves the key out.
            out.put("world", l.getWorld() == null ? null : l.getWorld().getName());
            out.put("x", l.getX());
            out.put("y", l.getY());
            out.put("z", l.getZ());
            out.put("pitch", (double) l.getPitch());
            out.put("yaw", (double) l.getYaw());
            return out;
        }
        return value;
    }

    private void attachComments(Node node, String prefix) {
        if (!(node instanceof MappingNode mapping)) {
            return;
        }
        for (NodeTuple tuple : mapping.getValue()) {
            String key = ((ScalarNode) tuple.getKeyNode()).getValue();
            String path = prefix.isEmpty() ? key : prefix + "." + key;
            List<String> above = comments.get(path);
            if (above != null) {
                tuple.getKeyNode().setBlockComments(lines(above, CommentType.BLOCK));
            }
            List<String> inline = inlineComments.get(path);
            if (inline != null) {
                Node target = tuple.getValueNode() instanceof ScalarNode ? tuple.getValueNode() : tuple.getKeyNode();
                target.setInLineComments(lines(inline, CommentType.IN_LINE));
            }
            attachComments(tuple.getValueNode(), path);
        }
    }

    private static List<CommentLine> lines(List<String> texts, CommentType type) {
        List<CommentLine> out = new ArrayList<>();
        for (String text : texts) {
            boolean blank = text == null || text.isEmpty();
            out.add(new CommentLine(null, null, blank ? "" : " " + text,
                    blank && type == CommentType.BLOCK ? CommentType.BLANK_LINE : type));
        }
        return out;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object data;
        Node root;
        try {
            Yaml yaml = yaml();
            data = yaml.load(contents);
            root = yaml.compose(new StringReader(contents));
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("invalid YAML: " + e.getMessage(), e);
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException("top level is not a mapping", null);
        }
        map.clear();
        comments.clear();
        inlineComments.clear();
        if (data != null) {
            fill("", (Map<?, ?>) data);
            readComments(root, "");
        }
    }

    private void fill(String prefix, Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String path = prefix.isEmpty() ? String.valueOf(e.getKey()) : prefix + "." + e.getKey();
            Object value = e.getValue();
            if (value instanceof Map<?, ?> m && LOCATION_TYPE.equals(m.get("=="))) {
                set(path, toLocation(m));
            } else if (value instanceof Map<?, ?> m) {
                createSection(path);
                fill(path, m);
            } else {
                set(path, value);
            }
        }
    }

    private static Location toLocation(Map<?, ?> m) {
        Object name = m.get("world");
        // A world name that is not loaded gives a null world here, whereas Bukkit's
        // Location.deserialize throws IllegalArgumentException for an unknown world.
        World world = name == null || Bukkit.getServer() == null ? null : Bukkit.getWorld(name.toString());
        return new Location(world, number(m.get("x")), number(m.get("y")), number(m.get("z")),
                (float) number(m.get("yaw")), (float) number(m.get("pitch")));
    }

    private static double number(Object o) {
        return o instanceof Number n ? n.doubleValue() : 0.0;
    }

    private void readComments(Node node, String prefix) {
        if (!(node instanceof MappingNode mapping)) {
            return;
        }
        for (NodeTuple tuple : mapping.getValue()) {
            if (!(tuple.getKeyNode() instanceof ScalarNode keyNode)) {
                continue;
            }
            String path = prefix.isEmpty() ? keyNode.getValue() : prefix + "." + keyNode.getValue();
            List<String> above = texts(keyNode.getBlockComments());
            if (!above.isEmpty()) {
                comments.put(path, above);
            }
            List<String> inline = texts(tuple.getValueNode().getInLineComments());
            if (inline.isEmpty()) {
                inline = texts(keyNode.getInLineComments());
            }
            if (!inline.isEmpty()) {
                inlineComments.put(path, inline);
            }
            if (!(tuple.getValueNode() instanceof MappingNode m && "==".equals(firstKey(m)))) {
                readComments(tuple.getValueNode(), path);
            }
        }
    }

    private static String firstKey(MappingNode m) {
        return m.getValue().isEmpty() || !(m.getValue().get(0).getKeyNode() instanceof ScalarNode s) ? null : s.getValue();
    }

    private static List<String> texts(List<CommentLine> lines) {
        List<String> out = new ArrayList<>();
        if (lines != null) {
            for (CommentLine line : lines) {
                String v = line.getValue();
                out.add(line.getCommentType() == CommentType.BLANK_LINE ? "" : v.startsWith(" ") ? v.substring(1) : v);
            }
        }
        return out;
    }
}
