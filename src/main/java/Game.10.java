import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
	static Music music;
	public static int[] People;
	public static boolean s_bSound;
	public static int playIndex;
	
	public static int double_exp;
	int double_time;

	boolean is_buy_jx;// 是否已经购买教学
	boolean is_bbbb;

	public static boolean jiaoxue_boolean;
	public static int jiaoxue_dalog;
	public static int jiaoxue_index;
	public static boolean isjs;
	public static boolean isJX;
	public static boolean jiaoxue_star;
	boolean isSJ;
	boolean isBisha;
	boolean isSleep;
	boolean isZT;
	boolean isShop;
	boolean isXt_menu;
	public int showstar_index;
	public static boolean DL_boolean;

	public boolean returnMenu;
	public boolean KeyDown_boolean;

	public int Bisha_aoe_index;
	public int Bisha_full_index;
	public int Sleep_index;
	public int DJ_Time_index;

	public int Game_Time;

	public static int[] JF;

	String Debug_str[];

	public void initJiaoxue() {
		jiaoxue_boolean = true;
		is_buy_jx = false;
		is_bbbb = false;
		jiaoxue_dalog = 0;
		jiaoxue_index = 0;
		isjs = false;
		isJX = false;
		jiaoxue_star = false;
		isSJ = true;
		isBisha = false;
		isSleep = false;
		isZT = false;
		isShop = false;
		isXt_menu = false;
		DL_boolean = false;

		// JF holds three values per gate, and the third is the time limit; gate 2 reads JF[8].
		Game_Time = JF[chooseGate * 3 + 2];

		playIndex=0;
		is_bbbb = false;

		showstar_index = 0;
		
		 People[2] = 1000;
		 Bisha_aoe_index = 2;
		 Bisha_full_index = 2;
		 Sleep_index = 2;
		 DJ_Time_index = 2;
		
		 System.out.println("Инициализация обучения");
	}

	/**
	 * The name is given without the extension. Returns null if loading fails, so callers must
	 * check.
	 */
	public static Image getImage(String str) {
		Image image = null;
		try {
			image = Image.createImage(str + ".png");
		} catch (Exception e) {
			Debug("Не удалось загрузить изображение:" + str);
		}
		return image;
	}

	public void returnMenu() {
		showstar_index = 0;
		// the second difficulty keeps its stars 16 slots further on
		GK_xing[(chooseDifficulty_index == 1 ? 16 + chooseGate : chooseGate)] = xing_index;
		// Moves to the next gate but never past chooseGate_index; with both at 5, chooseGate stays
		// 5.
		chooseGate = ++chooseGate > chooseGate_index ? chooseGate_index
				: chooseGate;

		saveGame();
		Debug("Сохранить");
		if (s_bSound) {
			music.CreatSound("Открыть", true, 1, 0);
		}
		ResetImg();
		setState(29);
	}

	public void drawWu(Graphics g) {
	}

	/**
	 * The type picks the image from Lihua, and star_index counts every star created.
	 */
	public static void createLihua(Image[] Lihua, int x, int y, int w, int h,
			int type, int random) {
		new Star(Lihua[type], x, y, w, h, 99, random);
		star_index++;
	}
	
public void finish_pay(int i) {

		
		setState(15);
		// maps the purchase item to the reward handled below
		int[] mm = new int[10];
		mm[1] = 1;
		mm[2] = 3;
		mm[3] = 8;
		mm[4] = 2;
		mm[5] = 7;
		mm[6] = 5;
		mm[8] = 1;
		mm[9] = 4;
		i = mm[i];
		
		switch (i) {
		case 0:
			Bisha_aoe_index += 10;
			Debug(Debug_str[i] + Bisha_aoe_index);
			break;

		case 1:

			Bisha_full_index += 10;
			Debug(Debug_str[i] + Bisha_full_index);
			break;
		case 2:

			Sleep_index += 10;
			Debug(Debug_str[i] + Sleep_index);
			break;

		case 3:

			Bisha_aoe_index += 5;
			Bisha_full_index += 5;
			DJ_Time_index += 5;
			Sleep_index += 5;
			Debug(Debug_str[i] + "\u00a0\n  Лазерный луч:"
					+ Bisha_aoe_index + "\u00a0\n  Супер лазер:"
					+ Bisha_full_index + "\u00a0\n  Пауза:"
					+ DJ_Time_index + "\u00a0\n  Гипноз:"
					+ Sleep_index);
			break;

		case 4:

			KeyDown_boolean = false;
			Game_Time = 120;
			playIndex = 0;
			Debug(Debug_str[i]);
			break;

		case 5:

			People[2] += 5000;
			Debug(Debug_str[i] + People[2]);
			break;

		case 6:
			double_exp = 2;
			LoadNpcHp();
			Debug(Debug_str[i] + "Трудный");
			break;
		case 7:
			DJ_Time_index += 10;
			Debug(Debug_str[i] + DJ_Time_index);
			break;
			
		case 8:
			// 翻倍购买x2
			double_exp = 2;
			double_time = ++double_time > 3 ? 3 : double_time;
			Debug(Debug_str[i] + double_exp);
			break;
		default:
			break;
		}
	}


	

	public static int star_index;

	int []GK_xing;
	int xing_index;

	public static int chooseDifficulty_index;
	public static int chooseGate;
	public int chooseGate_index;


}
