// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Material {
	AIR, LADDER, VINE, WOOL, STAINED_GLASS_PANE
}
