// Stand-in for Bukkit's scheduler: runs the tasks that are due at each tick, 20 ticks to a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {
	final List<BukkitRunnable> tasks = new ArrayList<>();
	long now;

	public void tick() {
		for (BukkitRunnable t : new ArrayList<>(tasks)) {
			if (tasks.contains(t) && t.next <= now) {
				t.next += t.period;
				t.run();
			}
		}
		now++;
	}
}
