// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public class PluginManager {
	private final Set<String> permissions = ConcurrentHashMap.newKeySet();

	/**
	 * The plugin argument is ignored; Bukkit throws if the plugin is not enabled, which this stub
	 * never checks.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.getAnnotation(EventHandler.class) == null) continue;
			method.setAccessible(true);
			try {
				((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(listener, method);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(method.toString(), e);
			}
		}
	}

	public void callEvent(Event event) { event.getHandlers().call(event); }

	public void addPermission(Permission permission) {
		if (!permissions.add(permission.getName())) throw new IllegalArgumentException(permission.getName() + " is already defined");
	}
}
