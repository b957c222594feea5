// Stand-in server (standin.StandInPluginManager): the plugin manager of the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads plug-ins (class path or jar), enables/disables them and calls their event handlers. */
final class StandInPluginManager implements PluginManager {
    private static final Logger LOG = Logger.getLogger("Minecraft");

    private final StandInServer server;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<URLClassLoader> loaders = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method, Class<?> eventType,
            EventPriority priority, boolean ignoreCancelled) {
    }

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    // ---- loading ----

    /** Loads the plugin.yml found on the class path under that resource name. */
    Plugin loadFromClassPath(String resource) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = StandInPluginManager.class.getClassLoader();
        }
        byte[] yml;
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalArgumentException("no " + resource + " on the class path");
            }
            yml = in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + resource, e);
        }
        return load(yml, loader);
    }

    /** Loads the plug-in of a jar (its own class loader, parent = the server's). */
    Plugin loadJar(File jar) {
        byte[] yml = readPluginYml(jar);
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()},
                    StandInPluginManager.class.getClassLoader());
            loaders.add(loader);
            return load(yml, loader);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open " + jar, e);
        }
    }

    private static byte[] readPluginYml(File jar) {
        try (JarFile file = new JarFile(jar)) {
            JarEntry entry = file.getJarEntry("plugin.yml");
            if (entry == null) {
                throw new IllegalArgumentException(jar + " has no plugin.yml");
            }
            try (InputStream in = file.getInputStream(entry)) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + jar, e);
        }
    }

    private Plugin load(byte[] yml, ClassLoader loader) {
        PluginDescriptionFile description = new PluginDescriptionFile(new ByteArrayInputStream(yml));
        if (getPlugin(description.getName()) != null) {
            throw new IllegalStateException("a plug-in named " + description.getName() + " is already loaded");
        }
        JavaPlugin plugin;
        try {
            Class<?> main = Class.forName(description.getMain(), true, loader);
            plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("cannot create " + description.getMain(), e);
        }
        plugin.init(server, description, new File(server.workDir(), "plugins/" + description.getName()));
        plugins.add(plugin);
        server.registerCommands(plugin, description);
        server.registerPermissionDefaults(new ByteArrayInputStream(yml));
        LOG.info("Loaded " + description.getName() + " v" + description.getVersion());
        return plugin;
    }

    @Override
    public Plugin loadPlugin(File file) {
        Plugin loaded = getPlugin(new PluginDescriptionFile(new ByteArrayInputStream(readPluginYml(file))).getName());
        return loaded != null ? loaded : loadJar(file);
    }

    @Override
    public synchronized Plugin getPlugin(String name) {
        for (Plugin p : plugins) {
            // Names match case-insensitively here, while Bukkit's plugin manager looks a plug-in
            // up by its exact name.
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public synchronized Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    // ---- enabling ----

    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        server.beforeEnable(plugin);
        LOG.info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        // No PluginEnableEvent is fired here, unlike Bukkit, whose plug-in loader fires one once
        // onEnable has run.
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
        }
    }

    /** Enables the loaded plug-ins, each after the loaded plug-ins it (soft)depends on. */
    void enableAll() {
        Set<Plugin> pending = new LinkedHashSet<>(List.of(getPlugins()));
        pending.removeIf(Plugin::isEnabled);
        while (!pending.isEmpty()) {
            Plugin next = pending.stream().filter(p -> dependenciesEnabled(p, pending)).findFirst()
                    .orElse(pending.iterator().next());
            pending.remove(next);
            enablePlugin(next);
        }
    }

    private boolean dependenciesEnabled(Plugin plugin, Set<Plugin> pending) {
        List<String> deps = new ArrayList<>(plugin.getDescription().getDepend());
        deps.addAll(plugin.getDescription().getSoftDepend());
        // Only plug-ins that are still pending hold this one back, so a depend naming a plug-in
        // that was never loaded is ignored here; Bukkit refuses to load a plug-in whose hard
        // dependency is missing.
        return pending.stream().noneMatch(p -> deps.contains(p.getName()));
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        LOG.info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        // No PluginDisableEvent is fired here, unlike Bukkit, whose plug-in loader fires one while
        // disabling a plug-in.
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        synchronized (this) {
            handlers.removeIf(h -> h.plugin == plugin);
        }
    }

    /** Disables all plug-ins, last loaded first, and closes the jar class loaders. */
    void disableAll() {
        Plugin[] all = getPlugins();
        for (int i = all.length - 1; i >= 0; i--) {
            disablePlugin(all[i]);
        }
        for (URLClassLoader loader : loaders) {
            try {
                loader.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
        loaders.clear();
    }

    // ---- events ----

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.isBridge() || method.isSynthetic()
                    || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                LOG.severe(plugin.getName() + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            method.setAccessible(true);
            synchronized (this) {
                handlers.add(new Handler(plugin, listener, method, params[0], annotation.priority(),
                        annotation.ignoreCancelled()));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        List<Handler> matching = new ArrayList<>();
        synchronized (this) {
            for (Handler h : handlers) {
                // Because isInstance is used, a handler declared for any Event supertype, even
                // Event itself, receives every matching subtype. Bukkit dispatches through the
                // handler list of the declared event class and, at registration, rejects an event
                // class that has no getHandlerList.
                if (h.eventType.isInstance(event)) {
                    matching.add(h);
                }
            }
        }
        matching.sort(Comparator.comparing(Handler::priority));
        for (Handler h : matching) {
            if (!h.plugin.isEnabled()) {
                continue;
            }
            if (h.ignoreCancelled && event instanceof Cancellable c && c.isCancelled()) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                LOG.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + h.plugin.getName() + " v" + h.plugin.getDescription().getVersion(), e.getCause());
            } catch (IllegalAccessException e) {
                LOG.log(Level.SEVERE, "Cannot call " + h.method, e);
            }
        }
    }
}
