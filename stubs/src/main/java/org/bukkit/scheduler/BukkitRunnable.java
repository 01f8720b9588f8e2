// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitScheduler scheduler;
	private int taskId;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		scheduler = plugin.getServer().getScheduler();
		taskId = scheduler.scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	public void cancel() {
		scheduler.cancelTask(taskId);
	}
}
