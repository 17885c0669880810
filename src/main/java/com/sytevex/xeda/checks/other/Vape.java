/*
 * Detects a client named Vape: on join each player is sent a fixed chat string, and any plugin
 * message delivered to this listener logs its sender as cheating. The check is bannable and allows
 * only one violation. Which channel reaches this listener depends on where it is registered.
 */
package com.sytevex.xeda.checks.other;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.utilities.Utilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class Vape extends Check implements PluginMessageListener {

	public Vape(Main m) {
		super("Vape", "Vape", m);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(1);
	}
	
	@EventHandler(
			priority = EventPriority.NORMAL,
			ignoreCancelled = true)
    public void onJoin(PlayerJoinEvent e){
		// Nothing is sent while the check is disabled.
		if(!isEnabled()) return;
		String msg = "\u00c2\u00a78 \u00c2\u00a78 \u00c2\u00a71 \u00c2\u00a73 \u00c2\u00a73 \u00c2\u00a77 \u00c2\u00a78 ";
		e.getPlayer().sendMessage(msg);
    }
	
	@Override
	public void onPluginMessageReceived(String channel, Player p, byte[] data){
		// Logs on every delivered message, whatever its channel or payload.
		Utilities.logCheat(this, p, "Joined using Vape");
	}
}
