// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package net.minecraft.server.v1_11_R1;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
