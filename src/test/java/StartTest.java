/*
 * Checks that the game launched through Host is the displayed screen and starts on its main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

	@Test
	public void theGameStartsOnItsMainMenu() throws Exception {
		Game game = Host.game();
		assertSame(game, Host.display().getCurrent());
		assertEquals(Game.MAIN_MENU, Game.s_iGAME_STATE);
	}
}
