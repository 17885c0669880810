/*
 * Lets a player toggle alert messages or set them on or off explicitly. The work runs in an
 * asynchronous task, and the method always returns true, so the server never prints a usage
 * message. Every reply comes from a language key with %prefix% replaced by the configured prefix.
 */
package com.sytevex.xeda.commands;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.handlers.LanguageHandler;
import com.sytevex.xeda.handlers.PermissionHandler;
import com.sytevex.xeda.utilities.Utilities;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Alert implements CommandExecutor {
	
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main.bs.runTaskAsynchronously(Main.pl, () -> {
			PermissionHandler ph = new PermissionHandler(Main.pl);
			LanguageHandler lh = new LanguageHandler(Main.pl);
			
			// Console senders are refused before permission is checked.
			if(!(sender instanceof Player)) {
				sender.sendMessage(lh.get("messages.players-only", true).replace("%prefix%", lh.get("messages.prefix", true)));
				return;
			}
			if(!sender.hasPermission(ph.get("commands.alerts"))) {
				sender.sendMessage(lh.get("messages.no-permission", true).replace("%prefix%", lh.get("messages.prefix", true)));
				return;
			}
			
			Player p = (Player) sender;
			
			if(args.length == 0) {
				// With no arguments the current state is flipped and the new state is reported.
				if(Utilities.hasAlertsOn(p)) {
					Utilities.toggleAlerts(p);
					p.sendMessage(lh.get("messages.alerts.disabled", true).replace("%prefix%", lh.get("messages.prefix", true)));
				} else if(!Utilities.hasAlertsOn(p)) {
					Utilities.toggleAlerts(p);
					p.sendMessage(lh.get("messages.alerts.enabled", true).replace("%prefix%", lh.get("messages.prefix", true)));
				}
			} else {
				// Accepts on/enable and off/disable in any letter case; any other argument changes
				// nothing and sends no reply.
				if(args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("enable")) {
					Utilities.turnAlertsOn(p);
					p.sendMessage(lh.get("messages.alerts.enabled", true).replace("%prefix%", lh.get("messages.prefix", true)));
				} else if(args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("disable")) {
					Utilities.turnAlertsOff(p);
					p.sendMessage(lh.get("messages.alerts.disabled", true).replace("%prefix%", lh.get("messages.prefix", true)));
				}
			}
		});
		return true;
	}
}
