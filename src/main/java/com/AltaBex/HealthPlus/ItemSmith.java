/*
 * Builds the custom item stacks the plugin hands out. One shared builder sets the material, stack
 * size, data value, a coloured display name, a single lore line and flags that hide enchantment
 * and attribute text. Each make method only supplies the fixed values for one item and forwards
 * the caller's amount. Items that share a material are told apart by their data value, or, for the
 * three bandages, only by name and lore. The class keeps no state, so any instance gives the same
 * result.
 */
package com.AltaBex.HealthPlus;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemSmith{
	/**
	 * Returns a new stack of amount items of m, with name as the display name and desc as the only
	 * lore line. dataValue is cast to byte first, so values 0 to 127 pass through unchanged while
	 * larger ones wrap: 255 becomes -1 and 256 becomes 0.
	 */
	@SuppressWarnings("deprecation")
	public ItemStack makeItem(Material m, String name, String desc, int amount, int dataValue){
		ItemStack item = new ItemStack(m,amount,(byte) dataValue);
		// The name, lore and flags set on this meta only reach the stack once it is passed to
		// setItemMeta below, so that call must stay after every change.
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		// Lore is a list of lines, and each item gets exactly one line: its description.
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(desc);
		im.setLore(lore);
		// Both flags hide tooltip lines the library would otherwise add, so only the name and lore
		// text are shown.
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		im.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item.setItemMeta(im);
		return item;
	}
	/**
	 * Each make method passes its amount straight through, so stack-size limits are left to the
	 * library. The empty string at the start of each name is needed because two ChatColor enum
	 * values cannot be added directly; it turns the sum into string concatenation.
	 */
	public ItemStack makeSplint(int amount){
		Material m = Material.STICK;
		String name = "" + ChatColor.DARK_RED + ChatColor.BOLD + "Splint";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A splint used to fix broken bones but with a slight delay!";
		return makeItem(m, name, desc, amount, 0);
	}
	public ItemStack makePlaster(int amount){
		Material m = Material.PAPER;
		String name = "" + ChatColor.DARK_RED + ChatColor.BOLD + "Plaster";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A plaster used to slightly reduce the amount of bleeding a player could be facing!";
		return makeItem(m, name, desc, amount, 0);
	}
	public ItemStack makeSmallBandage(int amount){
		// The three bandages all use CARPET with data value 0, so material and data value alone
		// cannot tell them apart; only their display name and lore differ.
		Material m = Material.CARPET;
		String name = "" + ChatColor.DARK_RED + ChatColor.BOLD + "Small Bandage";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A bandage used to slightly reduce the effects of bleeding!";
		return makeItem(m, name, desc, amount, 0);
	}
	public ItemStack makeMeduimBandage(int amount){
		Material m = Material.CARPET;
		String name = "" + ChatColor.DARK_RED + ChatColor.BOLD + "Meduim Bandage";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A bandage used to reduce the effects of bleeding!";
		return makeItem(m, name, desc, amount, 0);
	}
	public ItemStack makeLargeBandage(int amount){
		Material m = Material.CARPET;
		String name = "" + ChatColor.DARK_RED + ChatColor.BOLD + "Large Bandage";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A bandage used to reduce massivly the effects of bleeding!";
		return makeItem(m, name, desc, amount, 0);
	}
	/**
	 * Data value 3 picks a variant of the glass pane material instead of the default 0.
	 */
	public ItemStack makeXRAY(int amount){
		Material m = Material.STAINED_GLASS_PANE;
		String name = "" + ChatColor.DARK_RED + ChatColor.BOLD + "Xray scanner";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "Right click to bring up an interactive scanning interface!";
		return makeItem(m, name, desc, amount, 3);
	}
	/**
	 * Each INK_SACK item from here on has its own data value: 0 to 6, then 15, 8, 9, 10, 11 and
	 * 14. Material plus data value therefore picks out each one, and 7, 12 and 13 are not used.
	 */
	public ItemStack makePenicillin(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Penicillin";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A antibiotic.";
		return makeItem(m, name, desc, amount, 0);
	}
	public ItemStack makeAmoxcillin(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Amoxcillin";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A antibiotic.";
		return makeItem(m, name, desc, amount, 1);
	}
	public ItemStack makeDoxycycline(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Doxycycline";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A antibiotic.";
		return makeItem(m, name, desc, amount, 2);
	}
	public ItemStack makeTetracycline(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Tetracycycline";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A antibiotic.";
		return makeItem(m, name, desc, amount, 3);
	}
	public ItemStack makeMinocycline(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Minocycline";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A antibiotic.";
		return makeItem(m, name, desc, amount, 4);
	}
	public ItemStack makeCefuroxime(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Cefuroxime";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A antibiotic.";
		return makeItem(m, name, desc, amount, 5);
	}
	public ItemStack makeCeftriaxone(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Ceftriaxone";
		// Several items below share this lore line, so the description does not single one out;
		// the name or the data value does.
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A Anti-Inflamitory.";
		return makeItem(m, name, desc, amount, 6);
	}
	public ItemStack makeCefdinir(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Cefdinir";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A Anti-Inflamitory.";
		return makeItem(m, name, desc, amount, 15);
	}
	public ItemStack makeCiprofloxacin(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Ciprofloxacin";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A Anti-Inflamitory.";
		return makeItem(m, name, desc, amount, 8);
	}
	public ItemStack makeLevofloxacin(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Levofloxacin";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A Anti-Inflamitory.";
		return makeItem(m, name, desc, amount, 9);
	}
	public ItemStack makeMoxifloxacin(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Moxifloxacin";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A Anti-Inflamitory.";
		return makeItem(m, name, desc, amount, 10);
	}
	public ItemStack makeClindanycin(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Clindanycin";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A Anti-Inflamitory.";
		return makeItem(m, name, desc, amount, 11);
	}
	public ItemStack makeLincomycin(int amount){
		Material m = Material.INK_SACK;
		String name = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Lincomycin";
		String desc = ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "A painkiller.";
		return makeItem(m, name, desc, amount, 14);
	}
}
