/*
 * Starts a repeating task that, when enabled in config, clears all violations, logs the reset and,
 * if broadcasting is on, messages each online player who holds the alerts permission and has
 * alerts on. run must be called once to schedule the task.
 */
package com.sytevex.xeda.tasks;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.handlers.LanguageHandler;
import com.sytevex.xeda.handlers.PermissionHandler;
import com.sytevex.xeda.utilities.Utilities;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Violations {

	public void run() {
		// A delay of 0 means the first reset happens as soon as the task starts. The period is
		// reset-time multiplied by 20 ticks per second, so 300 gives 6000 ticks; it is read only
		// once, when run is called.
		Main.bs.runTaskTimer(Main.pl, () -> {
			// Both handlers are rebuilt on each cycle, so edits to their yml files are picked up
			// at the next reset.
			PermissionHandler ph = new PermissionHandler(Main.pl);
			LanguageHandler lh = new LanguageHandler(Main.pl);
			// This flag is checked on every cycle, so turning it off stops the resets without
			// cancelling the task.
			if (Main.pl.getConfig().getBoolean("settings.violations.reset-automatically")) {
				Utilities.resetAllViolations();
				Main.pl.getLogger().log(Level.INFO, "Violations have been reset.");
				if (Main.pl.getConfig().getBoolean("settings.violations.broadcast-reset")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						if(p.hasPermission(ph.get("commands.alerts"))) {
							if(Utilities.hasAlertsOn(p)){
								// The %prefix% placeholder is replaced by the colorized prefix
								// message.
								p.sendMessage(lh.get("messages.violations.reset", true).replace("%prefix%", lh.get("messages.prefix", true)));
							}
						}
					}
				}
			}
		}, 0L, Main.pl.getConfig().getLong("settings.violations.reset-time") * 20L);
	}

}
