/*
 * Runs /playerfreeze. With no arguments it prints an info banner. With "reload", a sender holding
 * playerfreeze.reload rereads the config from disk, and any other sender gets the noPerms message.
 * Other arguments do nothing.
 */
package me.ralronor.freeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor{
	
	 /**
	  * The main plugin instance, used here only to read the noPerms message.
	  */
	 private Main plugin = null;
	 
	    public Reload(Main pl) {
	        plugin = pl;
	    }
	    
	    
	    @Override
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			if (cmd.getName().equalsIgnoreCase("playerfreeze")) {
		    if (args.length == 0) {
		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&l&m|------------------------|&r"));
		    			sender.sendMessage(ChatColor.RED + " Player Freeze " + ChatColor.GREEN + " v2.0");
		    			sender.sendMessage(ChatColor.YELLOW + " Author: Sample_Author");
		    			sender.sendMessage(ChatColor.RED + " ");
		    			sender.sendMessage(ChatColor.RED + "  Commands:");
		    			sender.sendMessage(ChatColor.GRAY + " /playerfreeze reload");
		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&l&m|------------------------|&r"));
				} else if (args[0].equalsIgnoreCase("reload")) {
						if (sender.hasPermission("playerfreeze.reload")) {
							Bukkit.getPluginManager().getPlugin("Freeze").getConfig();
							// reloadConfig replaces the in-memory config with the file on disk, so
							// later message lookups see edited values. saveConfig then writes that
							// state back.
							Bukkit.getPluginManager().getPlugin("Freeze").reloadConfig();
							Bukkit.getPluginManager().getPlugin("Freeze").saveConfig();
							sender.sendMessage(ChatColor.YELLOW + "[PlayerFreeze] Config reloaded!");
						} else {
							String noPerms = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Other-Messages.noPerms"));
							sender.sendMessage(noPerms);
						}
				}
		 }
		    // Returns true on every path, so Bukkit never adds the command's usage text.
		    return true;
	  }
	    
	}
