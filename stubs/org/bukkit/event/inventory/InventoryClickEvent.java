// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class InventoryClickEvent extends PlayerEvent {
	public InventoryClickEvent(Player player) { super(player); }
	/**
	 * Gives a Player here, where Bukkit returns a HumanEntity.
	 */
	public Player getWhoClicked() { return getPlayer(); }
}
