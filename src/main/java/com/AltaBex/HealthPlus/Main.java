/*
 * Keeps a simulated injury and treatment record for each player in the plugin's config file. The
 * record sits under a top-level section named by the player's display name, with subsections
 * bleeding, broken-leg, fractured-leg, knocked-out and medicine. Fall, explosion, melee and arrow
 * damage create or worsen injuries, and right-clicking a medical item applies it to the user or to
 * a player picked from an inventory menu. Repeating tasks started in onEnable deal bleed damage,
 * apply potion effects and end injuries by comparing stored "yyyy/MM/dd HH:mm:ss" timestamps with
 * the current time. Each injury method saves after writing and most reload first, so the file is
 * the state shared by handlers, tasks and the /hp command.
 */
package com.AltaBex.HealthPlus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerLeashEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Permission nodes checked by the matching /hp subcommands in onCommand; onEnable adds all
	 * five to the plugin manager.
	 */
	public Permission test = new Permission("test.allowed");
	public Permission items = new Permission("items.allowed");
	public Permission check = new Permission("check.allowed");
	public Permission status = new Permission("status.allowed");
	public Permission debugPerm = new Permission("debug.allowed");
	
	/**
	 * Sends msg to those online players whose display name is in the debug list, which /hp debug
	 * toggles. The list lives only in memory, so it starts empty on each enable.
	 */
	public void sendDebugMessage(String msg) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			
			if (debug.contains(player.getDisplayName())) {
				player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.GOLD + "[DEBUG]" + msg);
			}
		}
	}
	
	/**
	 * Shows message in the action bar rather than the chat area: the text is wrapped into a JSON
	 * chat component and sent as a chat packet with position byte 2. It goes through the server's
	 * internal classes for this server build, so the player must be a CraftPlayer.
	 */
	public static void sendActionBar(Player player, String message){
	    CraftPlayer p = (CraftPlayer) player;
	    IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
	    PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
	    p.getHandle().playerConnection.sendPacket(ppoc);
	}
	
	/**
	 * Applies one used item to player by branching on drugType. Any item that is not a drug (code
	 * -1) is treated as a splint or one of the four bandages, and everything else is recorded as
	 * medicine, with the dose counted up if it was already taken. Callers take the item out of the
	 * hand themselves.
	 */
	public void completeAction(Player player, ItemStack item) {
		if (drugType(item) == -1) {
			// its a bandage or a splint
			if (item.isSimilar(is.makeSplint(1))) {
				// splint
				addSplint(player);
			} else {
				// normal bandage
				int bandageLevel = -1;
				// Bandage levels run plaster 0, small 1, medium 2, large 3. The bleed tasks
				// compare this level with each severity's stem level, and it also picks the
				// "<level>-time-out" key that limits how long the bandage stays on. An item
				// matching none of them passes level -1, which the tasks treat as no stemming.
				if (item.isSimilar(is.makePlaster(1))) {
					bandageLevel = 0;
				} else if (item.isSimilar(is.makeSmallBandage(1))) {
					bandageLevel = 1;
				} else if (item.isSimilar(is.makeMeduimBandage(1))) {
					bandageLevel = 2;
				} else if (item.isSimilar(is.makeLargeBandage(1))) {
					bandageLevel = 3;
				}
				// With update true, a bandage already on is replaced by this level with a fresh
				// date, which restarts its time-out.
				addBandage(player, bandageLevel, false, true);
			}
		} else {
			// its medicine
			addMedicine(player, item, true);
		}
	}
	
	/**
	 * Lowers or clears the recorded doses of drug for player. The key is the item's display name
	 * with colour codes stripped; the RESET prefix is stripped along with them, so it matches the
	 * key addMedicine wrote. Example: 3 doses recorded and dosesToRemove 2 leaves 1; removing 3,
	 * or passing 0, clears the whole entry.
	 */
	public void removeMedicine(Player player, ItemStack drug, int dosesToRemove) {
		// Reloading first means the dose count below comes from the file that every other injury
		// method saves to.
		reloadConfig();
		
		String nameOfDrug = ChatColor.RESET + drug.getItemMeta().getDisplayName();
		nameOfDrug = ChatColor.stripColor(nameOfDrug);
		// getInt gives 0 when no dose count is stored, so a missing count always falls into the
		// clear-the-entry branch.
		int curDose = getConfig().getInt(player.getDisplayName() + ".medicine." + nameOfDrug + ".doses");
		
		if (getConfig().getBoolean(player.getDisplayName() + ".medicine." + nameOfDrug + ".hasTaken", false)) {
			// They can only be removed if they have taken the medicine
			if (dosesToRemove == 0 || curDose - dosesToRemove < 1)  {
				// removes the whole medicine entry, the dose amount to remove was 0 or less than one dose would remain
				getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug, null);
				// Setting the section to null drops every key under it; writing hasTaken false
				// afterwards recreates the section holding only that flag. The next addMedicine
				// for this drug therefore starts again at dose 1.
				getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".hasTaken", false);
				saveConfig();
				sendDebugMessage("Removing the medicine " + nameOfDrug + " from the player " + player.getDisplayName());
			} else {
				// this will kill the specified amount of doses
				getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".doses", curDose - dosesToRemove);
				saveConfig();
				sendDebugMessage("Removing the medicine " + nameOfDrug + " from the player " + player.getDisplayName());
			}
		} else {
			// They never took this medicine to begin with so it cannot be removed
			sendDebugMessage("Removing the medicine " + nameOfDrug + " from the player " + player.getDisplayName() + " but they haven't taken the medicine so they can't");
		}
	}
	
	/**
	 * Records that player took drug, keyed by the colour-stripped display name. A first dose
	 * writes hasTaken, dateUsed, doses 1 and the drugType code. A repeat dose with registerIfTaken
	 * true adds one to doses and refreshes dateUsed but leaves type as first written, and a repeat
	 * with registerIfTaken false changes nothing. The bleed tasks match these names against the
	 * keys of the bleeding-meds section.
	 */
	public void addMedicine(Player player, ItemStack drug, boolean registerIfTaken) {
		/*
		 * The player has taken medicine, lets record it in their config
		 */
		
		reloadConfig();
		
		int typeOfDrug = drugType(drug);
		String nameOfDrug = ChatColor.stripColor(drug.getItemMeta().getDisplayName());
		
		// Every timestamp in this class uses this one pattern, and the tasks parse it back with
		// the same pattern. Changing it in only one place would make parsing throw ParseException,
		// and the affected task would skip that check.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		
		// The hasTaken flag, not the dose count, decides whether this is a first dose.
		if (getConfig().getBoolean(player.getDisplayName() + ".medicine." + nameOfDrug + ".hasTaken", false)) {
			// they have already taken it so lets not readd them
			if (registerIfTaken) {
				// OK so in this split of the code a player has taken the drug recently again and so we will begin to increase the dosage!
				
				int curDose = getConfig().getInt(player.getDisplayName() + ".medicine." + nameOfDrug + ".doses");
				getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".dateUsed", dateFormat.format(date));
				getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".doses", curDose + 1);
				saveConfig();
				
				sendDebugMessage("Adding the medicine " + nameOfDrug + " to the player " + player.getDisplayName() + " but they have already taken it so we are increasing the dosage.");
				
			}
		} else {
			// They have not taken the drug in the past
			
			getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".hasTaken", true);
			getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".dateUsed", dateFormat.format(date));
			getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".doses", 1);
			getConfig().set(player.getDisplayName() + ".medicine." + nameOfDrug + ".type", typeOfDrug);
			
			saveConfig();
			sendDebugMessage("Adding the medicine " + nameOfDrug + " to the player " + player.getDisplayName());
		}
	}
	
	/**
	 * Takes a bandage off only when the player is both bleeding and bandaged; otherwise nothing is
	 * written. Level -1 and an empty date are the same "no bandage" values setBleed writes, and
	 * the tasks read them as no stemming. Unlike its neighbours it does not reload first; its
	 * callers are the bleed tasks, which reload at the start of each run.
	 */
	public void removeBandage(Player player) {
		if (getConfig().getBoolean(player.getDisplayName() + ".bleeding.isBleeding") && getConfig().getBoolean(player.getDisplayName() + ".bleeding.bandage")) {
			// the player has a bandage on and has a bleed still, lets take the bandage off now
			getConfig().set(player.getDisplayName() + ".bleeding.bandage", false);
			getConfig().set(player.getDisplayName() + ".bleeding.bandageDate", "");
			getConfig().set(player.getDisplayName() + ".bleeding.bandageLevel", -1);
			
			sendDebugMessage("Removing a bandage from the player " + player.getDisplayName());
			
			saveConfig();
		}
	}
	
	/**
	 * Puts a bandage of bandageLevel on a bleeding player; a player who is not bleeding gets
	 * nothing recorded. When a bandage is already on and update is true, the new level and a fresh
	 * date replace the old ones. With no bandage on, a new one is written whatever update is. The
	 * date starts the "<level>-time-out" countdown in the bleed tasks.
	 */
	public void addBandage(Player player, int bandageLevel, boolean override, boolean update) {
		
		reloadConfig();
		// Reading isBleeding without a default gives false when the section is missing, so a
		// player with no bleed record is left untouched.
		if (getConfig().getBoolean(player.getDisplayName() + ".bleeding.isBleeding")) {
			// the player is bleeding so lets add a bandage here!
			if (getConfig().getBoolean(player.getDisplayName() + ".bleeding.bandage")) {
				// the player has a bandage on so lets readd them
				if (update) {
					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					
					// Replace the bandage with the new one
					getConfig().set(player.getDisplayName() + ".bleeding.bandage", true);
					getConfig().set(player.getDisplayName() + ".bleeding.bandageDate", dateFormat.format(date));
					getConfig().set(player.getDisplayName() + ".bleeding.bandageLevel", bandageLevel);
					
					saveConfig();
					sendDebugMessage("Adding a bandage to the player " + player.getDisplayName());
				} else if (update) {
					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					
					// We can simply just update the date of the bandage
					getConfig().set(player.getDisplayName() + ".bleeding.bandageDate", dateFormat.format(date));
					
					saveConfig();
					sendDebugMessage("Adding a bandage to the player " + player.getDisplayName());
				}
			} else {
				// the player has NO bandage on so add a new bandage
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();

				getConfig().set(player.getDisplayName() + ".bleeding.bandage", true);
				getConfig().set(player.getDisplayName() + ".bleeding.bandageDate", dateFormat.format(date));
				getConfig().set(player.getDisplayName() + ".bleeding.bandageLevel", bandageLevel);
				
				saveConfig();
				sendDebugMessage("Adding a bandage to the player " + player.getDisplayName());
			}
		}
	}
	
	/**
	 * Takes the splint off a broken leg if one is recorded, otherwise off a fractured leg; when
	 * both injuries are recorded, only the broken leg's splint is cleared. The injury itself
	 * stays, and with splint false the splint task stops counting toward healing it.
	 */
	public void removeSplint(Player player) {
		
		sendDebugMessage("Removing a splint from the player " + player.getDisplayName());
		
		reloadConfig();
		if (getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".isBroken")) {
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".splint", false);
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".splintDate", "");

			saveConfig();
		} else if (getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".isFractured")) {
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splint", false);
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splintDate", "");

			saveConfig();
		}
		
	}
	
	/**
	 * Puts a splint on a broken leg first, otherwise on a fractured leg, and stamps splintDate.
	 * The splint task heals that leg once splint-time seconds have passed since this date. With
	 * neither injury recorded nothing is written, though the debug message is still sent.
	 */
	public void addSplint(Player player) {
		
		sendDebugMessage("Adding a splint to the player " + player.getDisplayName());
		
		reloadConfig();
		if (getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".isBroken")) {
			// Splint goes on the broken leg
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();

			getConfig().set(player.getDisplayName() + ".broken-leg" + ".splint", true);
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".splintDate", dateFormat.format(date));
			saveConfig();
		} else if (getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".isFractured")) {
			// Splint goes on the fractured leg
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();

			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splint", true);
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splintDate", dateFormat.format(date));
			saveConfig();
		}
		
	}
	
	/**
	 * Clears the whole knocked-out section of a knocked-out player. The KO task and the action
	 * blockers read only isKnockedOut, so the player is released on their next check.
	 */
	public void removeKO(Player player) {
		reloadConfig();
		
		sendDebugMessage("Remving a KO from the player " + player.getDisplayName());
		
		if (getConfig().getBoolean(player.getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			// player is ko so lets remove this
			
			// we are going to delete EVERYTHING knocked out because it could freak configs out
			getConfig().set(player.getDisplayName() + ".knocked-out", null);
			// Written after the section is cleared, so the player keeps an explicit false flag
			// rather than no entry; removeBleed, removeBrokenLeg and removeFracturedLeg use the
			// same clear-then-flag pattern.
			getConfig().set(player.getDisplayName() + ".knocked-out" + ".isKnockedOut", false);
			
			saveConfig();
		}
	}
	
	/**
	 * Knocks player out or worsens an existing knock-out. With no KO recorded, Severity and the
	 * start date are written as given. An existing KO is replaced by override, or with update gets
	 * a restarted clock and Severity added, capped at 5; with neither flag an existing KO is left
	 * alone. The KO task frees the player after 2^severity * 15 seconds, so severity 5 lasts 480
	 * seconds.
	 */
	public void setKO(Player player, int Severity, boolean override, boolean update) {
		reloadConfig();
		
		sendDebugMessage("Adding a KO to the player " + player.getDisplayName());
		
		if (getConfig().getBoolean(player.getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			// person is already knocked out and so we are going to update it
			
			if (override) {
				// override the knockout
				
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				
				getConfig().set(player.getDisplayName() + ".knocked-out" + ".isKnockedOut", true);
				getConfig().set(player.getDisplayName() + ".knocked-out" + ".dateBegan", dateFormat.format(date));
				getConfig().set(player.getDisplayName() + ".knocked-out" + ".severity", Severity);
				
				saveConfig();
			} else if (update) {
				// restart the timer and raise the severity
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				
				getConfig().set(player.getDisplayName() + ".knocked-out" + ".dateBegan", dateFormat.format(date));
				int curSeverity = getConfig().getInt(player.getDisplayName() + ".knocked-out" + ".severity");
				
				// Example: a stored 3 plus a new 4 is 7, so 5 is stored; a stored 2 plus 1 stores
				// 3. The cap applies only on this update path.
				if (curSeverity + Severity > 5) {
					curSeverity = 5; // caps the KO severity at 5
				} else {
					curSeverity += Severity;
				}
				
				getConfig().set(player.getDisplayName() + ".knocked-out" + ".severity", curSeverity);

				
				saveConfig();
			}
		} else {
			// This person was not knocked out yet
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();

			getConfig().set(player.getDisplayName() + ".knocked-out" + ".isKnockedOut", true);
			getConfig().set(player.getDisplayName() + ".knocked-out" + ".dateBegan", dateFormat.format(date));
			getConfig().set(player.getDisplayName() + ".knocked-out" + ".severity", Severity);
			
			saveConfig();
		}
	}
	
	/**
	 * Clears every bleed key, bandage fields included, so a bandage never outlives the bleed it
	 * was put on.
	 */
	public void removeBleed(Player player) {
		
		reloadConfig();
		
		sendDebugMessage("Removing a bleed from the player " + player.getDisplayName());
		
		if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false)) {
			// player is bleeding so lets remove this
			
			// we are going to delete EVERYTHING about the bleed because it could freak configs out
			getConfig().set(player.getDisplayName() + ".bleeding", null);
			getConfig().set(player.getDisplayName() + ".bleeding" + ".isBleeding", false);
			
			saveConfig();
		}
		
	}
	
	/**
	 * Starts or worsens a bleed for player. A new bleed stores Severity, the start date and the
	 * "no bandage" values: bandage false, empty date, level -1. An existing bleed is reset by
	 * override, which also removes the bandage, or with update gets a fresh start date and
	 * Severity added, capped at 5. Each of the five bleed tasks handles exactly one severity from
	 * 1 to 5, so a stored value outside that range gets neither damage nor expiry from them.
	 */
	public void setBleed(Player player, int Severity, boolean override, Boolean update) {
		reloadConfig();
		
		sendDebugMessage("Adding a bleed to the player " + player.getDisplayName());
		
		if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false)) {
			// person is already bleeding and so we are going to update it
			
			if (override) {
				// override the bleed
				
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				
				getConfig().set(player.getDisplayName() + ".bleeding" + ".isBleeding", true);
				getConfig().set(player.getDisplayName() + ".bleeding" + ".dateBegan", dateFormat.format(date));
				getConfig().set(player.getDisplayName() + ".bleeding" + ".severity", Severity);
				// Override also drops any bandage, so the new wound starts unstemmed.
				getConfig().set(player.getDisplayName() + ".bleeding" + ".bandage", false); // override existing bandages
				getConfig().set(player.getDisplayName() + ".bleeding" + ".bandageDate", "");
				getConfig().set(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
				
				saveConfig();
			} else if (update) {
				// restart the timer and raise the severity
				
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				
				// Restarting dateBegan makes each new wound extend the bleed, because expiry is
				// measured from this date using the bleed-time of the new severity.
				getConfig().set(player.getDisplayName() + ".bleeding" + ".dateBegan", dateFormat.format(date));
				int curSeverity = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".severity");
				
				// Example: severity 2 hit by another severity 2 becomes 4; from then on only the
				// severity-4 task handles it, with severity-4-bleed-time counted from now.
				if (curSeverity + Severity > 5) {
					curSeverity = 5; // caps the bleed severity at 5
				} else {
					curSeverity += Severity; // simply adds it
				}
				
				getConfig().set(player.getDisplayName() + ".bleeding" + ".severity", curSeverity);
				
				// Raising the severity takes the bandage off. With the level at -1, the stem check
				// in the timers no longer zeroes damage until a new bandage is applied.
				if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".bandage", false)) {
					getConfig().set(player.getDisplayName() + ".bleeding" + ".bandage", false);
					getConfig().set(player.getDisplayName() + ".bleeding" + ".bandageDate", "");
					getConfig().set(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
				}
				
				saveConfig();
			}
		} else {
			// This person was not bleeding yet
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();

			getConfig().set(player.getDisplayName() + ".bleeding" + ".isBleeding", true);
			getConfig().set(player.getDisplayName() + ".bleeding" + ".dateBegan", dateFormat.format(date));
			getConfig().set(player.getDisplayName() + ".bleeding" + ".severity", Severity);
			getConfig().set(player.getDisplayName() + ".bleeding" + ".bandage", false); // incase it somehow got there
			getConfig().set(player.getDisplayName() + ".bleeding" + ".bandageDate", "");
			getConfig().set(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
			
			saveConfig();
		}
	}
	
	/**
	 * Heals a broken leg by clearing the whole section: fallen height, splint and splint date go
	 * with it, and isBroken false is written back. The splint task calls this once a splint has
	 * been on long enough.
	 */
	public void removeBrokenLeg(Player player) {
		
		reloadConfig();
		
		sendDebugMessage("Removing a broken leg from the player " + player.getDisplayName());
		
		if (getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".isBroken", false)) {
			// player has a broken leg so lets remove this
			
			// we are going to delete EVERYTHING about the broken leg because it could freak configs out
			getConfig().set(player.getDisplayName() + ".broken-leg", null);
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".isBroken", false);
			
			saveConfig();
		}
		
	}
	
	/**
	 * Records a broken leg from a fall of fallenDistance blocks. A new break stores the height,
	 * the date and no splint, and override rewrites all of them. Update restamps the date and
	 * takes any splint off but keeps the first recorded fallen height. A second break therefore
	 * restarts healing: the splint has to go on again, and splint-time counts from that later
	 * splint.
	 */
	public void setBrokenLeg(Player player, double fallenDistance, boolean override, boolean update) {
		
		sendDebugMessage("Adding a broken leg to the player " + player.getDisplayName());
		
		reloadConfig();
		
		if (getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".isBroken", false)) {
			// person is already broken and so we are going to update it
			
			if (override) {
				// override the broken leg
				
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".isBroken", true);
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".dateBroken", dateFormat.format(date));
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".fallenHeight", fallenDistance);
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".splint", false);
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".splintDate", "");
				
				saveConfig();
			} else if (update) {
				// update it
				
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				
				// No fallenHeight write on this path, so the XRAY and /hp check keep showing the
				// height of the first break.
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".isBroken", true);
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".dateBroken", dateFormat.format(date));
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".splint", false);
				getConfig().set(player.getDisplayName() + ".broken-leg" + ".splintDate", "");
				
				saveConfig();
			}
		} else {
			// This person did not have a broken leg yet
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();

			getConfig().set(player.getDisplayName() + ".broken-leg" + ".isBroken", true);
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".dateBroken", dateFormat.format(date));
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".fallenHeight", fallenDistance);
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".splint", false);
			getConfig().set(player.getDisplayName() + ".broken-leg" + ".splintDate", "");
			
			saveConfig();
		}
	}
	
	/**
	 * Heals a fractured leg the same way removeBrokenLeg heals a broken one. It saves before
	 * returning, which setFracturedLeg relies on when it turns a fracture into a break.
	 */
	public void removeFracturedLeg(Player player) {
		reloadConfig();
		
		sendDebugMessage("Removing a fractured leg from the player " + player.getDisplayName());
		
		if (getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".isFractured", false)) {
			// player has a fractured leg so lets remove this
			
			// we are going to delete EVERYTHING about the fractured leg because it could freak configs out
			getConfig().set(player.getDisplayName() + ".fractured-leg", null);
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".isFractured", false);
			
			saveConfig();
		}
		
	}
	
	/**
	 * Records a fractured leg. A new fracture stores the height, the date and no splint, and
	 * override rewrites them. With update, a second fracture becomes a broken leg: the fracture is
	 * removed and setBrokenLeg is called with the new fall height.
	 */
	public void setFracturedLeg(Player player, double fallenDistance, boolean override, boolean update) {
		reloadConfig();
		
		sendDebugMessage("Adding a fractured leg to the player " + player.getDisplayName());
		
		if (getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".isFractured", false)) {
			// player already has a fractured leg and so we are going to update it
			
			if (override) {
				// override the fractured leg
				
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				
				getConfig().set(player.getDisplayName() + ".fractured-leg" + ".isFractured", true);
				getConfig().set(player.getDisplayName() + ".fractured-leg" + ".dateFractured", dateFormat.format(date));
				getConfig().set(player.getDisplayName() + ".fractured-leg" + ".fallenHeight", fallenDistance);
				getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splint", false);
				getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splintDate", "");
				
				saveConfig();
			} else if (update) {
				
				// have to shift it to the broken leg now
				
				removeFracturedLeg(player);
				setBrokenLeg(player, fallenDistance, false, true);
				
			}
		} else {
			// This person did not have a fractured leg yet
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();

			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".isFractured", true);
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".dateFractured", dateFormat.format(date));
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".fallenHeight", fallenDistance);
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splint", false);
			getConfig().set(player.getDisplayName() + ".fractured-leg" + ".splintDate", "");
			
			saveConfig();
		}
	}
	
	/**
	 * Runs the setup in order. The default config is written first so every read below finds its
	 * keys; then the listener is registered, and the item lists used by drugType and the
	 * interaction handlers are filled. Permissions and crafting recipes follow, and the repeating
	 * tasks start last. The bleed task periods are read once here, so changes to the
	 * severity-*-time keys take effect only at the next enable.
	 */
	public void onEnable() {
		// Default config settings
		saveDefaultConfig();
		
		// Registering before the tasks start means damage events can already create injuries when
		// the first task run checks for them.
		getServer().getPluginManager().registerEvents(this, this);
		
		// defaults
		AntiBiotics.add(is.makePenicillin(1));
		AntiBiotics.add(is.makeAmoxcillin(1));
		AntiBiotics.add(is.makeDoxycycline(1));
		AntiBiotics.add(is.makeTetracycline(1));
		AntiBiotics.add(is.makeMinocycline(1));
		AntiBiotics.add(is.makeCefuroxime(1));
		
		// AntiBiotics and AntiInflamitorys decide the codes 0 and 1 that drugType returns. An item
		// in neither list, other than Lincomycin, gets -1, and completeAction then treats it as a
		// bandage or splint, so a new drug has to be added to one of these lists.
		AntiInflamitorys.add(is.makeCeftriaxone(1));
		AntiInflamitorys.add(is.makeCefdinir(1));
		AntiInflamitorys.add(is.makeCiprofloxacin(1));
		AntiInflamitorys.add(is.makeLevofloxacin(1));
		AntiInflamitorys.add(is.makeMoxifloxacin(1));
		AntiInflamitorys.add(is.makeClindanycin(1));
		
		// usableItems makes an item usable by right-click: onPlayerInteract matches the held item
		// against it, and onInventoryClick finds the chosen item by rebuilding each entry's picker
		// title. The XRAY item is not listed; onPlayerInteract handles it on a separate path.
		usableItems.add(is.makeAmoxcillin(1));
		usableItems.add(is.makeCefdinir(1));
		usableItems.add(is.makeCeftriaxone(1));
		usableItems.add(is.makeCefuroxime(1));
		usableItems.add(is.makeCiprofloxacin(1));
		usableItems.add(is.makeClindanycin(1));
		usableItems.add(is.makeDoxycycline(1));
		usableItems.add(is.makeLargeBandage(1));
		usableItems.add(is.makeLevofloxacin(1));
		usableItems.add(is.makeLincomycin(1));
		usableItems.add(is.makeMeduimBandage(1));
		usableItems.add(is.makeMinocycline(1));
		usableItems.add(is.makeMoxifloxacin(1));
		usableItems.add(is.makePenicillin(1));
		usableItems.add(is.makePlaster(1));
		usableItems.add(is.makeSmallBandage(1));
		usableItems.add(is.makeSplint(1));
		usableItems.add(is.makeTetracycline(1));
		
		// Each subcommand in onCommand checks one of these nodes before doing anything.
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(test);
		pm.addPermission(items);
		pm.addPermission(check);
		pm.addPermission(status);
		pm.addPermission(debugPerm);
		
		// Recipes!!!
		// splint
		ShapedRecipe splint = new ShapedRecipe(is.makeSplint(1));
		// Each shape has three rows of three, every character used in a row needs an ingredient
		// set below it, and '#' is mapped to air. The result comes from the same ItemSmith method
		// whose output later checks compare against with isSimilar.
		splint.shape(new String[] { "#S/", "@/S", "A@#" });
		splint.setIngredient('#', Material.AIR);
		splint.setIngredient('@', Material.STRING);
		splint.setIngredient('A', Material.ANVIL);
		splint.setIngredient('S', Material.SLIME_BALL);
		splint.setIngredient('/', Material.STICK);
		Bukkit.getServer().addRecipe(splint);
				
		// plaster
		ShapedRecipe Plaster = new ShapedRecipe(is.makePlaster(1));
		Plaster.shape(new String[] { "#L#", "@P@", "PSP" });
		Plaster.setIngredient('#', Material.AIR);
		Plaster.setIngredient('@', Material.STRING);
		Plaster.setIngredient('P', Material.PAPER);
		Plaster.setIngredient('S', Material.SLIME_BALL);
		Plaster.setIngredient('L', Material.LEATHER);
		Bukkit.getServer().addRecipe(Plaster);
		
		// small bandage
		ShapedRecipe SmallBandage = new ShapedRecipe(is.makeSmallBandage(1));
		SmallBandage.shape(new String[] { "LSL", "@P@", "PSP" });
		SmallBandage.setIngredient('@', Material.STRING);
		SmallBandage.setIngredient('P', Material.PAPER);
		SmallBandage.setIngredient('S', Material.SLIME_BALL);
		SmallBandage.setIngredient('L', Material.LEATHER);
		Bukkit.getServer().addRecipe(SmallBandage);
		
		// meduim bandage
		ShapedRecipe MeduimBandage = new ShapedRecipe(is.makeMeduimBandage(1));
		MeduimBandage.shape(new String[] { "LBL", "S@S", "PBP" });
		MeduimBandage.setIngredient('B', Material.BONE);
		MeduimBandage.setIngredient('@', Material.STRING);
		MeduimBandage.setIngredient('P', Material.PAPER);
		MeduimBandage.setIngredient('S', Material.SLIME_BALL);
		MeduimBandage.setIngredient('L', Material.LEATHER);
		Bukkit.getServer().addRecipe(MeduimBandage);
		
		// large bandage
		ShapedRecipe LargeBandage = new ShapedRecipe(is.makeLargeBandage(1));
		LargeBandage.shape(new String[] { "SBS", "LPL", "SBS" });
		LargeBandage.setIngredient('B', Material.BONE);
		LargeBandage.setIngredient('P', Material.PAPER);
		LargeBandage.setIngredient('S', Material.SLIME_BALL);
		LargeBandage.setIngredient('L', Material.LEATHER);
		Bukkit.getServer().addRecipe(LargeBandage);
		
		// XRAY
		ShapedRecipe XRAY = new ShapedRecipe(is.makeXRAY(1));
		XRAY.shape(new String[] { "DGD", "ISI", "PRP" });
		XRAY.setIngredient('D', Material.DISPENSER);
		XRAY.setIngredient('G', Material.THIN_GLASS);
		XRAY.setIngredient('I', Material.IRON_BLOCK);
		XRAY.setIngredient('S', Material.DAYLIGHT_DETECTOR);
		XRAY.setIngredient('P', Material.REDSTONE);
		XRAY.setIngredient('R', Material.REDSTONE_BLOCK);
		Bukkit.getServer().addRecipe(XRAY);
		
		// PENICILLIN
		ShapedRecipe Penicillin = new ShapedRecipe(is.makePenicillin(1));
		// The drug recipes all share this shape and differ only in the ink sack in the centre
		// slot, picked by its dye colour data, so two drugs given the same colour would have
		// identical recipes. Penicillin's centre ingredient is set with no colour data.
		Penicillin.shape(new String[] { "PPP", "DAD", "IBI" });
		Penicillin.setIngredient('B', Material.BREWING_STAND_ITEM);
		Penicillin.setIngredient('P', Material.THIN_GLASS); 
		Penicillin.setIngredient('D', Material.DISPENSER);
		Penicillin.setIngredient('I', Material.IRON_BLOCK);
		Penicillin.setIngredient('A', Material.INK_SACK);
		Bukkit.getServer().addRecipe(Penicillin);
		

		// AMOXCILLIN
		ShapedRecipe Amoxcillin = new ShapedRecipe(is.makeAmoxcillin(1));
		Amoxcillin.shape(new String[] { "PPP", "DAD", "IBI" });
		Amoxcillin.setIngredient('B', Material.BREWING_STAND_ITEM);
		Amoxcillin.setIngredient('P', Material.THIN_GLASS); 
		Amoxcillin.setIngredient('D', Material.DISPENSER);
		Amoxcillin.setIngredient('I', Material.IRON_BLOCK);
		Amoxcillin.setIngredient('A', Material.INK_SACK, DyeColor.RED.getDyeData());
		Bukkit.getServer().addRecipe(Amoxcillin);
		
		// DOXYCYCLINE
		ShapedRecipe Doxycycline = new ShapedRecipe(is.makeDoxycycline(1));
		Doxycycline.shape(new String[] { "PPP", "DAD", "IBI" });
		Doxycycline.setIngredient('B', Material.BREWING_STAND_ITEM);
		Doxycycline.setIngredient('P', Material.THIN_GLASS); 
		Doxycycline.setIngredient('D', Material.DISPENSER);
		Doxycycline.setIngredient('I', Material.IRON_BLOCK);
		Doxycycline.setIngredient('A', Material.INK_SACK, DyeColor.GREEN.getDyeData());
		Bukkit.getServer().addRecipe(Doxycycline);
		
		// Tetracycline
		ShapedRecipe Tetracycline = new ShapedRecipe(is.makeTetracycline(1));
		Tetracycline.shape(new String[] { "PPP", "DAD", "IBI" });
		Tetracycline.setIngredient('B', Material.BREWING_STAND_ITEM);
		Tetracycline.setIngredient('P', Material.THIN_GLASS); 
		Tetracycline.setIngredient('D', Material.DISPENSER);
		Tetracycline.setIngredient('I', Material.IRON_BLOCK);
		Tetracycline.setIngredient('A', Material.INK_SACK, DyeColor.BROWN.getDyeData());
		Bukkit.getServer().addRecipe(Tetracycline);
		
		// Minocycline
		ShapedRecipe Minocycline = new ShapedRecipe(is.makeMinocycline(1));
		Minocycline.shape(new String[] { "PPP", "DAD", "IBI" });
		Minocycline.setIngredient('B', Material.BREWING_STAND_ITEM);
		Minocycline.setIngredient('P', Material.THIN_GLASS); 
		Minocycline.setIngredient('D', Material.DISPENSER);
		Minocycline.setIngredient('I', Material.IRON_BLOCK);
		Minocycline.setIngredient('A', Material.INK_SACK, DyeColor.BLUE.getDyeData());
		Bukkit.getServer().addRecipe(Minocycline);
		
		// Cefuroxime
		ShapedRecipe Cefuroxime = new ShapedRecipe(is.makeCefuroxime(1));
		Cefuroxime.shape(new String[] { "PPP", "DAD", "IBI" });
		Cefuroxime.setIngredient('B', Material.BREWING_STAND_ITEM);
		Cefuroxime.setIngredient('P', Material.THIN_GLASS); 
		Cefuroxime.setIngredient('D', Material.DISPENSER);
		Cefuroxime.setIngredient('I', Material.IRON_BLOCK);
		Cefuroxime.setIngredient('A', Material.INK_SACK, DyeColor.PURPLE.getDyeData());
		Bukkit.getServer().addRecipe(Cefuroxime);
		
		// Ceftriaxone
		ShapedRecipe Ceftriaxone = new ShapedRecipe(is.makeCeftriaxone(1));
		Ceftriaxone.shape(new String[] { "PPP", "DAD", "IBI" });
		Ceftriaxone.setIngredient('B', Material.BREWING_STAND_ITEM);
		Ceftriaxone.setIngredient('P', Material.THIN_GLASS); 
		Ceftriaxone.setIngredient('D', Material.DISPENSER);
		Ceftriaxone.setIngredient('I', Material.IRON_BLOCK);
		Ceftriaxone.setIngredient('A', Material.INK_SACK, DyeColor.CYAN.getDyeData());
		Bukkit.getServer().addRecipe(Ceftriaxone);
		
		// Cefdinir
		ShapedRecipe Cefdinir = new ShapedRecipe(is.makeCefdinir(1));
		Cefdinir.shape(new String[] { "PPP", "DAD", "IBI" });
		Cefdinir.setIngredient('B', Material.BREWING_STAND_ITEM);
		Cefdinir.setIngredient('P', Material.THIN_GLASS); 
		Cefdinir.setIngredient('D', Material.DISPENSER);
		Cefdinir.setIngredient('I', Material.IRON_BLOCK);
		Cefdinir.setIngredient('A', Material.INK_SACK, DyeColor.WHITE.getDyeData());
		Bukkit.getServer().addRecipe(Cefdinir);

		// Ciprofloxacin
		ShapedRecipe Ciprofloxacin = new ShapedRecipe(is.makeCiprofloxacin(1));
		Ciprofloxacin.shape(new String[] { "PPP", "DAD", "IBI" });
		Ciprofloxacin.setIngredient('B', Material.BREWING_STAND_ITEM);
		Ciprofloxacin.setIngredient('P', Material.THIN_GLASS); 
		Ciprofloxacin.setIngredient('D', Material.DISPENSER);
		Ciprofloxacin.setIngredient('I', Material.IRON_BLOCK);
		Ciprofloxacin.setIngredient('A', Material.INK_SACK, DyeColor.GRAY.getDyeData());
		Bukkit.getServer().addRecipe(Ciprofloxacin);

		// Levofloxacin
		ShapedRecipe Levofloxacin = new ShapedRecipe(is.makeLevofloxacin(1));
		Levofloxacin.shape(new String[] { "PPP", "DAD", "IBI" });
		Levofloxacin.setIngredient('B', Material.BREWING_STAND_ITEM);
		Levofloxacin.setIngredient('P', Material.THIN_GLASS); 
		Levofloxacin.setIngredient('D', Material.DISPENSER);
		Levofloxacin.setIngredient('I', Material.IRON_BLOCK);
		Levofloxacin.setIngredient('A', Material.INK_SACK, DyeColor.PINK.getDyeData());
		Bukkit.getServer().addRecipe(Levofloxacin);

		// Moxifloxacin
		ShapedRecipe Moxifloxacin = new ShapedRecipe(is.makeMoxifloxacin(1));
		Moxifloxacin.shape(new String[] { "PPP", "DAD", "IBI" });
		Moxifloxacin.setIngredient('B', Material.BREWING_STAND_ITEM);
		Moxifloxacin.setIngredient('P', Material.THIN_GLASS); 
		Moxifloxacin.setIngredient('D', Material.DISPENSER);
		Moxifloxacin.setIngredient('I', Material.IRON_BLOCK);
		Moxifloxacin.setIngredient('A', Material.INK_SACK, DyeColor.LIME.getDyeData());
		Bukkit.getServer().addRecipe(Moxifloxacin);	
		
		// Clindanycin
		ShapedRecipe Clindanycin = new ShapedRecipe(is.makeClindanycin(1));
		Clindanycin.shape(new String[] { "PPP", "DAD", "IBI" });
		Clindanycin.setIngredient('B', Material.BREWING_STAND_ITEM);
		Clindanycin.setIngredient('P', Material.THIN_GLASS); 
		Clindanycin.setIngredient('D', Material.DISPENSER);
		Clindanycin.setIngredient('I', Material.IRON_BLOCK);
		Clindanycin.setIngredient('A', Material.INK_SACK, DyeColor.YELLOW.getDyeData());
		Bukkit.getServer().addRecipe(Clindanycin);
		
		// Lincomycin
		ShapedRecipe Lincomycin = new ShapedRecipe(is.makeLincomycin(1));
		Lincomycin.shape(new String[] { "PPP", "DAD", "IBI" });
		Lincomycin.setIngredient('B', Material.BREWING_STAND_ITEM);
		Lincomycin.setIngredient('P', Material.THIN_GLASS); 
		Lincomycin.setIngredient('D', Material.DISPENSER);
		Lincomycin.setIngredient('I', Material.IRON_BLOCK);
		Lincomycin.setIngredient('A', Material.INK_SACK, DyeColor.ORANGE.getDyeData());
		Bukkit.getServer().addRecipe(Lincomycin);
		
		/* 
		 * KO effect!
		 * 
		 * Knocked out players are blinded and frozen until the KO time for their severity runs out
		 */
		
		// loop every second
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			// Runs on the main thread every 20 ticks, one second, after a 100-tick start delay.
			// For each knocked-out player it shows the title and reapplies a 100-tick blindness so
			// the effect does not lapse while the KO lasts. It ends the KO once the time since
			// dateBegan passes 2^severity * 15 seconds. It reads the in-memory config without
			// reloading; the injury methods reload before writing, so their changes are already in
			// memory.
			public void run() {
				Collection<?extends Player> onlinePlayerList = getServer().getOnlinePlayers();
				for (Player player : onlinePlayerList) {
					if (getConfig().getBoolean(player.getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
						// The player is knocked out lol
						player.sendTitle(ChatColor.RED + "" + ChatColor.BOLD + "YOU ARE KNOCKED OUT", ChatColor.RED + "Please wait till you regain consciousness.");
						// frozen gets the account name here, not the display name used for config
						// keys.
						frozen.add(player.getName());
						player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 255));
						
						String startDate = getConfig().getString(player.getDisplayName() + ".knocked-out" + ".dateBegan");
						DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date date = new Date();
						
						// The current time is formatted and parsed back with the same pattern, so
						// both dates are cut to whole seconds in the same time zone before
						// subtracting.
						String endDate = dateFormat.format(date);
						
						try {
							  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
							  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
							  
							  // Example: severity 2 gives 2^2 * 15 * 1000 = 60,000 ms, so the KO
							  // ends on the first check more than 60 seconds after dateBegan;
							  // severity 1 gives 30 seconds.
							  if (Math.pow(2.0, getConfig().getInt(player.getDisplayName() + ".knocked-out" + ".severity")) * 15 * 1000 < end.getTime() - start.getTime()) {
								  // player has gone for long enough so lets remove the KO status
								  
								  removeKO(player);
							  }
							  
							} catch (ParseException e) {
							  // A dateBegan that does not match the pattern ends up here: the
							  // trace is printed and the KO is not ended on this check.
							  e.printStackTrace();
							}
						
					}
				}
				
			}
		}, 100L, 20 * 1L);
		
		/*
		 * Splints mend a broken or fractured leg once splint-time seconds have passed since the splint went on
		 */
		
		// loop every second
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			// Every second, heals a broken or fractured leg once its splint has been on longer
			// than splint-time seconds, by removing that leg's whole section. Both legs are
			// checked separately in the same pass, so a player with two splinted injuries can heal
			// from both in one run. Like the KO task it uses the in-memory config.
			public void run() {
				Collection<?extends Player> onlinePlayerList = getServer().getOnlinePlayers();
				for (Player player : onlinePlayerList) {
					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String endDate = dateFormat.format(new Date());
					
					try {
						Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
						
						if (getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".splint", false)) {
							Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(getConfig().getString(player.getDisplayName() + ".broken-leg" + ".splintDate"));
							// Example: splint-time 300 passes once more than 300,000 ms have gone
							// by, which with whole-second timestamps is 301 seconds after
							// splintDate.
							if (getConfig().getInt("splint-time") * 1000 < end.getTime() - start.getTime()) {
								// the splint has done its job
								removeBrokenLeg(player);
							}
						}
						
						if (getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".splint", false)) {
							Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(getConfig().getString(player.getDisplayName() + ".fractured-leg" + ".splintDate"));
							if (getConfig().getInt("splint-time") * 1000 < end.getTime() - start.getTime()) {
								removeFracturedLeg(player);
							}
						}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}, 100L, 20 * 1L);
		
		// loop every severity-one-time seconds
		new BukkitRunnable() {
		    // Severity-1 bleed task, first run one second after enable, then every
		    // severity-one-time seconds. For each bleeding player with severity exactly 1 it sets
		    // damage from the base value, a bandage stem check and medicine reductions. It then
		    // applies medicine side effects and deals the damage, takes off an expired bandage,
		    // and ends the bleed once severity-1-bleed-time has passed. The four tasks below
		    // follow the same steps with their own keys.
		    public void run() {
		    	// Reloading at the start of each run picks up changes saved by event handlers and
		    	// commands since the last run.
		    	reloadConfig();
				Collection<?extends Player> onlinePlayerList = getServer().getOnlinePlayers();
				for (Player player : onlinePlayerList) {
					if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false)) {
						// They are bleeding! We will only do some things when they have not worn a bandage
						
						// But first lets know how much damage per severity
						if (getConfig().getInt(player.getDisplayName() + ".bleeding" + ".severity", -1) == 1) {
							// severity 1
							
							int damage = getConfig().getInt("severity-one-damage");
							
							// A missing level reads as -1, so a player with no bandage takes the
							// base damage. Example: with severity-one-stem-lvl 1, a small (1),
							// medium (2) or large (3) bandage stops the damage and a plaster (0)
							// does not.
							int bandagelevel = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
							
							if (bandagelevel != -1) {
								if (bandagelevel >= getConfig().getInt("severity-one-stem-lvl")) {
									damage = 0;
								}
							}
							
							// check for any anti biotics taken
							Set<String> medicineThatEffect = getConfig().getConfigurationSection("bleeding-meds").getKeys(false);
							// bleeding-meds keys are compared with the player's medicine keys
							// after stripping colour codes from both, so config names must equal
							// the item display names without colour.
							for (String medName : medicineThatEffect) {
								// incase they have never taken meds. then the section will be null
								Collection<String> medicineTaken = new ArrayList<String>();
								// A player who has taken nothing has no medicine section, so
								// getConfigurationSection returns null and getKeys throws. The
								// empty list created above is kept, and the inner loop does
								// nothing.
								try {
									medicineTaken = getConfig().getConfigurationSection(player.getDisplayName() + ".medicine").getKeys(false);
								} catch (Exception e) {
									
								}
								for (String medNameTaken : medicineTaken) {
									// On a match, the medicine's damage-reduce is subtracted and
									// its side effects are applied, on every run of this task for
									// as long as the player's medicine entry exists, not only when
									// the dose is taken. Example: base damage 3 with one matched
									// medicine reducing 2 deals 1.
									if (ChatColor.stripColor(medName).equals(ChatColor.stripColor(medNameTaken))) {
										// this is what we are looking for!!!
										
										if (getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce") != 0) {
											// damage reduce effect increase
											damage -= getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce");
										}
										
										if (getConfig().getBoolean("bleeding-meds." + medName + ".effects" + ".remove-effects-of-bleeding")) {
											// yes the antibiotic kills the bleed
											
										}
										
										// This reload re-reads the file between medicines; each
										// injury method saves before returning, so no pending
										// change of theirs is dropped.
										reloadConfig();
										
										// Side-effect times are configured in seconds and
										// multiplied by 20 to get ticks, and the configured level
										// is passed as the potion amplifier. Example:
										// slowness-time 10 gives 200 ticks. Because of the != 0
										// test, a level of 0 applies nothing, so the weakest side
										// effect that can be configured is amplifier 1.
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness")));
										}
									}
								}
							}
							
							// Negative damage, where reductions exceed the base, skips both the
							// hit and the action bar; zero still calls damage(0) and shows the
							// message. Example: base 2 minus a reduction of 3 is -1, so nothing
							// happens on that run.
							if (damage >= 0) {
								player.damage(damage);
								
								sendActionBar(player, ChatColor.RED + "You are bleeding!");
								
							}
							
							// The bandage limit is read from the top-level key "<level>-time-out"
							// in seconds, for example "2-time-out" for a medium bandage. Once more
							// time than that has passed since bandageDate, removeBandage takes it
							// off and later runs no longer stem the bleed.
							if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".bandage", false)) {
								// they have a bandage on them
								
								String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".bandageDate");
								DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date();
								
								String endDate = dateFormat.format(date);
								
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  int bandageLevel =  getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel");
								  
								  // Example: a 2-time-out of 120 takes a medium bandage off on the
								  // first run more than 120,000 ms after it went on.
								  if (getConfig().getInt(bandageLevel + "-time-out") * 1000 < end.getTime() - start.getTime()) {
									  // bandage time is up!
									  
									  removeBandage(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
								
							} 
							
							// Bleed expiry is measured from dateBegan, which setBleed restamps
							// when a bleed worsens. This check comes after the damage, so the run
							// that ends the bleed still deals its hit.
							String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".dateBegan");
							DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date date = new Date();
							
							String endDate = dateFormat.format(date);
														
							// Calculates the length that they have been bleeding for and then determines when to remove them
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  // Example: severity-1-bleed-time 60 with severity-one-time 5
								  // ends the bleed on the first run more than 60 seconds after
								  // dateBegan, after about a dozen hits.
								  if (getConfig().getInt("severity-1-bleed-time") * 1000 < end.getTime() - start.getTime()) {
									  removeBleed(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
							
						}
							
					}
				}
		    }
		}.runTaskTimer(this, 20, getConfig().getInt("severity-one-time") * 20);
		
		// loop every severity-two-time seconds
		new BukkitRunnable() {
		    // Severity-2 bleed task, with the same steps as the severity-1 task but using the
		    // severity-two and severity-2 keys, and without the action-bar message.
		    public void run() {
		    	reloadConfig();
				Collection<?extends Player> onlinePlayerList = getServer().getOnlinePlayers();
				for (Player player : onlinePlayerList) {
					if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false)) {
						// They are bleeding! We will only do some things when they have not worn a bandage
						
						// But first lets know how much damage per severity
						if (getConfig().getInt(player.getDisplayName() + ".bleeding" + ".severity", -1) == 2) {
							// severity 2
							
							int damage = getConfig().getInt("severity-two-damage");
							
							// Each severity has its own stem level, so a bandage that stops a
							// severity-1 bleed may not stop this one. Example: with
							// severity-two-stem-lvl 2, a small bandage no longer zeroes the
							// damage.
							int bandagelevel = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
							
							if (bandagelevel != -1) {
								if (bandagelevel >= getConfig().getInt("severity-two-stem-lvl")) {
									damage = 0;
								}
							}
							
							// check for any anti biotics taken
							Set<String> medicineThatEffect = getConfig().getConfigurationSection("bleeding-meds").getKeys(false);
							for (String medName : medicineThatEffect) {
								// incase they have never taken meds. then the section will be null
								Collection<String> medicineTaken = new ArrayList<String>();
								try {
									medicineTaken = getConfig().getConfigurationSection(player.getDisplayName() + ".medicine").getKeys(false);
								} catch (Exception e) {
									
								}
								for (String medNameTaken : medicineTaken) {
									if (ChatColor.stripColor(medName).equals(ChatColor.stripColor(medNameTaken))) {
										// this is what we are looking for!!!
										
										if (getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce") != 0) {
											// damage reduce effect increase
											damage -= getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce");
										}
										
										if (getConfig().getBoolean("bleeding-meds." + medName + ".effects" + ".remove-effects-of-bleeding")) {
											// yes the antibiotic kills the bleed
											
										}
										
										reloadConfig();
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness")));
										}
									}
								}
							}
							
							// As in the severity-1 task, a total below zero skips the hit, but
							// here a hit happens with no message to the player.
							if (damage >= 0) {
								player.damage(damage);
								
							}
							
							if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".bandage", false)) {
								// they have a bandage on them
								
								String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".bandageDate");
								DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date();
								
								String endDate = dateFormat.format(date);
								
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  int bandageLevel =  getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel");
								  
								  // The time-out depends on the bandage level, not on the bleed
								  // severity, so the same bandage lasts equally long on every
								  // severity.
								  if (getConfig().getInt(bandageLevel + "-time-out") * 1000 < end.getTime() - start.getTime()) {
									  // bandage time is up!
									  
									  removeBandage(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
								
							} 
							
							String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".dateBegan");
							DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date date = new Date();
							
							String endDate = dateFormat.format(date);
														
							// Calculates the length that they have been bleeding for and then determines when to remove them
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  // severity-2-bleed-time is separate from severity-two-time: the
								  // first is the total bleed length in seconds, the second the gap
								  // between hits.
								  if (getConfig().getInt("severity-2-bleed-time") * 1000 < end.getTime() - start.getTime()) {
									  removeBleed(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
							
						}
							
					}
				}
		    }
		}.runTaskTimer(this, 20, getConfig().getInt("severity-two-time") * 20);
	
		// loop every severity-three-time seconds
		new BukkitRunnable() {
		    // Severity-3 bleed task: the same steps as the lower severities, plus a nausea effect
		    // on each run unless a matched medicine removes the effects of bleeding.
		    public void run() {
		    	reloadConfig();
				Collection<?extends Player> onlinePlayerList = getServer().getOnlinePlayers();
				for (Player player : onlinePlayerList) {
					if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false)) {
						// They are bleeding! We will only do some things when they have not worn a bandage
						
						// But first lets know how much damage per severity
						if (getConfig().getInt(player.getDisplayName() + ".bleeding" + ".severity", -1) == 3) {
							// severity 3
							
							int damage = getConfig().getInt("severity-three-damage");
							
							// Example: with severity-three-stem-lvl 3, only a large bandage stops
							// the damage of a severity-3 bleed.
							int bandagelevel = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
							
							if (bandagelevel != -1) {
								if (bandagelevel >= getConfig().getInt("severity-three-stem-lvl")) {
									damage = 0;
								}
							}
							
							// check for any anti biotics taken
							Set<String> medicineThatEffect = getConfig().getConfigurationSection("bleeding-meds").getKeys(false);
							// effects starts true and is overwritten at each matched medicine, so
							// the last match in bleeding-meds key order decides. Example: if a
							// first matched medicine has remove-effects-of-bleeding true and a
							// later one false, the bleed effects still apply.
							boolean effects = true;
							
							for (String medName : medicineThatEffect) {
								// incase they have never taken meds. then the section will be null
								Collection<String> medicineTaken = new ArrayList<String>();
								try {
									medicineTaken = getConfig().getConfigurationSection(player.getDisplayName() + ".medicine").getKeys(false);
								} catch (Exception e) {
									
								}
								for (String medNameTaken : medicineTaken) {
									if (ChatColor.stripColor(medName).equals(ChatColor.stripColor(medNameTaken))) {
										// this is what we are looking for!!!
										
										if (getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce") != 0) {
											// damage reduce effect increase
											damage -= getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce");
										}
										
										if (getConfig().getBoolean("bleeding-meds." + medName + ".effects" + ".remove-effects-of-bleeding")) {
											// yes the antibiotic kills the bleed
											effects = false;
										} else {
											effects = true;
										}

										reloadConfig();
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness")));
										}
										
									}
								}
							}

							if (effects) {
								// 200 ticks is 10 seconds, and amplifier 1 is level II. The effect
								// is reapplied on each run, so with severity-three-time above 10
								// it lapses between runs; with 15 it is off for 5 seconds each
								// time.
								player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1));
							}
							
							// Medicine can cancel the nausea above and the damage here
							// independently: damage-reduce lowers the hit, and
							// remove-effects-of-bleeding only stops the potion effects.
							if (damage >= 0) {
								player.damage(damage);
								
							}
							
							if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".bandage", false)) {
								// they have a bandage on them
								
								String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".bandageDate");
								DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date();
								
								String endDate = dateFormat.format(date);
								
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  int bandageLevel =  getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel");
								  
								  if (getConfig().getInt(bandageLevel + "-time-out") * 1000 < end.getTime() - start.getTime()) {
									  // bandage time is up!
									  
									  removeBandage(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
								
							} 
							
							String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".dateBegan");
							DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date date = new Date();
							
							String endDate = dateFormat.format(date);
														
							// Calculates the length that they have been bleeding for and then determines when to remove them
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  // Example: severity-3-bleed-time 90 ends the bleed on the first
								  // run more than 90 seconds after dateBegan, unless a new wound
								  // restamps the date first.
								  if (getConfig().getInt("severity-3-bleed-time") * 1000 < end.getTime() - start.getTime()) {
									  removeBleed(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
							
						}
							
					}
				}
		    }
		}.runTaskTimer(this, 20, getConfig().getInt("severity-three-time") * 20);
		
		// loop every severity-four-time seconds
		new BukkitRunnable() {
		    // Severity-4 bleed task: the same steps again, with weakness added to the nausea when
		    // the bleed effects apply.
		    public void run() {
		    	reloadConfig();
				Collection<?extends Player> onlinePlayerList = getServer().getOnlinePlayers();
				for (Player player : onlinePlayerList) {
					if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false)) {
						// They are bleeding! We will only do some things when they have not worn a bandage
						
						// But first lets know how much damage per severity
						if (getConfig().getInt(player.getDisplayName() + ".bleeding" + ".severity", -1) == 4) {
							// severity 4
							
							int damage = getConfig().getInt("severity-four-damage");
							
							int bandagelevel = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
							
							if (bandagelevel != -1) {
								if (bandagelevel >= getConfig().getInt("severity-four-stem-lvl")) {
									// A bandage at or above severity-four-stem-lvl zeroes the
									// damage before medicine is counted, so medicine reductions
									// then push it below zero and the hit is skipped.
									damage = 0;
								}
							}
							
							// check for any anti biotics taken
							Set<String> medicineThatEffect = getConfig().getConfigurationSection("bleeding-meds").getKeys(false);
							boolean effects = true;
							
							for (String medName : medicineThatEffect) {
								// incase they have never taken meds. then the section will be null
								Collection<String> medicineTaken = new ArrayList<String>();
								try {
									medicineTaken = getConfig().getConfigurationSection(player.getDisplayName() + ".medicine").getKeys(false);
								} catch (Exception e) {
									
								}
								for (String medNameTaken : medicineTaken) {
									if (ChatColor.stripColor(medName).equals(ChatColor.stripColor(medNameTaken))) {
										// this is what we are looking for!!!
										
										if (getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce") != 0) {
											// damage reduce effect increase
											damage -= getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce");
										}
										
										if (getConfig().getBoolean("bleeding-meds." + medName + ".effects" + ".remove-effects-of-bleeding")) {
											// yes the antibiotic kills the bleed
											effects = false;
										} else {
											effects = true;
										}

										reloadConfig();
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness")));
										}
										
									}
								}
							}
							
							// This only adds effects; the damage below is dealt whether or not a
							// medicine removes the bleed effects.
							if (effects) {
								// Bleed effect
								player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1));
								// Amplifier 3 is level IV weakness, for 10 seconds.
								player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200, 3));
							}
							
							if (damage >= 0) {
								player.damage(damage);
								
							}
							
							if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".bandage", false)) {
								// they have a bandage on them
								
								String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".bandageDate");
								DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date();
								
								String endDate = dateFormat.format(date);
								
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  int bandageLevel =  getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel");
								  
								  if (getConfig().getInt(bandageLevel + "-time-out") * 1000 < end.getTime() - start.getTime()) {
									  // bandage time is up!
									  
									  removeBandage(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
								
							} 
							
							String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".dateBegan");
							DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date date = new Date();
							
							String endDate = dateFormat.format(date);
														
							// Calculates the length that they have been bleeding for and then determines when to remove them
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  // removeBleed clears the bandage fields too, so a player whose
								  // severity-4 bleed ends here also loses the bandage.
								  if (getConfig().getInt("severity-4-bleed-time") * 1000 < end.getTime() - start.getTime()) {
									  removeBleed(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
							
						}
							
					}
				}
		    }
		}.runTaskTimer(this, 20, getConfig().getInt("severity-four-time") * 20);
		
		// loop every severity-five-time seconds
		new BukkitRunnable() {
		    // Severity-5 bleed task, the heaviest case: slowness, strong nausea and weakness, plus
		    // severity-five-damage on each run.
		    public void run() {
		    	reloadConfig();
				Collection<?extends Player> onlinePlayerList = getServer().getOnlinePlayers();
				for (Player player : onlinePlayerList) {
					if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false)) {
						// They are bleeding! We will only do some things when they have not worn a bandage
						
						// But first lets know how much damage per severity
						if (getConfig().getInt(player.getDisplayName() + ".bleeding" + ".severity", -1) == 5) {
							// severity 5
							
							int damage = getConfig().getInt("severity-five-damage");
							
							int bandagelevel = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel", -1);
							
							if (bandagelevel != -1) {
								// setBleed caps worsening bleeds at 5, so repeated wounds all end
								// up handled by this task.
								if (bandagelevel >= getConfig().getInt("severity-five-stem-lvl")) {
									damage = 0;
								}
							}
							
							// check for any anti biotics taken
							Set<String> medicineThatEffect = getConfig().getConfigurationSection("bleeding-meds").getKeys(false);
							boolean effects = true;
							
							for (String medName : medicineThatEffect) {
								Collection<String> medicineTaken = new ArrayList<String>();
								// incase they have never taken meds. then it will become null
								medicineTaken.add("null");
								try {
									medicineTaken = getConfig().getConfigurationSection(player.getDisplayName() + ".medicine").getKeys(false);	
								} catch (Exception e) {
									
								}
								
								for (String medNameTaken : medicineTaken) {
									if (ChatColor.stripColor(medName).equals(ChatColor.stripColor(medNameTaken))) {
										// this is what we are looking for!!!
										
										if (getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce") != 0) {
											// damage reduce effect increase
											damage -= getConfig().getInt("bleeding-meds." + medName + ".effects" + ".damage-reduce");
										}
										
										if (getConfig().getBoolean("bleeding-meds." + medName + ".effects" + ".remove-effects-of-bleeding")) {
											// yes the antibiotic kills the bleed
											effects = false;
										} else {
											effects = true;
										}

										reloadConfig();
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".slowness")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".nausea")));
										}
										
										if (getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness") != 0) {
											player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness-time") * 20, getConfig().getInt("bleeding-meds." + medName + ".side-effects" + ".weakness")));
										}
									}
								}
							}
							
							
							if (effects) {
								// Bleed effect
								player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 3));
								// Amplifier 10 is far beyond the normal potion levels; each of the
								// three effects lasts 200 ticks.
								player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 10));
								player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200, 3));
							}
							
							if (damage >= 0) {
								player.damage(damage);
								
							}
							
							if (getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".bandage", false)) {
								// they have a bandage on them
								
								String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".bandageDate");
								DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date();
								
								String endDate = dateFormat.format(date);
								
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  int bandageLevel =  getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel");
								  
								  if (getConfig().getInt(bandageLevel + "-time-out") * 1000 < end.getTime() - start.getTime()) {
									  // bandage time is up!
									  
									  removeBandage(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
								
							} 
							
							String startDate = getConfig().getString(player.getDisplayName() + ".bleeding" + ".dateBegan");
							DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date date = new Date();
							
							String endDate = dateFormat.format(date);
														
							// Calculates the length that they have been bleeding for and then determines when to remove them
								try {
								  Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
								  Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
								  
								  // Only severity-5-bleed-time ends a bleed at this level, since
								  // nothing in the tasks lowers a severity.
								  if (getConfig().getInt("severity-5-bleed-time") * 1000 < end.getTime() - start.getTime()) {
									  removeBleed(player);
								  }
								  
								} catch (ParseException e) {
								  e.printStackTrace();
								}
							
						}
							
					}
				}
		    }
		}.runTaskTimer(this, 20, getConfig().getInt("severity-five-time") * 20);
		
		
		// The tasks scheduled above keep running after this method returns.
		getLogger().info("Health+ Plugin has been enabled successfully!");
	}
	
	/**
	 * Only logs; the server cancels a plugin's scheduled tasks when it disables it, so the
	 * repeating tasks need no stopping here.
	 */
	public void onDisable() {
		getLogger().info("Health+ plugin has been disabled!");
	}
	
	/**
	 * Creates an inventory with no holder. onInventoryClick also calls this just to get a title to
	 * compare with, so a menu's title must be built the same way in both places. The server
	 * requires the size to be a multiple of 9.
	 */
	public Inventory makeInv(String name, int amountOfSlots) {
		return Bukkit.createInventory(null, amountOfSlots, name);
	}
	
	// Here is a medical inventory!!!
	public static Inventory medicalInv = Bukkit.createInventory(null, 9, ChatColor.DARK_AQUA + "Medical items, click an item to get it!");
	/**
	 * is is a static ItemSmith used by the static block below and by every item check in this
	 * class, so it has to stay declared before that block.
	 */
	static ItemSmith is = new ItemSmith();
	static {
		// medicalInv is a single inventory built once when the class loads and shared by everyone
		// who runs /hp items. Slots 0 to 4 hold the five items onInventoryClick knows how to give,
		// and the other four slots stay empty.
		medicalInv.setItem(0, is.makeSplint(1));
		medicalInv.setItem(1, is.makePlaster(1));
		medicalInv.setItem(2, is.makeSmallBandage(1));
		medicalInv.setItem(3, is.makeMeduimBandage(1));
		medicalInv.setItem(4, is.makeLargeBandage(1));
	}
	
	/**
	 * Tells the menus apart by title alone: the medical menu, the XRAY player picker, the scanning
	 * screen, and one player picker per usable item. Titles are compared as plain strings, so any
	 * other inventory with a matching title is handled the same way.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked(); // The player that clicked the item
	    ItemStack clicked = event.getCurrentItem(); // The item that was clicked
	    Inventory inventory = event.getInventory(); // The inventory that was clicked in
	    
	    // Comparing by name rather than by identity works for medicalInv because its title never
	    // changes after class load.
	    if (inventory.getName().equals(medicalInv.getName())) {
	        
	    	// Menu items are told apart by lore alone, so the five items from ItemSmith need
	    	// distinct lore, and the first matching branch wins. The click is cancelled so the
	    	// menu keeps its item, and a fresh copy is given instead. An empty slot, or an item
	    	// without lore, is none of them.
	    	if (clicked == null || clicked.getItemMeta() == null || clicked.getItemMeta().getLore() == null) {
	    		return;
	    	}
	    	if (clicked.getItemMeta().getLore().equals(is.makeSplint(1).getItemMeta().getLore())) {
	    		event.setCancelled(true);
	    		
	    		player.getInventory().addItem(is.makeSplint(1));
	    		player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GREEN + "Giving you a splint!");
	    		
	    	} else if (clicked.getItemMeta().getLore().equals(is.makePlaster(1).getItemMeta().getLore())) {
	    		event.setCancelled(true);
	    		
	    		player.getInventory().addItem(is.makePlaster(1));
	    		player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GREEN + "Giving you a plaster!");
	    		
	    	} else if (clicked.getItemMeta().getLore().equals(is.makeSmallBandage(1).getItemMeta().getLore())) {
	    		event.setCancelled(true);
	    		
	    		player.getInventory().addItem(is.makeSmallBandage(1));
	    		player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GREEN + "Giving you a small bandage!");
	    		
	    	} else if (clicked.getItemMeta().getLore().equals(is.makeMeduimBandage(1).getItemMeta().getLore())) {
	    		event.setCancelled(true);
	    		
	    		player.getInventory().addItem(is.makeMeduimBandage(1));
	    		player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GREEN + "Giving you a meduim bandage!");
	    		
	    	} else if (clicked.getItemMeta().getLore().equals(is.makeLargeBandage(1).getItemMeta().getLore())) {
	    		event.setCancelled(true);
	    		
	    		player.getInventory().addItem(is.makeLargeBandage(1));
	    		player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GREEN + "Giving you a large bandage!");
	    		
	    	}
	    	
	    } else if (inventory.getName().equals(makeInv(ChatColor.WHITE + "Select player to XRAY", 9).getName())) {
	    	
	    	// Cancelling before anything else keeps the picker's barrier items in place even when
	    	// the click is on an empty slot.
	    	event.setCancelled(true);
	    	
	    	if (clicked == null || clicked.getItemMeta() == null || clicked.getItemMeta().getDisplayName() == null) {
	    		// an empty slot holds no player
	    		return;
	    	}
	    	
	    	final Player clicker = (Player) event.getWhoClicked();
	    	// The clicked item's display name is the chosen player's display name, set when
	    	// onPlayerInteract built the picker, and it is looked up here as a player name.
	    	final Player scanned = Bukkit.getPlayer(clicked.getItemMeta().getDisplayName());
	    	
	    	clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GOLD + "You have choosen to begin to XRAY " + scanned.getDisplayName());
	    	scanned.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GOLD + clicker.getDisplayName() + " has began to XRAY you!");
	    	
	    	clicker.closeInventory(); // Close the inventory of the XRAY chooser
	    	
	    	// The title of this screen is matched again in onInventoryClick, where each click on
	    	// it is cancelled.
	    	final Inventory scanningInv = makeInv(ChatColor.DARK_AQUA + "Scanning, please wait...", 9); // This is the thing that shows the amount till finished
	    	
	    	clicker.openInventory(scanningInv); // Open the scanner
	    	
	    	// Adding the display name makes onPlayerInteract refuse a second scan until this one
	    	// finishes or is cancelled; both exits in the task below remove it.
	    	scanning.add(clicker.getDisplayName()); // They cant start a scan while in one
	    	
	    	// You have started a scan!
	    	new BukkitRunnable() { 
	    		
	    		// curIndex counts finished steps and is also the next slot filled, so nine steps
	    		// fill slots 0 to 8 of the 9-slot scanning inventory.
	    		int curIndex = 0;
	    	    public void run() {

	    	    	// Progress is reported before the step is counted, so the messages run from
	    	    	// 10% to 90% and the ninth step ends the scan.
	    	    	clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GOLD + "XRAY scan at  " + (curIndex + 1) * 10 + "%!");
	    	    	scanningInv.setItem(curIndex, is.makeItem(Material.QUARTZ_BLOCK, ChatColor.DARK_GREEN + "" + ((curIndex + 1) * 10), ChatColor.GREEN + "Please wait for the scanning to complete..", 1, 0));
	    	    	
	    	    	// Reopening the inventory on each step refreshes the scanner's view with the
	    	    	// newly placed block.
	    	    	clicker.openInventory(scanningInv);
	    	    	
	    	    	curIndex++;
	    	    	
	    	    	// Example: with xray-part-scan-time 2 the task runs every 40 ticks, starting
	    	    	// 40 ticks after the click, so results arrive 18 seconds after a player is
	    	    	// picked, provided the two stay close.
	    	    	if (curIndex == 9) {
	    	    		// you have finshed
	    	    		clicker.closeInventory();
	    	    		clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GOLD + "XRAY scan on " + scanned.getDisplayName() + " and the results are: ");

	    	    		// The report reads the in-memory config, which already holds each injury
	    	    		// method's saved changes.
	    	    		boolean brokenLeg = getConfig().getBoolean(scanned.getDisplayName() + ".broken-leg" + ".isBroken", false);
	    	    		int fallenHeight = 0;
	    	    		if (brokenLeg) {
	    	    			fallenHeight = getConfig().getInt(scanned.getDisplayName() + ".broken-leg" + ".fallenHeight");
	    	    		}
	    	    		
	    	    		boolean fracturedLeg = getConfig().getBoolean(scanned.getDisplayName() + ".fractured-leg" + ".isFractured", false);
	    	    		int fallenHeightF = 0;
	    	    		if (fracturedLeg) {
	    	    			fallenHeightF = getConfig().getInt(scanned.getDisplayName() + ".fractured-leg" + ".fallenHeight");
	    	    		}
	    	    		
	    	    		clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "==========MA==========");
	    	    		clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Player name: " + scanned.getDisplayName());
	    	    		clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Broken Leg: " + brokenLeg);	    	    		
	    	    		if (brokenLeg) {
	    	    			clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Fallen distance: " + fallenHeight);
	    	    		}
	    	    		clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Fractured Leg: " + fracturedLeg);	    	    		
	    	    		if (fracturedLeg) {
	    	    			clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Fallen distance: " + fallenHeightF);
	    	    		}
	    	    		clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "======================");
	    	    		
	    	    		cancel();
	    	    		
	    	    		scanning.remove(clicker.getDisplayName());
						
	    	    	}
	    	    	
					// The world check comes first because Location.distance throws when the two
					// locations are in different worlds. Moving 3 or more blocks apart cancels the
					// scan and frees the scanner for a new one.
					if (!clicker.getWorld().equals(scanned.getWorld()) || clicker.getLocation().distance(scanned.getLocation()) >= 3) {
						// player has walked to far away from the scanned player
						clicker.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + "You have walked to far away from " + scanned.getDisplayName() + " so the XRAY scan was canceled!");
						clicker.closeInventory();
						cancel();
						
						scanning.remove(clicker.getDisplayName());
					}
	    	    	
	    	    }
	    	}.runTaskTimer(this, getConfig().getInt("xray-part-scan-time") * 20, getConfig().getInt("xray-part-scan-time") * 20);
	    	
		} else if (inventory.getName().equals(makeInv(ChatColor.DARK_AQUA + "Scanning, please wait...", 9).getName())) {
			// the scanning inventory cannot be changed
			event.setCancelled(true);
			
		} else {
			// Each usable item has its own picker title ending in its display name, so rebuilding
			// every title finds the item the picker was opened for.
			for (ItemStack item : usableItems) {
				if (inventory.getName().equals(makeInv(ChatColor.WHITE + "Select player to use " + item.getItemMeta().getDisplayName() + " on.", 9).getName())) {
					// if the inventory that was clicked is as one of the active ones
					
					event.setCancelled(true);
					if (clicked == null || clicked.getItemMeta() == null || clicked.getItemMeta().getDisplayName() == null) {
						// an empty slot holds no player
						return;
					}
					// Find which player was clicked and give them the item!
					final Player selected = Bukkit.getPlayer(ChatColor.stripColor(clicked.getItemMeta().getDisplayName()));
					
					// the medicine that you used
					completeAction(selected, item);
					
					// The clicker's held stack loses one item, so the player is expected to still
					// hold the item that opened the picker.
					player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
					
					event.getWhoClicked().sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "You have used " + item.getItemMeta().getDisplayName() + " on " + selected.getDisplayName() + "!");
					selected.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + item.getItemMeta().getDisplayName() + " has been applied to you by " + ((Player) event.getWhoClicked()).getDisplayName() + "!");
					
					event.getWhoClicked().closeInventory();
						
				}
			}
	    }
	}
	
	// Below are values

	public ArrayList<ItemStack> AntiBiotics = new ArrayList<ItemStack>();
	/**
	 * AntiInflamitorys gives drug type 1 and AntiBiotics above it type 0; both are filled in
	 * onEnable and only read afterwards.
	 */
	public ArrayList<ItemStack> AntiInflamitorys = new ArrayList<ItemStack>();
	/**
	 * Filled in onEnable; read by onPlayerInteract to recognise a usable held item and by
	 * onInventoryClick to match picker titles.
	 */
	public ArrayList<ItemStack> usableItems = new ArrayList<ItemStack>();
	
	/**
	 * Handles damage to players only: falls can break or fracture legs, cause bleeds and knock
	 * out, and explosions can knock out.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {

		// Stuff that happens when a player falls or is caught in an explosion
		if (e.getEntity() instanceof Player) {
			Player player = (Player) e.getEntity(); // Get the player
													// instance
			if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
				// Fall damage is one point per block beyond the first three, so adding 3 recovers
				// the distance: final damage 7 gives a 10-block fall. Final damage already
				// includes armour and effect reductions, and it is read before the multipliers
				// below change the damage.
				double fallDistance = e.getFinalDamage() + 3; // fall damage plus the 3 blocks that do no damage
				// It has fallen on a subject

				if (getConfig().getBoolean("enable-broken-legs")) {
					// Stuff to change damage amount
					if (getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".isFractured", false)) {
						// They already have a fractured leg
						
						// multiply the damage by what is in the config
						e.setDamage(e.getDamage() * getConfig().getDouble("fractured-damage-mult"));
						
					} else if (getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".isBroken", false)) {
						// We can simply multiply the damage by what is in the config
						
						e.setDamage(e.getDamage() * getConfig().getDouble("broken-damage-mult"));
					}
					
					// Stuff for breaking a leg!
					if (getConfig().getInt("break-distance") < fallDistance) {
						// They have broken their leg LUL
						
						// Adds! They have suffered a broken leg
						setBrokenLeg(player, fallDistance, false, true);
						
						// chance of a bleed
						int Random = (int) (Math.random() * 100);
						// This branch runs when the fall exceeds break-distance, which is tested
						// before fracture-distance, so a fall past both only breaks the leg.
						// Math.random()*100 cast to int gives 0 to 99, so "Random < chance"
						// succeeds chance times in 100: a broken-leg-bleed-chance of 25 means a
						// 25% bleed chance.
						int chanceOfBleed = getConfig().getInt("broken-leg-bleed-chance");
						if (Random < chanceOfBleed) {
							//received a bleed
							
							// More fun, they got extremely cut up!
							setBleed(player, getConfig().getInt("broken-bleed-severity"), false, true);
						}
						
					} else if (getConfig().getInt("fracture-distance") < fallDistance) {
						// They have fractured their leg LUL
						
						// Adds! They have suffered a fractured leg
						setFracturedLeg(player, fallDistance, false, true);
						
						// chance of a bleed
						int Random = (int) (Math.random() * 100);
						// Example: with break-distance 20 and fracture-distance 10, a 15-block
						// fall lands here and a 25-block fall takes the break branch; a second
						// fall in this range turns an existing fracture into a break through
						// setFracturedLeg.
						int chanceOfBleed = getConfig().getInt("fractured-leg-bleed-chance");
						if (Random < chanceOfBleed) {
							//received a bleed
							
							// More fun, they got extremely cut up!
							setBleed(player, getConfig().getInt("fractured-bleed-severity"), false, true);
						}
					}
				}
				
				// Stuff for KO!!!
				if (getConfig().getBoolean("enable-KO")) {
					// The KO tiers are tested from five down, so the highest threshold the fall
					// exceeds sets the severity, and update true adds it to any KO already
					// running.
					if (fallDistance > getConfig().getInt("severity-five-KO-fall-dist")) {
						// KO them SEVERITY 5 lulz
						setKO(player, 5, false, true);

					} else if (fallDistance > getConfig().getInt("severity-four-KO-fall-dist")) {
						// KO them SEVERITY 4 lulz
						setKO(player, 4, false, true);

					} else if (fallDistance > getConfig().getInt("severity-three-KO-fall-dist")) {
						// KO them SEVERITY 3 lulz
						setKO(player, 3, false, true);

					} else if (fallDistance > getConfig().getInt("severity-two-KO-fall-dist")) {
						// KO them SEVERITY 2 lulz
						setKO(player, 2, false, true);

					} else if (fallDistance > getConfig().getInt("severity-one-KO-fall-dist")) {
						// KO them SEVERITY 1 lulz
						setKO(player, 1, false, true);

					}
				}
			} else if (e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
				// Explosions may KO you :(
				
				int Random = (int) (Math.random() * 100);
				// Explosion KOs use the same 0 to 99 roll with "<" as the fall bleeds, so
				// KO-by-explosion-chance is a plain percentage.
				int chanceOfKO = getConfig().getInt("KO-by-explosion-chance");
				if (Random < chanceOfKO) {
					//verry sad, you are KO'ed
					
					setKO(player, getConfig().getInt("KO-by-explosion-severity"), false, true);
				}
			}
		}
	}
	
	/**
	 * Searches antibiotics, then anti-inflammatories, then Lincomycin, and returns the first
	 * match. isSimilar ignores stack size, so a stack of any size matches the one-item templates.
	 */
	public int drugType(ItemStack drug) {
		// Returns 0 for antibiotics, 1 for anti inflamitorys, 2 for Lincomycin and -1 for anything else

		for (ItemStack validDrug : AntiBiotics) {
			// Only the item meta and type matter here; the returned code is stored as the
			// medicine's type by addMedicine.
			if (validDrug.isSimilar(drug)) {
				return 0 ;
			}
		}
		
		for (ItemStack validInflamDrug : AntiInflamitorys) {
			if (validInflamDrug.isSimilar(drug)) {
				return 1;
			}
		}
		
		if (is.makeLincomycin(1).isSimilar(drug)) {
			return 2;
		}
		
		return -1; // Wasn't any of the above, so it is not medicine
	}	
	

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e)   {
		// Reloading on every hit means the weapon and armour tables follow the file as it is
		// saved.
		reloadConfig();
		Entity EntityDamaged = e.getEntity();
		Entity EntityDamager = e.getDamager();
		
		if (EntityDamager instanceof Player && EntityDamaged instanceof Player) {
			// Basic melee combat
			
			final Player damaged = (Player) EntityDamaged;
			Player damager = (Player) EntityDamager;
			
			// A knocked-out attacker's hit is cancelled outright, before any bleed or KO roll.
			if (getConfig().getBoolean(damager.getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
				// Knocked out players cannot attack
				
				e.setCancelled(true);
				damager.sendMessage(ChatColor.RED + "You have been incapacitated, you cannot attack!");	
				return;
			}
			
			// bleed weapons
			Set<String> weapons = getConfig().getConfigurationSection("bleed-weapons").getKeys(false);
			// The keys of bleed-weapons must be exact Material names such as IRON_SWORD, since
			// Material.getMaterial matches by name. Each value is a list whose first entry is the
			// chance in percent and whose second is the bleed severity.
			for (String nodePath : weapons) {
				if (damager.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(nodePath))) {
					// the player was using one of the weapoms!
					
					List<Integer> list = getConfig().getIntegerList("bleed-weapons." + nodePath);
					
					// The chance is a percentage before armour; the armour loop below can lower
					// it, even below zero.
					int chance = list.get(0); // Get the chance before they hae armour calculated
					
					Set<String> valid_armour = getConfig().getConfigurationSection("bleed-protection").getKeys(false);
					ItemStack[] wearingArmour = damaged.getInventory().getArmorContents();
					
					// Each protected material the target wears lowers the chance by its configured
					// amount, and empty armour slots come back null and are skipped through the
					// caught NullPointerException. Example: chance 40 with an iron chestplate
					// worth 10 and an iron helmet worth 5 drops to 25.
					for (String testArmourPiece : valid_armour) {
						for (ItemStack realArmourPiece : wearingArmour) {
							try {
								if (realArmourPiece.getType().equals(Material.getMaterial(testArmourPiece))) {
									// They are wearing this peace of equiptment (armour)
									
									// after you have calculated the chance reduction for armour
									
									chance -= getConfig().getInt("bleed-protection." + testArmourPiece);
									
								}
							} catch (NullPointerException f) {
								// A null piece of armour
							}
						}
					}
					
					// now we have the real chance!
					
					int Random = (int) (Math.random() * 100);
					// The test here is "<=", so a chance of 25 succeeds on 26 of the values 0 to
					// 99, a chance of 99 or more succeeds on every roll, and a chance below 0
					// fails on every roll.
					if (Random <= chance) {
						// They will surfer the bleed from their weapon
						
						// Apply the bleed severity from the list given
						setBleed(damaged, list.get(1), false, true);
					}
				}
			}
			
			// ko weapons
			Set<String> koWeapons = getConfig().getConfigurationSection("KO-weapons").getKeys(false);
			// KO weapons use the same list layout and armour rules, with KO-protection, and are
			// rolled separately from the bleed, so one hit can cause both.
			for (String nodePath : koWeapons) {
				
				if (damager.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(nodePath))) {
					// this is a valid ko weapon that is being held
					List<Integer> list = getConfig().getIntegerList("KO-weapons." + nodePath);
					
					int chance = list.get(0); // Get the chance before they hae armour calculated
					
					Set<String> valid_armour = getConfig().getConfigurationSection("KO-protection").getKeys(false);
					ItemStack[] wearingArmour = damaged.getInventory().getArmorContents();
					
					for (String testArmourPiece : valid_armour) {
						for (ItemStack realArmourPiece : wearingArmour) {
							try {
								if (realArmourPiece.getType().equals(Material.getMaterial(testArmourPiece))) {
									// They are wearing this peace of equiptment (armour)
									
									// after you have calculated the chance reduction for armour
									
									chance -= getConfig().getInt("KO-protection." + testArmourPiece);
									
								}
							} catch (NullPointerException f) {
								// A null piece of armour
							}
						}
					}
					
					// now we have the real chance!
					
					int Random = (int) (Math.random() * 100);
					if (Random <= chance) {
						// They will surfer the KO from their weapon
						
						// Apply the KO severity from the list given
						setKO(damaged, list.get(1), false, true);
					}
				}
			}
			
		} else if (EntityDamager instanceof Arrow && EntityDamaged instanceof Player) {
			// Bleed via bow
			
			Player damaged = (Player) EntityDamaged;
			
			// A player hit by an arrow rolls chance-bled-bow, reduced by bleed-protection armour
			// as for melee weapons; the shooter is not checked.
			int chance = getConfig().getInt("chance-bled-bow");
			
			Set<String> valid_armour = getConfig().getConfigurationSection("bleed-protection").getKeys(false);
			ItemStack[] wearingArmour = damaged.getInventory().getArmorContents();
			
			for (String testArmourPiece : valid_armour) {
				for (ItemStack realArmourPiece : wearingArmour) {
					try {
						if (realArmourPiece.getType().equals(Material.getMaterial(testArmourPiece))) {
							// They are wearing this peace of equiptment (armour)
							
							// after you have calculated the chance reduction for armour
							
							chance -= getConfig().getInt("bleed-protection." + testArmourPiece);
							
						}
					} catch (NullPointerException f) {
						// A null piece of armour
					}
				}
			}
			
			// now we have the real chance!
			
			int Random = (int) (Math.random() * 100);
			// The same "<=" roll as the melee weapons; severity-bow-bleed is added to an existing
			// bleed through setBleed's update path.
			if (Random <= chance) {
				// They will surfer the bleed from the arrow
				setBleed(damaged, getConfig().getInt("severity-bow-bleed"), false, true);
			}
		}
		
	}
	
	/**
	 * HIGHEST priority runs after the lower priorities, so this cancel overrides theirs. The move
	 * event also fires when only the view turns, so a knocked-out player cannot look around either
	 * and gets this message on each attempt.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerMove(PlayerMoveEvent e) {
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot move any more.!");	
		}
	}
	
	/**
	 * Like the other blockers below, this reads the in-memory config on every event and cancels
	 * only while isKnockedOut is true.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerDrop(PlayerDropItemEvent e) {
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot drop items!");	
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerThrow(PlayerEggThrowEvent e) {
		// Only warns; the throw itself goes ahead.
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot throw eggs. If you continue you will be kicked!");
		}
	}
	
	/**
	 * Only filling a bucket is blocked here; the KO check in onPlayerInteract also cancels the
	 * right-click itself.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerBucket(PlayerBucketFillEvent e) {
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot use a bucket!");	
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLeash(PlayerLeashEntityEvent e) {
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot leash an entity!");	
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerPickup(PlayerPickupItemEvent e) {
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot pickup items!");	
		}
	}
	
	/**
	 * frozen holds account names added by the KO task, scanning the display names of players with
	 * an XRAY scan running, and debug the display names that receive debug messages. All three
	 * live only in memory.
	 */
	public List<String> frozen = new ArrayList<String>();
	public List<String> scanning = new ArrayList<String>();
	public List<String> debug = new ArrayList<String>();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e) {
		// A KO blocks every interaction, including the XRAY and medical items, and returns before
		// those checks.
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot interact!");	
			return;
		} else if (e.getPlayer().getInventory().getItemInMainHand().isSimilar(is.makeXRAY(1))) {
			// Only right-clicks start a scan; left-clicks with the XRAY in hand are left alone.
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				// player is using an xray
				
				e.setCancelled(true);
				
				// The scanning list is emptied for this player when their scan finishes or is
				// cancelled by distance.
				if (scanning.contains(e.getPlayer().getDisplayName())) {
					// player is already currently in a scan
					e.getPlayer().sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + "You cannot start another scan as you are already in one!");	

				} else {
					// Not in a scan and is requesting to do one
									
					// You need to get the amount of persons near you
					int amountOfPlayersNear = 0;
					
					ArrayList<Player> playersNear = new ArrayList<Player>();
					
					Player p = e.getPlayer();
					
					// Players within 3 blocks are offered, and the scan is cancelled at 3 blocks
					// or more, so a target at exactly 3 blocks can be picked but ends the scan on
					// its first step.
					double maxDist = 3;
					
					for(Player other : Bukkit.getOnlinePlayers()) {
					    // The user is within 0 blocks of themselves, so they appear in their own
					    // list and the count is at least one.
					    if(other.getWorld().equals(p.getWorld()) && other.getLocation().distance(p.getLocation()) <= maxDist) {
					    	// players are in range!
					    	amountOfPlayersNear++;
					    	
					    	playersNear.add(other);
					    }
					}
							
					// Example: 1 to 9 nearby players give 9 slots and 10 give 18. The zero guard
					// matters only if nobody, not even the user, were counted.
					int multOfNineAbove = ((int) Math.ceil(amountOfPlayersNear / 9.0)) * 9;
											
					// Inventory size has to be a multiple of nine
					if (multOfNineAbove == 0) {
						// an inventory of size 0 is not allowed
						multOfNineAbove = 9;
					}
					
					int curIndex = 0;
					
					Inventory whichPlayer = makeInv(ChatColor.WHITE + "Select player to " + "XRAY", multOfNineAbove);
					
					for (Player nearPlayer : playersNear) {
						
						// The barrier's display name is the player's display name, which
						// onInventoryClick reads back to find the target.
						whichPlayer.setItem(curIndex, is.makeItem(Material.BARRIER, nearPlayer.getDisplayName(), ChatColor.DARK_PURPLE + "Click this to select the player: " + nearPlayer.getDisplayName() + " to complete an xray on!", 1, 0));
						curIndex++;
					}
					
					e.getPlayer().openInventory(whichPlayer);
					
				}
			}
			
		}
		
		// This check also runs after the XRAY branch, but the XRAY is not in usableItems, so
		// nothing more happens for it.
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			final Player player = e.getPlayer();
			
			for (final ItemStack item : usableItems) {
				// isSimilar ignores stack size, so any stack of a usable item counts.
				if (player.getInventory().getItemInMainHand().isSimilar(item)) {
					// the player IS using the medicine
					
					// We need to check if there is anybody near us, if there is we are going to ask for who we are going to use it on
					
					int amountOfPlayersNear = 0;
					
					ArrayList<Player> playersNear = new ArrayList<Player>();
					
					double maxDist = 3;
					
					for(Player other : Bukkit.getOnlinePlayers()) {
					    if(other.getWorld().equals(player.getWorld()) && other.getLocation().distance(player.getLocation()) <= maxDist) {
					    	// players are in range!
					    	amountOfPlayersNear++;
					    	
					    	playersNear.add(other);
					    }
					}
							
					
					// Cancelling stops the held item's normal right-click action from happening
					// alongside the treatment.
					e.setCancelled(true);
					
					// The count includes the user, so 1 means nobody else is within 3 blocks and
					// the item goes straight on the user. With anyone else near, the picker lists
					// everyone in range, the user included.
					if (amountOfPlayersNear == 1) {
						// only the player themselves is close, so they use it on themselves
						
						player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "You have used " + item.getItemMeta().getDisplayName());
						
						completeAction(player, item);
						
						player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
						
					} else {
						
						// Example: the user and one other player make 2, which rounds up to a
						// 9-slot picker.
						int multOfNineAbove = ((int) Math.ceil(amountOfPlayersNear / 9.0)) * 9;
													
						// Inventory size has to be a multiple of nine
						if (multOfNineAbove == 0) {
							multOfNineAbove = 9;
						}
						
						int curIndex = 0;
						
						// This title must match the one onInventoryClick rebuilds from the same
						// item, or the click is not recognised.
						Inventory whichPlayer = makeInv(ChatColor.WHITE + "Select player to use " + item.getItemMeta().getDisplayName() + " on.", multOfNineAbove);
						
						for (Player nearPlayer : playersNear) {
							
							whichPlayer.setItem(curIndex, is.makeItem(Material.BARRIER, nearPlayer.getDisplayName(), ChatColor.DARK_PURPLE + "Click this to select the player: " + nearPlayer.getDisplayName() + " use the item on!", 1, 0));
							curIndex++;
						}
						
						e.getPlayer().openInventory(whichPlayer);
						
					}
				}
			}
				
		}
	}
	
	/**
	 * Sneak toggles are cancelled at HIGHEST priority like the other blockers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerSneak(PlayerToggleSneakEvent e) {
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot sneak!");	
		}
	}
	
	/**
	 * A knocked-out player's chat messages are cancelled, so others do not see them.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(PlayerChatEvent e) {
		if (getConfig().getBoolean(e.getPlayer().getDisplayName() + ".knocked-out" + ".isKnockedOut", false)) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You have been incapacitated, you cannot chat!");	
		}
	}
	
	/**
	 * Handles /hp for players only; other senders fall through to the final return false. Each
	 * subcommand checks its permission, then its argument count, and answers with the
	 * no-perms-message or wrong-amount-args text from the config.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("hp")) {	
			
			// If the sender is a player allow them to proceed
			if (sender instanceof Player) {
		
				// if you typed /hp without anything else
				if (args.length == 0) {
					// send the help message
					
					sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "Help menu, all commands:");
					sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "/hp test - Shows the test message");
					sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "/hp items - Brings up an interactive menu to get medical items");
					sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "/hp check [playername] - It checks the players name that you specified, if not specified yourself!");
					sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "/hp status [playername] - It shows the players bandages and current splints status that they are wearing!");	
					sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_AQUA + "/hp debug - Toggles debug for you, debug shows custom messages for debugging the code.");	
					
				} else {
					// extra arguments placed now checking which one
					
					if (args[0].equalsIgnoreCase("test")) {
						// The permission check comes before the argument check, so a player
						// without the node gets no-perms-message whatever they typed.
						if (sender.hasPermission(test)) {
							
							if (args.length == 1) {
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.GREEN + "The test works, everything is up and running!");
								return true;
							} else {
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("wrong-amount-args"));	
								return true;
							}
							
						} else {
							sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("no-perms-message"));	
							return true;
						}
					} else if (args[0].equalsIgnoreCase("items")) {
						
						if (sender.hasPermission(items)) {
							
							// Opens the shared medicalInv, so every player viewing it sees the
							// same inventory.
							if (args.length == 1) {
								((Player) sender).openInventory(medicalInv);
								return true;

							} else {
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("wrong-amount-args"));	
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("no-perms-message"));	
							return true;
						}
						
					} else if (args[0].equalsIgnoreCase("check")) {
						
						if (sender.hasPermission(check)) {
							if (args.length == 1 || args.length == 2) {
								
								// With one argument the sender checks themselves; with two,
								// Bukkit.getPlayer looks up an online player by that name.
								Player player = null;
								
								if (args.length == 1) {
									player = (Player) sender;
								} else if (args.length == 2) {
									player = Bukkit.getPlayer(args[1]);									
								}
								
								// A null player is possible only with two arguments, so reading
								// args[1] in this reply stays within bounds.
								if (player == null) {
									sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + "There is no player called " + args[1] + " online!");
									return true;
								}
								
								// Reloading makes the report reflect the file as last saved.
								reloadConfig();
								
								boolean brokenLeg = getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".isBroken", false);
								int fallenHeight = 0;
								if (brokenLeg) {
									// fallenHeight is stored as a double and read back with
									// getInt, so the report shows only its whole-number part.
									fallenHeight = getConfig().getInt(player.getDisplayName() + ".broken-leg" + ".fallenHeight");
								}
								
								boolean fracturedLeg = getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".isFractured", false);
								int fallenHeightF = 0;
								if (fracturedLeg) {
									fallenHeightF = getConfig().getInt(player.getDisplayName() + ".fractured-leg" + ".fallenHeight");
								}
								
								boolean isBleeding = getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".isBleeding", false);
								int severity = 0;
								if (isBleeding) {
									severity = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".severity");
								}
								
								boolean isKO = getConfig().getBoolean(player.getDisplayName() + ".knocked-out" + ".isKnockedOut", false);
								int severityK = 0;
								if (isKO) {
									severityK = getConfig().getInt(player.getDisplayName() + ".knocked-out" + ".severity");
								}
								
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "==========MA==========");
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Player name: " + player.getDisplayName());
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Broken Leg: " + brokenLeg);	    	    		
								if (brokenLeg) {
									sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Fallen distance: " + fallenHeight);
								}
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Fractured Leg: " + fracturedLeg);	    	    		
								if (fracturedLeg) {
									sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Fallen distance: " + fallenHeightF);
								}
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Bleeding: " + isBleeding);	    	    		
								if (isBleeding) {
									sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Severity: " + severity);
								}
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "KO: " + isKO);	    	    		
								if (isKO) {
									sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Severity: " + severityK);
								}
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "======================");
								
								
								return true;
							} else {
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("wrong-amount-args"));	
								return true;
							}
							
						} else {
							sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("no-perms-message"));	
							return true;
						}
						
					} else if (args[0].equalsIgnoreCase("status")) {
						if (sender.hasPermission(status)) {
							if (args.length == 1 || args.length == 2) {
								
								Player player = null;
								
								if (args.length == 1) {
									player = (Player) sender;
								} else if (args.length == 2) {
									player = Bukkit.getPlayer(args[1]);									
								}
								
								if (player == null) {
									sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + "There is no player called " + args[1] + " online!");
									return true;
								}
								
								reloadConfig();
								
								boolean bandage = getConfig().getBoolean(player.getDisplayName() + ".bleeding" + ".bandage", false);
								// The level is read only while a bandage is on, so the -1 stored
								// without a bandage is never shown.
								int bandageLevel = 0;
								if (bandage) {
									bandageLevel = getConfig().getInt(player.getDisplayName() + ".bleeding" + ".bandageLevel");
								}
								
								boolean brokenSplint = getConfig().getBoolean(player.getDisplayName() + ".broken-leg" + ".splint", false);
								boolean fracturedSplint = getConfig().getBoolean(player.getDisplayName() + ".fractured-leg" + ".splint", false);
								
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "==========MA==========");
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Player name: " + player.getDisplayName());
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Bandage: " + bandage);
								if (bandage) {
									sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Bandage level: " + bandageLevel);
								}
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Broken leg splint: " + brokenSplint);
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "Fractured leg splint: " + fracturedSplint);
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.DARK_GREEN + "======================");
								
								return true;
							} else {
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("wrong-amount-args"));	
								return true;
							}
							
						} else {
							sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("no-perms-message"));	
							return true;
						}
						
					} else if (args[0].equalsIgnoreCase("debug")) {
						if (sender.hasPermission(debugPerm)) {
							if (args.length == 1) {
								
								Player player = (Player) sender;
								reloadConfig();
								
								// Membership is by display name and sits only in memory, so the
								// toggle is lost when the plugin is enabled again.
								if (debug.contains(player.getDisplayName())) {
									// they are already in the list, we are going to remove them
									debug.remove(player.getDisplayName());
									
									player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.GOLD + "[DEBUG]Removing you from the debug message list!");	

								} else {
									// They are not in the list, we are going to add them into it
									debug.add(player.getDisplayName());
									player.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.GOLD + "[DEBUG]Adding you to the debug message list!");	

								}
								
								return true;
							} else {
								sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("wrong-amount-args"));	
								return true;
							}
							
						} else {
							sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + getConfig().getString("no-perms-message"));	
							return true;
						}
						
					} else {
						// unknown subcommand
						sender.sendMessage(ChatColor.WHITE + "[H+]" + ChatColor.RESET + ChatColor.RED + "No there is no command /hp " + args[0] + ". Use /hp to get the full help menu!");	

					}
				}
			}
		}
		
		// reached after the help menu, an unknown subcommand or a non-player sender
		return false;
	}

}
