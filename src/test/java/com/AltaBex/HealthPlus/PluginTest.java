package com.AltaBex.HealthPlus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a new folder and loads the plug-in through its plugin.yml. */
abstract class PluginTest {
	@TempDir
	File folder;
	Server server;
	Main main;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, false);
		main = (Main) server.load(getClass().getClassLoader());
		// nothing rests on luck: chances a test needs are set by that test
		set("broken-leg-bleed-chance", 0);
		set("fractured-leg-bleed-chance", 0);
		set("KO-by-explosion-chance", 0);
		set("chance-bled-bow", 0);
		set("xray-part-scan-time", 1);
	}

	/** Runs console lines and returns what the players were shown. */
	List<String> run(String... lines) {
		server.getLog().clear();
		for (String line : lines) {
			server.line(line);
		}
		List<String> shown = new ArrayList<String>();
		for (String line : server.getLog()) {
			if (!line.startsWith("[console] > ")) {
				shown.add(line);
			}
		}
		return shown;
	}

	void set(String path, Object value) {
		main.getConfig().set(path, value);
		main.saveConfig();
	}

	static String ago(int seconds) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000L));
	}
}
