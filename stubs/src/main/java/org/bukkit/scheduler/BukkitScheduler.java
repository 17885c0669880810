// Stand-in for the Bukkit API (see README).
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new CopyOnWriteArrayList<BukkitTask>();
	private final List<Future<?>> running = new CopyOnWriteArrayList<Future<?>>();
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private volatile long tick;

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, tick + Math.max(1L, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1L); }

	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		BukkitTask scheduled = new BukkitTask(task, tick, -1L);
		running.add(pool.submit(() -> run(scheduled)));
		return scheduled;
	}

	public void mainThreadHeartbeat() {
		tick++;
		for (BukkitTask task : tasks) {
			if (!task.cancelled && task.nextTick > tick) continue;
			// A period of zero or less runs once here, where Bukkit repeats a zero period every
			// tick.
			if (!task.cancelled && task.period > 0) task.nextTick = tick + task.period;
			else tasks.remove(task);
			run(task);
		}
	}

	public void awaitAsync() throws Exception {
		for (Future<?> future : running) {
			future.get();
			running.remove(future);
		}
	}

	private static void run(BukkitTask task) {
		try {
			if (!task.cancelled) task.task.run();
		} catch (RuntimeException e) {
			// Bukkit logs task errors through the server logger instead.
			e.printStackTrace();
		}
	}
}
