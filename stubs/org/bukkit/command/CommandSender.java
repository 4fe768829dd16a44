// Stand-in for Bukkit's CommandSender: what it is sent is printed as "[NAME] message".
package org.bukkit.command;

import java.util.HashMap;
import java.util.Map;

public class CommandSender {
	final String name;
	final boolean op;
	// A permission set here wins; any other is held by ops alone.
	public final Map<String, Boolean> permissions = new HashMap<>();

	public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return permissions.getOrDefault(permission, op); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
