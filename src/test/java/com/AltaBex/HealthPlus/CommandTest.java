package com.AltaBex.HealthPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {
	@Test
	void enableSavesTheConfigAddsRecipesAndStartsTheTimers() {
		assertTrue(server.getLog().contains("[HealthPlus] Health+ Plugin has been enabled successfully!"));
		assertTrue(new File(folder, "plugins/HealthPlus/config.yml").isFile());
		assertEquals(Arrays.asList("test.allowed", "items.allowed", "check.allowed", "status.allowed", "debug.allowed"), server.getPluginManager().getPermissions());
		assertEquals(19, server.getRecipes().size());
		// the KO timer, the five bleed timers and the splint timer
		assertEquals(7, server.getScheduler().getPendingTasks());

		List<String> shown = run("join Alex 0 0 0", "say Alex /hp", "stop");
		assertTrue(shown.contains("[Alex] [H+]Help menu, all commands:"));
		assertTrue(shown.contains("[Alex] [H+]/hp debug - Toggles debug for you, debug shows custom messages for debugging the code."));
		assertTrue(shown.contains("[HealthPlus] Health+ plugin has been disabled!"));
	}
}
