// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerLeashEntityEvent extends PlayerEvent {
	public PlayerLeashEntityEvent(Player who) {
		super(who);
	}
}
