// Stand-in for a Bukkit server: loads the plugin named in plugin.yml and runs the lines of its console.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Map<String, Player> players = new HashMap<>();
	final CommandSender console = new CommandSender("CONSOLE", true);
	public final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Loads the one plugin whose plugin.yml is on the class path, where Bukkit loads every plugin
	 * jar in its plugins folder.
	 */
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		// Each new Server replaces the static one, unlike Bukkit.setServer, which throws once a
		// server is set.
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name));
		// Only the command names are registered and any aliases in plugin.yml are ignored, whereas
		// Bukkit registers each listed alias too.
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) command, new PluginCommand((String) command, plugin));
		pluginManager.plugins.put(name, plugin);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("plugins"));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String line = in.nextLine();
			try {
				if (!line.isBlank()) server.run(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	// One console line: "/LABEL ARGS", "wait SECONDS", or "NAME join|/LABEL|move|hit|place|break|pickup|click|drop|quit ...".
	public void run(String line) throws ReflectiveOperationException {
		line = line.trim();
		String[] w = line.split(" +");
		String rest = line.substring(w[0].length()).trim();
		Player p = players.get(w[0].toLowerCase());
		if (w[0].startsWith("/")) command(console, line);
		else if (w[0].equals("wait")) for (int i = 0; i < 20 * Double.parseDouble(w[1]); i++) scheduler.tick();
		else if (w[1].equals("join")) {
			p = new Player(w[0], w.length > 2 && w[2].equals("op"));
			for (String s : w) if (s.matches("[+-].+")) p.permissions.put(s.substring(1), s.startsWith("+"));
			players.put(w[0].toLowerCase(), p);
		} else if (rest.startsWith("/")) {
			Event e = new PlayerCommandPreprocessEvent(p, rest);
			pluginManager.callEvent(e);
			if (!e.isCancelled()) command(p, rest);
		} else if (w[1].equals("move")) {
			Location from = p.location;
			p.teleported = false;
			PlayerMoveEvent e = new PlayerMoveEvent(p, from, new Location(from.x() + Double.parseDouble(w[2]), from.y() + Double.parseDouble(w[3]), from.z() + Double.parseDouble(w[4])));
			pluginManager.callEvent(e);
			if (!e.isCancelled() && !p.teleported) p.location = e.getTo();
			System.out.println(w[0] + " is at " + p.location.x() + " " + p.location.y() + " " + p.location.z());
		} else if (w[1].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(w[0].toLowerCase());
		} else {
			Event e = switch (w[1]) {
				case "hit" -> new EntityDamageByEntityEvent(p, players.get(w[2].toLowerCase()));
				case "place" -> new BlockPlaceEvent(p);
				case "break" -> new BlockBreakEvent(p);
				case "pickup" -> new PlayerPickupItemEvent(p);
				case "click" -> new InventoryClickEvent(p);
				case "drop" -> new PlayerDropItemEvent(p);
				default -> throw new IllegalArgumentException("Unknown line: " + line);
			};
			pluginManager.callEvent(e);
			System.out.println(w[0] + " " + w[1] + ": " + (e.isCancelled() ? "cancelled" : "done"));
		}
	}

	void command(CommandSender sender, String text) {
		String[] w = text.substring(1).split(" +");
		PluginCommand command = commands.get(w[0].toLowerCase());
		if (command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
	}
}
