// Stand-in for Bukkit's ChatColor: the colours the plugin names and the translation of &-codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	RED('c'), GREEN('a'), YELLOW('e'), GRAY('7');

	final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }

	public static String translateAlternateColorCodes(char altChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altChar)) + "([0-9a-fk-orA-FK-OR])", "§$1");
	}
}
