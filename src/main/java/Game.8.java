import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {

    Image buy_bg;
    public Image[] out_img;
	public int[][] gateOpen;//对应的第几关，是否开
	public Image menu_back_bg, menu_back_queren;

    static flyHit[] Hit = new flyHit[20];
	public static int chooseDifficulty_index;

	public static int s_iGAME_STATE;
	public static int old_state;
	public static int double_exp;
	public dydPay pay;
	boolean isshuangbei;
	int double_time;
	Image[] Magic_small;
	Image[] Magic_big;
	
public static boolean Bisha_boolean;
public int Bisha_point, Magic_id;
public void DrawBisha(Graphics g, int type){
	switch (type) {
	case 0:
		int []magic_num_s = {0, 1, 2, 3, 4, 5, 4, 5, 4, 5, 4, 5, 4, 6, 6};
		drawImage2(g, Magic_small[magic_num_s[Bisha_point]], 999, 0, -1, -1, 0, 0);
		Bisha_point++;
		// The animation ends after 14 calls, showing table indices 0 to 13. Then the images are
		// released, so they must be loaded again before the next use.
		if(Bisha_point >= magic_num_s.length-1) {
			Bisha_point=0;
			Bisha_boolean = false;
			Hit[Magic_id] = null;
			for(int i =0; i < Magic_small.length; i++)
				Magic_small[i] = null;
		}
		break;

	case 1:
		// The clip is reset to the whole 240x320 screen so that every copy is drawn.
		g.setClip(0, 0, 240, 320);
		// Six copies 40 pixels apart, at x = 0 to 200, span the full 240-pixel width.
		int []magic_num_b = {0, 1, 2, 3, 4, 5, 6, 4, 5, 6, 7, 8, 7, 8, 8};
		drawImage2(g, Magic_big[magic_num_b[Bisha_point]], 0, 0, -1, -1, 0, 0);
		drawImage2(g, Magic_big[magic_num_b[Bisha_point]], 40, 0, -1, -1, 0, 0);
		drawImage2(g, Magic_big[magic_num_b[Bisha_point]], 80, 0, -1, -1, 0, 0);
		drawImage2(g, Magic_big[magic_num_b[Bisha_point]], 120, 0, -1, -1, 0, 0);
		drawImage2(g, Magic_big[magic_num_b[Bisha_point]], 160, 0, -1, -1, 0, 0);
		drawImage2(g, Magic_big[magic_num_b[Bisha_point]], 200, 0, -1, -1, 0, 0);
		Bisha_point++;
		if(Bisha_point >= magic_num_b.length-1) {
			Bisha_point=0;
			Bisha_boolean = false;
			Hit[Magic_id] = null;
			for(int i =0; i < Magic_big.length; i++)
				Magic_big[i] = null;
		}
		break;
	}
}
	
	public static boolean isshop1;
	public boolean KeyDown_boolean;
	long buy_time;
	public boolean buy_boolean;
	public static Font font;
	
public void DrawShop(Graphics g) {
	g.setColor(0x000000);
	// Centering: an image 200 pixels wide gets x = (240 - 200) >> 1 = 20.
	g.drawImage(out_img[0], (240-out_img[0].getWidth()) >>1, (320-out_img[0].getHeight()) >>1, 0);
	g.setColor(0x000000);
	switch (Daoju_index) {
	
	case 0:
		drawString(g, "Купите и получите!", 0, 0, 105, 0);
		drawString(g, "Лазерный луч *10", 0, 0, 130, 0);
		break;
		
	case 1:
		drawString(g, "Купите и получите!", 0, 0, 100, 0);
		drawString(g, "Супер лазер *10", 0, 0, 125, 0);
		drawString(g, "", 0, 0, 150, 0);
		break;
	case 2:
		drawString(g, "Купите и получите!", 0, 0, 105, 0);
		drawString(g, "Гипноз *10", 0, 0, 130, 0);
		break;
		
	case 3:
		drawString(g, "Супер акция от магазина!", 0, 0, 100, 0);
		drawString(g, "Лазерный луч *5, ", 0, 0, 125, 0);
		drawString(g, "Супер лазер *5, ", 0, 0, 150, 0);
		drawString(g, "Время *5, Гипноз *5", 0, 0, 175, 0);
		break;
	case 4:
		drawString(g, "Купите и получите!", 0, 0, 100, 0);
		drawString(g, "Дополнительно 2 минуты.", 0, 0, 125, 0);
		drawString(g, "И  уничтожайте зомби.", 0, 0, 150, 0);
		break;
		
	case 5:
		drawString(g, "Купите и получите!", 0, 0, 100, 0);
		drawString(g, "3000 очков света.", 0, 0, 125, 0);
		drawString(g, "Солнечный свет.", 0, 0, 150, 0);
		break;
		
	case 6:
		drawString(g, "Двухместный режим: Get Ян", 0, 0, 100, 0);
		drawString(g, "Свет удвоить количество зомби", 0, 0, 125, 0);
		drawString(g, "Число двойных Дважды оплаты", 0, 0, 150, 0);
		drawString(g, "Плата, удвоить удовольствие", 0, 0, 175, 0);
		
		break;
		
	case 7:
		drawString(g, "Купить сейчас получить временную", 0, 0, 105, 0);
		drawString(g, "Пауза 15 секунд * 10", 0, 0, 130, 0);
		break;
		
	case 8:
		g.drawString("Двойной режим куплен!", (240 - font.stringWidth("Двойной режим куплен!") ) >>1, 100, 0);
		
		g.drawString(" ", (240 - font.stringWidth(" ") ) >>1, 125, 0);
		break;
	}

	if (buy_boolean) {
		g.drawImage(buy_bg, (240-buy_bg.getWidth()) >>1, (320-buy_bg.getHeight()) >>1, 0);
		g.setColor(0x000000);
		if(Daoju_index == 8) {
		// Both labels are positioned by the width of the short label.
		g.drawString(double_time >= 2 ? "Этот реквизит куплен!" : "\u00a0\u00a0Купить!", (240-font.stringWidth("\u00a0\u00a0Купить!")) >>1,  ((320-buy_bg.getHeight())>>1) + 20,  0);
		} else {
		g.drawString( "Купить!", (240-font.stringWidth("Купить!")) >>1,  ((320-buy_bg.getHeight())>>1) + 20,  0);
		}
		
		// The purchase overlay stays up for 2000 ms after buy_time, and only then is the item's
		// effect applied.
		if (System.currentTimeMillis() - buy_time > 2000) {
			buy_boolean = false;
			if(Daoju_index == 6) {
				// Buying item 6 turns on double mode for the chosen difficulty before switching
				// state.
				gateOpen[chooseDifficulty_index][0] = 0;
				isshuangbei = true;
				double_exp = 2;
				setState(96);
			} else
			if(Daoju_index == 4) {

				setState(5);
			}else
			s_iGAME_STATE = old_state;
			isshop1 = true;
			saveGame();
			Debug("Сохранить");
			buy_bg = null;
		}
	}


drawImage2(g, menu_back_bg, 10, 320 - menu_back_bg.getHeight()-10, -1, -1, 0, 0);//left qurene
// Height is passed as half the image height, and the offset subtracts a quarter of it, which
// centers that half-height band on the button.
drawImage2(g, menu_back_queren, 10+menu_back_bg.getWidth()/2-+menu_back_queren.getWidth()/2, 320 - menu_back_bg.getHeight()-10+menu_back_bg.getHeight()/2 - menu_back_queren.getHeight()/2/2, -1, menu_back_queren.getHeight()/2, 0, 0);
drawImage2(g, menu_back_bg, 230 - menu_back_bg.getWidth(), 320 - menu_back_bg.getHeight()-10, -1, -1, 0, 0);//right back
// This call matches the left one except that its last argument is half the image height instead of
// 0.
drawImage2(g, menu_back_queren, 230+menu_back_bg.getWidth()/2-+menu_back_queren.getWidth()/2 - menu_back_bg.getWidth(), 320 - menu_back_bg.getHeight()-10+menu_back_bg.getHeight()/2 - menu_back_queren.getHeight()/2/2, -1, menu_back_queren.getHeight()/2, 0, menu_back_queren.getHeight()/2);
	
// confirm key: start the payment for the selected item
if (DO_KEY(32768) && !buy_boolean) {
					int 
						id[] = 		{7,         8,           4,           2,            9,            6,            5,            5,            3,           8,             9               };
					String
					    pay_about[] = {
					    			"001", "Checkpoint активация", "Не весело? Нажмите кнопку OK и все откроется, и играть будет в 2х приятно!", 
					    			"002", "Checkpoint активация", "Солнце закрыто, получите в два раза больше света, и вы  мгновенно избавитесь от неприятностей!",
					    			"003", "Активировано!", "Вы будете вооружены до зубов, вы легко уничтожите зомби, вы  король!",
					    			"004", "Активировано!", "Все количество очков удваивается! Наслаждайтесь!",
					    			"005", "Активировано!", "Гипноз. Вы можете заморозить зомби в течение некоторого времени. Только сейчас, купите 5 и получите 5 бесплатно, чего вы ждете?",
					    			"006", "Активировано!", "Время останавливается в течение 15 секунд. Только сейчас купите 5  и получите 5 в подарок, чего вы ждете?",
					    			"007", "Активировано!", "При недостатке солнечного света растение не может атаковать зомби, купите немедленно доступ к свету, купите 3000 и 2000 получите бесплатно!",
					    			"008", "Активировано!", "Лазерный луч: Огромное лазерное излучение, уничтожает всех зомби в пределах луча. Большая акция, купите 5 и получите 5 в подарок, чего вы ждете?",
					    			"009", "Активировано!", "Супер лазер: Большой диапазон атаки. Умирают все! Большая акция, купите 5 и получите 5, в подарок, чего вы ждете?",
					    			"010", "Активировано!", "Время кончилось, а вы не смогли пройти уровень? Купите 2 минуты, и исправьте эту несправедливость!"
					    };
					
					
					// pay_about is a flat list of triples (code, title, text), and id picks the
					// triple. For example, Daoju_index 0 maps to id 7, which reads entries 21 to
					// 23 ("008"). Daoju_index must stay within 0 to 10, the length of id.
					pay.setPay(pay_about[id[Daoju_index]*3], 2, pay_about[id[Daoju_index]*3+1],pay_about[id[Daoju_index]*3+2], id[Daoju_index]);
 					} 
		// back key: leave the shop
		if(DO_KEY(65536) && !buy_boolean) {

				KeyDown_boolean = false;
				
				
				// Leaving the shop from item 4 or 6 goes to a fixed state instead of old_state.
				if(Daoju_index == 4) {
					
					setState(13);
				}
				else
				if(Daoju_index == 6) {
					
					setState(31);
				}
				else
				
					setState(old_state);
				// The overlay image is released, so it must be loaded again before the shop is
				// shown.
				buy_bg = null; 
			}
	}
int Daoju_index;
}
