// Stand-in for the Bukkit API (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	/**
	 * Right and shift are set directly here; Bukkit derives both from the click type.
	 */
	private final boolean right, shift;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot, boolean right, boolean shift) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.right = right;
		this.shift = shift;
	}

	public Player getWhoClicked() { return whoClicked; }
	public Inventory getInventory() { return inventory; }
	public int getRawSlot() { return rawSlot; }
	public boolean isRightClick() { return right; }
	public boolean isShiftClick() { return shift; }
}
