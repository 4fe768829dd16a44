// Stand-in for Bukkit's static API: hands each call on to the running stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.scheduler; }
	public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }

	/**
	 * Returns nothing, unlike Bukkit's broadcast, which returns how many received it.
	 */
	public static void broadcast(String message, String permission) {
		for (CommandSender p : server.players.values()) if (p.hasPermission(permission)) p.sendMessage(message);
		server.console.sendMessage(message);
	}
}
