/*
 * Checks the rules beneath the game's screens against one Game that all tests share, which start
 * obtains once from Host. The rules covered are key codes to masks, the key delay, level-ups paid
 * as money, and parsing of the data files. Tests write static Game fields directly, so a test
 * resets what it sets when later checks could read it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the game's jobs: keys, levels and the data files. */
public class RulesTest {

	static Game game;

	@BeforeClass
	public static void start() throws Exception {
		game = Host.game();
	}

	@Test
	public void keysMapToTheirMasksAndDirectionsShareTheirDigitsBits() {
		// Each code is paired by position with the mask after it, so the seven negative codes give
		// the directional, fire and soft masks, and the unmapped 99 gives 0.
		int[] codes = { -1, -2, -3, -4, -5, -6, -7, '0', '9', '*', '#', 99 };
		int[] masks = { Game.KEY_UP, Game.KEY_DOWN, Game.KEY_LEFT, Game.KEY_RIGHT, Game.KEY_FIRE, Game.KEY_SOFT_LEFT,
				Game.KEY_SOFT_RIGHT, Game.KEY_0, Game.KEY_9, Game.KEY_star, Game.KEY_well, 0 };
		for (int i = 0; i < codes.length; i++) {
			game.keyPressed(codes[i]);
			assertEquals(masks[i], Game.s_iKeyCode);
		}
		game.keyPressed(99);
		// With the used-key mask set to KEY_5, DO_KEY reports fire but not the left soft key, so
		// the digit 5 shares fire's bit.
		Game.s_iKeyUsed = Game.KEY_5;
		assertTrue(Game.DO_KEY(Game.KEY_FIRE));
		assertFalse(Game.DO_KEY(Game.KEY_SOFT_LEFT));
		Game.s_iKeyUsed = 0;
		// a delay set by resetKey drops presses
		game.resetKey(1000);
		game.keyPressed(-1);
		assertEquals(0, Game.s_iKeyCode);
		// A zero delay lets later presses register again.
		game.resetKey(0);
	}

	@Test
	public void aHeldKeyCountsOnceAndItsReleaseClearsIt() {
		// The state is set inside Host.act, and the press then goes through the real display and
		// frame loop.
		Host.act(new Runnable() {
			public void run() {
				game.Menu_index = 0;
				game.setState(Game.MAIN_MENU);
			}
		});
		Host.display().keyPressed(Host.DOWN);
		// Ten frames of a held key move the menu only once, from 0 to 1.
		Host.frames(10);
		assertEquals(1, game.Menu_index);
		assertEquals(Game.KEY_DOWN, Game.s_iKeyBuffer);
		Host.display().keyReleased(Host.DOWN);
		Host.frames(3);
		assertEquals(0, Game.s_iKeyCode);
		assertEquals(0, Game.s_iKeyBuffer);
		assertEquals(1, game.Menu_index);
	}

	@Test
	public void aLevelUpTakesTwoHundredExperienceALevelAndPaysItAsMoney() {
		// Level 3 costs 200 × 3 = 600 of the 650, so one level is gained, 50 is left and 600 is
		// paid.
		Game.People = new int[] { 3, 0, 1000, 100 };
		Game.Money = 0;
		Game.showPaopao = false;
		Game.addExp(650);
		assertArrayEquals(new int[] { 4, 50, 1000, 100 }, Game.People);
		assertEquals(600, Game.Money);
		assertTrue(Game.showPaopao);
		Game.People = new int[] { 1, 0, 1000, 100 };
		Game.addExp(199);
		assertEquals(1, Game.People[0]);
		// 199 + 411 = 610: level 1 costs 200 (410 left), level 2 costs 400 (10 left), and money
		// grows by 200 + 400.
		Game.addExp(1 + 400 + 10);
		assertEquals(3, Game.People[0]);
		assertEquals(10, Game.People[1]);
		assertEquals(600 + 200 + 400, Game.Money);
	}

	@Test
	public void theDataFilesParseIntoTheirTables() {
		assertTrue(game.LoadLevelTxt());
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, game.hit_num);
		assertTrue(game.LoadgateLevelTxt(0));
		assertArrayEquals(new int[] { 0, 150, 200, 1, 10, 240 }, java.util.Arrays.copyOf(Game.JF, 6));
		assertArrayEquals(new int[] { 0, 1000, 300 }, java.util.Arrays.copyOfRange(Game.JF, 45, 48));
		assertTrue(game.LoadNpcMoney());
		assertEquals(100, Game.Npc_money[6]);
		Game.chooseDifficulty_index = 0;
		assertTrue(game.LoadNpcHp());
		int normal = Game.Npc_hp[7];
		// Difficulty index 1 must load more hit points for the same entry.
		Game.chooseDifficulty_index = 1;
		assertTrue(game.LoadNpcHp());
		assertTrue(Game.Npc_hp[7] > normal);
		Game.chooseDifficulty_index = 0;
		assertFalse(game.LoadgateLevelTxt(7));
	}
}
