/*
 * Plays gates of the full version on the emulator, with one Game for the whole class. The class
 * start turns the full version on through isJX and is_bbbb. Before each test, enterPlay goes from
 * the main menu through normal difficulty and gate choice into gate 1. It then skips the goal
 * panel and clears every enemy and shot. It also sets sunlight to 1000, score and time to zero,
 * and each item stock to 2. Changes to Game go through Host.act, so they land between frames.
 * Tests then tap or hold keys and poll with a 10 s limit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalsafen.xDDPayCanvas;

/** The full version's gates: choice, loading, play, items, shops, menus and the time-up. */
public class PlayTest {

	static Game game;

	@BeforeClass
	public static void start() throws Exception {
		game = Host.game();
		// the full version, as its purchase and the tutorial's shop leave it
		Host.act(new Runnable() {
			public void run() {
				Game.isJX = true;
				game.is_bbbb = true;
			}
		});
	}

	/** From the main menu to gate choice, on normal difficulty. */
	static void toGateChoice() throws Exception {
		// Menu item 0 and difficulty 0 are set first, so the two FIRE taps below always mean start
		// and normal.
		Host.act(new Runnable() {
			public void run() {
				game.Menu_index = 0;
				Game.chooseDifficulty_index = 0;
				game.setState(Game.MAIN_MENU);
			}
		});
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.GK_ND));
		Host.press(Host.FIRE);
		// 32 is the state of gate choice; no named constant for it is used here.
		assertTrue(Host.state(32));
	}

	static boolean until(Callable<Boolean> condition) throws Exception {
		return Host.until(condition, 10000);
	}

	/** Gate 1 in play, past its goal panel and countdown, with an empty board and full stocks. */
	@Before
	public void enterPlay() throws Exception {
		toGateChoice();
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_GAME));
		Host.act(new Runnable() {
			public void run() {
				// Taking 3000 off tishi_time ends the goal panel without waiting; the poll then
				// waits for tishi_boolean to clear and inGame to be set.
				game.tishi_time -= 3000;
			}
		});
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !game.tishi_boolean && game.inGame;
			}
		}));
		Host.act(new Runnable() {
			public void run() {
				// Clearing Fish and Hit gives an empty board. Stocks of 2 let each item test use
				// one item and see 1 left.
				for (int i = 0; i < Game.Fish.length; i++)
					Game.Fish[i] = null;
				for (int i = 0; i < Game.Hit.length; i++)
					Game.Hit[i] = null;
				Game.People[2] = 1000;
				Game.playIndex = 0;
				Game.JIFEN = 0;
				Game.Bisha_boolean = game.s_Time_boolean = false;
				game.Pause_star_Time = 0;
				game.hit_Type = 9;
				game.Sleep_index = game.DJ_Time_index = game.Bisha_aoe_index = game.Bisha_full_index = 2;
			}
		});
	}

	@Test
	public void gateChoiceShowsFourGatesAPageAndStartsOnlyOpenGates() throws Exception {
		toGateChoice();
		// DOWN takes gate 0 to 1. RIGHT turns to the next page (GK_index 1), where the choice
		// becomes 4. FIRE on that gate leaves the state at 32 because it is not open. LEFT returns
		// to 0, and FIRE there loads.
		Host.press(Host.DOWN);
		assertEquals(1, Game.chooseGate);
		Host.press(Host.RIGHT);
		assertEquals(1, game.GK_index);
		assertEquals(4, Game.chooseGate);
		Host.press(Host.FIRE);
		Host.frames(3);
		assertEquals(32, Game.s_iGAME_STATE);
		Host.press(Host.LEFT);
		assertEquals(0, Game.chooseGate);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_LOADING_IMG));
	}

	@Test
	public void aGateLoadsFadesInShowsItsGoalAndCountsDown() throws Exception {
		toGateChoice();
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_LOADING_IMG));
		assertTrue(Host.state(Game.MAIN_BG));
		assertTrue(Host.state(Game.MAIN_GAME));
		assertTrue(game.tishi_boolean);
		// The gate's time is copied from JF[2] when it loads.
		assertEquals(Game.JF[2], game.Game_Time);
		Host.act(new Runnable() {
			public void run() {
				game.tishi_time -= 3000;
			}
		});
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !game.tishi_boolean;
			}
		}));
	}

	@Test
	public void playAimsFiresAndAKillPaysCoinsScoreAndExperience() throws Exception {
		// hit_Type centres at 9. Holding RIGHT for 12 frames swings it above 9; holding LEFT for
		// 30 frames swings it past 9 to below.
		Host.hold(Host.RIGHT, 12);
		assertTrue(game.hit_Type > 9);
		Host.hold(Host.LEFT, 30);
		assertTrue(game.hit_Type < 9);
		Host.act(new Runnable() {
			public void run() {
				game.hit_Type = 9;
				// A single enemy with 1 hp sits at (100, 100) in line with the centred cannon, so
				// one shot kills it.
				Game.Fish[0] = new fish(0, 0, game.fish_img[0], game.fish_img[0], 0, 0);
				Game.Fish[0].f_x = 100;
				Game.Fish[0].f_y = 100;
				Game.Fish[0].hp = 1;
			}
		});
		final int exp = Game.People[1];
		Host.press(Host.FIRE);
		// Firing takes hit_num[0] off People[2] as soon as the shot leaves.
		assertEquals(1000 - game.hit_num[0], Game.People[2]);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return Game.JIFEN > 0;
			}
		}));
		assertEquals(Game.Npc_money[0], Game.JIFEN);
		// The kill adds Npc_money[0] both to JIFEN and back to People[2]. With a cost of 1 and a
		// reward of 3, sunlight would read 1000 - 1 + 3 = 1002.
		assertEquals(1000 - game.hit_num[0] + Game.Npc_money[0], Game.People[2]);
		// Experience grows by the same amount, unless a level-up has moved People[0] past 1.
		assertTrue(Game.People[1] == exp + Game.Npc_money[0] || Game.People[0] > 1);
		assertTrue(Game.Gold[0] != null || Game.Gold[1] != null);
		// enemies come over time, and the time bar runs down
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return Game.Fish[0] != null;
			}
		}));
		assertTrue(Game.playIndex > 0);
		// an enemy of type 1 starts with its feet between 200 and 240
		for (int i = 0; i < 20; i++) {
			fish enemy = new fish(0, 1, game.fish_img[1], game.fish_img[1], 0, 0);
			assertTrue(enemy.f_y + enemy.f_h >= 200 && enemy.f_y + enemy.f_h <= 240);
		}
	}

	@Test
	public void sunlightDropsInWhileItIsLow() throws Exception {
		Host.act(new Runnable() {
			public void run() {
				// With only 5 sunlight left and money_index at 148, a drop comes soon; the poll
				// waits for People[2] to read exactly 10.
				Game.People[2] = 5;
				game.money_index = 148;
			}
		});
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return Game.People[2] == 10;
			}
		}));
	}

	@Test
	public void upAndDownChangeTheCannonLevelAndTheShotCost() throws Exception {
		// Key '2' raises hit_Level to 1, so the next shot costs hit_num[1]; key '8' lowers the
		// level to 0 again.
		Host.press('2');
		assertEquals(1, game.hit_Level);
		Host.press(Host.FIRE);
		assertEquals(1000 - game.hit_num[1], Game.People[2]);
		Host.press('8');
		assertEquals(0, game.hit_Level);
	}

	@Test
	public void theItemKeysUseTheirItemsAndOpenTheItemShopWhenNoneIsLeft() throws Exception {
		// Key '1' uses one of the two Sleep items and stamps Pause_star_Time with the current
		// time.
		Host.press('1');
		assertEquals(1, game.Sleep_index);
		assertTrue(System.currentTimeMillis() - game.Pause_star_Time < 3000);
		Host.press('3');
		assertEquals(1, game.DJ_Time_index);
		assertTrue(game.s_Time_boolean);
		// the pause counts once a frame
		int frames = Host.frames, count = game.Dj_playIndex;
		Host.frames(25);
		// Dj_playIndex may rise by at most the number of frames painted, plus 2 for frames on
		// either side of the measurement.
		assertTrue(game.Dj_playIndex - count <= Host.frames - frames + 2);
		Host.press('7');
		assertEquals(1, game.Bisha_aoe_index);
		// The test waits for Bisha_boolean to fall before pressing the next item key.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !Game.Bisha_boolean;
			}
		}));
		Host.press('9');
		assertEquals(1, game.Bisha_full_index);
		// With the Sleep stock at zero, key '1' opens the item shop at entry 2. It keeps MAIN_GAME
		// in old_state so the shop knows where to return.
		game.Sleep_index = 0;
		Host.press('1');
		assertTrue(Host.state(Game.MAIN_SHOP));
		assertEquals(2, game.Daoju_index);
		assertEquals(Game.MAIN_GAME, Game.old_state);
	}

	@Test
	public void theItemShopStartsThePurchaseAndGoesBack() throws Exception {
		game.Sleep_index = 0;
		Host.press('1');
		assertTrue(Host.state(Game.MAIN_SHOP));
		// SOFT_LEFT in the item shop opens the pay dialog with id 4. A refusal leaves the shop
		// showing, and SOFT_RIGHT goes back to play.
		Host.press(Host.SOFT_LEFT);
		assertTrue(Host.display().getCurrent() instanceof xDDPayCanvas);
		assertEquals(4, game.pay.id);
		Host.refuse();
		assertSame(game, Host.display().getCurrent());
		assertEquals(Game.MAIN_SHOP, Game.s_iGAME_STATE);
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_GAME));
		// the time offer goes back to the fail screen, double mode to the difficulties
		Host.act(new Runnable() {
			public void run() {
				// What SOFT_RIGHT returns to depends on the entry: entry 4 goes back to ShiBai,
				// entry 6 to the difficulty screen.
				game.SetDaoju_State(4);
			}
		});
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.ShiBai));
		Host.act(new Runnable() {
			public void run() {
				game.SetDaoju_State(6);
			}
		});
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.GK_ND));
	}

	@Test
	public void theGameMenuContinuesOffersPlaysMusicHelpsAndLeaves() throws Exception {
		// The in-game menu reached by SOFT_LEFT lists, from the top: continue, the offer (shop
		// entry 3), settings, help, and a last item that leaves. UP from the first item wraps to
		// that last item.
		Host.press(Host.SOFT_LEFT);
		assertTrue(Host.state(Game.SHOP_MENU));
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_SHOP));
		assertEquals(3, game.Daoju_index);
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.SHOP_MENU));
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_MENU_SET));
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.SHOP_MENU));
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_MENU_HELP));
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.SHOP_MENU));
		Host.press(Host.UP);
		Host.press(Host.UP);
		Host.press(Host.UP);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_GAME));
		Host.press(Host.SOFT_LEFT);
		assertTrue(Host.state(Game.SHOP_MENU));
		Host.press(Host.UP);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_MENU));
	}

	@Test
	public void theShopOffersSixItemsInAGridAndBuysTheChosenOne() throws Exception {
		// The six items sit two to a row and wrap modulo 6. DOWN adds 2: 1 goes to 3, then 5, then
		// 7, which wraps to 1. LEFT takes 1 to 0, then 0 wraps to 5.
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.SHOP_MONEY));
		Host.act(new Runnable() {
			public void run() {
				game.Money_choose = 0;
			}
		});
		Host.press(Host.RIGHT);
		assertEquals(1, game.Money_choose);
		Host.press(Host.DOWN);
		assertEquals(3, game.Money_choose);
		Host.press(Host.DOWN);
		Host.press(Host.DOWN);
		assertEquals(1, game.Money_choose);
		Host.press(Host.LEFT);
		Host.press(Host.LEFT);
		assertEquals(5, game.Money_choose);
		Host.press(Host.SOFT_LEFT);
		assertTrue(Host.display().getCurrent() instanceof xDDPayCanvas);
		assertEquals(8, game.pay.id);
		Host.refuse();
		assertSame(game, Host.display().getCurrent());
		assertEquals(Game.SHOP_MONEY, Game.s_iGAME_STATE);
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.MAIN_GAME));
	}

	@Test
	public void atTimeUpTheTargetWinsAndSavesTheNextGateOrTheFailScreenOpens() throws Exception {
		// A score equal to JF[1] at time-up wins. DOWN then FIRE on the win screen loads the next
		// gate, chooseGate 1.
		Host.timeUp(Game.JF[1]);
		assertTrue(Host.state(Game.WIN));
		Host.frames(6);
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_LOADING_IMG));
		assertEquals(1, Game.chooseGate);
		// A 0 in gateOpen marks an open gate. Setting the slot to 1 in memory and then reloading
		// gives 0 back, which shows that the win saved gate 1 as open.
		game.gateOpen[0][1] = 1;
		assertTrue(game.loadGame());
		assertEquals(0, game.gateOpen[0][1]);
		assertEquals(1, Game.chooseGate);
		// short of the target: the time offer, then the fail screen, retry or menu
		enterPlay();
		// One point short of JF[1] opens the time offer, shop entry 4. Going back from it shows
		// ShiBai, and DOWN then FIRE there returns to the main menu.
		Host.timeUp(Game.JF[1] - 1);
		assertTrue(Host.state(Game.MAIN_SHOP));
		assertEquals(4, game.Daoju_index);
		Host.press(Host.SOFT_RIGHT);
		assertTrue(Host.state(Game.ShiBai));
		Host.frames(6);
		Host.press(Host.DOWN);
		Host.press(Host.FIRE);
		assertTrue(Host.state(Game.MAIN_MENU));
	}

	@Test
	public void aPurchaseResultResumesTheGameOrAppliesTheRewardAndSavesTheFlag() throws Exception {
		// the time offer, unpaid: the fail screen
		Host.act(new Runnable() {
			public void run() {
				game.SetDaoju_State(4);
			}
		});
		// Paying for the time offer opens the dialog with id 9. A refusal lands on ShiBai, and the
		// canvas is current again.
		Host.press(Host.SOFT_LEFT);
		assertEquals(9, game.pay.id);
		Host.refuse();
		assertTrue(Host.state(Game.ShiBai));
		assertSame(game, Host.display().getCurrent());
		// ten hypnoses, paid by the test
		enterPlay();
		game.Sleep_index = 0;
		Host.press('1');
		assertTrue(Host.state(Game.MAIN_SHOP));
		Host.press(Host.SOFT_LEFT);
		assertEquals(4, game.pay.id);
		// The callback runs on the test thread. Paying for id 4 sets Sleep_index to 10 and the
		// state to SHOP_MONEY, then the canvas becomes current again.
		game.pay.PayedCallback(true);
		assertEquals(10, game.Sleep_index);
		assertEquals(Game.SHOP_MONEY, Game.s_iGAME_STATE);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return Host.display().getCurrent() == game;
			}
		}));
		assertFalse(game.pay.dyd_run);
		// A new dydPay sees pay_money[4] set, so the paid flag outlives the object that recorded
		// it.
		assertTrue(new dydPay(game).pay_money[4]);
	}

	@Test
	public void aShotCostsItsLevelsSunlightAndIsRefusedWithoutEnough() throws Exception {
		// Two taps on '2' raise the level to 2. With 3 sunlight, newHit fires and takes
		// hit_num[2].
		Host.press('2');
		Host.press('2');
		Host.act(new Runnable() {
			public void run() {
				Game.People[2] = 3;
				game.newHit(122, 275);
			}
		});
		assertEquals(3 - game.hit_num[2], Game.People[2]);
		Host.act(new Runnable() {
			public void run() {
				for (int i = 0; i < Game.Hit.length; i++)
					Game.Hit[i] = null;
				Game.People[2] = 1;
				// With 1 sunlight against level 2, newHit drops the level to 0 and fires nothing.
				// At 0 sunlight, it fires nothing either.
				game.newHit(122, 275);
			}
		});
		// a level above the sunlight left falls back to level 0 and fires nothing
		assertEquals(0, game.hit_Level);
		assertEquals(1, Game.People[2]);
		assertEquals(null, Game.Hit[0]);
		Host.act(new Runnable() {
			public void run() {
				Game.People[2] = 0;
				game.newHit(122, 275);
			}
		});
		assertEquals(null, Game.Hit[0]);
	}

	@Test
	public void aShotDamagesOneEnemyAPiercingShotThreeAnExplosiveShotAllAroundAndNoneTwice() throws Exception {
		final int[] hp = new int[9];
		Host.act(new Runnable() {
			public void run() {
				for (int i = 0; i < 4; i++) {
					// Four enemies with 1000 hp stand on the same spot. The piercing shot of type
					// 2 is called twice. The first call takes 20..29 hp from each of the first
					// three and leaves the fourth untouched; the second call changes nothing.
					Game.Fish[i] = new fish(0, 0, game.fish_img[0], game.fish_img[0], i, 0);
					Game.Fish[i].f_x = 100;
					Game.Fish[i].f_y = 100;
					Game.Fish[i].hp = 1000;
				}
				flyHit pierce = new flyHit(110, 110, 2, 9, game.hit_img[2], 0, 1, 0);
				Game.Hit[0] = pierce;
				pierce.att(Game.Fish);
				pierce.att(Game.Fish);
				for (int i = 0; i < 4; i++)
					hp[i] = Game.Fish[i].hp;
				// Fish[3] is set to 1 hp. A plain shot of type 0 takes 10..14 hp from the first
				// enemy only, and Fish[1] and Fish[3] keep their hp.
				Game.Fish[3].hp = 1;
				new flyHit(110, 110, 0, 9, game.hit_img[0], 1, 2, 0).att(Game.Fish);
				for (int i = 0; i < 4; i++)
					hp[4 + i] = Game.Fish[i].hp;
				// The explosive shot of type 4 lowers Fish[0] again, below its hp after the plain
				// shot, so its splash includes the enemy it struck.
				new flyHit(110, 110, 4, 9, game.hit_img[4], 2, 3, 0).att(Game.Fish);
				hp[8] = Game.Fish[0].hp;
				// The board is emptied inside the same act, so no frame runs with these test
				// enemies on it.
				for (int i = 0; i < Game.Fish.length; i++)
					Game.Fish[i] = null;
			}
		});
		for (int i = 0; i < 3; i++)
			assertTrue(hp[i] <= 1000 - 20 && hp[i] >= 1000 - 29);
		assertEquals(1000, hp[3]);
		assertEquals(null, Game.Hit[0]);
		// a plain shot hits the first enemy only
		assertTrue(hp[4] <= hp[0] - 10 && hp[4] >= hp[0] - 14);
		assertEquals(hp[1], hp[5]);
		assertEquals(1, hp[7]);
		// the explosive shot's splash takes in the enemy it hit first
		assertTrue(hp[8] < hp[4]);
	}

	@Test
	public void theStarsOfAWinFollowTheScoreAgainstTheTarget() throws Exception {
		Host.timeUp(Game.JF[1]);
		assertTrue(Host.state(Game.WIN));
		int target = Game.JF[1];
		// Stars are expected at 1, 2 and 3 for the target, one and a half times it, and twice it.
		// Integer division matters: a target of 505 gives 505 + 50 * 5 = 755, not 757.
		int[] scores = { target, target + target / 10 * 5, target * 2 };
		for (int i = 0; i < 3; i++) {
			final int score = scores[i];
			Host.act(new Runnable() {
				public void run() {
					Game.JIFEN = score;
				}
			});
			assertEquals(i + 1, game.xing_index);
		}
	}

	@Test
	public void aLevelUpInPlaySendsBubblesUpAndTheNextLevelUpSendsThemAgain() throws Exception {
		final int[] start = new int[2];
		Host.act(new Runnable() {
			public void run() {
				Game.showPaopao = false;
				Game.People[0] = 1;
				Game.People[1] = 0;
				// At level 1 with 0 experience, addExp(200) makes showPaopao true and lowers
				// Paopao[1], the first bubble's y, since bubbles rise.
				Game.addExp(200);
				start[0] = Game.Paopao[1];
			}
		});
		assertTrue(Game.showPaopao);
		assertTrue(Game.Paopao[1] < start[0]);
		// they rise off the screen; here they are brought near its top
		Host.act(new Runnable() {
			public void run() {
				// Paopao holds four ints per bubble, with y second. Setting every y to 0 makes the
				// bubbles leave the screen quickly, so showPaopao clears and the next addExp(400)
				// can show them again.
				for (int i = 0; i < Game.Paopao.length / 4; i++)
					Game.Paopao[i * 4 + 1] = 0;
			}
		});
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !Game.showPaopao;
			}
		}));
		Host.act(new Runnable() {
			public void run() {
				Game.addExp(400);
			}
		});
		assertTrue(Game.showPaopao);
	}

	@Test
	public void hiddenInPlayTheGamePausesUntilTheLeftSoftKey() throws Exception {
		// Showing another screen hides the canvas, and the game drops into PAUSE. Once back, it
		// stays in PAUSE for frames until SOFT_LEFT resumes play.
		Display display = Display.getDisplay(cMIDlet.instance);
		display.setCurrent(new Form("call"));
		assertTrue(Host.state(Game.PAUSE));
		display.setCurrent(game);
		Host.frames(3);
		assertEquals(Game.PAUSE, Game.s_iGAME_STATE);
		Host.press(Host.SOFT_LEFT);
		assertTrue(Host.state(Game.MAIN_GAME));
	}
}
