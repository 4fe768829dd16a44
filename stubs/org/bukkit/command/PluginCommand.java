// Stand-in for Bukkit's PluginCommand: a command run by its executor, the owning plugin until one is set.
package org.bukkit.command;

public class PluginCommand extends Command {
	CommandExecutor executor;

	public PluginCommand(String name, CommandExecutor owner) { super(name); executor = owner; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public void execute(CommandSender sender, String label, String[] args) { executor.onCommand(sender, this, label, args); }
}
