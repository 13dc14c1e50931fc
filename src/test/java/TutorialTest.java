import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.jalsafen.xDDPayCanvas;

/**
 * The trial: normal difficulty without the full version runs the tutorial, step by step, to its
 * time-up. Its waits of seconds are made to elapse by moving its clock, jiaoxue_time, back.
 */
public class TutorialTest {

	static void elapse(final long millis) {
		Host.act(new Runnable() {
			public void run() {
				cMIDlet.game.jiaoxue_time -= millis;
			}
		});
	}

	/** Brings the first enemy of the type to x. */
	static void move(final int type, final int x) {
		Host.act(new Runnable() {
			public void run() {
				for (int i = 0; i < Game.Fish.length; i++)
					if (Game.Fish[i] != null && Game.Fish[i].f_type == type)
						Game.Fish[i].f_x = x;
			}
		});
	}

	static boolean dialog(final int n) throws Exception {
		return Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return Game.jiaoxue_dalog == n;
			}
		}, 10000);
	}

	@Test
	public void theTrialRunsTheTutorialToItsTimeUp() throws Exception {
		final Game game = Host.game();
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.GK_ND));
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_JIAOXUE));
		assertFalse(Game.isJX);

		// fire
		elapse(2100);
		assertFalse(Game.jiaoxue_boolean);
		Host.press(Host.FIRE);
		assertEquals(1, Game.jiaoxue_dalog);
		assertTrue(Game.Hit[0] != null || Game.People[2] < 1000);
		// change weapon, then the goal panel and the countdown
		elapse(2100);
		Host.press(Host.DOWN);
		assertEquals(10, Game.jiaoxue_dalog);
		elapse(3100);
		elapse(2100);
		assertEquals(2, Game.jiaoxue_dalog);
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return Game.isjs;
			}
		}, 10000));
		// the rider comes 20 s later and stops the tutorial in the middle: the super laser
		elapse(20100);
		move(6, 120);
		assertTrue(dialog(3));
		Host.press('9');
		assertEquals(4, Game.jiaoxue_dalog);
		assertEquals(1, game.Bisha_full_index);
		// the free tutorial shop
		elapse(6100);
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.SHOP_MONEY));
		Host.press(Host.SOFT_LEFT);
		assertEquals(2, game.Bisha_full_index);
		assertTrue(Host.state(Game.MAIN_JIAOXUE));
		assertEquals(5, Game.jiaoxue_dalog);
		// the dragon, then the game menu
		elapse(20100);
		move(7, 170);
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return !Game.jiaoxue_boolean;
			}
		}, 10000));
		Host.press(Host.SOFT_LEFT);
		assertTrue(Host.state(Game.SHOP_MENU));
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_JIAOXUE));
		assertEquals(6, Game.jiaoxue_dalog);
		// with no sunlight left, fire opens its offer and fires nothing, even while a laser runs
		Host.press('9');
		assertTrue(Game.Bisha_boolean);
		Host.act(new Runnable() {
			public void run() {
				Game.People[2] = 0;
			}
		});
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_SHOP));
		assertEquals(5, game.Daoju_index);
		assertEquals(0, Game.People[2]);
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_JIAOXUE));
		// play until the time is up: short of the target, the time offer opens
		Host.timeUp(0);
		assertTrue(Host.state(Game.MAIN_SHOP));
		assertEquals(4, game.Daoju_index);
		assertFalse(Host.display().getCurrent() instanceof xDDPayCanvas);
	}
}
