// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/** A configuration that is loaded from and saved to a file, with defaults and comments. */
public abstract class FileConfiguration extends MemorySection {
    private final MemorySection defaults = new MemorySection() { };
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    /** Comment lines above a key, by full path. */
    protected final Map<String, List<String>> comments = new HashMap<>();
    /** Comment lines after a key's value, by full path. */
    protected final Map<String, List<String>> inlineComments = new HashMap<>();

    @Override
    protected MemorySection defaultsRoot() {
        return defaults;
    }

    @Override
    protected boolean copyDefaults() {
        return options.copyDefaults();
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public List<String> getComments(String path) {
        return comments.getOrDefault(path, List.of());
    }

    public void setComments(String path, List<String> lines) {
        put(comments, path, lines);
    }

    public List<String> getInlineComments(String path) {
        return inlineComments.getOrDefault(path, List.of());
    }

    public void setInlineComments(String path, List<String> lines) {
        put(inlineComments, path, lines);
    }

    private static void put(Map<String, List<String>> target, String path, List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            target.remove(path);
        } else {
            target.put(path, new ArrayList<>(lines));
        }
    }

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    /** Replaces all values and comments with those of the file. */
    public void load(File file) throws IOException, InvalidConfigurationException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
