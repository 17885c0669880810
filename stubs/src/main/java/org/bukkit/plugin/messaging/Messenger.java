// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin.messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
	private final Map<String, PluginMessageListener> incoming = new ConcurrentHashMap<String, PluginMessageListener>();

	/**
	 * Keeps one listener per channel; Bukkit keeps several.
	 */
	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) { incoming.put(channel, listener); }

	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		if (incoming.containsKey(channel)) incoming.get(channel).onPluginMessageReceived(channel, source, message);
	}
}
