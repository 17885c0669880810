// Stand-in for the Bukkit API (see README).
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) { System.out.println(ChatColor.stripColor(message)); }
	public boolean hasPermission(String name) { return true; }
	public String getName() { return "CONSOLE"; }
}
