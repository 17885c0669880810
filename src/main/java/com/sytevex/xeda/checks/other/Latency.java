/*
 * On each uncancelled player move, compares the player's ping with settings.latency.ping and
 * alerts staff when it is above the limit; the reported set keeps that alert to once per spell of
 * high ping.
 */
package com.sytevex.xeda.checks.other;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.utilities.Utilities;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Latency implements Listener {

	private final Main main;
	/**
	 * Players reported for their ping, until it is back under settings.latency.ping.
	 */
	private final Set<UUID> reported = ConcurrentHashMap.newKeySet();

	public Latency(Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		int ping = Utilities.getLag().getPing(p);
		if (ping <= main.getConfig().getInt("settings.latency.ping")) {
			reported.remove(p.getUniqueId());
		} else if (reported.add(p.getUniqueId())) {
			Utilities.alert(Utilities.C.Gray + " " + p.getName() + " has a high latency (" + ping + "ms)");
		}
	}
}
