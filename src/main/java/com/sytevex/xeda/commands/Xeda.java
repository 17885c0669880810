/*
 * Handles the main plugin command, dispatching on its first argument to help, garbage collection,
 * a GUI, config reload, autoban cancellation or a performance report. All work runs inside an
 * asynchronous task, and the method always returns true. The subcommands are separate if
 * statements rather than an else-if chain, each guarded by its own permission node. An unknown
 * subcommand, or one the sender lacks permission for, gets no reply.
 */
package com.sytevex.xeda.commands;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.handlers.LanguageHandler;
import com.sytevex.xeda.handlers.PermissionHandler;
import com.sytevex.xeda.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Xeda implements CommandExecutor {

	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main.bs.runTaskAsynchronously(Main.pl, () -> {
			PermissionHandler ph = new PermissionHandler(Main.pl);
			LanguageHandler lh = new LanguageHandler(Main.pl);
			
			// Colour codes and the prefix are loaded from language keys on each call and used by
			// the help and lag output.
			String primary = lh.get("colours.commands.primary", true);
			String secondary = lh.get("colours.commands.secondary", true);
			String tertiary = lh.get("colours.commands.tertiary", true);
			String prefix = lh.get("messages.prefix", true);
			
			// With no arguments, a sender with help permission is pointed to the help subcommand;
			// anyone else gets the no-permission message.
			if(args.length == 0) {
				if(sender.hasPermission(ph.get("commands.help", true))) sender.sendMessage(prefix + secondary + " For commands and information, type /" + label + " help");
				else sender.sendMessage(lh.get("messages.no-permission", true).replace("%prefix%", lh.get("messages.prefix", true)));
				return;
			}
			
			// The help list names help, reload, lag, gc and gui; cancel and the clean, menu and
			// performance aliases are not listed.
			if(args[0].equalsIgnoreCase("help") && sender.hasPermission(ph.get("commands.help"))) {
				sender.sendMessage(Utilities.C.DGray + Utilities.C.Strike + "-----------------------------------------------------");
				sender.sendMessage(primary + "/" + label + " help " + secondary + "-" + tertiary + " Shows this list of commands.");
				sender.sendMessage(primary + "/" + label + " reload " + secondary + "-" + tertiary + " Reloads all of the configuration files.");
				sender.sendMessage(primary + "/" + label + " lag " + secondary + "-" + tertiary + " Shows information about server performance.");
				sender.sendMessage(primary + "/" + label + " gc " + secondary + "-" + tertiary + " Runs the Java garbage collector.");
				sender.sendMessage(primary + "/" + label + " gui " + secondary + "-" + tertiary + " Shows a GUI for easier management.");
				sender.sendMessage(Utilities.C.DGray + Utilities.C.Strike + "-----------------------------------------------------");
			}
			if((args[0].equalsIgnoreCase("clean") || args[0].equalsIgnoreCase("gc")) && sender.hasPermission(ph.get("commands.clean"))) {
				// System.gc only asks the JVM to collect; the confirmation is sent either way.
				System.gc();
				sender.sendMessage(lh.get("messages.garbage-collector", true).replace("%prefix%", lh.get("messages.prefix", true)));
			}
			if((args[0].equalsIgnoreCase("gui") || args[0].equalsIgnoreCase("menu")) && sender.hasPermission(ph.get("commands.gui"))) {
				// The GUI needs a player, so console senders get the players-only message.
				if(!(sender instanceof Player)) {
					sender.sendMessage(lh.get("messages.players-only", true).replace("%prefix%", lh.get("messages.prefix", true)));
					return;
				}
				Utilities.ChecksGUI.openMain((Player)sender);
			}
			if(args[0].equalsIgnoreCase("reload") && sender.hasPermission(ph.get("commands.reload"))) {
				Main.reload();
				sender.sendMessage(lh.get("messages.reload", true).replace("%prefix%", lh.get("messages.prefix", true)));
			}
			if(args[0].equalsIgnoreCase("cancel") && sender.hasPermission(ph.get("commands.cancel-autobans"))) {
				// The player name must be the second argument.
				if(args.length == 1) {
					sender.sendMessage(lh.get("messages.missing-argument-player", true).replace("%prefix%", lh.get("messages.prefix", true)));
					return;
				}
				String playerName = args[1];
				Player p = Bukkit.getServer().getPlayer(playerName);
				// A lookup with no online match stops here with a not-found message.
				if(p == null || !p.isOnline()) {
					sender.sendMessage(lh.get("messages.player-not-found", true).replace("%prefix%", lh.get("messages.prefix", true)));
					return;
				}
				// The player leaves the autoban queue and their violations are cleared, so
				// detection for them starts over.
				Utilities.removeFromAutoBanQueue(p);
				Utilities.removeViolations(p);
				// The reply shows the name as typed, not the matched player's name.
				sender.sendMessage(lh.get("messages.cancelled-autoban", true).replace("%prefix%", lh.get("messages.prefix", true)).replace("%player%", playerName));
			}
			if((args[0].equalsIgnoreCase("lag") || args[0].equalsIgnoreCase("performance")) && sender.hasPermission(ph.get("commands.lag"))) {
				sender.sendMessage(Utilities.C.DGray + Utilities.C.Strike + "-----------------------------------------------------");
				sender.sendMessage(primary + Utilities.C.Bold + "Performance Usage:");
				sender.sendMessage("");
				sender.sendMessage(secondary + "TPS: " + tertiary + Utilities.UMath.trim(2, Utilities.getLag().getTPS()));
				sender.sendMessage(secondary + "Free Ram: " + tertiary + Utilities.getLag().getFreeRam() + "MB");
				sender.sendMessage(secondary + "Max Ram: " + tertiary + Utilities.getLag().getMaxRam() + "MB");
				// Used RAM is max minus free, kept non-negative by abs; with 4096 MB max and 1024
				// MB free it shows 3072 MB.
				sender.sendMessage(secondary + "Used Ram: " + tertiary + Math.abs(Utilities.getLag().getMaxRam() - Utilities.getLag().getFreeRam()) + "MB");
				// Usage above 20.0% is shown in the primary colour, otherwise in green.
				sender.sendMessage(Utilities.getLag().getLag() > 20.0 ? primary + "Server Usage: " + Utilities.getLag().getLag() + "%" : Utilities.C.Green + "Server Usage: " + Utilities.getLag().getLag() + "%");
				sender.sendMessage(Utilities.C.DGray + Utilities.C.Strike + "-----------------------------------------------------");
			}
		});
		return true;
	}
}
