// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	default boolean hasPermission(Permission perm) {
		return hasPermission(perm.getName());
	}
}
