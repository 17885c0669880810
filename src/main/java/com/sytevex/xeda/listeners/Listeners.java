/*
 * Bukkit listener that keeps Utilities.lastVelocity up to date and handles alert-related
 * housekeeping. It stamps the time of each player's latest velocity change and drops that entry on
 * quit. At login it can switch alerts on for players who hold the configured permission, and it
 * sends an alert when a kick carries the server's flying message.
 */
package com.sytevex.xeda.listeners;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.handlers.PermissionHandler;
import com.sytevex.xeda.utilities.Utilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

public class Listeners implements Listener {
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onVelocity(final PlayerVelocityEvent e) {
		// Milliseconds keyed by UUID; each new velocity change overwrites the previous stamp, so
		// only the latest is kept.
		Utilities.lastVelocity.put(e.getPlayer().getUniqueId(), System.currentTimeMillis());
	}

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onQuit(final PlayerQuitEvent e) {
		// Removing the entry on quit keeps the map from holding players who are offline.
		if (Utilities.lastVelocity.containsKey(e.getPlayer().getUniqueId()))
			Utilities.lastVelocity.remove(e.getPlayer().getUniqueId());
	}

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	private void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// A fresh handler per login rereads permissions.yml from disk each time, so edits take
		// effect without a restart.
		PermissionHandler ph = new PermissionHandler(Main.pl);
		// Alerts turn on only if the config flag is true and the player holds the node mapped at
		// commands.alerts; the hasAlertsOn check avoids enabling them twice.
		if (Main.pl.getConfig().getBoolean("settings.alerts.auto-enable"))
			if (p.hasPermission(ph.get("commands.alerts"))) {
				if (!Utilities.hasAlertsOn(p))
					Utilities.turnAlertsOn(p);
			}
	}

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onKick(final PlayerKickEvent e) {
		// This is an exact string match, so any other reason, or a reworded server message, sends
		// no alert.
		if (e.getReason().equals("Flying is not enabled on this server"))
			Utilities
					.alert(Utilities.C.Gray + " " + e.getPlayer().getName() + " was kicked for flying");
	}
}
