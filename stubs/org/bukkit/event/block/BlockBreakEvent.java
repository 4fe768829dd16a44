// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent {
	/**
	 * Carries only the player; Bukkit's event also carries the broken block.
	 */
	public BlockBreakEvent(Player player) { super(player); }
}
