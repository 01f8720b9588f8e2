// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit;

public enum Material {
	AIR, STICK, PAPER, CARPET, STAINED_GLASS_PANE, INK_SACK, STRING, ANVIL, SLIME_BALL, LEATHER, BONE, DISPENSER,
	THIN_GLASS, IRON_BLOCK, DAYLIGHT_DETECTOR, REDSTONE, REDSTONE_BLOCK, BREWING_STAND_ITEM, QUARTZ_BLOCK, BARRIER,
	IRON_SWORD, DIAMOND_SWORD, IRON_AXE, DIAMOND_AXE, IRON_HELMET, DIAMOND_HELMET, IRON_CHESTPLATE, DIAMOND_CHESTPLATE;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
