// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<String> permissions = new ArrayList<String>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// Only public methods are found in this stub; Bukkit also registers non-public handler
			// methods declared in the listener class.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public void addPermission(Permission perm) {
		if (permissions.contains(perm.getName())) {
			throw new IllegalArgumentException("The permission " + perm.getName() + " is already defined!");
		}
		permissions.add(perm.getName());
	}

	public List<String> getPermissions() {
		return permissions;
	}

	/** Calls every handler whose parameter takes the event, in priority order. */
	public void callEvent(Event event) {
		for (int priority = 0; priority < 6; priority++) {
			for (Object[] handler : handlers) {
				Method method = (Method) handler[1];
				if (method.getAnnotation(EventHandler.class).priority().ordinal() == priority && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(handler[0], event);
					} catch (InvocationTargetException e) {
						Bukkit.getServer().print("[console] Could not pass event " + event.getClass().getSimpleName());
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
