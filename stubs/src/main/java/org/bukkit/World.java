// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit;

/** One world for each name given at the console; a distance is only measured within one. */
public interface World {
}
