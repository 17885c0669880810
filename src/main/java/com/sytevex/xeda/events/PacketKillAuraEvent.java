/*
 * Custom Bukkit event that carries a player and a packet type value from PacketPlayerEvent, with
 * no raw packet attached. Unlike the other events, its player field is private and can only be
 * read through getPlayer.
 */
package com.sytevex.xeda.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PacketKillAuraEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
    private Player Player;
    /**
     * Stored exactly as passed, so it may be null if the caller supplies null.
     */
    private PacketPlayerEvent.PacketPlayerType type;
    public PacketKillAuraEvent(org.bukkit.entity.Player player, PacketPlayerEvent.PacketPlayerType packetType) {
        this.Player = player;
        this.type = packetType;

    }
    public org.bukkit.entity.Player getPlayer() {
        return Player;
    }
    public PacketPlayerEvent.PacketPlayerType getType() {
        return type;
    }
    
    /**
     * Bukkit calls this static method to find the one list that every instance also returns from
     * getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

    public HandlerList getHandlers() {
        return handlers;
    }
}
