/*
 * Custom Bukkit event that pairs a ProtocolLib packet event with a player, so listeners can read
 * the packet through Bukkit's event system. Both values are stored as given and never checked for
 * null.
 */
package com.sytevex.xeda.events;

import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PacketBlockPlacementEvent extends Event {
	/**
	 * One list shared by every instance, because Bukkit finds handlers through the static
	 * getHandlerList, which must return the same list as getHandlers.
	 */
	private static final HandlerList handlers = new HandlerList();
	public Player Player;
	private PacketEvent packetEvent;
	public PacketBlockPlacementEvent(PacketEvent event, Player player) {
		this.Player = player;
		this.packetEvent = event;
	   }
	
	public PacketEvent getPacketEvent() {
		return packetEvent;
	}
	
	public org.bukkit.entity.Player getPlayer() {
	    return Player;
	   }
	
	public static HandlerList getHandlerList() {
	    return handlers;
	   }

	  public HandlerList getHandlers() {
	    return handlers;
	   }
}
