import Vellavel.PAINT;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for the menu screens, laid out for a 240x320 screen. Each screen method draws and reads
 * keys in the same call, and changes screen through setState or s_iGAME_STATE.
 */
public class Game extends Canvas implements Runnable {

	public dydPay pay;//定义短信对象
	public static Font font;
	public static short s_iFontHeight;

	public int hit_Type = 9;

	static Music music;

	public int hit_Level;
	public static boolean s_bSound;

	public static int s_iGAME_STATE;

	// 游戏界面资源
	public Image menu_xz_zi;
	public Image menu_wxz_zi;
	public Image menu_biaoti;
	public Image menu_back_queren;
	public Image menu_back_bg;
	// 背景
	public Image menu_bg;
	public Image menu_nandu;
	public Image menu_zi_bg;
	public Image nandu_xing;

	public Image JT;// 箭头

	// 关卡
	public int[][] gateOpen;
	// 键盘
	int key_down_chooseGate;

	boolean isshuangbei;

	// 选择的难度
	public static int chooseDifficulty_index;
	public static int chooseGate;
	public int chooseGate_index;
	boolean isNext;

	// 界面索引
	public int Menu_index;
	int aaa;
	// 帮助界面
	boolean Help_Set_boolean;
	public static boolean isJX;

	public int Game_Time;
	public static int[] JF;

	public static int all_point;

	public int GK_index;

	public void run() {
		font = Font.getFont(64, 0, 8);
		s_iFontHeight = (short) font.getHeight();
		// yield函数，使当前运行的线程让出cpu资源给其它线程运行
		Thread.yield();
		inCore();
	}

	public void clearRect(Graphics g, int c) {
		// The clip is reset first so that a clip left by earlier drawing cannot limit the fill.
		g.setClip(0, 0, 240, 320);
		g.setColor(c);
		g.fillRect(0, 0, 240, 320);
	}

	public void initMenu_img() {
		try {
			setState(30);
		} catch (Exception ex) {

		}
	}

	public void showHelp(Graphics g) {
		// Help_Set_boolean picks where Back goes: state 14 when it is set, otherwise the main
		// menu.
		if (DO_KEY(65536)) {
			if (Help_Set_boolean) {
				s_iGAME_STATE = 14;
			} else {
				setState(30);
			}
		}

	}

	/**
	 * 关卡选择界面
	 *
	 * @param g
	 */
	public void chooseGate(Graphics g) {
		// 选择背景//向右箭头//向左箭头
		drawImage2(g, menu_zi_bg, 999, 999, -1, -1, 0, 0);
		drawImage2(g, JT, 240 - JT.getWidth(), 999, -1, -1, 0, 0);
		drawImage3(g, JT, 0, 999, JT.getWidth(), JT.getHeight(), 0, 0, 2);

		// 底部按钮
		drawImage2(g, menu_back_bg, 10, 320 - menu_back_bg.getHeight() - 10,
				-1, -1, 0, 0);
		// 画按钮上的字
		drawImage2(g, menu_back_queren, 10 + (menu_back_bg.getWidth() / 2)
				- (menu_back_queren.getWidth() / 2), 320
				- menu_back_bg.getHeight() - 10
				+ (menu_back_bg.getHeight() / 2)
				- (menu_back_queren.getHeight() / 2 / 2), -1,
				(menu_back_queren.getHeight() / 2), 0, 0);

		// 底部按钮
		drawImage2(g, menu_back_bg, 230 - menu_back_bg.getWidth(), 320
				- menu_back_bg.getHeight() - 10, -1, -1, 0, 0);
		// 画按钮上的字
		drawImage2(g, menu_back_queren, 230 + (menu_back_bg.getWidth() / 2)
				- (menu_back_queren.getWidth() / 2) - menu_back_bg.getWidth(),
				320 - menu_back_bg.getHeight() - 10
						+ (menu_back_bg.getHeight() / 2)
						- (menu_back_queren.getHeight() / 2 / 2), -1,
				(menu_back_queren.getHeight() / 2), 0,
				(menu_back_queren.getHeight() / 2));

		// The title image is a strip of seven equal-height frames. This screen uses frame 4 and
		// the difficulty screen uses frame 3. For example, a height of 140 gives 20-pixel frames,
		// so frame 4 starts at y 80.
		drawImage2(g, menu_biaoti, 999, 40, -1, menu_biaoti.getHeight() / 7,
				0, menu_biaoti.getHeight() / 7 * 4);

		g.setColor(0);
		g.setClip(0, 0, 240, 320);
		for (int i = 0; i < 4; i++) {
			// Each page shows four gates, GK_index*4 to GK_index*4+3, and only those up to
			// chooseGate_index are listed. For example, with GK_index 1 and chooseGate_index 5,
			// only the rows for gates 4 and 5 appear (labelled 5 and 6).
			if (((i) + (GK_index * 4)) <= chooseGate_index) {
				g.drawString(" Уровень " + ((i) + (GK_index * 4) + 1) + " "
						+ (gateOpen[chooseDifficulty_index][i + GK_index * 4] == 0 ? "(Открыт)"
								: "(Закрыт)"),
						(240 - font.stringWidth("Прежде всего (закрыт)")) >> 1,
						120 + (i * 25), 0);
			}
		}
		g.setColor(16515586);
		// The selected gate is drawn again in another colour over its own row. The row offset
		// chooseGate - GK_index*4 is the position within the current page.
		g.drawString(" Уровень " + (chooseGate + 1) + " "
				+ (gateOpen[chooseDifficulty_index][chooseGate] == 0 ? "(Открыт)"
						: "(Закрыт)"),
				(240 - font.stringWidth("Прежде всего (закрыт)")) >> 1,
				120 + ((chooseGate - GK_index * 4) * 25), 0);
		// Confirm only acts on an open gate (gateOpen value 0). isNext is true only when the
		// chosen gate is the furthest reachable one.
		if (DO_KEY(49184) && gateOpen[chooseDifficulty_index][chooseGate] == 0) {
			if (chooseGate == chooseGate_index) {
				isNext = true;
			} else {
				isNext = false;
			}
			// 每关占三项，第三项为关卡时间
			Game_Time = JF[chooseGate * 3 + 2];
			setState(96);
			// menu_biaoti is cleared when leaving, but both selection screens call
			// menu_biaoti.getHeight(). It must be assigned again before either screen is drawn, or
			// that call throws NullPointerException.
			menu_biaoti = null;
			System.out.println("----------- Сплит линии -----------");
			System.out.println("Введите игры");
			System.out.println("Пересечение время:" + JF[chooseGate * 3 + 2]);
			System.out.println("Голы:" + JF[chooseGate * 3 + 1]);
			System.out.println("Сложность игры:"
					+ (chooseDifficulty_index == 0 ? "Обычный" : "Трудный"));
			System.out.println("Уровни:" + chooseGate);
			return;
		}
		/** 操作 上下翻转 */
		if (DO_KEY(1028)) {
			// The row stays within 0..3, and the selection never goes past chooseGate_index.
			key_down_chooseGate = --key_down_chooseGate < 0 ? 0
					: key_down_chooseGate;
			chooseGate = (((GK_index * 4) + key_down_chooseGate) > chooseGate_index) ? chooseGate_index
					: (GK_index) * 4 + key_down_chooseGate;
			Debug("Препятствие:" + chooseGate);
		}
		if (DO_KEY(2304)) {
			key_down_chooseGate = ++key_down_chooseGate > 3 ? 3
					: key_down_chooseGate;
			chooseGate = (((GK_index * 4) + key_down_chooseGate) > chooseGate_index) ? chooseGate_index
					: (GK_index) * 4 + key_down_chooseGate;
			Debug("Пересечение в:" + chooseGate);
		}

		/** 操作 左右翻转 */
		if (DO_KEY(4112)) {
			key_down_chooseGate = 0;
			// The page stays within 0..3, which gives at most sixteen gates.
			GK_index = --GK_index < 0 ? 0 : GK_index;
			chooseGate = key_down_chooseGate + (GK_index * 4);
			Debug("Препятствие слева:" + chooseGate);
		}
		if (DO_KEY(8256)) {
			key_down_chooseGate = 0;
			GK_index = ++GK_index > 3 ? 3 : GK_index;
			chooseGate = (((GK_index * 4) + key_down_chooseGate) > chooseGate_index) ? chooseGate_index
					: (GK_index) * 4 + key_down_chooseGate;
			Debug("Пересечение право:" + chooseGate);
		}

		if (DO_KEY(65536)) {
			Debug("Вернуться на уровень доходит до выбора");
			setState(31);
		}
	}

	/**
	 * 难度选择界面//难度显示模式
	 *
	 * @param g
	 */
	public void chooseDifficulty(Graphics g) {
		// 背景
		drawImage2(g, menu_zi_bg, 999, 999, -1, -1, 0, 0);
		drawImage2(g, menu_back_bg, 10,
				320 - menu_back_bg.getHeight() - 10, -1,
				-1, 0, 0);
		// 画按钮上的字
		drawImage2(
				g,
				menu_back_queren,
				10 + (menu_back_bg.getWidth() / 2)
						- (menu_back_queren.getWidth() / 2),
				320
						- menu_back_bg.getHeight()
						- 10
						+ (menu_back_bg.getHeight() / 2)
						- (menu_back_queren.getHeight() / 2 / 2), -1,
				(menu_back_queren.getHeight() / 2), 0, 0);
		// Difficulty 1 needs pay.pay_money[1]. Without it, confirm starts the payment request
		// instead of entering. isshuangbei is set only on the paid path.
		if (DO_KEY(49184)) {
			if (chooseDifficulty_index == 1) {
				System.out.println("Покупка сложности");
				if (!pay.pay_money[1])
				{
					pay.setPay("002",2,"Checkpoint активация","Двойной режим: Двойной доступ к солнцу, в два раза больше зомби! В два раза, интереснее!",1);
				}
				else
				{
					isshuangbei = true;
					setState(96);
				}
			} else {
				// With isJX set, normal difficulty goes through gate selection (state 32).
				// Otherwise it enters state 96 directly.
				if (isJX) {
					System.out.println("Выберите препятствие");
					setState(32);
				} else {
					setState(96);
				}
			}
		}
		// 右侧按钮
		drawImage2(g, menu_back_bg, 230
				- menu_back_bg.getWidth(), 320
				- menu_back_bg.getHeight() - 10, -1, -1, 0, 0);
		// 画按钮上的字
		drawImage2(g, menu_back_queren, 230 + (menu_back_bg.getWidth() / 2)
				- (menu_back_queren.getWidth() / 2) - menu_back_bg.getWidth(),
				320 - menu_back_bg.getHeight() - 10
				+ (menu_back_bg.getHeight() / 2)
				- (menu_back_queren.getHeight() / 2 / 2), -1,
				(menu_back_queren.getHeight() / 2), 0,
				(menu_back_queren.getHeight() / 2));

		if (DO_KEY(65536)) {
			Debug("Вернитесь в главное меню");
			setState(30);
		}
		if (DO_KEY(1028)) {
			// The index wraps between 0 and 1 in both directions.
			chooseDifficulty_index = --chooseDifficulty_index < 0 ? 1
					: chooseDifficulty_index;
			Debug("Уровень сложности:" + (chooseDifficulty_index == 1 ? "Трудный" : "Простой"));
		}
		if (DO_KEY(2304)) {
			chooseDifficulty_index = ++chooseDifficulty_index > 1 ? 0
					: chooseDifficulty_index;
			Debug("Уровень сложности:" + (chooseDifficulty_index == 1 ? "Трудный" : "Простой"));
		}
		// 难度线条
		for (int i = 0; i < 2; i++) {
			// menu_nandu holds two stacked halves, one per difficulty. Rows are spaced by half the
			// image height plus 40, and the stars below use the same formula so they line up with
			// the selected row.
			drawImage2(g, menu_nandu, 999, 110 + (menu_nandu.getHeight()
					/ 2 * i) + 40 * i, -1, menu_nandu.getHeight() / 2, 0,
					i * (menu_nandu.getHeight() / 2));
		}

		drawImage2(g, menu_biaoti, 999, 40, -1, menu_biaoti.getHeight() / 7,
				0, menu_biaoti.getHeight() / 7 * 3);

		drawImage2(g, nandu_xing, 80
				- nandu_xing.getWidth(), 110 + (menu_nandu.getHeight() / 2
				* chooseDifficulty_index) + 40 * chooseDifficulty_index,
				-1, -1, 0, 0);

		drawImage2(g, nandu_xing, 160, 110
				+ (menu_nandu.getHeight() / 2 * chooseDifficulty_index)
				+ 40 * chooseDifficulty_index, -1, -1, 0, 0);
	}

	/**
	 * 主菜单
	 *
	 * @param g
	 */
	public void showMenu(Graphics g) {
		drawImage2(g, menu_bg, 999, 999, -1, -1, 0, 0);

		// menu_wxz_zi has five frames, one per Menu_index value 0..4. The multiply happens before
		// the divide, so a height of 100 and index 3 give y 60.
		drawImage2(g, menu_wxz_zi, 999, 250, -1,
				menu_wxz_zi.getHeight() / 5, 0, Menu_index
				* menu_wxz_zi.getHeight() / 5);
		// The highlight is drawn only when all_point % 8 is 5, 6 or 7, so it blinks as all_point
		// changes.
		if (all_point % 8 > 4) {
			drawImage2(g, menu_xz_zi, 999, 235, -1, -1, 0, 0);
			drawImage3(g, menu_xz_zi, 999, 290, -1, -1, 0, 0,
					1);

		}
		if (DO_KEY(1028)) {
			// Menu_index wraps within 0..4.
			Menu_index = Menu_index - 1 < 0 ? 4 : Menu_index - 1;
		} else if (DO_KEY(2304)) {
			Menu_index = Menu_index + 1 > 4 ? 0 : Menu_index + 1;
		}

		/** 事件 */
		if (DO_KEY(49184)) {
			if (Menu_index == 0) {

				// aaa only counts successful loads. A failed load does not stop the move to
				// difficulty selection.
				if (LoadLevelTxt()) {
					aaa++;
				}
				if (LoadgateLevelTxt(0)) {
					aaa++;
				}
				if (LoadNpcHp()) {
					aaa++;
				}
				if (LoadNpcMoney()) {
					aaa++;
				}
				Debug("Выберите трудность");
				setState(31);
			} else if (Menu_index == 1) {
				Debug("Помощь");
				setState(40);

				Help_Set_boolean = false;
			} else if (Menu_index == 2) {
				Debug("Музыка");
				setState(42);
				Help_Set_boolean = false;
			} else if (Menu_index == 3) {
				Debug("Об игре");
				setState(41);
			} else if (Menu_index == 4) {
				Debug("Выход");
				setState(99);
			}
		}
	}

	/**
	 * 关于：Y轴：50
	 *
	 * @param g
	 */
	public void drawAbout(Graphics g) {
		clearRect(g, 0);
		g.setColor(16777215);
		String[] About = { "Перевод: example_user", "Email: example_user@mail.example",
				"Email: games@studio.example", "Телефон: 400-000-0000", };
		g.drawString("Об игре", 120, 10, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Назад", 238, 318, Graphics.BOTTOM | Graphics.RIGHT);

		for (int i = 0; i < About.length; i++) {
			g.drawString( //
					About[i], //
					20, //
					50 + (i * s_iFontHeight) + 2, //
					0//
			);
		}

		if (DO_KEY(65536)) {
			s_iGAME_STATE = 30;
			Debug("Вернуться в главное меню");
		}
	}

	/**
	 * 帮助
	 *
	 * @param g
	 */
	public void drawHelp(Graphics g) {
		clearRect(g, 0);
		g.setColor(16777215);
		String[] Help = { "5: Стрелять", "Левый софт: Меню",
				"Правый софт: Магазин", "2/8: Смена оружия", "1: Гипноз",
				"3: Пауза в течение 15 секунд", "7: Лазерный луч",
				"9: Супер лазер", };
		g.drawString("Помощь", 120, 10, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Назад", 238, 318, Graphics.BOTTOM | Graphics.RIGHT);

		for (int i = 0; i < Help.length; i++) {
			g.drawString( //
					Help[i], //
					20, //
					50 + (i * s_iFontHeight) + 2, //
					0//
			);
		}

		if (DO_KEY(65536)) {
			if (Help_Set_boolean) {
				s_iGAME_STATE = 14;
			} else {
				s_iGAME_STATE = 30;
			}
			Debug("Помощь, чтобы вернуться в главное меню");
		}
	}

	public void drawString(Graphics g, String str, int color, int pX, int pY,
			int tr) {
		if (tr == 0) {
			// With tr 0, the text is centred on the 240-pixel width and pX is ignored. Otherwise
			// it starts at pX+5.
			int x = (240 - font.stringWidth(str)) >> 1;
			g.setClip(0, 0, 240, 320);
			g.setColor(color);
			g.drawString(str, x, pY, Graphics.TOP | Graphics.LEFT);
		} else {
			g.setClip(0, 0, 240, 320);
			g.setColor(color);
			g.drawString(str, pX + 5, pY, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void drawSet(Graphics g) {
		clearRect(g, 0);
		g.setColor(16777215);
		g.drawString("Музыка", 120, 10, Graphics.TOP | Graphics.HCENTER);
		g.drawString((new StringBuffer().append("Звук:")
				.append(s_bSound ? "Вкл" : "Выкл").toString()), 120, 50,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("Назад", 238, 318, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawString("Выбор", 2, 318, Graphics.BOTTOM | Graphics.LEFT);
		// Toggling always stops channel 0 first and restarts the music only when sound is now on.
		// Both branches of Help_Set_boolean do the same thing.
		if (DO_KEY(32768)) {
			s_bSound = !s_bSound;

			if (Help_Set_boolean) {
				if (s_bSound) {
					music.stopPlaying(0);
					music.CreatSound("Открыть", true, 1, 0);
				} else {
					music.stopPlaying(0);

				}
			} else {

				if (s_bSound) {
					music.stopPlaying(0);
					music.CreatSound("Открыть", true, 1, 0);
				} else {
					music.stopPlaying(0);

				}
			}
		}
		if (DO_KEY(65536)) {
			if (Help_Set_boolean) {
				s_iGAME_STATE = 14;
			} else {
				s_iGAME_STATE = 30;
			}
			resetKey(0);
		}
	}

	/**
	 * 商店
	 *
	 * @param g
	 */
	public void drawShopMenu(Graphics g) {
		clearRect(g, 0);
		drawMap(g);
		drawFish(g);
		drawWang(g);
		drawGold(g);

		renderSuper(g);
		if (hit_Level == 0) {
			drawHit(g, hit_Type, 10);
		}

		drawFlyHit(g);

		drawHit(g, hit_Type, 0);
		// The clip is reset so the translucent layer dims the whole scene drawn above. The shop UI
		// is then drawn on top, undimmed.
		g.setClip(0, 0, 240, 320);
		PAINT.ARGBfillRect(g, 0, 0, 240,
				320, 0x55000000);

		drawShopMenuUI(g);
	}

}
