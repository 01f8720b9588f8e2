// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	/** Each task: the runnable, its next tick and its period, in ticks; a cancelled one has next -1. */
	private final List<Object[]> tasks = new ArrayList<Object[]>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Object[] { task, currentTick + delay, period });
		return tasks.size() - 1;
	}

	public void cancelTask(int taskId) {
		tasks.get(taskId)[1] = -1L;
	}

	public int getPendingTasks() {
		int pending = 0;
		for (Object[] task : tasks) {
			pending += (Long) task[1] >= 0 ? 1 : 0;
		}
		return pending;
	}

	/** One tick: runs every task that is due. */
	public void tick() {
		currentTick++;
		for (Object[] task : new ArrayList<Object[]>(tasks)) {
			long next = (Long) task[1];
			if (next >= 0 && next <= currentTick) {
				task[1] = next + Math.max(1, (Long) task[2]);
				try {
					((Runnable) task[0]).run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}
}
