// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), GRAY('7'), DARK_GRAY('8'), BOLD('l'), STRIKETHROUGH('m');

	private final char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote("" + altColorChar) + "([0-9a-fk-or])", "\u00a7$1");
	}

	/**
	 * Null input throws here; Bukkit returns null.
	 */
	public static String stripColor(String text) { return text.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""); }
}
