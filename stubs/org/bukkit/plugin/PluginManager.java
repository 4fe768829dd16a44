// Stand-in for Bukkit's PluginManager: the loaded plugins by name, and the events handed to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, JavaPlugin> plugins = new HashMap<>();
	final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public JavaPlugin getPlugin(String name) { return plugins.get(name); }

	/**
	 * Ignores the plugin; another listener of the same class replaces the first, where Bukkit
	 * keeps both.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
	}

	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> h : handlers.entrySet())
			if (h.getKey().getParameterTypes()[0].isInstance(event)) h.getKey().invoke(h.getValue(), event);
	}
}
