// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return setIngredient(key, ingredient, 0);
	}

	public ShapedRecipe setIngredient(char key, Material ingredient, int data) {
		ingredients.put(key, new ItemStack(ingredient, 1, (short) data));
		return this;
	}

	public ItemStack getResult() {
		return result;
	}

	/** The grid row by row, nine cells; null or AIR is empty. */
	public boolean matches(ItemStack[] grid) {
		for (int i = 0; i < 9; i++) {
			String row = i / 3 < rows.length ? rows[i / 3] : "";
			ItemStack want = i % 3 < row.length() ? ingredients.get(row.charAt(i % 3)) : null;
			boolean wantEmpty = want == null || want.getType() == Material.AIR;
			boolean empty = grid[i] == null || grid[i].getType() == Material.AIR;
			if (wantEmpty != empty || !empty && (want.getType() != grid[i].getType() || want.getDurability() != grid[i].getDurability())) {
				return false;
			}
		}
		return true;
	}
}
