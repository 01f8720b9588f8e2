/*
 * Tests of how damage turns into injuries. Falls fracture or break legs and knock out by height,
 * explosions and axe hits may knock out, and arrows and listed weapons may start a bleed unless
 * configured armour protects. Fall, explode, hit and shoot lines become damage events that the
 * server applies only when no handler cancels them, so the log shows both the damage dealt and any
 * cancellation. Each test sets its chances to 100 or 0 so the outcome is fixed, and backdates
 * config timestamps to end knock-outs and splints at once.
 */
package com.AltaBex.HealthPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class InjuryTest extends PluginTest {
	@Test
	void fallsFractureBreakAndKnockOutByHeight() {
		// Both players start uninjured, and both falls happen in one run.
		run("join Alex 0 0 0", "join Sam 0 0 0", "fall Alex 6", "fall Sam 13");
		// 6 damage is a fall of 9 blocks: past fracture-distance 8 and severity-one-KO-fall-dist 5
		assertTrue(main.getConfig().getBoolean("Alex.fractured-leg.isFractured"));
		assertFalse(main.getConfig().getBoolean("Alex.broken-leg.isBroken"));
		assertEquals(1, main.getConfig().getInt("Alex.knocked-out.severity"));
		// 16 blocks: past break-distance 15 and severity-three-KO-fall-dist 15
		assertTrue(main.getConfig().getBoolean("Sam.broken-leg.isBroken"));
		assertEquals(3, main.getConfig().getInt("Sam.knocked-out.severity"));

		// a broken leg takes broken-damage-mult 1.5, a fractured one fractured-damage-mult 1.25
		assertTrue(run("fall Sam 2").contains("[Sam] damage 3.0, health 4.0"));
		assertTrue(run("fall Alex 6").contains("[Alex] damage 7.5, health 6.5"));
		// and a second fracture is a break
		assertTrue(main.getConfig().getBoolean("Alex.broken-leg.isBroken"));
		assertFalse(main.getConfig().getBoolean("Alex.fractured-leg.isFractured"));
	}

	@Test
	void aRaisedKnockOutOrBleedIsCappedAtFive() {
		set("chance-bled-bow", 100);
		set("severity-bow-bleed", 3);
		// Each second injury raises the level already there. With bow severity 3, two arrows would
		// pass 5, yet both readings stop at 5.
		run("join Alex 0 0 0", "fall Alex 19", "fall Alex 19", "shoot Alex 1", "shoot Alex 1");
		assertEquals(5, main.getConfig().getInt("Alex.knocked-out.severity"));
		assertEquals(5, main.getConfig().getInt("Alex.bleeding.severity"));
	}

	@Test
	void anExplosionMayKnockOut() {
		set("KO-by-explosion-chance", 100);
		// At chance 100, a blast of 4 knocks out at severity 2, taken from the unchanged
		// KO-by-explosion-severity. At chance 0 the same blast knocks nobody out.
		run("join Alex 0 0 0", "explode Alex 4");
		assertEquals(2, main.getConfig().getInt("Alex.knocked-out.severity"));
		set("KO-by-explosion-chance", 0);
		run("join Sam 0 0 0", "explode Sam 4");
		assertFalse(main.getConfig().getBoolean("Sam.knocked-out.isKnockedOut"));
	}

	@Test
	void meleeWeaponsBleedAndKnockOutLessWhatArmourProtects() {
		set("bleed-weapons.IRON_SWORD", Arrays.asList(100, 2));
		set("KO-weapons.IRON_AXE", Arrays.asList(100, 1));
		set("bleed-protection.IRON_CHESTPLATE", 101);
		set("KO-protection.IRON_HELMET", 101);
		// Each weapon entry is a chance of 100 and a severity. A protection of 101 is above that
		// chance, so the player wearing both pieces neither bleeds nor is knocked out, while the
		// axe hit knocks its target out at severity 1.
		run("join Alex 0 0 0", "join Sam 1 0 0", "join Kim 2 0 0", "give Alex IRON_SWORD", "give Sam IRON_AXE", "wear Kim IRON_CHESTPLATE", "wear Kim IRON_HELMET",
				"hit Alex Sam 2", "hit Alex Kim 2", "hit Sam Kim 2", "hit Sam Alex 2");
		assertEquals(2, main.getConfig().getInt("Sam.bleeding.severity"));
		assertFalse(main.getConfig().getBoolean("Kim.bleeding.isBleeding"));
		assertFalse(main.getConfig().getBoolean("Kim.knocked-out.isKnockedOut"));
		assertEquals(1, main.getConfig().getInt("Alex.knocked-out.severity"));

		// The knocked-out player's hits are now cancelled before any damage, so the other player's
		// bleed severity stays at 2.
		List<String> shown = run("hit Alex Kim 2", "hit Alex Sam 2");
		assertTrue(shown.contains("[Alex] You have been incapacitated, you cannot attack!"));
		assertTrue(shown.contains("[console] EntityDamageByEntityEvent cancelled"));
		assertEquals(2, main.getConfig().getInt("Sam.bleeding.severity"));
	}

	@Test
	void anArrowMayBleedLessWhatArmourProtects() {
		set("chance-bled-bow", 100);
		set("bleed-protection.IRON_CHESTPLATE", 101);
		// The unchanged bow severity gives a bleed of 1, while the chestplate's protection of 101
		// blocks the bleed on the player wearing it.
		run("join Alex 0 0 0", "join Kim 0 0 0", "wear Kim IRON_CHESTPLATE", "shoot Alex 2", "shoot Kim 2");
		assertEquals(1, main.getConfig().getInt("Alex.bleeding.severity"));
		assertFalse(main.getConfig().getBoolean("Kim.bleeding.isBleeding"));
	}

	@Test
	void aKnockedOutPlayerIsBlindedAndRefusedUntilTheKnockOutEnds() {
		set("KO-by-explosion-chance", 100);
		set("KO-by-explosion-severity", 1);
		// The explosion of 1, at chance 100 and severity 1, gives a one-level knock-out, and then
		// each action is tried once.
		run("join Alex 0 0 0", "give Alex PAPER", "explode Alex 1");
		// The egg throw is not among the events checked as cancelled below. The test expects a
		// warning line for it instead.
		List<String> shown = run("move Alex 5 0 0", "drop Alex", "pickup Alex", "bucket Alex", "leash Alex", "right Alex", "sneak Alex", "say Alex hi", "egg Alex", "wait 5");
		for (String event : new String[] { "PlayerMoveEvent", "PlayerDropItemEvent", "PlayerPickupItemEvent", "PlayerBucketFillEvent", "PlayerLeashEntityEvent", "PlayerInteractEvent", "PlayerToggleSneakEvent", "PlayerChatEvent" }) {
			assertTrue(shown.contains("[console] " + event + " cancelled"), event);
		}
		assertFalse(shown.contains("[Alex] <Alex> hi"));
		assertTrue(shown.contains("[Alex] You have been incapacitated, you cannot throw eggs. If you continue you will be kicked!"));
		assertTrue(shown.contains("[Alex] title: YOU ARE KNOCKED OUT / Please wait till you regain consciousness."));
		assertTrue(shown.contains("[Alex] effect: BLINDNESS 100 ticks, amplifier 255"));

		// severity 1 lasts 2 x 15 seconds
		set("Alex.knocked-out.dateBegan", ago(31));
		run("wait 1");
		assertFalse(main.getConfig().getBoolean("Alex.knocked-out.isKnockedOut"));
		assertTrue(run("move Alex 5 0 0").contains("[console] PlayerMoveEvent allowed"));
	}

	@Test
	void aSplintMendsTheLegAfterSplintTime() {
		set("enable-KO", false);
		// With KO off, one player breaks a leg with a fall of 14 and the other fractures one with
		// a fall of 6. Each takes a splint from slot 0 and, standing 10 apart, uses it on
		// themselves.
		run("join Alex 0 0 0", "join Sam 10 0 0", "perm Alex items.allowed", "perm Sam items.allowed", "fall Alex 14", "fall Sam 6",
				"say Alex /hp items", "click Alex 0", "right Alex", "say Sam /hp items", "click Sam 0", "right Sam");
		set("Alex.broken-leg.splintDate", ago(61));
		// Only the broken-leg splint was backdated, so after this wait the fractured leg's splint
		// is still on.
		run("wait 6");
		assertFalse(main.getConfig().getBoolean("Alex.broken-leg.isBroken"));
		assertTrue(main.getConfig().getBoolean("Sam.fractured-leg.splint"));
		set("Sam.fractured-leg.splintDate", ago(61));
		run("wait 1");
		assertFalse(main.getConfig().getBoolean("Sam.fractured-leg.isFractured"));
	}
}
