/*
 * Tests of the medical items: crafting a drug from its recipe, using a bandage on a player picked
 * from a menu of those nearby (or on oneself when nobody else is near), the size of that menu, and
 * the X-ray scan. The scan reports another player's legs and stops when the scanner walks away.
 * Items come from the /hp items menu or from craft lines. A right-click with the item in hand
 * opens the player menu, whose slots are then clicked. Players in another world are left out of
 * the menus, and moving to another world cancels a scan.
 */
package com.AltaBex.HealthPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemTest extends PluginTest {
	@Test
	void aDrugIsCraftedFromItsShapedRecipe() {
		// With the ink sack at data value 4, this grid crafts Minocycline, which lands in the
		// first inventory slot.
		run("join Alex 0 0 0", "craft Alex THIN_GLASS THIN_GLASS THIN_GLASS DISPENSER INK_SACK:4 DISPENSER IRON_BLOCK BREWING_STAND_ITEM IRON_BLOCK");
		assertTrue(server.getPlayer("Alex").getInventory().getItem(0).isSimilar(Main.is.makeMinocycline(1)));
	}

	@Test
	void aMedicalItemIsUsedOnThePlayerPickedInTheMenuOrAloneOnOneself() {
		set("chance-bled-bow", 100);
		// Two small bandages are taken from the menu. The player who joined in the nether is not
		// listed in the target menu that opens next.
		run("join Alex 0 0 0", "join Sam 1 0 0", "join Kim 0 0 0 nether", "perm Alex items.allowed", "shoot Alex 1", "shoot Sam 1",
				"say Alex /hp items", "click Alex 2", "click Alex 2");
		// Clicking slot 5, past the two listed players, must not make the click handler fail. Slot
		// 1 picks the second player as the target.
		List<String> shown = run("right Alex", "click Alex 5", "click Alex 1");
		assertFalse(shown.contains("[console] Could not pass event InventoryClickEvent"));
		assertTrue(shown.contains("[Alex] inventory opened: Select player to use Small Bandage on. [0] 1 x Alex [1] 1 x Sam"));
		assertTrue(shown.contains("[Alex] [H+]You have used Small Bandage on Sam!"));
		assertTrue(shown.contains("[Sam] [H+]Small Bandage has been applied to you by Alex!"));
		// The bandage goes on the picked player at level 1, and one of the two bandages is used
		// up.
		assertEquals(1, main.getConfig().getInt("Sam.bleeding.bandageLevel"));
		ItemStack hand = server.getPlayer("Alex").getInventory().getItemInMainHand();
		assertEquals(1, hand.getAmount());

		// With the other player moved 10 blocks off, the right-click uses the last bandage on the
		// user without a menu, and the held stack reads 0.
		assertTrue(run("move Sam 10 0 0", "right Alex").contains("[Alex] [H+]You have used Small Bandage"));
		assertEquals(1, main.getConfig().getInt("Alex.bleeding.bandageLevel"));
		assertEquals(0, hand.getAmount());
	}

	@Test
	void theMenuHoldsTenPlayersNear() {
		// The first player takes a small bandage so that the later right-click opens the target
		// menu. Nine more players join at the same spot.
		run("join P0 0 0 0", "perm P0 items.allowed", "say P0 /hp items", "click P0 2");
		for (int i = 1; i < 10; i++) {
			run("join P" + i + " 0 0 0");
		}
		run("right P0");
		Inventory menu = server.getPlayer("P0").getOpenInventory();
		// The ten players fill slots 0 to 9 in join order, and slot 17 stays empty.
		assertEquals("P9", menu.getItem(9).getItemMeta().getDisplayName());
		assertNull(menu.getItem(17));
	}

	@Test
	void theXrayScanReportsTheLegsAndIsCancelledByWalkingAway() {
		// This grid crafts the X-ray item. The scanned player fell 14, so the report shows a
		// broken leg and a distance of 17.
		run("join Alex 0 0 0", "join Sam 1 0 0", "join Kim 1 0 0 nether", "fall Sam 14", "craft Alex DISPENSER THIN_GLASS DISPENSER IRON_BLOCK DAYLIGHT_DETECTOR IRON_BLOCK REDSTONE REDSTONE_BLOCK REDSTONE");
		// A second right-click during the scan is refused. The setup sets xray-part-scan-time to
		// 1, so ten seconds of ticks reach the 90% step and the report.
		List<String> shown = run("right Alex", "click Alex 5", "click Alex 1", "right Alex", "wait 10");
		assertFalse(shown.contains("[console] Could not pass event InventoryClickEvent"));
		assertTrue(shown.contains("[Alex] inventory opened: Select player to XRAY [0] 1 x Alex [1] 1 x Sam"));
		assertTrue(shown.contains("[Sam] [H+]Alex has began to XRAY you!"));
		assertTrue(shown.contains("[Alex] [H+]You cannot start another scan as you are already in one!"));
		assertTrue(shown.contains("[Alex] [H+]XRAY scan at  90%!"));
		assertTrue(shown.contains("[Alex] [H+]Broken Leg: true"));
		assertTrue(shown.contains("[Alex] [H+]Fallen distance: 17"));

		// Walking 5 blocks away cancels a new scan before its 20% step.
		shown = run("right Alex", "click Alex 1", "move Alex 5 0 0", "wait 2");
		assertTrue(shown.contains("[Alex] [H+]You have walked to far away from Sam so the XRAY scan was canceled!"));
		assertFalse(shown.contains("[Alex] [H+]XRAY scan at  20%!"));

		// Moving into another world cancels the scan in the same way.
		shown = run("move Alex 0 0 0", "right Alex", "click Alex 1", "move Alex 0 0 0 nether", "wait 2");
		assertTrue(shown.contains("[Alex] [H+]You have walked to far away from Sam so the XRAY scan was canceled!"));
	}

	@Test
	void testMainPrintsTheTimeSinceItsStartDate() {
		// System.out is swapped for a buffer and restored in finally, so later output still
		// reaches the console even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Sep 11 16:50:00"));
		assertTrue(printed.toString().contains("Time must be greater than: 60000 And is is: true"));
	}
}
