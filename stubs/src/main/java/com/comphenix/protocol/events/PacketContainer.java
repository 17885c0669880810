// Stand-in for ProtocolLib (see README).
package com.comphenix.protocol.events;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers.EntityUseAction;

public class PacketContainer {
	private final PacketType type;
	private final StructureModifier<Integer> integers = new StructureModifier<Integer>();
	private final StructureModifier<EntityUseAction> actions = new StructureModifier<EntityUseAction>();

	public PacketContainer(PacketType type) { this.type = type; }
	public PacketType getType() { return type; }
	public StructureModifier<Integer> getIntegers() { return integers; }
	public StructureModifier<EntityUseAction> getEntityUseActions() { return actions; }

	/**
	 * Only online players in the world are matched by id; ProtocolLib resolves any entity.
	 */
	public StructureModifier<Entity> getEntityModifier(World world) {
		StructureModifier<Entity> entities = new StructureModifier<Entity>();
		for (int i = 0; integers.read(i) != null; i++)
			for (Player player : Bukkit.getOnlinePlayers())
				if (player.getWorld() == world && player.getEntityId() == integers.read(i)) entities.write(i, player);
		return entities;
	}
}
