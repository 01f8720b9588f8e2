// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/** What the player is shown is printed as "[NAME] ...", colour codes stripped. */
public class CraftPlayer implements Player {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	private Location location;
	private double health = 20;
	private Inventory openInventory;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	private void show(String text) {
		Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(text));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		show(message);
	}

	public void sendTitle(String title, String subtitle) {
		show("title: " + title + " / " + subtitle);
	}

	public void addPotionEffect(PotionEffect effect) {
		show("effect: " + effect);
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		show("damage " + amount + ", health " + health);
	}

	public double getHealth() {
		return health;
	}

	public Location getLocation() {
		// Returns the stored Location itself, so changing it moves the player; Bukkit returns a
		// fresh copy on each call.
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location to) {
		location = to;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
		show("inventory opened: " + inv);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		if (openInventory != null) {
			show("inventory closed: " + openInventory.getName());
		}
		openInventory = null;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(String node) {
		// Only nodes added through addPermission count in this stub; the real server also applies
		// operator status and each permission's declared default.
		return permissions.contains(node);
	}
}
