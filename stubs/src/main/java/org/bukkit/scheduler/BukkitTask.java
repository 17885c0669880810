// Stand-in for the Bukkit API (see README).
package org.bukkit.scheduler;

public class BukkitTask {
	final Runnable task;
	final long period;
	long nextTick;
	volatile boolean cancelled;

	BukkitTask(Runnable task, long nextTick, long period) {
		this.task = task;
		this.nextTick = nextTick;
		this.period = period;
	}

	public void cancel() { cancelled = true; }
}
