/*
 * Plays the game's main menu on the emulator, with one Game shared by every test in the class.
 * Before each test, the menu is reset to its first item and the main-menu state. The reset runs
 * through Host.act, so the order the tests run in does not matter. Each test taps keys through
 * Host and then polls Game's public state. Sound is checked with a proxy Player that records the
 * name of each call it receives.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalsafen.xDDPayCanvas;

/** The main menu and the screens it opens. */
public class MenuTest {

	static Game game;

	@BeforeClass
	public static void start() throws Exception {
		game = Host.game();
	}

	@Before
	public void onTheMainMenu() throws Exception {
		// Host.act runs this between two frames on the painting thread, so a frame never sees
		// Menu_index changed while the state is still the old one.
		Host.act(new Runnable() {
			public void run() {
				game.Menu_index = 0;
				game.setState(Game.MAIN_MENU);
			}
		});
	}

	@Test
	public void upAndDownWrapOverFiveItemsAndStartLoadsTheDataForTheDifficulty() throws Exception {
		Host.press(Host.UP);
		// UP from item 0 lands on 4 and DOWN from there lands on 0, so the menu wraps over five
		// items.
		assertEquals(4, game.Menu_index);
		Host.press(Host.DOWN);
		assertEquals(0, game.Menu_index);
		int loads = game.txt_loaded;
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.GK_ND));
		// Starting a game raises txt_loaded by exactly 4; the checks that follow read values that
		// come from that loaded data.
		assertEquals(loads + 4, game.txt_loaded);
		assertEquals(6, game.hit_num[5]);
		assertEquals(16 * 3 + 3, Game.JF.length);
		assertEquals(100, Game.Npc_money[6]);
	}

	@Test
	public void helpAndAboutReturnWithTheRightSoftKey() throws Exception {
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_MENU_HELP));
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_MENU));
		Host.press(Host.DOWN);
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_MENU_ABOUT));
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_MENU));
	}

	@Test
	public void theLeftSoftKeyTurnsTheSoundAndTheMusicOnAndOff() throws Exception {
		// no audio line here: the music's player is one that records what it is told
		final List<String> calls = new ArrayList<String>();
		// Every call on the proxy returns null and only adds the method's name to calls, so the
		// last entry shows what the toggle told the music to do.
		Game.music.music_player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
				new Class[] { Player.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						calls.add(method.getName());
						return null;
					}
				});
		// Sound starts off, so the first SOFT_LEFT must turn it on and start the music, and the
		// second must stop it.
		Game.s_bSound = false;
		Host.press(Host.DOWN);
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_MENU_SET));
		Host.press(Host.SOFT_LEFT);
		assertTrue(Game.s_bSound);
		assertEquals("start", calls.get(calls.size() - 1));
		Host.press(Host.SOFT_LEFT);
		assertFalse(Game.s_bSound);
		assertEquals("stop", calls.get(calls.size() - 1));
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_MENU));
	}

	@Test
	public void hardDifficultyNeedsItsPurchase() throws Exception {
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.GK_ND));
		Host.press(Host.UP);
		assertEquals(1, Game.chooseDifficulty_index);
		Host.press(Host.DOWN);
		assertEquals(0, Game.chooseDifficulty_index);
		// From index 0, DOWN moves to the hard entry; FIRE there opens the pay dialog with id 1
		// instead of starting a game.
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		Host.frames(2);
		assertTrue(Host.display().getCurrent() instanceof xDDPayCanvas);
		assertEquals(1, game.pay.id);
		// unpaid: "Назад", then "Выход"
		Host.refuse();
		// After the refusal, the canvas is back and still on the difficulty screen, and
		// isshuangbei has not been set.
		assertSame(game, Host.display().getCurrent());
		assertEquals(Game.GK_ND, Game.s_iGAME_STATE);
		assertFalse(game.isshuangbei);
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_MENU));
	}
}
