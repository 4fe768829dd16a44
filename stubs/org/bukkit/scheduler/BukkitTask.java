// Stand-in for Bukkit's BukkitTask: a scheduled task that can be cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public class BukkitTask {
	public void cancel() { Bukkit.getScheduler().tasks.remove(this); }
}
