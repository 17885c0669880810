// Stand-in for ProtocolLib (see README).
package com.comphenix.protocol;

public class PacketType {
	public static class Play {
		public static class Client {
			/**
			 * Only nine client types exist here; ProtocolLib defines many more.
			 */
			public static final PacketType FLYING = new PacketType("FLYING"), POSITION = new PacketType("POSITION"), LOOK = new PacketType("LOOK"),
					POSITION_LOOK = new PacketType("POSITION_LOOK"), USE_ENTITY = new PacketType("USE_ENTITY"), ARM_ANIMATION = new PacketType("ARM_ANIMATION"),
					HELD_ITEM_SLOT = new PacketType("HELD_ITEM_SLOT"), BLOCK_PLACE = new PacketType("BLOCK_PLACE"), ENTITY_ACTION = new PacketType("ENTITY_ACTION");
		}
	}

	private final String name;

	private PacketType(String name) { this.name = name; }
	public String toString() { return name; }
}
