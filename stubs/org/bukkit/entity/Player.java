// Stand-in for Bukkit's Player: an online player at a location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Location location = new Location(0, 64, 0);
	public boolean teleported;

	public Player(String name, boolean op) { super(name, op); }
	public Player getPlayer() { return this; }
	public void teleport(Player target) { location = target.location; teleported = true; }
}
