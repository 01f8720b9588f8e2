// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public interface Player extends Entity, CommandSender {
	String getName();

	String getDisplayName();

	void sendTitle(String title, String subtitle);

	void addPotionEffect(PotionEffect effect);

	void damage(double amount);

	Location getLocation();

	World getWorld();

	PlayerInventory getInventory();

	void openInventory(Inventory inventory);

	void closeInventory();
}
