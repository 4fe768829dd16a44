// Stand-in for Bukkit's BukkitRunnable: a task that the stand-in scheduler repeats until it is cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends BukkitTask implements Runnable {
	long next, period;

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		next = Bukkit.getScheduler().now + delay;
		this.period = Math.max(1, period);
		Bukkit.getScheduler().tasks.add(this);
		return this;
	}
}
