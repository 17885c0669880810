/*
 * Custom Bukkit event describing one entity interaction: the ProtocolLib action, the player who
 * acted and the entity acted on. All three values are set once in the constructor and only read
 * afterwards.
 */
package com.sytevex.xeda.events;

import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PacketUseEntityEvent extends Event{
	private static final HandlerList handlers = new HandlerList();
	 /**
	  * ProtocolLib's wrapper for the use-entity action, distinguishing an attack from the interact
	  * kinds.
	  */
	 private EnumWrappers.EntityUseAction Action;
     private Player Attacker;
     /**
      * Typed as Entity, so the target may be a mob or another player.
      */
     private Entity Attacked;
     public PacketUseEntityEvent(EnumWrappers.EntityUseAction action, Player attacker, Entity attacked) {
         this.Action = action;
         this.Attacker = attacker;
         this.Attacked = attacked;
     }
    public EnumWrappers.EntityUseAction getAction() {
    	return Action;
    }
    public Player getAttacker() {
    	return Attacker;
    }
    public Entity getAttacked() {
    	return Attacked;
    }
    public static HandlerList getHandlerList() {
        return handlers;
    }

    public HandlerList getHandlers() {
        return handlers;
    }
}
