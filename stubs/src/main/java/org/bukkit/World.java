// Stand-in for the Bukkit API (see README).
package org.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;

public class World {
	private final Map<String, Material> blocks = new ConcurrentHashMap<String, Material>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		return new Block() {
			// Unset blocks read AIR, unlike Bukkit's generated terrain.
			public Material getType() { return blocks.getOrDefault(key, Material.AIR); }
			public void setType(Material type) { blocks.put(key, type); }
		};
	}
}
