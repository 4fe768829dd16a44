// Stand-in for Bukkit's EntityDamageByEntityEvent, between two players.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	/**
	 * Both sides are players and no damage amount is kept, unlike Bukkit, where they are any
	 * entities.
	 */
	final Player damager, entity;

	public EntityDamageByEntityEvent(Player damager, Player entity) { this.damager = damager; this.entity = entity; }
	public Player getDamager() { return damager; }
	public Player getEntity() { return entity; }
}
