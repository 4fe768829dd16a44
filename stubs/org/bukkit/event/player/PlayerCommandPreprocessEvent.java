// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a command as the player typed it, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) { super(player); this.message = message; }
	public String getMessage() { return message; }
}
