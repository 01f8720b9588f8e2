/*
 * Tests of the /hp command, of the plug-in's startup and shutdown, and of what each subcommand
 * shows and to whom. A say line that starts with a slash is dispatched as that player, while a
 * bare /hp line goes to the console sender. A perm line must grant a permission before the command
 * that needs it. Results are the log lines returned by run, and strip keeps one player's prefixed
 * lines without the prefix so that whole reports can be compared in order.
 */
package com.AltaBex.HealthPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {
	@Test
	void enableSavesTheConfigAddsRecipesAndStartsTheTimers() {
		// Loading in the setup has already enabled the plug-in. So its startup line, the saved
		// config file, the five permissions in the order they were added and the 19 recipes can be
		// checked before any console line.
		assertTrue(server.getLog().contains("[HealthPlus] Health+ Plugin has been enabled successfully!"));
		assertTrue(new File(folder, "plugins/HealthPlus/config.yml").isFile());
		assertEquals(Arrays.asList("test.allowed", "items.allowed", "check.allowed", "status.allowed", "debug.allowed"), server.getPluginManager().getPermissions());
		assertEquals(19, server.getRecipes().size());
		// the KO timer, the five bleed timers and the splint timer
		assertEquals(7, server.getScheduler().getPendingTasks());

		// stop calls onDisable, whose log line is checked here, and /hp with no words gives the
		// help menu.
		List<String> shown = run("join Alex 0 0 0", "say Alex /hp", "stop");
		assertTrue(shown.contains("[Alex] [H+]Help menu, all commands:"));
		assertTrue(shown.contains("[Alex] [H+]/hp debug - Toggles debug for you, debug shows custom messages for debugging the code."));
		assertTrue(shown.contains("[HealthPlus] Health+ plugin has been disabled!"));
	}

	@Test
	void unknownSubcommandAndTheConsoleGetTheirAnswers() {
		// An unknown subcommand gets the plug-in's own answer, and a bare /hp from the console
		// gets the usage line.
		List<String> shown = run("join Alex 0 0 0", "say Alex /hp heal", "/hp");
		assertTrue(shown.contains("[Alex] [H+]No there is no command /hp heal. Use /hp to get the full help menu!"));
		assertTrue(shown.contains("[console] /hp [test|items|check|status|debug] [player]"));
	}

	@Test
	void testMessageNeedsItsPermissionAndNoExtraWords() {
		run("join Alex 0 0 0", "join Sam 0 0 0", "perm Alex test.allowed");
		// The answers come back in the order of the lines: success, refusal of an extra word, and
		// refusal for the player without test.allowed.
		assertEquals(Arrays.asList("[Alex] [H+]The test works, everything is up and running!", "[Alex] [H+]Wrong amount of arguments!", "[Sam] [H+]You do not have permission to do that!"),
				run("say Alex /hp test", "say Alex /hp test extra", "say Sam /hp test"));
	}

	@Test
	void itemsMenuNeedsItsPermissionAndGivesTheClickedItem() {
		run("join Alex 0 0 0", "join Sam 0 0 0", "perm Alex items.allowed");
		// Slot 7 lies past the five items, and clicking it must not produce the error line for a
		// failed InventoryClickEvent. Slot 2 gives the small bandage.
		List<String> shown = run("say Alex /hp items", "click Alex 7", "click Alex 2", "say Sam /hp items");
		assertFalse(shown.contains("[console] Could not pass event InventoryClickEvent"));
		assertTrue(shown.contains("[Alex] inventory opened: Medical items, click an item to get it! [0] 1 x Splint [1] 1 x Plaster [2] 1 x Small Bandage [3] 1 x Meduim Bandage [4] 1 x Large Bandage"));
		assertTrue(shown.contains("[Alex] [H+]Giving you a small bandage!"));
		// The given bandage lands in the first inventory slot.
		assertTrue(server.getPlayer("Alex").getInventory().getItem(0).isSimilar(Main.is.makeSmallBandage(1)));
		assertTrue(shown.contains("[Sam] [H+]You do not have permission to do that!"));
	}

	@Test
	void checkShowsAnotherPlayersInjuries() {
		set("broken-leg-bleed-chance", 100);
		// A fall of 14 damage breaks the leg and, with the broken-leg bleed chance at 100, starts
		// a bleed. The report shows a fallen distance of 17, which is the damage plus 3.
		run("join Alex 0 0 0", "join Sam 0 0 0", "perm Alex check.allowed", "fall Sam 14");
		assertEquals(Arrays.asList("==========MA==========", "Player name: Sam", "Broken Leg: true", "Fallen distance: 17", "Fractured Leg: false", "Bleeding: true", "Severity: 2", "KO: true", "Severity: 3", "======================"),
				strip(run("say Alex /hp check Sam"), "[Alex] [H+]"));
		// A name with no online player gets a single line and no report.
		assertEquals(Arrays.asList("[Alex] [H+]There is no player called Kim online!"), run("say Alex /hp check Kim"));
	}

	@Test
	void statusShowsTheBandageAndSplintsToTheOneWhoAsked() {
		set("broken-leg-bleed-chance", 100);
		set("enable-KO", false);
		// KO is off so the fallen player can still act. They take a splint from slot 0 and a
		// medium bandage from slot 3, right-click to use the splint, then switch to hotbar slot 1
		// and right-click to use the bandage.
		run("join Alex 0 0 0", "join Sam 10 0 0", "perm Alex items.allowed", "perm Sam status.allowed", "fall Alex 14",
				"say Alex /hp items", "click Alex 0", "click Alex 3", "right Alex", "hold Alex 1", "right Alex");
		assertEquals(Arrays.asList("==========MA==========", "Player name: Alex", "Bandage: true", "Bandage level: 2", "Broken leg splint: true", "Fractured leg splint: false", "======================"),
				strip(run("say Sam /hp status Alex"), "[Sam] [H+]"));
		// Extra words and unknown names are refused here as they are for check.
		assertEquals(Arrays.asList("[Sam] [H+]Wrong amount of arguments!"), run("say Sam /hp status Alex extra"));
		assertEquals(Arrays.asList("[Sam] [H+]There is no player called Kim online!"), run("say Sam /hp status Kim"));
	}

	@Test
	void debugListedPlayersSeeEveryChangeUntilTheyLeaveTheList() {
		run("join Alex 0 0 0", "perm Alex debug.allowed");
		// The first toggle adds the player to the list, so the fall of 6 that follows reports its
		// fracture. Only the first two lines are compared.
		assertEquals(Arrays.asList("[Alex] [H+][DEBUG]Adding you to the debug message list!", "[Alex] [H+][DEBUG]Adding a fractured leg to the player Alex"),
				run("say Alex /hp debug", "fall Alex 6").subList(0, 2));
		// The second toggle removes the player, so the following fall adds no debug line and the
		// toggle message is the only prefixed line left.
		assertEquals(Arrays.asList("[DEBUG]Removing you from the debug message list!"), strip(run("say Alex /hp debug", "fall Alex 6"), "[Alex] [H+]"));
	}

	/** The lines that begin with prefix, without it. */
	static List<String> strip(List<String> lines, String prefix) {
		List<String> kept = new ArrayList<String>();
		for (String line : lines) {
			// Lines keep their order, and a line without the prefix is dropped rather than kept
			// whole.
			if (line.startsWith(prefix)) {
				kept.add(line.substring(prefix.length()));
			}
		}
		return kept;
	}
}
