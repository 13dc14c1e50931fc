import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    public dydPay pay;
    private static Game game;
    public static Font font;
    public static short s_iFontHeight;
    /**
     * Direction and fire masks carry the bit of their keypad digit as well: KEY_FIRE = 16384 +
     * KEY_5, KEY_UP = 1024 + KEY_2, KEY_DOWN = 2048 + KEY_8, KEY_LEFT = 4096 + KEY_4 and KEY_RIGHT
     * = 8192 + KEY_6. Any & test against a direction therefore also matches its digit, and the
     * reverse. The soft, star and well keys are single bits that no other mask shares.
     */
    public static final int KEY_FIRE = 16416, KEY_SOFT_LEFT = 32768, KEY_SOFT_RIGHT = 65536, KEY_DOWN = 2304, KEY_UP = 1028,
            KEY_LEFT = 4112, KEY_RIGHT = 8256,
            KEY_0 = 1, KEY_1 = 2, KEY_2 = 4, KEY_3 = 8, KEY_4 = 16,
            KEY_5 = 32, KEY_6 = 64, KEY_7 = 128, KEY_8 = 256, KEY_9 = 512,
            KEY_star = 262144, KEY_well = 524288;
    /**
     * State ids are compared by equality in inCore, so every one, including MAIN_JIAOXUE, must
     * stay distinct.
     */
    public static final int MAIN_GAME = 5, MAIN_LOADING = 29,
            MAIN_LOADING_IMG = 96, MAIN_BG = 97,
            MAIN_MENU = 30, MAIN_MENU_SET = 42, MAIN_MENU_HELP = 40,
            MAIN_MENU_ABOUT = 41, MAIN_BACK_MENU = 10,
            MAIN_MENU_EXIT = 99, MAIN_SHOP = 11,
            PAUSE = 50, WIN = 12,
            ShiBai = 13, SHOP_MENU = 14, SHOP_MONEY = 15,
            GK_ND = 31;
    public Image back[];
    public Image lang;
    public int map_Choose;

    public int map_Next;
    public static int Fish_easy;
    public int map_move;
    public Image hit_Level_img;
    public int hit_level_index;
    public Image hit[][];
    public boolean NokiaAPI = true;
    public int hit_Type;
    /**
     * These are fixed-size pools: at most 20, 10, 30 and 20 objects can be held at once.
     */
    static flyHit Hit[] = new flyHit[20];
    static wang Wang[] = new wang[10];
    static fish Fish[] = new fish[30];
    static gold Gold[] = new gold[20];
    static Music music;
    public int fish_Num;
    public int hit_Level;
    public int hit_index;
    public Image hit_img[][];
    public Image render_UI[];
    public int render_movey;
    public static int People[] = new int[]{1, 0, 1000, 100};
    public static int Money;
    public boolean inGame;
    public boolean inGameindex;
    public String Text;
    public Image logo;
    public Image menu_back[];
    public Image menu_in[];
    public Image fish_img[];

    public static Image gold_Img[] = new Image[3];
    public static Image Wang_img[] = new Image[5];

    public static boolean Stage_Over;
    public static int fish_time;

    public int menuChoose;
    public int Move_h;
    public int Move_h_index;
    public Image Ui_key;
    public boolean Zhengban;

    public static boolean s_bSound;
    public static int s_iKeyCode;
    public static int s_iKeyUsed;
    public static int s_iKeyBuffer;
    public static int s_iKeyReleased;
    public static int old_state;
    public static int s_iGAME_STATE;
    public boolean s_bGAME_PAUSED;
    public long m_lCurrentTime;
    public int s_iKeyDelay;
    public boolean s_bPHONE;

    public Game() {
        back = new Image[4];
        hit_Type = 9;
        hit_index = 4;
        hit = new Image[6][20];
        hit_img = new Image[6][10];
        render_UI = new Image[7];
        Text = "";
        menu_back = new Image[7];
        menu_in = new Image[7];
        fish_img = new Image[8];
        Zhengban = true;

        // Full-screen mode is set before the canvas is shown, so the first paint already has the
        // full display size.
        this.setFullScreenMode(true);
        // game must be set before the thread starts, because repaints() and inCore go through the
        // static reference.
        game = this;
        Display.getDisplay(cMIDlet.instance).setCurrent(game);
        // pay must exist before the thread starts, because inCore reads pay.dyd_run on its first
        // pass.
        pay = new dydPay(this);
        Thread t = new Thread(game);
        t.start();
        setState(MAIN_MENU);
        music = new Music();
        music.initSoundDate("Открыть", true, 1, 0);

        render_movey = 44;
        loadGame();
    }

    public final void startApp() {
        Display.getDisplay(cMIDlet.instance).setCurrent(this);
    }

    static public void quitApp() {

        // This does not end inCore. Only the MAIN_MENU_EXIT state stops the loop and destroys the
        // MIDlet.
        Display.getDisplay(cMIDlet.instance).setCurrent(null);
    }

    public void paint(Graphics g) {
        // all_point cycles through 0..200: reaching 201 resets it to 0 before inGame draws.
        Game.all_point++;
        if (Game.all_point > 200) {
            Game.all_point = 0;
        }

        Game.this.inGame(g);
    }

    /**
     * This maps a raw key code to one of the KEY_ bit masks. Codes with no navigation match fall
     * through to the digit, star and well mapping.
     */
    private static int getKeyCoder(final int keyCode) {

        // Selects which handset key layout is used for the navigation and soft keys
        final int input_methods = 1;

        switch (input_methods) {
            case 1:
                switch (keyCode) {
                     case -1:
                    return KEY_UP;
                     case -2:
                    return KEY_DOWN;
                    case -3:
                        return KEY_LEFT;
                    case -4:
                        return KEY_RIGHT;
                    case -5:
                        return KEY_FIRE;
                    case -6:
                        return KEY_SOFT_LEFT;
                    case -7:
                        return KEY_SOFT_RIGHT;
                }
                break;
            case 2:
                // This layout matches on the absolute value, so a code and its negation map to the
                // same key.
                switch (Math.abs(keyCode)) {
                     case 1:
                    return KEY_UP;
                     case 6:
                    return KEY_DOWN;
                     case 2:
                    return KEY_LEFT;
                     case 5:
                    return KEY_RIGHT;
                    case 20:
                        return KEY_FIRE;
                    case 21:
                        return KEY_SOFT_LEFT;
                    case 22:
                        return KEY_SOFT_RIGHT;
                }
                break;
            case 3:
                switch (keyCode) {
                     case -1:
                    return KEY_UP;
                     case -2:
                    return KEY_DOWN;
                    case -3:
                        return KEY_LEFT;
                    case -4:
                        return KEY_RIGHT;
                    case -5:
                        return KEY_FIRE;
                    case -21:
                        return KEY_SOFT_LEFT;
                    case -22:
                        return KEY_SOFT_RIGHT;
                }
                break;
        }

        switch (keyCode) {
            case '0':
                return KEY_0;
            case '1':
                return KEY_1;
            case '2':
                return KEY_2;
            case '3':
                return KEY_3;
            case '4':
                return KEY_4;
            case '5':
                return KEY_5;
            case '6':
                return KEY_6;
            case '7':
                return KEY_7;
            case '8':
                return KEY_8;
            case '9':
                return KEY_9;

            case '*':
                return KEY_star;
            case '#':
                return KEY_well;
        }
        // 0 means no key. Callers treat it as an empty mask.
        return 0;
    }

    public void keyPressed(int keyCode) {
        // Presses are dropped while a delay set by resetKey is still counting down.
        if (s_iKeyDelay > 0) {
            return;
        }
        // This replaces s_iKeyCode rather than OR-ing into it, so only the latest key is held. An
        // unmapped key yields 0 and clears it.
        s_iKeyCode = getKeyCoder(keyCode);
    }

    public void keyReleased(int keyCode) {
        int key = getKeyCoder(keyCode);
        // A release of a key already in s_iKeyBuffer drops that key from s_iKeyCode and empties
        // the whole buffer. Other releases are only recorded in s_iKeyReleased.
        if ((s_iKeyBuffer & key) != 0) {
            s_iKeyCode &= ~key;
            s_iKeyBuffer = 0;
            return;
        }
        s_iKeyReleased |= key;
    }

    public void resetKey(int keyTimeDelay) {
        // The delay is counted in loop frames, since inCore decrements it once per unpaused pass.
        // s_iKeyReleased is left untouched here.
        s_iKeyDelay = keyTimeDelay;
        s_iKeyBuffer = s_iKeyUsed = s_iKeyCode = 0;
    }

    /**
     * This tests s_iKeyUsed with &. Because of the shared bits above, DO_KEY(KEY_FIRE) is also
     * true for KEY_5.
     */
    static boolean DO_KEY(int key) {
        if ((Game.s_iKeyUsed & key) != 0) {
            return true;
        }
        return false;
    }

    /**
     * This tests s_iKeyBuffer with the same overlap rule as DO_KEY.
     */
    static boolean DO_KEY_DOWN(int key) {
        if ((Game.s_iKeyBuffer & key) != 0) {
            return true;
        }
        return false;
    }

    public void keyRepeated(int keyCode) {
        if (s_iKeyDelay > 0) {
            return;
        }
        s_iKeyCode = getKeyCoder(keyCode);
    }

    protected void hideNotify() {
    }

    protected void showNotify() {
    }

    /**
     * serviceRepaints blocks until paint has run, so each loop pass draws one complete frame
     * before game logic continues.
     */
    public static void repaints() {
        ((Canvas) game).repaint();
        ((Canvas) game).serviceRepaints();
    }

    public long Gametime = 20;
    public static int playIndex;

    // Main loop: advances the frame counters and repaints roughly every 20 ms until the exit state
    private void inCore() {
        while (s_iGAME_STATE != MAIN_MENU_EXIT) {
            // While dyd_run is set, the loop does no frame work. Timers, key delay and repaints
            // all stand still until it clears.
            if (pay.dyd_run) {
                continue;
            }
            Thread.yield();
            if (!s_bGAME_PAUSED) {
                if (s_iKeyDelay > 0) {
                    s_iKeyDelay--;
                }
                m_lCurrentTime = System.currentTimeMillis();
                repaints();
                if (s_iGAME_STATE == MAIN_GAME) {
                    if(Bisha_boolean || tishi_boolean || s_Time_boolean) {
                        if(s_Time_boolean){
                            Dj_playIndex ++;
                            System.out.println("Пауза:"+ ( ZT_time - Dj_playIndex/30));
                            // Integer division counts the pause in blocks of 30 frames. With
                            // ZT_time = 15, the pause ends once Dj_playIndex reaches 450.
                            if(ZT_time - Dj_playIndex/30 <=0){
                                s_Time_boolean = false;
                            }
                        }
                    }else {
                        // While isshuangbei is set, playIndex stops in MAIN_GAME.
                        if(!isshuangbei){
                            playIndex++;
                        }
                    }
                }else if(s_iGAME_STATE == MAIN_JIAOXUE){
                    // In the tutorial, playIndex and daojishi_point advance only after
                    // jiaoxue_star is set, and never during Bisha or a timed pause.
                    if(!Bisha_boolean && jiaoxue_star && !s_Time_boolean){
                        playIndex++;
                        daojishi_point++;
                    }else if(s_Time_boolean){
                        Dj_playIndex ++;
                        System.out.println("Пауза:"+ ( ZT_time - Dj_playIndex/30));
                        if(ZT_time - Dj_playIndex/30 <=0){
                            s_Time_boolean = false;
                        }
                    }
                }else if(s_iGAME_STATE == MAIN_MENU){
                    playIndex ++;
                }
                // Pacing is skipped when s_bPHONE is set. Otherwise it waits only while the
                // elapsed time is 1 to 19 ms. A reading of 0 or below, as when the clock is set
                // back, ends the wait at once.
                if(!game.s_bPHONE){
                    long currentTime;
                    do {
                        Thread.yield();
                    } while ((currentTime = System.currentTimeMillis() - m_lCurrentTime) < 20L && currentTime > 0L);
                }
            }
        }
        // This is reached only when the state becomes MAIN_MENU_EXIT.
        cMIDlet.instance.destroyApp(true);
    }

    public Image menu_xz_zi, menu_wxz_zi, menu_biaoti, menu_back_queren, menu_back_bg, menu_bg, menu_nandu,
            menu_zi_bg, nandu_xing, JT;
    public Image gk_xing_img, Fy_num, XG_k;


    public int[][] gateOpen = {
            {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1},
            {1, 1, 1, 1}};
    int ind;
    int key_down_chooseGate = 1;
    boolean isshuangbei;
    public static int chooseDifficulty_index;
    public static int chooseGate;
    public int chooseGate_index = 15;
    boolean isNext;
    boolean[] GK = new boolean[4];
    public int Menu_index;
    int aaa;
    public int Menu_choose;
    public int Money_choose;

    public String[] Text_shop = {"Двойной подарок.", "Солнечный свет.", "Гипноз зомби.", "Опред. время.", "Пауза 15 секунд", "",
            "3000 очков света.", "Солнечный свет.", "Лазерный луч.", "Ликвидация зомби.",
            "Супер лазер.", "Ликвидация зомби."};
    Image Magic_small[] = new Image[7];
    Image Magic_big[] = new Image[9];

    Image Load[] = new Image[8];
    Image s_menu, s_menu_k, jiaoxue_k;
    public boolean in_ingame;

    int win_shibai_jiange;
    public static Image in_img[] = new Image[8];
    public Image out_img[] = new Image[14];
    public Image tishi_zi[] = new Image[16];

    public static boolean jiaoxue_boolean = true;
    Image jiaoxue_bg;
    public static int jiaoxue_dalog;
    public static int jiaoxue_index;
    public static Image jiaoxue_zi[] = new Image[5];
    public final static int MAIN_JIAOXUE = 166;
    long jiaoxue_time;
    int k_time = 3;
    public static boolean isjs;
    public static boolean isJX;
    public static boolean jiaoxue_star;
    boolean isSJ = true;
    boolean isBisha;
    boolean isSleep;
    boolean isZT;
    boolean isShop;
    boolean isXt_menu;
    int daojishi_point;

    public static boolean DL_boolean;
    int jiaoxue_had_point;



    boolean aaaaa;
    boolean Help_Set_boolean;
    public static Image sleep_img;


    public int Loading_index;


    public static Image shandow2;

    public static final int Shop_aoe = 0;
    public static final int Shop_full = 1;
    public static final int Shop_sleep = 2;
    public static final int Shop_Libao = 3;
    public static final int Shop_Play_Time = 4;
    public static final int Shop_yg = 5;
    public static final int Shop_ND = 6;
    public static final int Shop_ZT = 7;
    public static final int Shop_SB = 8;
    public static int double_exp = 1;

    int double_time;

    boolean is_buy_jx;

    int jk;

    boolean is_bbbb;

    public static Image score_shownum_Img[] = new Image[9];
    public static Image Score_9;
    public int hit_id;

    int shijian_point;

    int win_point;
    int money_index;
    public static int[] w0 = new int[4];
    public static boolean showPaopao;
    public static int showPaopao_type;
    public static boolean Reset_Paopao;
    public static Image paopao_img;
    public static int Paopao[];

    public static int all_point;

    public int random_fish = 100;
    boolean goumai;
    public int[] npc_index = new int[]{99, 0, 99, 1, 99, 2, 99, 3, 99, 4, 99, 5, 99, 6, 99, 7};

    boolean F5;

    int f5_index;
    int shumu;

    int NPC_Y_jl;
    int npc1;

    int[] NPC_Y = new int[30];

    int[] npc = new int[30];


    public int[] hit_num = new int[6];

    public static int[] Npc_hp = new int[10];
    public static int[] Npc_money = new int[10];

    public long Pause_star_Time;
    public long Pause_end_Time;

    String Debug_str[] = {"Лазерный луч + 1\nВсего:", "Супер лазер + 1\n Всего:", "Гипноз + 1\n Всего:",
            "Веселье! Супер лазер *10, Лазерный луч *10, Пауза *10, Гипноз *10.", "Для приобретения дополнительного времени",
            "Очки света 5000\n Всего:", "\n  трудность для покупки в  супер режиме:", "Сложность + 1\n Общая сложность:", "Двойной подарок\n Кратность:"};

    int GK_xing[] = new int[32];
    int xing_index;

    public long tishi_time;
    public boolean tishi_boolean;
    public Image tishi_img;

    int shibai_point;

    public Image mubiao;
    public Image Shop_num;
    public Image MB_NUM;


    int hit_jiange;
    int key_down_jiange;

    public int Map_lvl;


    Image js_tou;
    public int GK_index;
    int Daoju_index;
    Image shijian_shanshuo;
    Image dao_time_xiao;
    Image dao_time_da;
    public static Image js_long, js_motuo;
    Image Win_xing;
    Image shibai_kulou;

    public static Image lihua_img[] = new Image[5];
    public static int jiangli_index = 20;



    public static boolean aaaa1;




    public static int JIFEN;
    public static int[] JF;



    public boolean KeyDown_boolean;
    public int pointx;
    public int pointy;
    public int KeyNum;
    public static boolean Fish_move_boolean = false;

    public static Image Bisha;
    public static Image texiao[] = new Image[5];
    public static Image[] Dead_img = new Image[6];
    public int Bisha_Type;
    public static boolean Bisha_boolean = false;
    public int Bisha_Time;
    public int Bisha_point;

    public int Bisha_aoe_index = 0;
    public int Bisha_full_index = 1;

    public int Sleep_index = 0;
    public int DJ_Time_index = 0;

    public int Game_Time = 50;

    public boolean buy_boolean;

    long buy_time;
    Image buy_bg;

    public static boolean isshop1;
    Image Shop_bg;
    static Vector star;
    public static int star_index;
    public static Image star_img[] = new Image[4];
    public int showstar_index;
    public boolean s_Time_boolean;
    public int ZT_time = 15;
    Image xz_kung;
    int Dj_playIndex;

    public int Magic_id;

    public boolean returnMenu;

    /**
     * There are 144 entries, with values from 1 to 17.
     */
    public int Point_id[] = new int[]{5, 5, 6, 6, 7, 7, 8, 8, 9, 10,
            11, 11, 12, 12, 13, 13, 5, 5, 6, 6,
            7, 8, 9, 9, 10, 10, 11, 11, 12, 12,
            13, 13, 4, 4, 5, 5, 6, 7, 8, 9,
            10, 10, 11, 12, 13, 13, 14, 14, 4, 4,
            4, 5, 6, 6, 7, 9, 10, 10, 11, 12,
            13, 14, 14, 14, 4, 4, 4, 4, 5, 6,
            6, 8, 10, 10, 12, 13, 13, 14, 15, 15,
            3, 3, 3, 3, 4, 5, 6, 7, 10, 10,
            12, 13, 14, 15, 16, 16, 2, 2, 3, 3,
            3, 4, 5, 6, 10, 12, 14, 14, 15, 15,
            17, 17, 1, 1, 2, 2, 3, 4, 4, 5,
            10, 15, 15, 15, 16, 16, 17, 17, 1, 1,
            1, 1, 1, 1, 1, 1, 10, 17, 17, 17,
            17, 17, 17, 17};
    /**
     * Hit_x and Hit_y are parallel arrays of 18 entries. Entry 0 is (0, 0), so they must keep
     * equal length.
     */
    public int Hit_x[] = new int[]{0, 244, 240, 238, 255, 269, 279, 295, 305, 325,
            324, 342, 358, 369, 380, 375, 383, 385};
    public int Hit_y[] = new int[]{0, 305, 280, 265, 255, 252, 240, 236, 233, 233,
            232, 232, 235, 243, 257, 280, 290, 303};

}
