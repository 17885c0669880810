// Stand-in for the Bukkit API (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerVelocityEvent extends PlayerEvent implements org.bukkit.event.Cancellable {
	public PlayerVelocityEvent(Player player) { super(player); }
}
