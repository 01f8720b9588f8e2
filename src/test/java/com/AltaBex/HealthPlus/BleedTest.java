/*
 * Tests of bleeding, run through the server's console lines. An arrow with the bow bleed chance at
 * 100 starts a bleed, and wait runs the scheduled timers that deal its damage. Backdating a config
 * timestamp with ago lets those timers end bleeds and bandages without real waiting. A drug is
 * taken by crafting it and then right-clicking, so craft must come before right. Each check reads
 * either the lines a player was shown or the plug-in's config, where each player's state sits
 * under their name.
 */
package com.AltaBex.HealthPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class BleedTest extends PluginTest {
	/**
	 * The nine cells fill the craft line's grid in this order. This grid gives the drug that a
	 * right-click then takes; the debug line in the dose test shows it is Penicillin.
	 */
	static final String PENICILLIN = "THIN_GLASS THIN_GLASS THIN_GLASS DISPENSER INK_SACK DISPENSER IRON_BLOCK BREWING_STAND_ITEM IRON_BLOCK";
	/**
	 * The same grid with the ink sack given data value 14, which crafts a different drug; taking
	 * it drops the bleed's weakness effect.
	 */
	static final String LINCOMYCIN = PENICILLIN.replace("INK_SACK", "INK_SACK:14");

	@Test
	void aBleedWithoutMedicineHurtsEachPeriodAndEndsAfterItsTime() {
		set("chance-bled-bow", 100);
		// Joining comes first because a line naming an offline player is only reported and
		// skipped. With chance 100, a 2-damage arrow always starts a bleed.
		run("join Alex 0 0 0", "shoot Alex 2");
		// The server is built without real time, so five seconds run 100 scheduler ticks at once,
		// enough for a bleed period to pass.
		List<String> shown = run("wait 5");
		// Health 17 is the 20 before the arrow, less the arrow's 2 and one bleed hit of 1.
		assertTrue(shown.contains("[Alex] damage 1.0, health 17.0"));
		assertTrue(shown.contains("[Alex] action bar: You are bleeding!"));

		set("Alex.bleeding.dateBegan", ago(61));
		// The start was backdated by 61 seconds, so this run of the timers treats the bleed as
		// over.
		run("wait 5");
		assertFalse(main.getConfig().getBoolean("Alex.bleeding.isBleeding"));
	}

	@Test
	void aDamageReducingDrugLowersTheBleedAtSeverityOneAndFive() {
		set("chance-bled-bow", 100);
		// Both players take Penicillin before being shot. The first arrow uses the unchanged bow
		// severity, and severity 5 is set only before the second player is shot.
		run("join Alex 0 0 0", "join Sam 10 0 0", "craft Alex " + PENICILLIN, "craft Sam " + PENICILLIN, "right Alex", "right Sam", "shoot Alex 1");
		set("severity-bow-bleed", 5);
		run("shoot Sam 1");
		List<String> shown = run("wait 5");
		// With the drug, severity 1 deals 0 (health stays 19 after the 1-damage arrow), while
		// severity 5 still deals 4, bringing health to 15.
		assertTrue(shown.contains("[Alex] damage 0.0, health 19.0"));
		assertTrue(shown.contains("[Sam] damage 4.0, health 15.0"));
	}

	@Test
	void aDrugThatRemovesTheBleedEffectsLeavesThemOnOtherPlayers() {
		set("chance-bled-bow", 100);
		set("severity-bow-bleed", 4);
		// Only the first player takes the drug from the LINCOMYCIN grid. Both are shot at severity
		// 4, so the untreated player shows the effects the drug removes.
		run("join Alex 0 0 0", "join Sam 10 0 0", "craft Alex " + LINCOMYCIN, "right Alex", "shoot Alex 1", "shoot Sam 1");
		List<String> shown = run("wait 5");
		// The treated player keeps the slowness effect but loses the amplifier-3 weakness that the
		// untreated player still gets.
		assertTrue(shown.contains("[Alex] effect: SLOW 100 ticks, amplifier 1"));
		assertFalse(shown.contains("[Alex] effect: WEAKNESS 200 ticks, amplifier 3"));
		assertTrue(shown.contains("[Sam] effect: CONFUSION 200 ticks, amplifier 1"));
		assertTrue(shown.contains("[Sam] effect: WEAKNESS 200 ticks, amplifier 3"));
	}

	@Test
	void aBandageBelowTheStemLevelLeavesTheDamageAndTimesOut() {
		set("chance-bled-bow", 100);
		// Slot 1 of the items menu is a plaster and slot 2 a small bandage. The players stand 10
		// apart, so each right-click applies the item to the one holding it.
		run("join Alex 0 0 0", "join Sam 10 0 0", "perm Alex items.allowed", "perm Sam items.allowed", "shoot Alex 1", "shoot Sam 1",
				"say Alex /hp items", "click Alex 1", "right Alex", "say Sam /hp items", "click Sam 2", "right Sam");
		// severity-one-stem-lvl is 1: a plaster (0) leaves the damage, a small bandage (1) stems it
		List<String> shown = run("wait 5");
		// The plaster leaves the bleed's 1 damage (19 after the arrow, then 18), while the small
		// bandage stops it and health stays 19.
		assertTrue(shown.contains("[Alex] damage 1.0, health 18.0"));
		assertTrue(shown.contains("[Sam] damage 0.0, health 19.0"));

		set("Sam.bleeding.bandageDate", ago(61));
		run("wait 5");
		assertFalse(main.getConfig().getBoolean("Sam.bleeding.bandage"));
		assertTrue(run("wait 5").contains("[Sam] damage 1.0, health 18.0"));
	}

	@Test
	void medicineDosesAddUpAndAreRemovedOneByOne() {
		// Debug is switched on so the right-click reports the dose, and two crafts give two drugs
		// to take.
		run("join Alex 0 0 0", "perm Alex debug.allowed", "say Alex /hp debug", "craft Alex " + PENICILLIN, "craft Alex " + PENICILLIN);
		assertTrue(run("right Alex").contains("[Alex] [H+][DEBUG]Adding the medicine Penicillin to the player Alex"));
		run("right Alex");
		// Each right-click adds one dose, so two takes give 2.
		assertEquals(2, main.getConfig().getInt("Alex.medicine.Penicillin.doses"));

		Player alex = server.getPlayer("Alex");
		// Each call with a one-item Penicillin stack and a count of 1 removes one dose.
		main.removeMedicine(alex, Main.is.makePenicillin(1), 1);
		assertEquals(1, main.getConfig().getInt("Alex.medicine.Penicillin.doses"));
		main.removeMedicine(alex, Main.is.makePenicillin(1), 1);
		// At zero doses the hasTaken flag is cleared too, and the dose count reads 0.
		assertFalse(main.getConfig().getBoolean("Alex.medicine.Penicillin.hasTaken"));
		assertEquals(0, main.getConfig().getInt("Alex.medicine.Penicillin.doses"));
	}
}
