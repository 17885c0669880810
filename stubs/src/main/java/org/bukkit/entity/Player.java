// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender, Entity {
	private final String name;
	private final int entityId;
	private Location location;
	private boolean op;
	private int ping;
	private Inventory openInventory;

	public Player(String name, int entityId, Location location) {
		this.name = name;
		this.entityId = entityId;
		this.location = location;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public int getEntityId() { return entityId; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + ChatColor.stripColor(message)); }
	/**
	 * Only op status decides here; Bukkit also weighs granted permissions and each permission's
	 * default.
	 */
	public boolean hasPermission(String name) { return op; }
	public void setOp(boolean op) { this.op = op; }
	public boolean isOnline() { return Bukkit.getServer().getPlayer(name) == this; }
	/**
	 * Fixed at false here, whatever the player does.
	 */
	public boolean isFlying() { return false; }
	public int getPing() { return ping; }
	public void setPing(int ping) { this.ping = ping; }
	public Location getLocation() { return location.clone(); }
	public void teleport(Location location) { this.location = location; }
	public World getWorld() { return location.getWorld(); }
	public void openInventory(Inventory inventory) { openInventory = inventory; }
	public Inventory getOpenInventory() { return openInventory; }
}
