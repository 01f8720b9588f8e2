// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.Bukkit;

public class PluginLogger {
	private final String prefix;

	public PluginLogger(String name) {
		prefix = "[" + name + "] ";
	}

	public void info(String msg) {
		Bukkit.getServer().print(prefix + msg);
	}
}
