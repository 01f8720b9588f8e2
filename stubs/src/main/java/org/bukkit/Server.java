// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: loads one plug-in through its plugin.yml, keeps the players, and takes console
 * lines that stand for what players do. Every line it prints is also kept in its log.
 */
public class Server {
	private final File folder;
	private final boolean realTime;
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private JavaPlugin plugin;
	private Map<String, Map<String, Object>> commands;
	private long resumeAt;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + ChatColor.stripColor(message));
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** With realTime, wait lets the clock run; without, it runs its ticks at once. */
	public Server(File folder, boolean realTime) {
		this.folder = folder;
		this.realTime = realTime;
		// Each new Server replaces the static one, so every test gets its own. Bukkit's setServer
		// refuses to set a second server.
		Bukkit.server = this;
	}

	/** Loads the plug-in whose plugin.yml the loader holds, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description = (Map<String, Object>) new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name));
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return plugin;
	}

	public void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	public List<String> getLog() {
		return log;
	}

	public boolean isWaiting() {
		return System.currentTimeMillis() < resumeAt;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact name, in any case, is found here. Bukkit's getPlayer also matches a player by
	 * the start of their name.
	 */
	public CraftPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Nothing is returned here, whereas Bukkit's addRecipe returns whether the recipe was added.
	 */
	public void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
	}

	public List<ShapedRecipe> getRecipes() {
		return recipes;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Runs a command line ("/hp ...") as the sender; its usage is sent when onCommand returns false. */
	public void dispatch(CommandSender sender, String text) {
		// Bukkit's dispatchCommand takes the line without its slash and returns a boolean. Here
		// the first character is cut off and nothing is returned.
		String[] words = text.substring(1).split(" +");
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(words[0])) {
				try {
					if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
						sender.sendMessage(String.valueOf(commands.get(name).get("usage")).replace("<command>", words[0]));
					}
				} catch (Throwable e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					e.printStackTrace();
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	/** Calls the event's handlers and prints whether it was cancelled. */
	public <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		// A real server prints nothing here, but this one logs every event as cancelled or
		// allowed, and the tests read that line.
		print("[console] " + event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " allowed"));
		return event;
	}

	private void hurt(EntityDamageEvent event) {
		if (!call(event).isCancelled()) {
			((Player) event.getEntity()).damage(event.getDamage());
		}
	}

	private static ItemStack item(String text, int amount) {
		String[] parts = text.toUpperCase().split(":");
		return new ItemStack(Material.valueOf(parts[0]), amount, Short.parseShort(parts.length > 1 ? parts[1] : "0"));
	}

	/** X Y Z, in the world named after them ("world" when none is). */
	private Location location(String[] w) {
		String name = w.length > 5 ? w[5] : "world";
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World() {
			});
		}
		return new Location(worlds.get(name), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
	}

	/** One console line; false at stop, once the plug-in is disabled. */
	public boolean line(String line) {
		String[] w = line.trim().split(" +");
		print("[console] > " + line.trim());
		try {
			CraftPlayer p = w.length > 1 ? getPlayer(w[1]) : null;
			if (p == null && w.length > 1 && !w[0].equals("join") && !w[0].equals("wait") && !w[0].startsWith("/")) {
				print("[console] No player " + w[1] + " is online");
				return true;
			}
			switch (w[0]) {
			case "join":
				players.put(w[1].toLowerCase(), new CraftPlayer(w[1], location(w)));
				break;
			case "perm":
				p.addPermission(w[2]);
				break;
			case "say":
				String text = line.trim().split(" +", 3)[2];
				if (text.startsWith("/")) {
					dispatch(p, text);
				} else if (!call(new PlayerChatEvent(p)).isCancelled()) {
					for (Player other : players.values()) {
						other.sendMessage("<" + p.getName() + "> " + text);
					}
				}
				break;
			case "give":
				p.getInventory().addItem(item(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
				break;
			case "wear":
				p.getInventory().wear(item(w[2], 1));
				break;
			case "hold":
				p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
				break;
			case "craft":
				ItemStack[] grid = new ItemStack[9];
				for (int i = 0; i < 9; i++) {
					grid[i] = w[i + 2].equals("-") ? null : item(w[i + 2], 1);
				}
				for (ShapedRecipe recipe : recipes) {
					if (recipe.matches(grid)) {
						p.getInventory().addItem(recipe.getResult().clone());
						p.sendMessage("You crafted " + recipe.getResult());
						return true;
					}
				}
				p.sendMessage("No recipe matches that grid");
				break;
			case "inv":
				print("[console] " + p.getName() + ": " + p.getInventory() + ", health " + p.getHealth());
				break;
			case "right":
				call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
				break;
			case "click":
				if (p.getOpenInventory() == null) {
					print("[console] " + p.getName() + " has no inventory open");
				} else {
					call(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2])));
				}
				break;
			case "move":
				if (!call(new PlayerMoveEvent(p)).isCancelled()) {
					p.teleport(location(w));
				}
				break;
			case "fall":
				hurt(new EntityDamageEvent(p, DamageCause.FALL, Double.parseDouble(w[2])));
				break;
			case "explode":
				hurt(new EntityDamageEvent(p, DamageCause.BLOCK_EXPLOSION, Double.parseDouble(w[2])));
				break;
			case "hit":
				hurt(new EntityDamageByEntityEvent(p, getPlayer(w[2]), DamageCause.ENTITY_ATTACK, Double.parseDouble(w[3])));
				break;
			case "shoot":
				hurt(new EntityDamageByEntityEvent(new Arrow() {
				}, p, DamageCause.PROJECTILE, Double.parseDouble(w[2])));
				break;
			case "drop":
				call(new PlayerDropItemEvent(p));
				break;
			case "pickup":
				call(new PlayerPickupItemEvent(p));
				break;
			case "sneak":
				call(new PlayerToggleSneakEvent(p));
				break;
			case "egg":
				call(new PlayerEggThrowEvent(p));
				break;
			case "bucket":
				call(new PlayerBucketFillEvent(p));
				break;
			case "leash":
				call(new PlayerLeashEntityEvent(p));
				break;
			case "wait":
				double seconds = Double.parseDouble(w[1]);
				if (realTime) {
					resumeAt = System.currentTimeMillis() + (long) (seconds * 1000);
				} else {
					for (int i = 0; i < seconds * 20; i++) {
						scheduler.tick();
					}
				}
				break;
			case "stop":
				plugin.onDisable();
				return false;
			default:
				if (w[0].startsWith("/")) {
					dispatch(console, line.trim());
				} else {
					print("[console] Unknown line: " + line.trim());
				}
			}
		} catch (RuntimeException e) {
			print("[console] Could not take the line: " + e);
		}
		return true;
	}
}
