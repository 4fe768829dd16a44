// Stand-in for Bukkit's BukkitRunnable: a task that the stand-in scheduler repeats until it is cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	JavaPlugin plugin;
	long next, period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.plugin = plugin;
		next = Bukkit.getScheduler().now + delay;
		this.period = Math.max(1, period);
		Bukkit.getScheduler().tasks.add(this);
	}

	public void cancel() { Bukkit.getScheduler().tasks.remove(this); }
}
