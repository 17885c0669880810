// Stand-in for ProtocolLib (see README).
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter {
	protected final Plugin plugin;
	private final List<PacketType> types;

	public PacketAdapter(Plugin plugin, PacketType... types) {
		this.plugin = plugin;
		this.types = Arrays.asList(types);
	}

	public List<PacketType> getTypes() { return types; }
	public void onPacketReceiving(PacketEvent event) {}
}
