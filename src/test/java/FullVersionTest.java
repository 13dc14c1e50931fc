import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.jalsafen.xDDPayCanvas;

/** Winning in the trial opens the purchase of the full version: refused first, then paid. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FullVersionTest {

	static Game game;

	@BeforeClass
	public static void start() throws Exception {
		game = Host.game();
	}

	/** From the main menu, into the tutorial and straight to a won time-up. */
	static void winTrial() throws Exception {
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.GK_ND));
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_JIAOXUE));
		Host.timeUp(Game.JF[1]);
		assertTrue(Host.state(Game.WIN));
		Host.frames(2);
		assertTrue(Host.display().getCurrent() instanceof xDDPayCanvas);
		assertEquals(0, game.pay.id);
	}

	@Test
	public void unpaidTheGameReturnsToTheMenu() throws Exception {
		winTrial();
		Host.refuse();
		assertTrue(Host.state(Game.MAIN_MENU));
		assertSame(game, Host.display().getCurrent());
		assertFalse(Game.isJX);
		assertFalse(game.pay.pay_money[0]);
	}

	@Test
	public void whenPaidEveryGateButTheFirstClosesAndGateChoiceOpens() throws Exception {
		winTrial();
		game.GK_xing[5] = 3;
		// the billing stand-in never pays: the test pays
		game.pay.PayedCallback(true);
		assertTrue(Host.state(Game.MAIN_MENU));
		assertTrue(Game.isJX);
		assertTrue(game.pay.pay_money[0]);
		for (int d = 0; d < 2; d++)
			for (int i = 0; i < game.gateOpen[d].length; i++)
				assertEquals(i == 0 ? 0 : 1, game.gateOpen[d][i]);
		assertEquals(0, game.GK_xing[5]);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.GK_ND));
		Host.press(Host.FIRE);
		assertTrue(Host.state(32));
	}
}
