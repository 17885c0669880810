package com.sytevex.xeda.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Bukkit event for a client movement packet, with its player and which of the four movement
 * packets it was.
 */
public class PacketPlayerEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private Player Player;
	private PacketPlayerType type;
	public PacketPlayerEvent(org.bukkit.entity.Player player, PacketPlayerType packetType) {
		this.Player = player;
		this.type = packetType;
	}
	public org.bukkit.entity.Player getPlayer() {
		return Player;
	}
	public PacketPlayerType getType() {
		return type;
	}
	public static HandlerList getHandlerList() {
		return handlers;
	}
	public HandlerList getHandlers() {
		return handlers;
	}

	public enum PacketPlayerType {
		FLYING, POSITION, LOOK, POSITION_LOOK
	}
}
