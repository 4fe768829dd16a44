// Stand-in for Bukkit's Event, with the cancelled flag of the events the plugin handles.
package org.bukkit.event;

public abstract class Event {
	boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
