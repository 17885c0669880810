/*
 * Custom Bukkit event carrying a player and an integer action code, with no packet object
 * attached.
 */
package com.sytevex.xeda.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PacketEntityActionEvent extends Event{
	private static final HandlerList handlers = new HandlerList();
	public Player Player;
	/**
	 * The raw code exactly as the caller passed it; no range or meaning is checked here.
	 */
	private int Action;
	public PacketEntityActionEvent(Player player, int action) {
		this.Player = player;
		this.Action = action;
		
	   }
	
	public Player getPlayer() {
	    return Player;
	   }
	
	public int getAction() {
		return Action;
	}
	
	/**
	 * Static accessor Bukkit uses to register listeners; it shares the single list that
	 * getHandlers returns.
	 */
	public static HandlerList getHandlerList() {
	    return handlers;
	   }

	  public HandlerList getHandlers() {
	    return handlers;
	   }
	
}
