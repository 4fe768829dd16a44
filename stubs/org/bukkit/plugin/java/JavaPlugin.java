// Stand-in for Bukkit's JavaPlugin: a plugin's commands, config and data folder, set up by the stand-in Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements CommandExecutor {
	Server server;
	File dataFolder;
	FileConfiguration config;

	public void init(Server server, File dataFolder) { this.server = server; this.dataFolder = dataFolder; }
	public void onEnable() {}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public Server getServer() { return server; }
	public PluginCommand getCommand(String name) { return server.commands.get(name); }
	public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), new Yaml().load(getClass().getResourceAsStream("/config.yml")));
	}

	/**
	 * A write failure throws here, whereas Bukkit's saveConfig logs it and carries on.
	 */
	public void saveConfig() { getConfig().save(); }
}
