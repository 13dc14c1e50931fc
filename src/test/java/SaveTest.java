/*
 * Exits through the main menu, then restarts the MIDlet to check that the frame loop stops and
 * saved progress returns. The tests run in name order, so the exit test destroys the MIDlet before
 * the progress test. For that reason the progress test begins with Host.restart.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.MIDletBridge;

/** Exit, and what a restart of the MIDlet finds again. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest {

	/** Exit from the main menu, the last of its five items. */
	static void exit(final Game game) throws Exception {
		Host.press(Host.UP);
		assertEquals(4, game.Menu_index);
		// no frame follows the exit: the key is not waited on
		Host.display().keyPressed(Host.FIRE);
		// This polls for up to 10000 ms until the bridge's current MIDlet is no longer this
		// game's.
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return MIDletBridge.getCurrentMIDlet() != cMIDlet.instance;
			}
		}, 10000));
	}

	@Test
	public void exitEndsTheGameLoopAndDestroysTheMidlet() throws Exception {
		Game game = Host.game();
		int frames = Host.frames;
		exit(game);
		assertEquals(Game.MAIN_MENU_EXIT, Game.s_iGAME_STATE);
		assertNull(Game.music);
		assertNotSame(cMIDlet.instance, MIDletBridge.getCurrentMIDlet());
		// After a short settle, the frame count must stay unchanged over a further 200 ms.
		Host.sleep(200);
		frames = Host.frames;
		Host.sleep(200);
		assertEquals(frames, Host.frames);
	}

	@Test
	public void progressAndPurchaseFlagsSurviveARestart() throws Exception {
		final Game game = Host.restart();
		Host.act(new Runnable() {
			public void run() {
				Game.People = new int[] { 3, 50, 777, 100 };
				Game.Money = 12;
				game.Bisha_aoe_index = 4;
				game.Bisha_full_index = 5;
				game.Sleep_index = 6;
				game.DJ_Time_index = 7;
				game.map_Choose = 1;
				Game.chooseGate = 2;
				Game.chooseDifficulty_index = 1;
				game.gateOpen[0][1] = 0;
				game.gateOpen[1][14] = game.gateOpen[1][15] = 0;
				game.GK_xing[3] = 2;
				Game.double_exp = 2;
				game.double_time = 1;
				Game.isJX = true;
				game.is_bbbb = true;
				// the exit saves the progress because a purchase was made
				Game.isshop1 = true;
				// The purchase flag is set on the pay object and saved with it.
				game.pay.pay_money[4] = true;
				game.pay.saveGame();
			}
		});
		exit(game);
		// The statics are wiped, so the values asserted after the restart must come from storage.
		Game.People = new int[4];
		Game.Money = Game.chooseGate = Game.chooseDifficulty_index = Game.double_exp = 0;
		Game.isJX = Game.isshop1 = false;

		Game again = Host.restart();
		assertArrayEquals(new int[] { 3, 50, 777, 100 }, Game.People);
		assertEquals(12, Game.Money);
		assertEquals(4, again.Bisha_aoe_index);
		assertEquals(5, again.Bisha_full_index);
		assertEquals(6, again.Sleep_index);
		assertEquals(7, again.DJ_Time_index);
		assertEquals(1, again.map_Choose);
		assertEquals(2, Game.chooseGate);
		assertEquals(1, Game.chooseDifficulty_index);
		assertEquals(0, again.gateOpen[0][1]);
		assertEquals(0, again.gateOpen[1][14]);
		assertEquals(0, again.gateOpen[1][15]);
		assertEquals(2, again.GK_xing[3]);
		assertEquals(2, Game.double_exp);
		assertEquals(1, again.double_time);
		assertTrue(Game.isJX);
		assertTrue(Game.isshop1);
		assertTrue(again.is_bbbb);
		assertTrue(again.pay.pay_money[4]);
	}
}
