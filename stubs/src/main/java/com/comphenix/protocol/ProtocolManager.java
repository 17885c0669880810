// Stand-in for ProtocolLib (see README).
package com.comphenix.protocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new CopyOnWriteArrayList<PacketAdapter>();

	public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }

	/**
	 * Returns whether no listener cancelled it; ProtocolLib's version returns nothing.
	 */
	public boolean receiveClientPacket(Player sender, PacketContainer packet) {
		PacketEvent event = new PacketEvent(packet, sender);
		for (PacketAdapter listener : listeners)
			if (listener.getTypes().contains(packet.getType())) listener.onPacketReceiving(event);
		return !event.isCancelled();
	}
}
