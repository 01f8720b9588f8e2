// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit;

public enum DyeColor {
	RED(1), GREEN(2), BROWN(3), BLUE(4), PURPLE(5), CYAN(6), GRAY(8), PINK(9), LIME(10), YELLOW(11), ORANGE(14), WHITE(15);

	private final byte dyeData;

	DyeColor(int dyeData) {
		this.dyeData = (byte) dyeData;
	}

	public byte getDyeData() {
		return dyeData;
	}
}
