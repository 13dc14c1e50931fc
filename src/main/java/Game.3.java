import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All layout is hard-coded for a 240x320 canvas.
 */
public class Game extends Canvas implements Runnable {
    /** 支付 */
    public dydPay pay;
    /** 游戏中的字体对象 */
    public static Font font;
    /** 游戏状态 */
    public static int s_iGAME_STATE;
    /** 主页确认图片 */
    public Image menu_back_queren;
    /** 背景框图片 */
    public Image menu_back_bg;
    /** 是否双倍 */
    boolean isshuangbei;
    /** 主菜单选项 */
    public int Menu_choose;
    /** 商店UI选择 */
    public int Money_choose;
    /** 商店文字 */
    public String[] Text_shop;
    /** 是否正在显示教学购买结果 */
    boolean is_buy_jx;
    /** 是否进入正式商店 */
    boolean is_bbbb;
    /** 返回时教学状态是否已设置 */
    boolean aaaaa;
    /** 是否是菜单帮助，设置 */
    boolean Help_Set_boolean;

    /** 使用到的图片 */
    public Image[] out_img;
    /** 是否更新教程 */
    public static boolean jiaoxue_boolean;
    /** 教学对话 */
    public static int jiaoxue_dalog;
    /** 教学索引 */
    public static int jiaoxue_index;
    /** 教学文字图片 */
    public static Image[] jiaoxue_zi;
    /** 教学计时 */
    long jiaoxue_time;
    public static boolean isjs;
    /**
     * When set, leaving a shop returns to state 5 and frees its images. Otherwise it returns to
     * the tutorial state 166.
     */
    public static boolean isJX;

    /** 范围必杀数量 */
    public int Bisha_aoe_index;
    /** 全屏必杀数量 */
    public int Bisha_full_index;
    /** 睡眠 */
    public int Sleep_index;
    /** 时间道具数量 */
    public int DJ_Time_index;
    /** 道具索引 */
    int Daoju_index;
    /** 购买时间 */
    long buy_time;
    /** 购买图片 */
    Image buy_bg;
    /** 所有积分 */
    public static int all_point;

    public void drawShopMoneyUI(Graphics g1) {
        if (is_buy_jx) {
            g1.setColor(0);
            g1.setClip(0, 0, 240, 320);
            // Subtraction binds tighter than >>, so this is (240 - width) / 2. A 200-wide image
            // lands at x 20, centred on the 240x320 screen.
            g1.drawImage(buy_bg, 240 - buy_bg.getWidth() >> 1, 320 - buy_bg.getHeight() >> 1, 0);
            g1.setColor(0);
            g1.drawString("Получено!", 240 - font.stringWidth("Получено!") >> 1,
                    (320 - buy_bg.getHeight() >> 1) + 20, 0);
            // The tutorial purchase notice stays for 2000 ms. Then the tutorial resumes at state
            // 166 with step 4. The previous step's text image is dropped first, so it must be
            // cleared before jiaoxue_index changes.
            if (System.currentTimeMillis() - buy_time > 2000L) {
                is_buy_jx = false;
                is_bbbb = true;
                jiaoxue_dalog = 5;
                jiaoxue_boolean = true;
                jiaoxue_zi[jiaoxue_index] = null;
                jiaoxue_index = 4;
                isjs = true;
                jiaoxue_time = System.currentTimeMillis();
                setState(166);
                buy_bg = null;
                Debug("Преподавание интерфейс торгового вернуться");
            }
            // While the notice shows, nothing else is drawn and no keys are read.
            return;
        }
        drawImage2(g1, out_img[0], 999, 999, -1, -1, 0, 0);
        drawImage2(g1, menu_back_bg, 10, 320 - menu_back_bg.getHeight() - 10, -1, -1, 0, 0);
        drawImage2(g1, menu_back_queren, 10 + menu_back_bg.getWidth() / 2 - menu_back_queren.getWidth() / 2,
                320 - menu_back_bg.getHeight() - 10 + menu_back_bg.getHeight() / 2
                        - menu_back_queren.getHeight() / 2 / 2,
                -1, 21, 0, 0);
        if (is_bbbb) {
            drawImage2(g1, menu_back_bg, 230 - menu_back_bg.getWidth(), 320 - menu_back_bg.getHeight() - 10,
                    -1, -1, 0, 0);
            drawImage2(g1, menu_back_queren,
                    230 + menu_back_bg.getWidth() / 2 - menu_back_queren.getWidth() / 2 - menu_back_bg.getWidth(),
                    320 - menu_back_bg.getHeight() - 10 + menu_back_bg.getHeight() / 2
                            - menu_back_queren.getHeight() / 2 / 2,
                    -1, 21, 0, 21);
        }
        drawImage2(g1, out_img[1], 999, 160 - out_img[0].getHeight() / 2, -1,
                out_img[1].getHeight() / 2, 0, out_img[1].getHeight() / 2);
        drawImage2(g1, out_img[2], 44, 160 + (out_img[0].getHeight() / 2 - 74), -1, -1, 0, 0);
        if (!is_bbbb) {
            drawString(g1, "Вам доступно 4 атаки", 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 10, 1);
            drawString(g1, "и 2 навыка.", 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 35, 1);
        } else {
            // Text_shop holds two lines per item, so it needs at least 12 entries.
            drawString(g1, Text_shop[Money_choose * 2], 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 10, 1);
            drawString(g1, Text_shop[Money_choose * 2 + 1], 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 35, 1);
        }
        drawImage2(g1, out_img[3], 55, 85, out_img[3].getWidth() / 3, out_img[3].getHeight() / 2, 0 * out_img[3].getWidth() / 3,
                0 * out_img[3].getHeight() / 2);
        drawImage2(g1, out_img[3], 55, 128, out_img[3].getWidth() / 3, out_img[3].getHeight() / 2, 2 * out_img[3].getWidth() / 3,
                0 * out_img[3].getHeight() / 2);
        drawImage2(g1, out_img[3], 55, 171, out_img[3].getWidth() / 3, out_img[3].getHeight() / 2, 1 * out_img[3].getWidth() / 3,
                1 * out_img[3].getHeight() / 2);
        drawImage2(g1, out_img[3], 130, 85, out_img[3].getWidth() / 3, out_img[3].getHeight() / 2, 1 * out_img[3].getWidth() / 3,
                0 * out_img[3].getHeight() / 2);
        drawImage2(g1, out_img[3], 130, 128, out_img[3].getWidth() / 3, out_img[3].getHeight() / 2, 0 * out_img[3].getWidth() / 3,
                1 * out_img[3].getHeight() / 2);
        drawImage2(g1, out_img[3], 130, 171, out_img[3].getWidth() / 3, out_img[3].getHeight() / 2, 2 * out_img[3].getWidth() / 3,
                1 * out_img[3].getHeight() / 2);
        // The six items form a 2x3 grid. Even indices sit in the left column (x 53), odd ones in
        // the right (x 128), and the row is Money_choose / 2. For example, 3 lands at (128, 126).
        // The cursor frame is 0 when all_point % 10 is 6..9, otherwise 1.
        drawImage2(g1, out_img[4], 120 + (Money_choose % 2 == 0 ? -67 : 8), 83 + Money_choose / 2 * 43, out_img[4].getWidth() / 2,
                -1, (all_point % 10 > 5 ? 0 : 1) * out_img[4].getWidth() / 2, 0);
        if (DO_KEY(4112)) {
            // These two keys step through all six items and wrap 0 <-> 5.
            Money_choose = --Money_choose < 0 ? 5 : Money_choose;
        }
        if (DO_KEY(8256)) {
            Money_choose = ++Money_choose > 5 ? 0 : Money_choose;
        }
        if (DO_KEY(1028)) {
            // Vertical moves keep the column. Even indices cycle 0, 2, 4 and odd ones cycle 1, 3,
            // 5.
            if (Money_choose % 2 == 0) {
                Money_choose = Money_choose - 2 < 0 ? 4 : Money_choose - 2;
            } else {
                Money_choose = Money_choose - 2 < 1 ? 5 : Money_choose - 2;
            }
        }
        if (DO_KEY(2304)) {
            if (Money_choose % 2 == 0) {
                Money_choose = Money_choose + 2 > 4 ? 0 : Money_choose + 2;
            } else {
                Money_choose = Money_choose + 2 > 5 ? 1 : Money_choose + 2;
            }
        }
        if (DO_KEY(32768)) {
            if (is_bbbb) {
                switch (Money_choose) {
                    case 0:
                        SetDaoju_State(8);
                        break;
                    case 1:
                        SetDaoju_State(2);
                        break;
                    case 2:
                        SetDaoju_State(7);
                        break;
                    case 3:
                        SetDaoju_State(5);
                        break;
                    case 4:
                        SetDaoju_State(0);
                        break;
                    case 5:
                        SetDaoju_State(1);
                        break;
                }
                // Maps Daoju_index to an offer number. The number times 3 gives the start of its
                // triple in pay_about. The largest id, 9, reads entries 27..29, the last of the
                // 30, so Daoju_index must stay within 0..10.
                int[] id = {7, 8, 4, 2, 9, 6, 5, 5, 3, 8, 9};
                // Flat triples of code, title and text, one triple per offer. Adding an offer
                // means adding all three entries, or every later triple shifts.
                String[] pay_about = {"001", "Checkpoint активация", "Не весело? Нажмите кнопку OK и все откроется, и играть будет в 2х приятно!", "002", "Checkpoint активация", "Солнце закрыто, получите в два раза больше света, и вы  мгновенно избавитесь от неприятностей!", "003", "Активировано!", "Вы будете вооружены до зубов, вы легко уничтожите зомби, вы  король!", "004", "Активировано!", "Все количество очков удваивается! Наслаждайтесь!", "005", "Активировано!", "Гипноз. Вы можете заморозить зомби в течение некоторого времени. Только сейчас, купите 5 и получите 5 бесплатно, чего вы ждете?", "006", "Активировано!", "Время останавливается в течение 15 секунд. Только сейчас купите 5  и получите 5 в подарок, чего вы ждете?", "007", "Активировано!", "При недостатке солнечного света растение не может атаковать зомби, купите немедленно доступ к свету, купите 3000 и 2000 получите бесплатно!", "008", "Активировано!", "Лазерный луч: Огромное лазерное излучение, уничтожает всех зомби в пределах луча. Большая акция, купите 5 и получите 5 в подарок, чего вы ждете?", "009", "Активировано!", "Супер лазер: Большой диапазон атаки. Умирают все! Большая акция, купите 5 и получите 5, в подарок, чего вы ждете?", "010", "Активировано!", "Время кончилось, а вы не смогли пройти уровень? Купите 2 минуты, и исправьте эту несправедливость!"};
                // With item 0 chosen and pay.pay_money[3] set, the method exits before setPay.
                // buy_bg is not loaded and buy_time is not reset in that case.
                if (Money_choose == 0 &&
                        pay.pay_money[3]) {
                    return;
                }
                pay.setPay(pay_about[id[Daoju_index] * 3], 2, pay_about[id[Daoju_index] * 3 + 1],
                        pay_about[id[Daoju_index] * 3 + 2], id[Daoju_index]);
                s_iGAME_STATE = 15;
                buy_time = System.currentTimeMillis();
                Debug("Купить");
            } else {
                // The tutorial purchase is free. It sets every item count to 2 and opens the
                // notice on the next frame.
                Bisha_aoe_index = 2;
                Bisha_full_index = 2;
                DJ_Time_index = 2;
                Sleep_index = 2;
                is_buy_jx = true;
            }
            // Loaded once and shared by both branches. It is released when the notice times out.
            if (buy_bg == null) {
                buy_bg = getImage("/menu/buy_bg");
            }
            buy_time = System.currentTimeMillis();
            Debug("Купить");
        }
        // Back is only accepted in the full shop. aaaaa makes the tutorial reset below run only
        // once.
        if (is_bbbb && DO_KEY(65536)) {
            if (!isJX) {
                if (!aaaaa) {
                    aaaaa = true;
                    jiaoxue_time = System.currentTimeMillis();
                    jiaoxue_dalog = 5;
                    jiaoxue_zi[jiaoxue_index] = null;
                    jiaoxue_index = 4;
                    isjs = true;
                }
                setState(166);
                Debug("Преподавание интерфейс торгового вернуться");
            } else {
                setState(5);
                // Only slots 0..4 are used by this screen. Slots 6 and 7 belong to the menu
                // screen.
                out_img[0] = null;
                out_img[1] = null;
                out_img[2] = null;
                out_img[3] = null;
                out_img[4] = null;
            }
        }
    }

    /**
     * Prints a separator line before each message so entries stand apart in the console.
     */
    public static void Debug(String str) {
        System.out.println("-----------Разделительная линия----------");
        System.out.println(str);
    }

    public void drawShopMenuUI(Graphics g1) {
        drawImage2(g1, out_img[0], 999, 999, -1, -1, 0, 0);
        drawImage2(g1, menu_back_bg, 10, 320 - menu_back_bg.getHeight() - 10, -1, -1, 0, 0);
        drawImage2(g1, menu_back_queren, 10 + menu_back_bg.getWidth() / 2 - menu_back_queren.getWidth() / 2,
                320 - menu_back_bg.getHeight() - 10 + menu_back_bg.getHeight() / 2
                        - menu_back_queren.getHeight() / 2 / 2,
                -1, 21, 0, 0);
        drawImage2(g1, menu_back_bg, 230 - menu_back_bg.getWidth(), 320 - menu_back_bg.getHeight() - 10,
                -1, -1, 0, 0);
        drawImage2(g1, menu_back_queren,
                230 + menu_back_bg.getWidth() / 2 - menu_back_queren.getWidth() / 2 - menu_back_bg.getWidth(),
                320 - menu_back_bg.getHeight() - 10 + menu_back_bg.getHeight() / 2
                        - menu_back_queren.getHeight() / 2 / 2,
                -1, 21, 0, 21);
        drawImage2(g1, out_img[1], 999, 160 - out_img[0].getHeight() / 2, -1,
                out_img[1].getHeight() / 2, 0, 0);
        // The highlight moves 25 pixels per option, for options 0..4.
        drawImage2(g1, out_img[6], 999, 89 + Menu_choose * 25, -1, -1, 0, 0);
        if (DO_KEY(1028)) {
            // Up and down wrap between the five options.
            Menu_choose = --Menu_choose < 0 ? 4 : Menu_choose;
        }
        if (DO_KEY(2304)) {
            Menu_choose = ++Menu_choose > 4 ? 0 : Menu_choose;
        }
        if (DO_KEY(49184)) {
            switch (Menu_choose) {
                case 0:
                    setState(5);
                    break;
                case 1:
                    SetDaoju_State(3);
                    break;
                case 2:
                    Help_Set_boolean = true;
                    setState(42);
                    // If loading fails, the error is swallowed and menu_back_bg stays null, while
                    // state 42 is already set.
                    try {
                        if (menu_back_bg == null) {
                            menu_back_bg = Image.createImage("/menu/menu_4.png");
                        }
                        break;
                    } catch (Exception exception) {
                        break;
                    }
                case 3:
                    Help_Set_boolean = true;
                    setState(40);
                    break;
                case 4:
                    isshuangbei = false;
                    ResetImg();
                    setState(30);
                    // Returns at once, so the label strip and the back key are skipped this frame.
                    return;
            }
        }
        for (int i = 0; i < 5; i++) {
            // out_img[7] is a vertical strip of five labels. i * height is computed before the
            // division by 5. With height 103, row 2 starts at 41, not 40.
            drawImage2(g1, out_img[7], 999, 100 + i * out_img[7].getHeight() / 5, -1,
                    out_img[7].getHeight() / 5, 0, i * out_img[7].getHeight() / 5);
        }
        // Unlike the money screen, back works here regardless of is_bbbb.
        if (DO_KEY(65536)) {
            if (!isJX) {
                jiaoxue_dalog = 6;
                setState(166);
                Debug("Помощь Меню Назад");
            } else {
                // Frees only the slots this screen draws (0, 1, 6, 7).
                setState(5);
                out_img[7] = null;
                out_img[0] = null;
                out_img[1] = null;
                out_img[6] = null;
            }
        }
    }
}
