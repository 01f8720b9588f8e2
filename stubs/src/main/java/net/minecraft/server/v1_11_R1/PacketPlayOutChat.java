// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutChat {
	final IChatBaseComponent text;
	final byte type;

	public PacketPlayOutChat(IChatBaseComponent text, byte type) {
		this.text = text;
		this.type = type;
	}
}
