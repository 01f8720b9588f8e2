// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Server;

/**
 * java -jar server.jar PLUGIN.jar: loads the plug-in, then runs 20 ticks a second and takes the
 * console lines from standard input between ticks, on the same thread; stop or the end of the
 * input disables it.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), true);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Main.class.getClassLoader()));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						if (!line.trim().isEmpty()) {
							lines.add(line);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				lines.add("stop");
			}
		};
		reader.setDaemon(true);
		reader.start();
		long next = System.currentTimeMillis();
		while (true) {
			server.getScheduler().tick();
			String line;
			while (!server.isWaiting() && (line = lines.poll()) != null) {
				if (!server.line(line)) {
					return;
				}
			}
			next += 50;
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}
}
