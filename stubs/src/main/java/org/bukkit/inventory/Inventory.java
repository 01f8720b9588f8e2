// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.inventory;

public class Inventory {
	protected final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Fills a similar stack, else the first free slot. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int free = -1;
			for (int i = items.length - 1; i >= 0; i--) {
				if (items[i] != null && items[i].getAmount() > 0 && items[i].isSimilar(item)) {
					items[i].setAmount(items[i].getAmount() + item.getAmount());
					item = null;
					break;
				} else if (items[i] == null || items[i].getAmount() <= 0) {
					free = i;
				}
			}
			if (item != null && free >= 0) {
				items[free] = item;
			}
		}
	}

	public String toString() {
		StringBuilder text = new StringBuilder(name);
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getAmount() > 0) {
				text.append(" [" + i + "] " + items[i]);
			}
		}
		return text.toString();
	}
}
