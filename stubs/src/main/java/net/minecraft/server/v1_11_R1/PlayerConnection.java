// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package net.minecraft.server.v1_11_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	/** Chat type 2 shows as the action bar. */
	public void sendPacket(PacketPlayOutChat packet) {
		player.sendMessage((packet.type == 2 ? "action bar: " : "") + packet.text.getText());
	}
}
