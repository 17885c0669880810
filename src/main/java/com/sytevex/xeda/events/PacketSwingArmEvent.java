/*
 * Custom Bukkit event holding a ProtocolLib packet event and the player it belongs to, both stored
 * unchanged.
 */
package com.sytevex.xeda.events;

import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PacketSwingArmEvent extends Event{
	private static final HandlerList handlers = new HandlerList();
	public Player Player;
	/**
	 * The caller's packet event object is kept, so changes made through it, such as cancelling,
	 * act on that packet.
	 */
	private PacketEvent packetEvent;
	public PacketSwingArmEvent(PacketEvent event, Player player) {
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
