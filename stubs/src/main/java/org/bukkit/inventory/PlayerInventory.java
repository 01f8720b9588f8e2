// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armour = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super(36, "inventory");
	}

	/** The held slot's stack itself, or AIR when the slot is empty. */
	public ItemStack getItemInMainHand() {
		ItemStack item = items[held];
		return item == null || item.getAmount() <= 0 ? new ItemStack(Material.AIR, 0, (short) 0) : item;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	/** Empty slots are null. */
	public ItemStack[] getArmorContents() {
		return armour.clone();
	}

	public void wear(ItemStack piece) {
		for (int i = 0; i < armour.length; i++) {
			if (armour[i] == null) {
				armour[i] = piece;
				return;
			}
		}
	}

	public String toString() {
		return super.toString() + ", held " + held + ", armour " + Arrays.toString(armour);
	}
}
