/*
 * Runs a game on a 240x320 MIDP Canvas. The constructor starts a thread whose loop in inCore
 * repaints about every 20 ms, and each paint goes through inGame, which turns the raw key bits
 * into per-frame presses and calls the screen method for s_iGAME_STATE. Each screen method both
 * draws and reads keys, and changes screen through setState, which loads the images the next
 * screen draws before storing the new state. Play uses static pools of fish, flyHit, gold and wang
 * objects whose slots are freed through the reTurn methods, plus shared counters such as
 * playIndex, People and the item counts. Level tables come from text resources and progress is
 * kept in one RecordStore record by saveGame and loadGame. Purchases are handed to pay, and
 * finish_pay applies the reward.
 */
import Vellavel.Common;
import Vellavel.PAINT;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Canvas for the menu screens, laid out for a 240x320 screen. Each screen method draws and reads
 * keys in the same call, and changes screen through setState or s_iGAME_STATE.
 * All layout is hard-coded for a 240x320 canvas.
 * Main canvas of the fishing game: menu, HUD, bubbles, shots, item use and save data. Much of the
 * state is static, so it is shared across instances and outlives any one Game object.
 */
// Tutorial (jiaoxue) flow and the main game-frame drawing.
public class Game extends Canvas implements Runnable {
    /** 支付 */
    public dydPay pay;//定义短信对象
    /**
     * Single instance, set by the constructor; static helpers such as repaints and the pause check
     * in drawFish reach the canvas through it.
     */
    private static Game game;
    /** 游戏中的字体对象 */
    public static Font font;
    /**
     * Height of the small proportional font, set in run; drawAbout and drawHelp use it as line
     * spacing.
     */
    public static short s_iFontHeight;
    /**
     * Key bit flags. getKeyCoder maps a raw code to one flag, and the key-state fields hold
     * OR-combinations, so DO_KEY(KEY_SOFT_LEFT | KEY_FIRE) matches either key. Each navigation
     * value includes a digit bit: KEY_UP 1028 = 1024 + KEY_2, KEY_DOWN 2304 = 2048 + KEY_8,
     * KEY_LEFT 4112 = 4096 + KEY_4, KEY_RIGHT 8256 = 8192 + KEY_6 and KEY_FIRE 16416 = 16384 +
     * KEY_5. A test for KEY_UP is therefore also true when digit 2 is pressed, so digits 2, 8, 4,
     * 6 and 5 act as the arrows and fire.
     */
    public static final int KEY_FIRE = 16416, KEY_SOFT_LEFT = 32768, KEY_SOFT_RIGHT = 65536, KEY_DOWN = 2304, KEY_UP = 1028,
            KEY_LEFT = 4112, KEY_RIGHT = 8256,
            KEY_0 = 1, KEY_1 = 2, KEY_2 = 4, KEY_3 = 8, KEY_4 = 16,
            KEY_5 = 32, KEY_6 = 64, KEY_7 = 128, KEY_8 = 256, KEY_9 = 512,
            KEY_star = 262144, KEY_well = 524288;
    /**
     * Values stored in s_iGAME_STATE. inGame dispatches on them; 32 (the gate list) and
     * MAIN_JIAOXUE (166) also act as states, and MAIN_MENU_EXIT ends the loop in inCore.
     */
    public static final int MAIN_GAME = 5, MAIN_LOADING = 29,
            MAIN_LOADING_IMG = 96, MAIN_BG = 97,
            MAIN_MENU = 30, MAIN_MENU_SET = 42, MAIN_MENU_HELP = 40,
            MAIN_MENU_ABOUT = 41, MAIN_BACK_MENU = 10,
            MAIN_MENU_EXIT = 99, MAIN_SHOP = 11,
            PAUSE = 50, WIN = 12,
            ShiBai = 13, SHOP_MENU = 14, SHOP_MONEY = 15,
            GK_ND = 31;
    /**
     * Background images, one per group of four gates: drawMap draws back[chooseGate / 4], so gate
     * 13 uses back[3]. Loading step 1 creates the needed one, and resetImage(10) or ResetImg clear
     * them.
     */
    public Image back[];
    public Image lang;
    //背景 以及 下一个背景
    public int map_Choose;

    /**
     * Set by nextMission to a map number that differs from map_Choose.
     */
    public int map_Next;
    /**
     * newFish adds one for each fish of type 3, 4 or 5 it creates.
     */
    public static int Fish_easy;
    public int map_move;
    public Image hit_Level_img;
    public int hit_level_index;
    /**
     * Cannon frames per hit_Level: slots 0–9 hold one set and 10–19 a second set from the "_2"
     * files. Level 1 keeps only the first ten, because every loader skips the j + 10 slot when
     * hit_Level is 1. drawHit picks a frame from the aim.
     */
    public Image hit[][];
    public boolean NokiaAPI = true;
    public int hit_Type;
    /**
     * Fixed-size pools in which a null slot is free. newHit, newFish and setMenu take the first
     * null slot and pass its index to the new object; reTurnHit, reTurnFish, reTurnWang and
     * reTurnGold clear it again. When every slot is in use, the new object is not created.
     */
    static flyHit Hit[] = new flyHit[20];
    static wang Wang[] = new wang[10];
    /**
     * Thirty slots, matching the NPC_Y and npc sort arrays that drawFish fills slot by slot.
     */
    static fish Fish[] = new fish[30];
    static gold Gold[] = new gold[20];
    static Music music;
    public int fish_Num;
    public int hit_Level;
    public int hit_index;
    public Image hit_img[][];
    public Image render_UI[];
    public int render_movey;
    // игрок
    public static int People[] = new int[]{1, 0, 1000, 100};
    /**
     * Raised by setLevelup by People[0] × 200 per step, and saved with the game.
     */
    public static int Money;
    /**
     * Play input is live only while this is true: keydrawHit returns and inMenu draws the slide-in
     * menu while it is false. setState(MAIN_JIAOXUE) sets it, and so does inMenu when its slide
     * ends. newHit also lets shots through at zero points while it is false.
     */
    public boolean inGame;
    /**
     * Set once the in-game menu starts its slide; inMenu then moves Move_h instead of reading menu
     * keys.
     */
    public boolean inGameindex;
    public String Text;
    public Image logo;
    public Image menu_back[];
    public Image menu_in[];
    public Image fish_img[];

    public static Image gold_Img[] = new Image[3];//金币
    public static Image Wang_img[] = new Image[5];

    /**
     * Set by nextMission; setMenu adds no random fish while it is true.
     */
    public static boolean Stage_Over;
    public static int fish_time;

    /**
     * Row 0–4 of the slide-in menu in inMenu, wrapping at both ends.
     */
    public int menuChoose;
    /**
     * Vertical offset of the slide-in menu; inMenu adds 6 per frame up to 210 and then starts
     * lowering render_movey.
     */
    public int Move_h;
    public int Move_h_index;
    public Image Ui_key;
    public boolean Zhengban;

    /**
     * Sound on/off, toggled in drawSet; returnMenu restarts the music only when it is true.
     */
    public static boolean s_bSound;
    /**
     * Key bits held now, written on the event thread by keyPressed and keyRepeated. Both replace
     * the value rather than add to it, so only the latest key counts as held.
     */
    public static int s_iKeyCode;
    /**
     * Bits pressed since the previous frame, computed once at the start of inGame; DO_KEY reads
     * it, so a press acts on one frame only.
     */
    public static int s_iKeyUsed;
    /**
     * Bits held at the last frame boundary; DO_KEY_DOWN reads it for actions that repeat while a
     * key stays down.
     */
    public static int s_iKeyBuffer;
    /**
     * Releases that arrived before any frame saw the key held. When this is nonzero, inGame clears
     * all key state after the frame, so a quick tap still counts as one press.
     */
    public static int s_iKeyReleased;
    /**
     * Screen that was showing when SetDaoju_State opened MAIN_SHOP; DrawShop goes back to it.
     */
    public static int old_state;
    /** 游戏状态 */
    public static int s_iGAME_STATE;
    /**
     * While true, inCore neither repaints nor advances its counters or the key delay.
     */
    public boolean s_bGAME_PAUSED;
    /**
     * Start time of the current frame, taken by inCore just before it repaints.
     */
    public long m_lCurrentTime;
    /**
     * Frames left during which keyPressed and keyRepeated drop presses; inCore lowers it by one on
     * each unpaused frame.
     */
    public int s_iKeyDelay;
    /**
     * When true, inCore skips its 20 ms pacing wait.
     */
    public boolean s_bPHONE;

    /**
     * Builds the arrays, makes this canvas current and starts the loop thread, then enters
     * MAIN_MENU, creates music and reads the save. loadGame runs last, so saved counts, gate flags
     * and stars replace the field defaults only at the end of construction.
     */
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

        this.setFullScreenMode(true);
        game = this;
        Display.getDisplay(cMIDlet.instance).setCurrent(game);
        pay = new dydPay(this);
        Thread t = new Thread(game);
        t.start();
        setState(MAIN_MENU);
        music = new Music();
        music.initSoundDate("Открыть", true, 1, 0);

        // Cannon and HUD offset that drawHit and drawHitLevel add to their y. After the menu
        // slide, inMenu lowers it by 4 per frame: from 44 it reaches 0 after 11 frames, and inGame
        // then becomes true.
        render_movey = 44;
        loadGame();
    }

    public final void startApp() {
        Display.getDisplay(cMIDlet.instance).setCurrent(this);
    }

    /**
     * Clears the current displayable of the MIDlet's display.
     */
    static public void quitApp() {

        Display.getDisplay(cMIDlet.instance).setCurrent(null);
    }

    /**
     * Called for each repaint. all_point wraps from 201 back to 0 and serves as a blink clock:
     * screens test all_point % 8 or % 10 to alternate frames.
     */
    public void paint(Graphics g) {
        Game.all_point++;
        if (Game.all_point > 200) {
            Game.all_point = 0;
        }

        inGame(g);
    }

    /**
     * Turns a platform key code into one KEY_ flag. With input_methods fixed at 1 the first table
     * applies, mapping −1 to −7 to up, down, left, right, fire and the two soft keys. Codes it
     * does not match fall through to the digit, star and hash characters; anything else gives 0,
     * which sets no bit.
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

        // Digit and symbol keys arrive as their character codes; for example, '5' is 53 and gives
        // KEY_5.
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
        return 0;
    }

    /**
     * Presses during s_iKeyDelay are dropped; otherwise the mapped bit replaces the held bits.
     */
    public void keyPressed(int keyCode) {
        if (s_iKeyDelay > 0) {
            return;
        }
        s_iKeyCode = getKeyCoder(keyCode);
    }

    /**
     * If the last frame already saw this key held, its bit is cleared at once and the
     * previous-frame buffer is emptied. Otherwise the release is parked in s_iKeyReleased. A press
     * and release that both fall between two frames are then still seen by the next frame, which
     * clears everything afterwards.
     */
    public void keyReleased(int keyCode) {
        int key = getKeyCoder(keyCode);
        if ((s_iKeyBuffer & key) != 0) {
            s_iKeyCode &= ~key;
            s_iKeyBuffer = 0;
            return;
        }
        s_iKeyReleased |= key;
    }

    /**
     * Clears all key bits and ignores new presses for keyTimeDelay frames; drawSet and
     * pointerReleased pass 0, which only clears.
     */
    public void resetKey(int keyTimeDelay) {
        s_iKeyDelay = keyTimeDelay;
        s_iKeyBuffer = s_iKeyUsed = s_iKeyCode = 0;
    }

    /**
     * True when any bit of key was newly pressed this frame. s_iKeyUsed is fixed for the whole
     * frame, so every check made during it sees the same press.
     */
    static boolean DO_KEY(int key) {
        if ((Game.s_iKeyUsed & key) != 0) {
            return true;
        }
        return false;
    }

    /**
     * True while any bit of key was held at the last frame boundary; the aim keys use it together
     * with key_down_jiange to step every four frames while held.
     */
    static boolean DO_KEY_DOWN(int key) {
        if ((Game.s_iKeyBuffer & key) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as keyPressed, so a key the platform repeats keeps its bit set.
     */
    public void keyRepeated(int keyCode) {
        if (s_iKeyDelay > 0) {
            return;
        }
        s_iKeyCode = getKeyCoder(keyCode);
    }

    /**
     * Only MAIN_GAME is switched to PAUSE; other screens stay as they are while hidden.
     */
    protected void hideNotify() {
        // Hidden during play, the game waits on the pause screen.
        if (s_iGAME_STATE == MAIN_GAME) {
            setState(PAUSE);
        }
    }

    protected void showNotify() {
    }

    /**
     * serviceRepaints waits for the requested paint to finish, so each pass of inCore draws
     * exactly one frame before its counters move.
     */
    public static void repaints() {
        game.repaint();
        game.serviceRepaints();
    }

    public long Gametime = 20;
    /**
     * Frame counter for timers. The code treats 30 counts as one unit, so Game_Time − playIndex /
     * 30 is the units left: 50 − 900/30 = 20. inCore and GameMian advance it, and many transitions
     * reset it to 0.
     */
    public static int playIndex;

    // Main loop: advances the frame counters and repaints roughly every 20 ms until the exit state
    private void inCore() {
        // Each pass is one frame. The loop ends only when a screen sets MAIN_MENU_EXIT, after
        // which the MIDlet is destroyed on this thread.
        while (s_iGAME_STATE != MAIN_MENU_EXIT) {
            // While pay.dyd_run is set the whole frame is skipped: nothing repaints and no counter
            // moves until the flag clears.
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
                // In MAIN_GAME the timer stops while a DrawBisha effect, the tishi intro or the
                // timed pause runs, and also in double mode (isshuangbei). During the timed pause
                // Dj_playIndex counts instead.
                if (s_iGAME_STATE == MAIN_GAME) {
                    if(Bisha_boolean || tishi_boolean || s_Time_boolean) {
                        if(s_Time_boolean){
                            Dj_playIndex ++;
                            System.out.println("Пауза:"+ ( ZT_time - Dj_playIndex/30));
                            // With ZT_time 15, the pause ends when Dj_playIndex reaches 450, since
                            // 15 − 450/30 = 0.
                            if(ZT_time - Dj_playIndex/30 <=0){
                                s_Time_boolean = false;
                            }
                        }
                    }else {
                        if(!isshuangbei){
                            playIndex++;
                        }
                    }
                }else if(s_iGAME_STATE == MAIN_JIAOXUE){
                    // In MAIN_JIAOXUE time runs only once jiaoxue_star is set and no effect is
                    // active; daojishi_point drives the countdown blink there.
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
                // Pacing is skipped when s_bPHONE is set. Otherwise it waits while the elapsed
                // time is 0 to 19 ms. A negative reading, as when the clock is set back, ends the
                // wait at once.
                if(!game.s_bPHONE){
                    long currentTime;
                    do {
                        Thread.yield();
                    } while ((currentTime = System.currentTimeMillis() - m_lCurrentTime) < 20L && currentTime >= 0L);
                }
            }
        }
        // Reached only after the exit state has been seen; destroyApp is called from this thread.
        cMIDlet.instance.destroyApp(true);
    }

    // 游戏界面资源
    // menu_back_queren: 主页确认图片; menu_back_bg: 背景框图片; menu_bg: 背景; JT: 箭头
    public Image menu_xz_zi, menu_wxz_zi, menu_biaoti, menu_back_queren, menu_back_bg, menu_bg, menu_nandu,
            menu_zi_bg, nandu_xing, JT;
    /**
     * Image fields for the gate and shop screens, loaded where those screens are entered.
     */
    public Image gk_xing_img, Fy_num, XG_k;


    // 关卡
    //对应的第几关，是否开
    public int[][] gateOpen = {
            {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1},
            {1, 1, 1, 1}};
    int ind;
    // 键盘
    int key_down_chooseGate = 1;
    /** 是否双倍 */
    boolean isshuangbei;
    // 选择的难度
    public static int chooseDifficulty_index;// 0 简单
    // 关卡, 选择关卡
    public static int chooseGate;//选择第几关
    /**
     * Highest gate number reachable. chooseGate is clamped to it and the gate list hides higher
     * numbers. saveGame and loadGame cover gateOpen up to it, which is 16 entries per row with the
     * value 15.
     */
    public int chooseGate_index = 15;// 第几大关
    /**
     * True when the chosen gate is the last one; DrawWin then hides the next-gate row and Up/Down
     * skip over it.
     */
    boolean isNext;
    boolean[] GK = new boolean[4];
    // 界面索引
    public int Menu_index;
    /**
     * Counts the table files read successfully by the main menu's start action.
     */
    int txt_loaded;
    /** 主菜单选项 */
    public int Menu_choose;
    /** 商店UI选择 */
    public int Money_choose;

    /** 商店文字 */
    public String[] Text_shop = {"Двойной подарок.", "Солнечный свет.", "Гипноз зомби.", "Опред. время.", "Пауза 15 секунд", "",
            "3000 очков света.", "Солнечный свет.", "Лазерный луч.", "Ликвидация зомби.",
            "Супер лазер.", "Ликвидация зомби."};
    /**
     * Effect frames: Magic_small for key 7 and Magic_big for key 9, loaded on use and freed by
     * DrawBisha when the effect ends.
     */
    Image Magic_small[] = new Image[7];
    Image Magic_big[] = new Image[9];

    /**
     * Loading-screen art: [0] and [1] are fixed pieces and [2]–[7] six spinner frames.
     * setState(MAIN_LOADING_IMG) loads them and the last loading step frees them.
     */
    Image Load[] = new Image[8];
    Image s_menu, s_menu_k, jiaoxue_k;
    /**
     * Makes the first frame of MAIN_LOADING_IMG only clear the screen; drawLoading sets it back to
     * false when it finishes.
     */
    public boolean in_ingame;

    /**
     * Frames during which the win and fail screens refuse a choice; setState(WIN) sets it to 5 and
     * the screens count it down.
     */
    int win_shibai_jiange;
    /**
     * HUD images in_0 to in_7, loaded by initImage(0) and cleared by resetImage(0) or ResetImg.
     */
    public static Image in_img[] = new Image[8];
    /** 使用到的图片 */
    public Image out_img[] = new Image[14];
    /**
     * Goal images, one per gate, loaded when a gate's intro starts and freed when it ends.
     */
    public Image tishi_zi[] = new Image[16];

    /** 是否更新教程 */
    public static boolean jiaoxue_boolean = true;
    Image jiaoxue_bg;
    /** 教学对话 */
    public static int jiaoxue_dalog;
    /** 教学索引 */
    public static int jiaoxue_index;
    /** 教学文字图片 */
    public static Image jiaoxue_zi[] = new Image[5];
    public final static int MAIN_JIAOXUE = 166;
    /** 教学计时 */
    long jiaoxue_time;
    /**
     * Length of the start countdown, in playIndex / 30 units.
     */
    int k_time = 3;
    /**
     * Allows the single timed fish spawn of jiaoxue steps 2 and 5; cleared once that spawn
     * happens.
     */
    public static boolean isjs;
    /**
     * Decides which path a load takes: false sends it through initJiaoxue and MAIN_JIAOXUE, true
     * through MAIN_BG and play. It is saved with the game.
     */
    public static boolean isJX;//为解析版
    /**
     * Lets fish move and time run in MAIN_JIAOXUE.
     */
    public static boolean jiaoxue_star;
    /**
     * Key locks for MAIN_JIAOXUE play: isSJ for the aim level and Fire, isBisha for keys 7 and 9,
     * isSleep for key 1, isZT for key 3, and isShop and isXt_menu for the soft keys. initJiaoxue
     * closes all of them except isSJ, and the steps open them one by one.
     */
    boolean isSJ = true;
    boolean isBisha;
    boolean isSleep;
    boolean isZT;
    boolean isShop;
    boolean isXt_menu;
    /**
     * Blink counter for the countdown, cycling through 0–29.
     */
    int daojishi_point;

    public static boolean DL_boolean;
    int jiaoxue_had_point;



    /** 返回时教学状态是否已设置 */
    boolean jiaoxue_reset;
    // 帮助界面
    /** 是否是菜单帮助，设置 */
    boolean Help_Set_boolean;
    public static Image sleep_img;


    /**
     * Frame count of drawLoading. The values 1, 5, 10, 20, 30, 40, 45, 70, 80 and 100 each load
     * one batch, and 100 ends the load.
     */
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
    public static int double_exp = 1;// 双倍经验

    /**
     * Purchases of item 8, capped at 3; reset to 0 when the player leaves the win or fail screen.
     */
    int double_time;

    /** 是否正在显示教学购买结果 */
    boolean is_buy_jx;// 是否已经购买教学

    int loading_steps;

    /** 是否进入正式商店 */
    boolean is_bbbb;

    /**
     * Score and banner images score0 to score8. setMenu passes [2] to each gold, and the reward
     * banner alternates [7] and [8].
     */
    public static Image score_shownum_Img[] = new Image[9];
    public static Image Score_9;
    public int hit_id;

    int shijian_point;

    /**
     * Chosen win-screen row: 0 replays the gate, 1 goes to the next gate, 2 saves and returns to
     * the menu.
     */
    int win_point;
    /**
     * Call count of setMenu; every 150th call adds gold.
     */
    int money_index;
    public static int[] hit_box = new int[4];
    public static boolean showPaopao;// 泡泡是否显示
    public static int showPaopao_type;//泡泡类型
    public static boolean Reset_Paopao;//泡泡重置
    public static Image paopao_img;//泡泡图片
    /**
     * Four ints per bubble: x, y, frame column and rise speed. It is null while no bubbles show.
     */
    public static int Paopao[];//泡泡坐标

    /** 所有积分 */
    public static int all_point;

    /**
     * Range passed to Common.getRandom in newFish: 94 in MAIN_JIAOXUE and 100 in play, set at the
     * last loading step.
     */
    public int random_fish = 100;//鱼的随机读取几种鱼
    boolean goumai;
    /**
     * Indexed by chooseGate: even gates give 99, the random mix, and odd gates a fixed type (gate
     * 3 gives type 1). createnewFish spawns this type every 100 frames.
     */
    public int[] npc_index = new int[]{99, 0, 99, 1, 99, 2, 99, 3, 99, 4, 99, 5, 99, 6, 99, 7};

    boolean F5;

    int f5_index;
    int shumu;

    int NPC_Y_jl;
    int npc1;

    /**
     * Sort keys for drawFish: the bottom y of each fish slot, or −1 for an empty one.
     */
    int[] NPC_Y = new int[30];

    int[] npc = new int[30];


    /**
     * Shot cost per hit_Level, read as single digits from Level.txt. newHit takes
     * hit_num[hit_Level] from People[2], and the effect keys add the same amount first.
     */
    public int[] hit_num = new int[6];

    /**
     * Per-type values read by LoadNpcHp and LoadNpcMoney. With ten slots, a file with more than
     * ten values fails partway.
     */
    public static int[] Npc_hp = new int[10];
    public static int[] Npc_money = new int[10];

    /**
     * Time at which key 1 was used; drawFish keeps fish still for 3000 ms after it.
     */
    public long Pause_star_Time;
    public long Pause_end_Time;

    /**
     * Log texts chosen by the reward case in finish_pay, so their order follows case numbers 0–8.
     */
    String Debug_str[] = {"Лазерный луч + 1\nВсего:", "Супер лазер + 1\n Всего:", "Гипноз + 1\n Всего:",
            "Веселье! Супер лазер *10, Лазерный луч *10, Пауза *10, Гипноз *10.", "Для приобретения дополнительного времени",
            "Очки света 5000\n Всего:", "\n  трудность для покупки в  супер режиме:", "Сложность + 1\n Общая сложность:", "Двойной подарок\n Кратность:"};

    /**
     * Stars per gate, 32 slots: difficulty 0 uses slot chooseGate and difficulty 1 slot chooseGate
     * + 16.
     */
    int GK_xing[] = new int[32];
    /**
     * Last star count worked out by drawStar_win, 1–3.
     */
    int xing_index;

    /**
     * Intro at the start of MAIN_GAME: while tishi_boolean is set, GameMian shows the goal for
     * 3000 ms after tishi_time and then the countdown.
     */
    public long tishi_time;
    public boolean tishi_boolean;
    public Image tishi_img;

    /**
     * Chosen fail-screen row: 0 retries, 1 returns to the menu.
     */
    int shibai_point;

    public Image mubiao;
    public Image Shop_num;// 道具数量数字
    public Image MB_NUM;


    /**
     * Frames until the next shot, set to 6 per shot; key_down_jiange is the four-frame gap between
     * aim steps.
     */
    int hit_jiange;
    int key_down_jiange;

    public int Map_lvl;


    Image js_tou;
    /**
     * Page of four gates shown in the gate list, 0–3.
     */
    public int GK_index;
    /** 道具索引 */
    int Daoju_index;
    Image shijian_shanshuo;
    Image dao_time_xiao;
    Image dao_time_da;
    public static Image js_long, js_motuo;
    Image Win_xing;
    Image shibai_kulou;

    public static Image lihua_img[] = new Image[5];
    /**
     * Frames the reward banner still shows; GameMian ends the banner at 0.
     */
    public static int jiangli_index = 20;



    public static boolean jiangli_boolean;




    /**
     * Score for the current gate. It is reset at loading step 1 and compared with JF[gate × 3 + 1]
     * when time runs out.
     */
    public static int JIFEN;//游戏分数
    // three values per gate: head frame, target score, time limit
    public static int[] JF;



    /**
     * Set by pointerPressed and cleared by several screen changes.
     */
    public boolean KeyDown_boolean;
    /**
     * Last touch point, tested by getPoint and getPoints.
     */
    public int pointx;
    public int pointy;
    public int KeyNum;
    /**
     * Set by drawFish while key 1 holds the fish still, and cleared when they move again.
     */
    public static boolean Fish_move_boolean = false;

    public static Image Bisha;
    public static Image texiao[] = new Image[5];
    public static Image[] Dead_img = new Image[6];
    public int Bisha_Type;// 必杀种类 0 范围 1 全屏
    /**
     * True while DrawBisha plays. It blocks a second effect and stops the MAIN_GAME timer in
     * inCore.
     */
    public static boolean Bisha_boolean = false;
    public int Bisha_Time;
    /**
     * Index into DrawBisha's frame table, 0–14.
     */
    public int Bisha_point;

    /** 范围必杀数量 */
    public int Bisha_aoe_index = 0;
    /** 全屏必杀数量 */
    public int Bisha_full_index = 1;

    /** 睡眠 */
    public int Sleep_index = 0;
    /** 时间道具数量 */
    public int DJ_Time_index = 0;

    /**
     * Measured in playIndex / 30 units. Set from JF[gate × 3 + 2] on load and to 120 by purchase
     * case 4.
     */
    public int Game_Time = 50;// 总时间

    /**
     * While set, DrawShop shows the result box for 2000 ms and ignores its soft keys.
     */
    public boolean buy_boolean;

    /** 购买时间 */
    long buy_time;
    /** 购买图片 */
    Image buy_bg;

    /**
     * Set when DrawShop finishes a purchase, and saved; DrawWin grants its free items only while
     * it is false.
     */
    public static boolean isshop1;
    Image Shop_bg;
    /**
     * Objects drawn by drawStar, recreated at loading step 45.
     */
    static Vector star;
    public static int star_index;
    public static Image star_img[] = new Image[4];
    public int showstar_index;
    public boolean s_Time_boolean;// 暂停时间是否生效
    /**
     * Length of the timed pause in playIndex / 30 units, counted down with Dj_playIndex.
     */
    public int ZT_time = 15;
    Image xz_kung;//win解析界面选择图标
    /**
     * Frame count while the timed pause runs; setMenu uses it for spawns instead of playIndex.
     */
    int Dj_playIndex;

    /**
     * Slot of the latest shot from newHit; DrawBisha clears Hit[Magic_id] when an effect ends.
     */
    public int Magic_id;

    public boolean returnMenu;

    /**
     * Aim value per index for getPoint(int); the entries run from 1 to 17.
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
     * Launch points by aim for hit_Level 4 in getPoint(int). Point_id never gives 0, so entry 0 is
     * not reached from there.
     */
    public int Hit_x[] = new int[]{0, 244, 240, 238, 255, 269, 279, 295, 305, 325,
            324, 342, 358, 369, 380, 375, 383, 385};
    public int Hit_y[] = new int[]{0, 305, 280, 265, 255, 252, 240, 236, 233, 233,
            232, 232, 235, 243, 257, 280, 290, 303};


	/**
	 * Body of the loop thread: picks the small proportional font and its height, yields once, then
	 * runs inCore until exit.
	 */
	public void run() {
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		s_iFontHeight = (short) font.getHeight();
		// yield函数，使当前运行的线程让出cpu资源给其它线程运行
		Thread.yield();
		inCore();
	}

	/**
	 * Fills the whole 240×320 screen with colour c. The clip is reset first so an earlier narrow
	 * clip does not limit the fill.
	 */
	public void clearRect(Graphics g, int c) {
		g.setClip(0, 0, 240, 320);
		g.setColor(c);
		g.fillRect(0, 0, 240, 320);
	}

	/**
	 * MAIN_LOADING leads here. It switches to MAIN_MENU, which loads the menu images; an exception
	 * is ignored and the state stays MAIN_LOADING, so the next frame tries again.
	 */
	public void initMenu_img() {
		try {
			setState(MAIN_MENU);
		} catch (Exception ex) {

		}
	}

	/**
	 * Back handling for help: right soft returns to SHOP_MENU when help was opened from there,
	 * else to MAIN_MENU. It draws nothing; inGame uses drawHelp for the help screen.
	 */
	public void showHelp(Graphics g) {
		if (DO_KEY(KEY_SOFT_RIGHT)) {
			if (Help_Set_boolean) {
				s_iGAME_STATE = SHOP_MENU;
			} else {
				setState(MAIN_MENU);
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
		// Right arrow at the right edge. The left arrow is the same image drawn through drawRegion
		// with transform 2, a horizontal mirror.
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

		// menu_biaoti is seven stacked title strips; the gate list shows strip 4 and the
		// difficulty screen strip 3.
		drawImage2(g, menu_biaoti, 999, 40, -1, menu_biaoti.getHeight() / 7,
				0, menu_biaoti.getHeight() / 7 * 4);

		g.setColor(0);
		g.setClip(0, 0, 240, 320);
		// Lists the gates of page GK_index, four per page, skipping numbers above
		// chooseGate_index; page 2 shows gates 8–11 with labels 9–12. Each row reads its flag from
		// gateOpen[chooseDifficulty_index], where 0 means open and 1 closed.
		for (int i = 0; i < 4; i++) {
			if (((i) + (GK_index * 4)) <= chooseGate_index) {
				g.drawString(" Уровень " + ((i) + (GK_index * 4) + 1) + " "
						+ (gateOpen[chooseDifficulty_index][i + GK_index * 4] == 0 ? "(Открыт)"
								: "(Закрыт)"),
						(240 - font.stringWidth("Прежде всего (закрыт)")) >> 1,
						120 + (i * 25), 0);
			}
		}
		// Redraws the selected gate in a highlight colour over its black row, at y 120 + 25 × its
		// row within the page.
		g.setColor(16515586);
		g.drawString(" Уровень " + (chooseGate + 1) + " "
				+ (gateOpen[chooseDifficulty_index][chooseGate] == 0 ? "(Открыт)"
						: "(Закрыт)"),
				(240 - font.stringWidth("Прежде всего (закрыт)")) >> 1,
				120 + ((chooseGate - GK_index * 4) * 25), 0);
		// Only an open gate starts. Game_Time is the third of the gate's three JF values, so gate
		// 2 reads JF[8]. isNext marks the last gate so that the win screen hides its next-gate
		// row.
		if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE) && gateOpen[chooseDifficulty_index][chooseGate] == 0) {
			if (chooseGate == chooseGate_index) {
				isNext = true;
			} else {
				isNext = false;
			}
			// 每关占三项，第三项为关卡时间
			Game_Time = JF[chooseGate * 3 + 2];
			setState(MAIN_LOADING_IMG);
			// Frees the title strips; setState(MAIN_MENU) or setState(GK_ND) loads them again.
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
		if (DO_KEY(KEY_UP)) {
			// Up and down move within rows 0–3 without wrapping. chooseGate = page × 4 + row,
			// clamped to chooseGate_index, so row 3 of page 3 gives 15.
			key_down_chooseGate = --key_down_chooseGate < 0 ? 0
					: key_down_chooseGate;
			chooseGate = (((GK_index * 4) + key_down_chooseGate) > chooseGate_index) ? chooseGate_index
					: (GK_index) * 4 + key_down_chooseGate;
			Debug("Препятствие:" + chooseGate);
		}
		if (DO_KEY(KEY_DOWN)) {
			key_down_chooseGate = ++key_down_chooseGate > 3 ? 3
					: key_down_chooseGate;
			chooseGate = (((GK_index * 4) + key_down_chooseGate) > chooseGate_index) ? chooseGate_index
					: (GK_index) * 4 + key_down_chooseGate;
			Debug("Пересечение в:" + chooseGate);
		}

		/** 操作 左右翻转 */
		if (DO_KEY(KEY_LEFT)) {
			// Left and right flip pages 0–3 and jump to the page's first row; from gate 6 on page
			// 1, right gives page 2 and gate 8.
			key_down_chooseGate = 0;
			GK_index = --GK_index < 0 ? 0 : GK_index;
			chooseGate = (((GK_index * 4) + key_down_chooseGate) > chooseGate_index) ? chooseGate_index
					: (GK_index) * 4 + key_down_chooseGate;
			Debug("Препятствие слева:" + chooseGate);
		}
		if (DO_KEY(KEY_RIGHT)) {
			key_down_chooseGate = 0;
			GK_index = ++GK_index > 3 ? 3 : GK_index;
			chooseGate = (((GK_index * 4) + key_down_chooseGate) > chooseGate_index) ? chooseGate_index
					: (GK_index) * 4 + key_down_chooseGate;
			Debug("Пересечение право:" + chooseGate);
		}

		if (DO_KEY(KEY_SOFT_RIGHT)) {
			Debug("Вернуться на уровень доходит до выбора");
			// GK_ND also resets chooseGate to 0.
			setState(GK_ND);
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
		// Left button frame. Its label is the top half of menu_back_queren, and the right button
		// uses the bottom half.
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
		// Difficulty 1 needs pay.pay_money[1]: without it, entry "002" is handed to pay.setPay and
		// the screen stays; with it, double mode is set and loading starts. Difficulty 0 goes to
		// the gate list when isJX is set. Otherwise it goes straight to loading with chooseGate,
		// which setState(GK_ND) reset to 0.
		if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE)) {
			if (chooseDifficulty_index == 1) {
				System.out.println("Покупка сложности");
				if (!pay.pay_money[1])
				{
					pay.setPay("002",2,"Checkpoint активация","Двойной режим: Двойной доступ к солнцу, в два раза больше зомби! В два раза, интереснее!",1);
				}
				else
				{
					isshuangbei = true;
					setState(MAIN_LOADING_IMG);
				}
			} else {
				if (isJX) {
					System.out.println("Выберите препятствие");
					setState(32);
				} else {
					setState(MAIN_LOADING_IMG);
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

		if (DO_KEY(KEY_SOFT_RIGHT)) {
			Debug("Вернитесь в главное меню");
			setState(MAIN_MENU);
		}
		// Up and down wrap between rows 0 and 1.
		if (DO_KEY(KEY_UP)) {
			chooseDifficulty_index = --chooseDifficulty_index < 0 ? 1
					: chooseDifficulty_index;
			Debug("Уровень сложности:" + (chooseDifficulty_index == 1 ? "Трудный" : "Простой"));
		}
		if (DO_KEY(KEY_DOWN)) {
			chooseDifficulty_index = ++chooseDifficulty_index > 1 ? 0
					: chooseDifficulty_index;
			Debug("Уровень сложности:" + (chooseDifficulty_index == 1 ? "Трудный" : "Простой"));
		}
		// 难度线条
		for (int i = 0; i < 2; i++) {
			// menu_nandu holds two stacked halves. Row i is drawn at y 110 + i × (half height +
			// 40), and the two stars on either side mark the chosen row at the same y.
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
		// Draws the menu background, then only the label of the selected row at y 250, taken from
		// the five stacked labels in menu_wxz_zi.
		drawImage2(g, menu_bg, 999, 999, -1, -1, 0, 0);

		drawImage2(g, menu_wxz_zi, 999, 250, -1,
				menu_wxz_zi.getHeight() / 5, 0, Menu_index
				* menu_wxz_zi.getHeight() / 5);
		// The highlight blinks: it shows while all_point % 8 is 5, 6 or 7, three frames in eight.
		// The lower piece is the same image through transform 1, a vertical flip.
		if (all_point % 8 > 4) {
			drawImage2(g, menu_xz_zi, 999, 235, -1, -1, 0, 0);
			drawImage3(g, menu_xz_zi, 999, 290, -1, -1, 0, 0,
					1);

		}
		// Up and down wrap over rows 0–4.
		if (DO_KEY(KEY_UP)) {
			Menu_index = Menu_index - 1 < 0 ? 4 : Menu_index - 1;
		} else if (DO_KEY(KEY_DOWN)) {
			Menu_index = Menu_index + 1 > 4 ? 0 : Menu_index + 1;
		}

		/** 事件 */
		if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE)) {
			// Row 0 reads the level tables before moving on: hit_num from Level.txt, JF from
			// LevelGate_0.txt, Npc_hp for the current difficulty, and Npc_money. Rows 1–4 open
			// help, sound, about and exit.
			if (Menu_index == 0) {

				// txt_loaded only counts successful loads. A failed load does not stop the move to
				// difficulty selection.
				if (LoadLevelTxt()) {
					txt_loaded++;
				}
				if (LoadgateLevelTxt(0)) {
					txt_loaded++;
				}
				if (LoadNpcHp()) {
					txt_loaded++;
				}
				if (LoadNpcMoney()) {
					txt_loaded++;
				}
				Debug("Выберите трудность");
				setState(GK_ND);
			} else if (Menu_index == 1) {
				Debug("Помощь");
				setState(MAIN_MENU_HELP);

				Help_Set_boolean = false;
			} else if (Menu_index == 2) {
				Debug("Музыка");
				setState(MAIN_MENU_SET);
				Help_Set_boolean = false;
			} else if (Menu_index == 3) {
				Debug("Об игре");
				setState(MAIN_MENU_ABOUT);
			} else if (Menu_index == 4) {
				Debug("Выход");
				// MAIN_MENU_EXIT makes the loop in inCore stop and destroy the MIDlet.
				setState(MAIN_MENU_EXIT);
			}
		}
	}

	/**
	 * 关于：Y轴：50
	 *
	 * @param g
	 */
	public void drawAbout(Graphics g) {
		// Static text page with rows one font height apart from y 52. The right soft key sets
		// s_iGAME_STATE directly, so setState's image loading is skipped.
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

		if (DO_KEY(KEY_SOFT_RIGHT)) {
			s_iGAME_STATE = MAIN_MENU;
			Debug("Вернуться в главное меню");
		}
	}

	/**
	 * 帮助
	 *
	 * @param g
	 */
	public void drawHelp(Graphics g) {
		// Same layout as drawAbout, listing the key bindings.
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

		// Returns to SHOP_MENU when help was opened from the shop menu (Help_Set_boolean), else to
		// MAIN_MENU, in both cases without setState.
		if (DO_KEY(KEY_SOFT_RIGHT)) {
			if (Help_Set_boolean) {
				s_iGAME_STATE = SHOP_MENU;
			} else {
				s_iGAME_STATE = MAIN_MENU;
			}
			Debug("Помощь, чтобы вернуться в главное меню");
		}
	}

	/**
	 * With tr 0 the text is centred across 240 pixels and pX is ignored; any other tr draws at pX
	 * + 5. The clip is reset first because drawImage2 leaves a narrow one.
	 */
	public void drawString(Graphics g, String str, int color, int pX, int pY,
			int tr) {
		if (tr == 0) {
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

	/**
	 * Sound settings page: left soft toggles s_bSound and right soft goes back.
	 */
	public void drawSet(Graphics g) {
		clearRect(g, 0);
		g.setColor(16777215);
		g.drawString("Музыка", 120, 10, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Звук:" + (s_bSound ? "Вкл" : "Выкл"), 120, 50,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("Назад", 238, 318, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawString("Выбор", 2, 318, Graphics.BOTTOM | Graphics.LEFT);
		// Turning sound on stops slot 0 and creates the track again; turning it off only stops it.
		// Both branches of Help_Set_boolean do the same.
		if (DO_KEY(KEY_SOFT_LEFT)) {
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
		// Back goes to SHOP_MENU or MAIN_MENU by direct assignment, then clears the key bits.
		if (DO_KEY(KEY_SOFT_RIGHT)) {
			if (Help_Set_boolean) {
				s_iGAME_STATE = SHOP_MENU;
			} else {
				s_iGAME_STATE = MAIN_MENU;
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
		// Draws the live play scene under a translucent overlay, with the shop menu on top.
		// drawFish and drawFlyHit still move fish and shots, so play goes on behind the menu.
		clearRect(g, 0);
		drawMap(g);
		drawFish(g);
		drawWang(g);
		drawGold(g);

		renderSuper(g);
		// At hit_Level 0 the second cannon set (offset 10) is drawn before the shots; GameMian
		// does the same for every level except 1.
		if (hit_Level == 0) {
			drawHit(g, hit_Type, 10);
		}

		drawFlyHit(g);

		drawHit(g, hit_Type, 0);
		g.setClip(0, 0, 240, 320);
		// Alpha 0x55 is 85 of 255, about one third opaque.
		PAINT.ARGBfillRect(g, 0, 0, 240,
				320, 0x55000000);

		drawShopMenuUI(g);
	}

    /**
     * Item grid with six cells. Before is_bbbb it is the jiaoxue shop, where left soft grants two
     * of each item; afterwards left soft hands the chosen item to pay. The first branch shows the
     * result box after a jiaoxue grant.
     */
    public void drawShopMoneyUI(Graphics g1) {
        // The result box stays for 2000 ms. The jiaoxue then resumes at step 5 with the full shop
        // enabled and jiaoxue_zi on image 4.
        if (is_buy_jx) {
            g1.setColor(0);
            g1.setClip(0, 0, 240, 320);
            g1.drawImage(buy_bg, 240 - buy_bg.getWidth() >> 1, 320 - buy_bg.getHeight() >> 1, 0);
            g1.setColor(0);
            g1.drawString("Получено!", 240 - font.stringWidth("Получено!") >> 1,
                    (320 - buy_bg.getHeight() >> 1) + 20, 0);
            if (System.currentTimeMillis() - buy_time > 2000L) {
                is_buy_jx = false;
                is_bbbb = true;
                jiaoxue_dalog = 5;
                jiaoxue_boolean = true;
                jiaoxue_zi[jiaoxue_index] = null;
                jiaoxue_index = 4;
                isjs = true;
                jiaoxue_time = System.currentTimeMillis();
                setState(MAIN_JIAOXUE);
                buy_bg = null;
                Debug("Преподавание интерфейс торгового вернуться");
            }
            return;
        }
        drawImage2(g1, out_img[0], 999, 999, -1, -1, 0, 0);
        drawImage2(g1, menu_back_bg, 10, 320 - menu_back_bg.getHeight() - 10, -1, -1, 0, 0);
        drawImage2(g1, menu_back_queren, 10 + menu_back_bg.getWidth() / 2 - menu_back_queren.getWidth() / 2,
                320 - menu_back_bg.getHeight() - 10 + menu_back_bg.getHeight() / 2
                        - menu_back_queren.getHeight() / 2 / 2,
                -1, 21, 0, 0);
        // The back button appears only in the full shop, matching the back-key test at the end.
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
        // Before the full shop the text panel shows a fixed message. Afterwards it shows the two
        // Text_shop lines of the chosen cell, entries Money_choose × 2 and × 2 + 1, so cell 3
        // shows entries 6 and 7.
        if (!is_bbbb) {
            drawString(g1, "Вам доступно 4 атаки", 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 10, 1);
            drawString(g1, "и 2 навыка.", 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 35, 1);
        } else {
            drawString(g1, Text_shop[Money_choose * 2], 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 10, 1);
            drawString(g1, Text_shop[Money_choose * 2 + 1], 16777215, 43, 160 + (out_img[0].getHeight() / 2 - 80) + 35, 1);
        }
        // out_img[3] is an icon sheet of three columns and two rows, and each cell picks its own
        // column and row; the top-right cell at (130, 85) uses column 1, row 0.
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
        // The cursor sits at x 53 for even cells and 128 for odd ones, at y 83 + row × 43, and
        // alternates its two frames with all_point % 10.
        drawImage2(g1, out_img[4], 120 + (Money_choose % 2 == 0 ? -67 : 8), 83 + Money_choose / 2 * 43, out_img[4].getWidth() / 2,
                -1, (all_point % 10 > 5 ? 0 : 1) * out_img[4].getWidth() / 2, 0);
        // Left and right step through all six cells with wrap. Up and down move by two within the
        // same column, so down from 4 wraps to 0 and up from 1 wraps to 5.
        if (DO_KEY(KEY_LEFT)) {
            Money_choose = --Money_choose < 0 ? 5 : Money_choose;
        }
        if (DO_KEY(KEY_RIGHT)) {
            Money_choose = ++Money_choose > 5 ? 0 : Money_choose;
        }
        if (DO_KEY(KEY_UP)) {
            if (Money_choose % 2 == 0) {
                Money_choose = Money_choose - 2 < 0 ? 4 : Money_choose - 2;
            } else {
                Money_choose = Money_choose - 2 < 1 ? 5 : Money_choose - 2;
            }
        }
        if (DO_KEY(KEY_DOWN)) {
            if (Money_choose % 2 == 0) {
                Money_choose = Money_choose + 2 > 4 ? 0 : Money_choose + 2;
            } else {
                Money_choose = Money_choose + 2 > 5 ? 1 : Money_choose + 2;
            }
        }
        // Cell to item: 0→8, 1→2, 2→7, 3→5, 4→0, 5→1. The item is set by SetDaoju_State, which
        // also moves to MAIN_SHOP.
        if (DO_KEY(KEY_SOFT_LEFT)) {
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
                // id turns an item number into a row of pay_about, three strings per row, so item
                // 5 gives row 6 and reads entries 18–20.
                int[] id = {7, 8, 4, 2, 9, 6, 5, 5, 3, 8, 9};
                String[] pay_about = {"001", "Checkpoint активация", "Не весело? Нажмите кнопку OK и все откроется, и играть будет в 2х приятно!", "002", "Checkpoint активация", "Солнце закрыто, получите в два раза больше света, и вы  мгновенно избавитесь от неприятностей!", "003", "Активировано!", "Вы будете вооружены до зубов, вы легко уничтожите зомби, вы  король!", "004", "Активировано!", "Все количество очков удваивается! Наслаждайтесь!", "005", "Активировано!", "Гипноз. Вы можете заморозить зомби в течение некоторого времени. Только сейчас, купите 5 и получите 5 бесплатно, чего вы ждете?", "006", "Активировано!", "Время останавливается в течение 15 секунд. Только сейчас купите 5  и получите 5 в подарок, чего вы ждете?", "007", "Активировано!", "При недостатке солнечного света растение не может атаковать зомби, купите немедленно доступ к свету, купите 3000 и 2000 получите бесплатно!", "008", "Активировано!", "Лазерный луч: Огромное лазерное излучение, уничтожает всех зомби в пределах луча. Большая акция, купите 5 и получите 5 в подарок, чего вы ждете?", "009", "Активировано!", "Супер лазер: Большой диапазон атаки. Умирают все! Большая акция, купите 5 и получите 5, в подарок, чего вы ждете?", "010", "Активировано!", "Время кончилось, а вы не смогли пройти уровень? Купите 2 минуты, и исправьте эту несправедливость!"};
                // Cell 0 stops here once pay.pay_money[3] is set, leaving the state at MAIN_SHOP
                // from SetDaoju_State.
                if (Money_choose == 0 &&
                        pay.pay_money[3]) {
                    return;
                }
                pay.setPay(pay_about[id[Daoju_index] * 3], 2, pay_about[id[Daoju_index] * 3 + 1],
                        pay_about[id[Daoju_index] * 3 + 2], id[Daoju_index]);
                // Replaces the MAIN_SHOP state set just above, so this grid stays on screen after
                // the call to pay.
                s_iGAME_STATE = SHOP_MONEY;
                buy_time = System.currentTimeMillis();
                Debug("Купить");
            } else {
                // Outside the full shop, two of each item are granted and the result box starts.
                Bisha_aoe_index = 2;
                Bisha_full_index = 2;
                DJ_Time_index = 2;
                Sleep_index = 2;
                is_buy_jx = true;
            }
            if (buy_bg == null) {
                buy_bg = getImage("/menu/buy_bg");
            }
            buy_time = System.currentTimeMillis();
            Debug("Купить");
        }
        // Back is only accepted in the full shop. jiaoxue_reset makes the tutorial reset below run
        // only once.
        if (is_bbbb && DO_KEY(KEY_SOFT_RIGHT)) {
            // Without isJX, back resumes the jiaoxue at step 5, resetting its step data only on
            // the first return. With isJX it resumes MAIN_GAME and frees the grid images.
            if (!isJX) {
                if (!jiaoxue_reset) {
                    jiaoxue_reset = true;
                    jiaoxue_time = System.currentTimeMillis();
                    jiaoxue_dalog = 5;
                    jiaoxue_zi[jiaoxue_index] = null;
                    jiaoxue_index = 4;
                    isjs = true;
                }
                setState(MAIN_JIAOXUE);
                Debug("Преподавание интерфейс торгового вернуться");
            } else {
                setState(MAIN_GAME);
                out_img[0] = null;
                out_img[1] = null;
                out_img[2] = null;
                out_img[3] = null;
                out_img[4] = null;
            }
        }
    }

    /**
     * Writes a separator line and then the message to standard output.
     */
    public static void Debug(String str) {
        System.out.println("-----------Разделительная линия----------");
        System.out.println(str);
    }

    /**
     * Shop menu with five rows. Left soft or Fire picks resume, the item 3 offer, sound, help, or
     * quit to the main menu; right soft goes back.
     */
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
        // Selection bar at y 89 + 25 × Menu_choose, behind the five labels of out_img[7].
        drawImage2(g1, out_img[6], 999, 89 + Menu_choose * 25, -1, -1, 0, 0);
        if (DO_KEY(KEY_UP)) {
            Menu_choose = --Menu_choose < 0 ? 4 : Menu_choose;
        }
        if (DO_KEY(KEY_DOWN)) {
            Menu_choose = ++Menu_choose > 4 ? 0 : Menu_choose;
        }
        if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE)) {
            switch (Menu_choose) {
                case 0:
                    setState(MAIN_GAME);
                    break;
                case 1:
                    SetDaoju_State(3);
                    break;
                case 2:
                    Help_Set_boolean = true;
                    setState(MAIN_MENU_SET);
                    try {
                        // A failed load is ignored, and the change to MAIN_MENU_SET stands.
                        if (menu_back_bg == null) {
                            menu_back_bg = Image.createImage("/menu/menu_4.png");
                        }
                        break;
                    } catch (Exception exception) {
                        break;
                    }
                case 3:
                    Help_Set_boolean = true;
                    setState(MAIN_MENU_HELP);
                    break;
                case 4:
                    isshuangbei = false;
                    ResetImg();
                    setState(MAIN_MENU);
                    // Returns before the label loop, which reads out_img[7], an image ResetImg has
                    // just nulled.
                    return;
            }
        }
        // out_img[7] holds five stacked labels, one per row, starting at y 100.
        for (int i = 0; i < 5; i++) {
            drawImage2(g1, out_img[7], 999, 100 + i * out_img[7].getHeight() / 5, -1,
                    out_img[7].getHeight() / 5, 0, i * out_img[7].getHeight() / 5);
        }
        // Without isJX, back goes to MAIN_JIAOXUE with jiaoxue_dalog 6. With it, back goes to
        // MAIN_GAME and frees the menu images.
        if (DO_KEY(KEY_SOFT_RIGHT)) {
            if (!isJX) {
                jiaoxue_dalog = 6;
                setState(MAIN_JIAOXUE);
                Debug("Помощь Меню Назад");
            } else {
                setState(MAIN_GAME);
                out_img[7] = null;
                out_img[0] = null;
                out_img[1] = null;
                out_img[6] = null;
            }
        }
    }

/**
 * Drops every fish, gold and shot object and nulls the play images, so the next load creates them
 * again. Only hit level 0 frames are cleared here; keydrawHit and DrawJiaoxue drop the other
 * levels' frames when the level changes.
 */
public void ResetImg()
{

	for(int i=0;i<Fish.length;i++)
		Fish[i]=null;
	for(int i=0;i<Gold.length;i++)
		Gold[i]=null;										
	for(int i=0;i<Hit.length;i++)
		Hit[i]=null;
	for(int i=0;i<fish_img.length;i++)
		fish_img[i]=null;
	for(int i=0;i<texiao.length;i++)
		texiao[i]=null;
	for(int i=0;i<Dead_img.length;i++)
		Dead_img[i]=null;	
	for(int i=0;i<10;i++){
		hit[0][i]=null;
		hit[0][i+10]=null;
	}
	for(int i=0;i<hit_img.length;i++)
		for(int j=0;j<hit_img[i].length;j++)
			hit_img[i][j]=null;
	for(int i=0;i<star_img.length;i++)
		star_img[i]=null;
	for(int i=0;i<score_shownum_Img.length;i++)
		score_shownum_Img[i]=null;
	for(int i=0;i<gold_Img.length;i++)
		gold_Img[i]=null;	
	for(int i=0;i<back.length;i++)
		back[i]=null;	
	for(int i=0;i<in_img.length;i++)
		in_img[i]=null;	
	for(int i=0;i<out_img.length;i++)
		out_img[i]=null;
	shijian_shanshuo=null;
	js_tou=null;
}

	/**
	 * Same layered scene as drawShopMenu plus DrawJf, then the item grid. DrawJf also runs at the
	 * end of renderSuper, so its time-out check can change the state while a shop is open.
	 */
	public void drawShopMoney(Graphics g)
	{
		clearRect(g, 0);
		
		drawMap(g);
		drawFish(g);
		drawWang(g);
		drawGold(g);
		DrawJf(g);
		renderSuper(g);
		

			if(hit_Level==0)
				drawHit(g, hit_Type, 10);
		
		drawFlyHit(g);
		drawHit(g, hit_Type, 0);
		g.setClip(0, 0, 240, 320);
		// 85 << 24 is the same 0x55000000 overlay used by drawShopMenu.
		PAINT.ARGBfillRect(g, 0,0, 240, 320, 85<<24);
		drawShopMoneyUI(g);
	}

	// Loads the game resources one step per frame, driven by Loading_index
	public void drawLoading(Graphics g)
	{
		// Each frame draws the loading art, then loads one batch when Loading_index has certain
		// values; other frames only animate. An exception is swallowed and Loading_index still
		// advances, so a failed batch is not retried.
		try {
 			drawImage2(g, Load[0], 10, 10, -1, -1, 0, 0);
 			drawImage2(g, Load[1], 150-Load[1].getWidth(), 300-Load[1].getHeight(), -1, -1, 0, 0);
 		
 			// Six spinner frames, Load[2] to Load[7], each held for four frames: Loading_index 0–3
 			// use Load[2], 20–23 use Load[7], and 24 starts over.
 			drawImage2(g, Load[2+(Loading_index/4)%6], 160, 300-Load[2].getHeight(), -1, -1, 0, 0);

			// Step 1 creates the background for chooseGate's group of four, clears the score and
			// the pools, and resets Game_Time from JF. The background is created only when its
			// slot is null.
			if(Loading_index==1){
				for(int i=0;i<back.length;i++)
				if(back[chooseGate/4]==null) back[chooseGate/4] = Image.createImage("/changjing0"+(chooseGate/4+1)+".png");
				JIFEN=0;
				Game_Time=JF[chooseGate*3+2];
				for(int i=0;i<Fish.length;i++){
					Fish[i]=null;
				}	
				for(int i=0;i<Gold.length;i++){
					Gold[i]=null;
				}	
				for(int i=0;i<Hit.length;i++){
					Hit[i]=null;
				}	
				loading_steps++;
			// JF is reread from LevelGate_0.txt on every load.
			LoadgateLevelTxt(0);
			}else if(Loading_index==5){
			
					initShop();

			}else if(Loading_index==10){
				
					// Images are created only when null, so repeated loads reuse whatever survived
					// ResetImg.
					if(shandow2==null)
						shandow2 =Image.createImage("/shadow.png");
			
					if(shijian_shanshuo==null)
						shijian_shanshuo =getImage("/UI/shijian");
					if(js_tou==null)
						js_tou =getImage("/mubiao/touxiang");
					loading_steps+=10;
				
				
			}else if(Loading_index==20){
		
					for(int i=0;i<texiao.length;i++){//Shooting effects
						if(texiao[i]==null)
							texiao[i]=Image.createImage("/texiao/daji05-"+(i+1)+".png");
					}

					for(int i=0;i<Dead_img.length;i++){//Death effects
						if(Dead_img[i]==null)
							Dead_img[i]=Image.createImage("/texiao/dead0"+i+".png");
					}
					loading_steps+=100;
				
			}else if(Loading_index==30){
			
					if(Score_9==null)
						Score_9=getImage("/score/score9");
				
					// Hit level 0 frames: pao01_1 to pao01_10 in slots 0–9 and their _2 variants
					// in slots 10–19.
					for(int i=0;i<10;i++){

						if(hit[0][i]==null){
							hit[0][i]=Image.createImage("/pao/pao01_"+(i+1)+".png");
						}
						if(hit[0][i+10]==null){
							hit[0][i+10]=Image.createImage("/pao/pao01_"+(i+1)+"_2.png");
						}
					}
					loading_steps+=1000;
				
			}
			
			else if(Loading_index==40){
						// Bullet frames for six levels, up to ten each; for levels 0, 1 and 3 the
						// inner loop ends after the first frame.
						for(int i=0;i<hit_img.length;i++){				
							for(int j=0;j<hit_img[i].length;j++){
								if(hit_img[i][j]==null){
									hit_img[i][j]=Image.createImage("/zidan/zidan0"+(i+1)+"_"+(j+1)+".png");
								}
								if(i==0||i==1||i==3) j=10; //但是它只会加载1个
							}
						}
				loading_steps+=10000;
			}	
			else if(Loading_index==45){

					for(int i=0;i<star_img.length;i++){
				if(star_img[i]==null){
					star_img[i]=Image.createImage("/star"+i+".png");
				}
					}
					// A new Vector on each load, so drawStar starts empty; drawStar needs this
					// step to have run.
					star=new Vector();
				loading_steps+=100000;
			}
			else if(Loading_index==50){

			}
				
		
			else if(Loading_index==70){
						// Eight fish images, indexed by the type newFish draws.
						for(int i=0;i<fish_img.length;i++){
							if(fish_img[i]==null)
								fish_img[i]=Image.createImage("/fish/js"+i+".png");
						}	
				if(paopao_img==null)	
					paopao_img=Image.createImage("/paopao.png");
				loading_steps+=1000000;
			}
			else if(Loading_index==80){
					
					// Also loads the digit images score0 to score8 and the three gold images.
					if(Ui_key==null)
						Ui_key=Image.createImage("/key.png");	
					for(int i=0;i<score_shownum_Img.length;i++){
						if(score_shownum_Img[i]==null)
							score_shownum_Img[i]=Image.createImage("/score/score"+i+".png");
					}	
					for(int i=0;i<gold_Img.length;i++){
						if(gold_Img[i]==null)
							gold_Img[i]=Image.createImage("/score/sun"+i+".png");
					}
					loading_steps+=10;
				
			}
			else if(Loading_index==100){
					
				// Without isJX the game enters MAIN_JIAOXUE with random_fish 94 and render_movey
				// 0. With isJX it enters MAIN_BG, which runs the shadow transition before
				// MAIN_GAME.
				if(!isJX){//训练初始化
					initJiaoxue();
					setState(MAIN_JIAOXUE);
					Game_Time=JF[chooseGate*3+2];
					random_fish=94;
					render_movey=0;

					fish_time=10;
					Debug("\u0427\u0442\u043e\u0431\u044b \u0432\u0432\u0435\u0441\u0442\u0438 \u043f\u0440\u0435\u043f\u043e\u0434\u0430\u0432\u0430\u043d\u0438\u0435 \u0441\u0442\u0430\u0442\u0443\u0441");
				}
				else{
					random_fish=100;
					setState(MAIN_BG);
					Debug("\u041d\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f \u043a");
				}
	
				// Aim 9 is the centred cannon: drawHit uses frame 9 − 9 = 0.
				hit_Type =9;
			
				// The increment at the end of the method leaves this at 1. setState(MAIN_LOADING_IMG) sets it
				// back to 0 before the next load.
				Loading_index=0;

				// The next MAIN_LOADING_IMG entry will again spend its first frame blank.
				in_ingame=false;
				// initImage(0) loads the HUD set in_img; initImage(1) matches no case.
				initImage(0);
				initImage(1);
				
				fish_time=4;
			
				// Frees the loading art; setState(MAIN_LOADING_IMG) loads it again before the next
				// load.
				for(int i=0;i<Load.length;i++){
					Load[i]=null;
				}
				loading_steps+=100;
			}
		} catch (Exception e) {}
		Loading_index++;

	}

	/**
	 * Loads the images the target screen draws (only slots still null) and frees some from the
	 * screen being left. The state is stored last, so the first frame of the new screen finds its
	 * images. Code that assigns s_iGAME_STATE directly skips all of this.
	 */
	public void setState(int state)
	{
			switch (state) {
			// Entering play frees the menu art and loads the side panels s_menu and s_menu_k and
			// the jiaoxue_k marker.
			case MAIN_GAME:
				
				menu_zi_bg=null;
				menu_bg=null;
				menu_wxz_zi=null;
				menu_xz_zi=null;
				menu_zi_bg=null;
				
				if(s_menu==null)
					s_menu= getImage("/UI/07");
				if(s_menu_k==null)
					s_menu_k= getImage("/UI/08");
				if(jiaoxue_k==null)
					jiaoxue_k=getImage("/UI/06");
				
				break;
			// Resets the win cursor and sets a five-frame input delay, then loads the panels
			// DrawWin draws.
			case WIN:

				win_point=0;
			
				win_shibai_jiange=5;
				
				if(xz_kung==null)
					xz_kung=getImage("/UI/xz");
				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(Win_xing==null)
					Win_xing=getImage("/UI/win_xing");
				
				if(out_img[10]==null)
					out_img[10]=getImage("/UI/out_10");
				if(out_img[11]==null)
					out_img[11]=getImage("/UI/out_11");
				
				break;
			// Loads the loading art, frees win and fail panels 9, 10, 12 and 13, and restarts the
			// step counter at 0.
			case MAIN_LOADING_IMG:

				for(int i=0;i<Load.length;i++){
					if(Load[i]==null){
						Load[i] = getImage("/load/load"+i);
					}
				}
				
				out_img[10]=null;
				out_img[9]=null;
				for(int i=12;i<out_img.length;i++)
					out_img[i]=null;

				Loading_index=0;
				break;

			// MAIN_SHOP draws out_img[0] and buy_bg.
			case MAIN_SHOP:

				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				
				if(buy_bg==null)
					buy_bg= getImage("/menu/buy_bg");
				
			break;	
			case SHOP_MENU:

				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(out_img[1]==null)
					out_img[1]=getImage("/UI/out_1");
				if(out_img[7]==null)
					out_img[7]=getImage("/UI/out_7");
				if(out_img[6]==null)
					out_img[6]=getImage("/UI/out_6");
				
				break;

			// Fail-screen panels: frame, title, skull and the option strip.
			case ShiBai:
				if(xz_kung==null)
					xz_kung=getImage("/UI/xz");
				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(out_img[9]==null)
					out_img[9]=getImage("/UI/out_9");			
				if(shibai_kulou==null)
					shibai_kulou=getImage("/UI/shibai_kulou");
				if(out_img[11]==null)
					out_img[11]=getImage("/UI/out_11");	
			break;
			// SHOP_MONEY needs out_img panels 0–4.
			case SHOP_MONEY:

				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(out_img[1]==null)
					out_img[1]=getImage("/UI/out_1");				
				if(out_img[2]==null)
					out_img[2]=getImage("/UI/out_2");
				if(out_img[3]==null)
					out_img[3]=getImage("/UI/out_3");
				if(out_img[4]==null)
					out_img[4]=getImage("/UI/out_4");
				break;
			
		
		// Sets inGame, so inMenu draws nothing in MAIN_JIAOXUE, and loads the countdown and dialog
		// images.
		case MAIN_JIAOXUE:
			
			inGame=true;
			if(s_menu==null)
				s_menu= getImage("/UI/07");
			if(s_menu_k==null)
				s_menu_k= getImage("/UI/08");
			if(jiaoxue_k==null)
				jiaoxue_k=getImage("/UI/06");
			if(dao_time_da==null)
				dao_time_da= getImage("/UI/daoji_da");
			if(dao_time_xiao==null)
				dao_time_xiao=getImage("/UI/daoji_xiao");
		
			if(jiaoxue_bg==null)
				jiaoxue_bg=getImage("/mubiao/guoguan");
			break;
			// Loads the lihua frames, the arrow, the buttons and all menu images, each only when
			// null.
			case MAIN_MENU:
				for(int i=0;i<lihua_img.length;i++){
					if(lihua_img[i]==null)
						lihua_img[i]=getImage("/texiao/0"+(i+1));
				}
				if(JT==null)
					JT=getImage("/menu/jiantou");
				
				if(menu_back_bg==null){
					menu_back_bg=getImage("/menu/menu_back_bg");
				}
				
				if(menu_back_queren==null){
					menu_back_queren=getImage("/menu/menu_back");
				}
				
				if(menu_bg==null){
					menu_bg=getImage("/menu/menu_bg");
				}
				
				if(menu_biaoti==null){
					menu_biaoti=getImage("/menu/menu_biaoti");
				}
				
				if(menu_nandu==null){
					menu_nandu=getImage("/menu/menu_nandu");
				}
				if(menu_wxz_zi==null){
					menu_wxz_zi=getImage("/menu/menu_0");
				}
				
				if(menu_xz_zi==null){
					menu_xz_zi=getImage("/menu/menu_1");
				}
				if(menu_zi_bg==null){
					menu_zi_bg=getImage("/menu/menu_zi_bg");
				}	
	
				Debug("\u041e\u0441\u043d\u043e\u0432\u043d\u043e\u0439 \u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438");
			break;
			// Resets chooseGate to 0 and drops menu_bg and the two label images; the null checks
			// further down then load them again.
			case GK_ND:
				 
			    chooseGate=0;

				menu_bg=null;
				menu_xz_zi=null;
				menu_wxz_zi=null;
				if(nandu_xing==null)
					nandu_xing=getImage("/menu/menu_xing");
				if(menu_biaoti==null)
					menu_biaoti=getImage("/menu/menu_biaoti");
				
				for(int i=0;i<lihua_img.length;i++){
					if(lihua_img[i]==null)
						lihua_img[i]=getImage("/texiao/0"+(i+1));
				}
				
				if(menu_back_bg==null){
					menu_back_bg=getImage("/menu/menu_back_bg");
				}
				if(menu_back_queren==null){
					menu_back_queren=getImage("/menu/menu_back");
				}
				if(menu_bg==null){
					menu_bg=getImage("/menu/menu_bg");
				}
				if(menu_biaoti==null){
					menu_biaoti=getImage("/menu/menu_biaoti");
				}
				if(menu_nandu==null){
					menu_nandu=getImage("/menu/menu_nandu");
				}
				if(menu_wxz_zi==null){
					menu_wxz_zi=getImage("/menu/menu_0");
				}
				
				if(menu_xz_zi==null){
					menu_xz_zi=getImage("/menu/menu_1");
				}
				if(menu_zi_bg==null){
					menu_zi_bg=getImage("/menu/menu_zi_bg");
				}
				
				break;
			case 32:
						chooseGate=0;
						// the page and the row start where chooseGate is
						GK_index=0;
						key_down_chooseGate=0;
			break;
			default:
				break;
			}
		// Stored only after the loads above.
		s_iGAME_STATE = state;

	}

	/**
	 * Runs once per paint. It works out this frame's presses and dispatches to the screen method
	 * for s_iGAME_STATE. When a release was parked, it clears all key state after the screen has
	 * acted.
	 */
	private void inGame(Graphics g)
	{
		
		// Bits held now but not at the last frame are this frame's presses; holding Fire gives
		// KEY_FIRE on the first frame and 0 on later ones.
		s_iKeyUsed = ~s_iKeyBuffer & s_iKeyCode;
		s_iKeyBuffer = s_iKeyCode;
		g.setFont(font);
		
		
		switch (s_iGAME_STATE)
		{
			
		case WIN:

				DrawWin(g);
				break;
		case ShiBai:

				DrawShiBai(g);
				break;
		
			
		case MAIN_LOADING_IMG:

				// The first frame of a load only clears the screen, so the loading art appears
				// before the first batch runs.
				if(!in_ingame){
					in_ingame=true;
					clearRect(g, 0);
					return;
				}
				else{
					drawLoading(g);
				}
				break;
				
		case MAIN_GAME:
			GameMian(g);
			
			break;
			
		case MAIN_SHOP:
					DrawShop(g);
				
			break;
			
		case SHOP_MENU:

			drawShopMenu(g);
			break;
			
		case SHOP_MONEY:
			
			drawShopMoney(g);
			break;
			
		case MAIN_LOADING:
			initMenu_img();
			break;
			
		case MAIN_MENU:
			showMenu(g);
			break;
			
		case GK_ND:
			chooseDifficulty(g);
			break;
			
		case MAIN_MENU_ABOUT:
			drawAbout(g);
			break;
			
		case MAIN_MENU_SET:
			drawSet(g);
			break;
			
		// Draws the background and calls PAINT.Shadow each frame. When it returns true, the intro
		// images are loaded and play starts in MAIN_GAME with tishi_boolean set, so GameMian shows
		// the intro first. In double mode tishi_time is left as it was.
		case MAIN_BG:
			drawMap(g);
			if(PAINT.Shadow(g, false, 0)){

				tishi_boolean=true;
				KeyDown_boolean=false;
				if(!isshuangbei)
					tishi_time=System.currentTimeMillis();

				if(dao_time_xiao==null)
					dao_time_xiao=getImage("/UI/daoji_xiao");
				if(dao_time_da==null)
					dao_time_da=getImage("/UI/daoji_da");
				if(tishi_img==null){
					tishi_img=getImage("/mubiao/guoguan");
				}
				
				if(mubiao==null)
					mubiao=getImage("/mubiao/guoguan2");
				if(tishi_zi[chooseGate]==null)
					tishi_zi[chooseGate]=getImage("/mubiao/0"+(chooseGate+1));
				
				setState(MAIN_GAME);
				inGameindex=true;
				playIndex=0;
				// Move_h at 210 makes inMenu skip the menu and go straight to lowering
				// render_movey.
				Move_h=210;
			}	
			break;
			
		case 32:

			chooseGate(g);
			break;
			

			case MAIN_MENU_HELP:
				
				drawHelp(g);
			break;
				
			case MAIN_JIAOXUE:
				DrawJiaoxue(g);
	
				break;    
			case PAUSE:

				// Anchor 17 is TOP | HCENTER: black text with a white one-pixel outline, centred
				// at (120, 160).
				renderText(g,"\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043b\u0435\u0432\u0443\u044e \u0441\u043e\u0444\u0442-\u043a\u043b\u0430\u0432\u0438\u0448\u0443 \u0434\u0434\u044f \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430",120, 160,0,16777215,17);
				if (DO_KEY(KEY_SOFT_LEFT))
				{
					setState(MAIN_GAME);
				}
				
				break;
			default:
				break;
		}
		
		
	
		// A parked release clears all key bits once this frame has acted on the press.
		if (s_iKeyReleased!=0)
		{
			s_iKeyCode = 0;
			s_iKeyReleased = 0;
			s_iKeyBuffer = 0;
		}
	}

	/**
	 * Case 0 drops the HUD images and case 10 the backgrounds; other values do nothing.
	 */
	public void resetImage(int partImage){
		try {
		switch(partImage){
		//游戏内的UI部分
		case 0:
			for(int i=0;i<in_img.length;i++){
				in_img[i]=null;
			}
			break;
			
		case 10:
			for(int i=0;i<back.length;i++){
				back[i]=null;
			}
			break;
		default:
			break;
		}
		} catch (Exception e) {}
	}

	/**
	 * Case 0 loads in_0 to in_7 into in_img wherever a slot is null; other values do nothing.
	 */
	public void initImage(int partImage){
		
		try {
		switch(partImage){
		//游戏内的UI部分
		case 0:
			for(int i=0;i<in_img.length;i++){
				if(in_img[i]==null)
					in_img[i]=getImage("/UI/in_"+i);
			}
			break;
		default:
			break;
		}
		} catch (Exception e) {}
	}

	public void drawMenu(Graphics g, int s, int x, int y, int type) {
	}

	/**
	 * back holds one image per group of four gates, so gate 5 draws back[1].
	 */
	public void drawMap(Graphics g){
	
		drawImage2(g, back[chooseGate/4], 999, 999, -1, -1, 0, 0);
	}

	/**
	 * Adds exp to People[1] and applies any level-ups.
	 */
	public static void addExp(int exp){
		People[1]+=exp;
		setLevelup();
	}

	/**
	 * A level-up needs People[0] × 200. At level 1 with 450, the step pays 200 Money, leaves 250
	 * and reaches level 2; the recursive call then needs 400 and stops. Each step also starts 100
	 * bubbles and marks them to drain, but setPaopao ignores the call while bubbles already show.
	 */
	public static void setLevelup(){
		if(People[1]>=People[0]*2*100){

			Money+=People[0]*100*2;
			People[1]-=People[0]*2*100;
			People[0]++;
			setLevelup();
			setPaopao(100, 0);
			ResetPaopao();
		}
	}

    /**
     * MAIN_JIAOXUE frame: draws the play scene and advances the step machine held in
     * jiaoxue_dalog. While jiaoxue_boolean is true it handles play keys, limited by the is flags.
     * While it is false it shows the current step's dialog and waits for that step's key.
     */
    public void DrawJiaoxue(Graphics g) {
        clearRect(g, 0);
        drawMap(g);
        // Fish are drawn, and setMenu spawns them, only after the k_time countdown has run out.
        if (k_time - playIndex / 30 <= 0) {
            drawFish(g);
        }
        drawWang(g);
        drawGold(g);
        if (Bisha_boolean) {
            DrawBisha(g, Bisha_Type);
        }
        DrawJf(g);
        renderSuper(g);
        if (hit_Level != 1) {
            drawHit(g, hit_Type, 10);
        }
        drawStar(g);
        drawFlyHit(g);
        drawHit(g, hit_Type, 0);
        RandomPaopao(g);
        inMenu(g);
        if (k_time - playIndex / 30 <= 0) {
            setMenu(fish_time);
        }
        jiaoxue_had_point++;

        // Steps 0 and 1 bring up their dialog 2000 ms after jiaoxue_time.
        if (jiaoxue_dalog < 2) {
            if (System.currentTimeMillis() - jiaoxue_time > 2000) {
                jiaoxue_boolean = false;
            }
        }

        // Step 2 spawns one fish of type 6 once 20 s have passed since jiaoxue_time; isjs makes
        // this happen only once.
        if (jiaoxue_dalog == 2) {
            if (System.currentTimeMillis() - jiaoxue_time > 20000 && isjs) {
                newFish(6);
                isjs = false;
                Debug("Из езды зомби");
            }
        }
        // After 6000 ms, step 4 switches to dialog image 3 and stops jiaoxue time by clearing
        // jiaoxue_star.
        if (jiaoxue_dalog == 4) {
            if (System.currentTimeMillis() - jiaoxue_time > 6000) {
                jiaoxue_zi[jiaoxue_index] = null;
                jiaoxue_index = 3;
                jiaoxue_boolean = false;
                jiaoxue_star = false;
            }
        }
        if (jiaoxue_dalog == 10) {
            if (System.currentTimeMillis() - jiaoxue_time > 3000) {
                jiaoxue_boolean = false;
                jiaoxue_time = System.currentTimeMillis();
            }
        }
        // Step 5 spawns one fish of type 7 after 20 s, once, and sets DL_boolean.
        if (jiaoxue_dalog == 5) {
            if (System.currentTimeMillis() - jiaoxue_time > 20000 && isjs) {
                newFish(7);
                isjs = false;
                DL_boolean = true;
                Debug("Большой дракон");
            }
        }
        // The dialog box is drawn for every step except 2 and 10, which draw their own overlays
        // below.
        if (!jiaoxue_boolean) {
            if ((jiaoxue_dalog != 2) && (jiaoxue_dalog != 10)) {
                g.setClip(0, 0, 640, 360);
                g.drawImage(jiaoxue_bg, 240 - jiaoxue_bg.getWidth() >> 1, 320 - jiaoxue_bg.getHeight() >> 1, 0);
                if (jiaoxue_zi[jiaoxue_index] == null) {
                    jiaoxue_zi[jiaoxue_index] = getImage("/jiaoxue/0" + jiaoxue_index);
                }
                g.drawImage(jiaoxue_zi[jiaoxue_index], 240 - jiaoxue_zi[jiaoxue_index].getWidth() >> 1, 320 - jiaoxue_zi[jiaoxue_index].getHeight() >> 1, 0);
            }
            // Step 0 waits for Fire. With no points left it opens item 5; otherwise it fires once
            // and moves to step 1, whose dialog comes up 2000 ms later.
            if (jiaoxue_dalog == 0) {
                if (DO_KEY(KEY_FIRE)) {
                    if (People[2] <= 0) {
                        System.out.println("Включите купить ВС интерфейс");
                        SetDaoju_State(5);
                    } else {
                        Debug("Угол корпуса:" + hit_Type + "0°");
                        jiaoxue_boolean = true;
                        jiaoxue_time = System.currentTimeMillis();
                        jiaoxue_dalog = 1;
                        jiaoxue_zi[jiaoxue_index] = null;
                        jiaoxue_index = 1;
                        Debug("Пули");
                        newHit(122, 275);
                    }
                }
            } else {
                // Step 1 waits for Down or Up to change hit_Level. It drops the old level's
                // frames, loads the new ones, then shows the gate goal as step 10.
                if (jiaoxue_dalog == 1) {
                    all_point++;
                    drawImage2(g, jiaoxue_k, 55, 290, jiaoxue_k.getWidth() / 2, -1, (all_point % 10 > 5 ? 1 : 0) * jiaoxue_k.getWidth() / 2, 0);
                    drawImage2(g, jiaoxue_k, 153, 290, jiaoxue_k.getWidth() / 2, -1, (all_point % 10 > 5 ? 1 : 0) * jiaoxue_k.getWidth() / 2, 0);
                    if (DO_KEY(KEY_DOWN)) {
                        for (int j = 0; j < 10; j++) {
                            hit[hit_Level][j] = null;
                            if (hit_Level != 1) {
                                hit[hit_Level][j + 10] = null;
                            }
                        }
                        // Clamped at 0; the Up branch clamps at hit_index.
                        hit_Level = --hit_Level < 0 ? 0 : hit_Level;
                        for (int j = 0; j < 10; j++) {
                            if (hit[hit_Level][j] == null) {
                                hit[hit_Level][j] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1));
                            }
                            if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                hit[hit_Level][j + 10] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1) + "_2");
                            }
                        }
                        playIndex = 0;
                        jiaoxue_dalog = 10;
                        jiaoxue_boolean = true;
                        if (mubiao == null) {
                            mubiao = getImage("/mubiao/guoguan2");
                        }
                        if (tishi_zi[chooseGate] == null) {
                            tishi_zi[chooseGate] = getImage("/mubiao/0" + (chooseGate + 1));
                        }
                        jiaoxue_time = System.currentTimeMillis();
                    } else {
                        if (isSJ && DO_KEY(KEY_UP)) {
                            for (int j = 0; j < 10; j++) {
                                hit[hit_Level][j] = null;
                                if (hit_Level != 1) {
                                    hit[hit_Level][j + 10] = null;
                                }
                            }
                            hit_Level = ++hit_Level > hit_index ? hit_index : hit_Level;
                            for (int j = 0; j < 10; j++) {
                                if (hit[hit_Level][j] == null) {
                                    hit[hit_Level][j] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1));
                                }
                                if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                    hit[hit_Level][j + 10] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1) + "_2");
                                }
                            }
                            playIndex = 0;
                            jiaoxue_dalog = 10;
                            jiaoxue_boolean = true;
                            if (mubiao == null) {
                                mubiao = getImage("/mubiao/guoguan2");
                            }
                            if (tishi_zi[chooseGate] == null) {
                                tishi_zi[chooseGate] = getImage("/mubiao/0" + (chooseGate + 1));
                            }
                            jiaoxue_time = System.currentTimeMillis();
                        }
                    }
                } else if (jiaoxue_dalog == 10) {
                    // Before 2000 ms have passed, step 10 draws the goal panel. After that it
                    // becomes step 2, frees the goal images and starts jiaoxue time.
                    if (System.currentTimeMillis() - jiaoxue_time > 2000) {
                        jiaoxue_dalog = 2;
                        mubiao = null;
                        tishi_zi[chooseGate] = null;
                        jiaoxue_star = true;
                        jiaoxue_time = System.currentTimeMillis();
                    } else {
                        g.setClip(0, 0, 640, 360);
                        g.drawImage(jiaoxue_bg, 240 - jiaoxue_bg.getWidth() >> 1, 320 - jiaoxue_bg.getHeight() >> 1, 0);
                        g.drawImage(mubiao, 240 - mubiao.getWidth() >> 1, (320 - jiaoxue_bg.getHeight() >> 1) + 20, 0);
                        g.drawImage(tishi_zi[chooseGate], 240 - tishi_zi[chooseGate].getWidth() >> 1, 320 - tishi_zi[chooseGate].getHeight() >> 1, 0);
                    }
                } else if (jiaoxue_dalog == 2) {
                    // daojishi_point cycles through 0–29: the small countdown frame shows at 0–9
                    // and the large one at 11–29. playIndex / 30 picks one of three columns, so
                    // 0–29 is column 0 and 60–89 column 2.
                    if (daojishi_point > 29) {
                        daojishi_point = 0;
                    }
                    if (daojishi_point < 10) {
                        drawImage2(g, dao_time_xiao, 240 - dao_time_xiao.getWidth() / 3 >> 1, 320 - dao_time_xiao.getHeight() >> 1, dao_time_xiao.getWidth() / 3, dao_time_xiao.getHeight(), dao_time_xiao.getWidth() / 3 * (playIndex / 30), 0);
                    }
                    if (daojishi_point > 10) {
                        drawImage2(g, dao_time_da, 240 - dao_time_da.getWidth() / 3 >> 1, 320 - dao_time_da.getHeight() >> 1, dao_time_da.getWidth() / 3, dao_time_da.getHeight(), dao_time_da.getWidth() / 3 * (playIndex / 30), 0);
                    }
                    Debug("Обратный отсчет:" + (k_time - playIndex / 30));
                    // With k_time 3 the countdown ends at playIndex 90; play keys then open and
                    // playIndex restarts.
                    if (k_time - playIndex / 30 <= 0) {
                        jiaoxue_boolean = true;
                        isjs = true;
                        isSJ = true;
                        playIndex = 0;
                        dao_time_xiao = null;
                        dao_time_da = null;
                        jiaoxue_time = System.currentTimeMillis();
                    }
                } else if (jiaoxue_dalog == 3) {
                    // Step 3 waits for key 9. It unlocks the effect, sleep and pause keys, fires
                    // newMagic(1) as keydrawHit does, then moves to step 4.
                    all_point++;
                    drawImage2(g, jiaoxue_k, 210, 287, jiaoxue_k.getWidth() / 2, -1, (all_point % 10 > 5 ? 1 : 0) * jiaoxue_k.getWidth() / 2, 0);
                    if (DO_KEY(KEY_9)) {
                        isBisha = true;
                        isSleep = true;
                        isZT = true;
                        jiaoxue_boolean = true;
                        jiaoxue_star = true;
                        Debug("Супер лазер:" + Bisha_full_index);
                        Debug("Супер лазер:" + Bisha_full_index);
                        for (int i = 0; i < Magic_big.length; i++) {
                            if (Magic_big[i] == null) {
                                Magic_big[i] = getImage("/magic2/" + (i + 1));
                            }
                        }
                        // Adds the shot cost that the newHit inside newMagic takes again.
                        People[2] += hit_num[hit_Level];
                        newMagic(1);
                        jiaoxue_time = System.currentTimeMillis();
                        jiaoxue_dalog = 4;
                    }
                } else if (jiaoxue_dalog == 4) {
                    // Step 4 waits for right soft and opens SHOP_MONEY, unlocking that key for
                    // later.
                    all_point++;
                    drawImage2(g, s_menu_k, 197, 262, -1, s_menu_k.getHeight() / 2, 0, (all_point % 10 > 5 ? 1 : 0) * s_menu_k.getHeight() / 2);
                    if (DO_KEY(KEY_SOFT_RIGHT)) {
                        KeyDown_boolean = false;
                        jiaoxue_boolean = true;
                        jiaoxue_star = true;
                        isShop = true;
                        setState(SHOP_MONEY);
                    }
                } else if (jiaoxue_dalog == 5) {
                    // Step 5 waits for left soft and opens SHOP_MENU, unlocking that key for
                    // later.
                    all_point++;
                    drawImage2(g, s_menu_k, 0, 262, -1, s_menu_k.getHeight() / 2, 0, (all_point % 10 > 5 ? 1 : 0) * s_menu_k.getHeight() / 2);
                    if (DO_KEY(KEY_SOFT_LEFT)) {
                        KeyDown_boolean = false;
                        jiaoxue_boolean = true;
                        jiaoxue_star = true;
                        isXt_menu = true;
                        setState(SHOP_MENU);
                    }
                }
            }
        } else {
            // With the dialog closed, play keys are tried in a fixed order and only the first
            // match acts each frame; each key also needs its is flag.
            if (isSleep && DO_KEY(KEY_1)) {
                Debug("Гипноз:" + Sleep_index);
                if (sleep_img == null) {
                    sleep_img = getImage("/sleep");
                }
                if (Sleep_index == 0) {
                    SetDaoju_State(2);
                } else {
                    Pause_star_Time = System.currentTimeMillis();
                    Sleep_index = --Sleep_index < 0 ? 0 : Sleep_index;
                }
            } else {
                // Aim steps while the key is held, at most once every four frames, within 1–17.
                if (DO_KEY_DOWN(KEY_RIGHT)) {
                    if (key_down_jiange == 0) {
                        key_down_jiange = 4;
                        hit_Type = ++hit_Type > 17 ? 17 : hit_Type;
                    }
                } else {
                    if (DO_KEY_DOWN(KEY_LEFT)) {
                        if (key_down_jiange == 0) {
                            key_down_jiange = 4;
                            hit_Type = --hit_Type < 1 ? 1 : hit_Type;
                        }
                    } else {
                        // Key 3 starts the timed pause when a charge is left and no pause is
                        // running; at zero charges it opens item 7.
                        if (isZT && DO_KEY(KEY_3)) {
                            Debug("Пауза 15 сек:" + DJ_Time_index);
                            if (DJ_Time_index == 0) {
                                SetDaoju_State(7);
                            } else if (!s_Time_boolean) {
                                Dj_playIndex = 0;
                                s_Time_boolean = true;
                                DJ_Time_index = --DJ_Time_index < 0 ? 0 : DJ_Time_index;
                            }
                        } else {
                            // Keys 9 and 7 fire the Magic_big and Magic_small effects; at zero
                            // charges they open items 1 and 0.
                            if (isBisha && DO_KEY(KEY_9)) {
                                Debug("Супер лазер:" + Bisha_full_index);
                                if (Bisha_full_index != 0) {
                                    for (int i = 0; i < Magic_big.length; i++) {
                                        if (Magic_big[i] == null) {
                                            Magic_big[i] = getImage("/magic2/" + (i + 1));
                                        }
                                    }
                                    People[2] += hit_num[hit_Level];
                                    newMagic(1);
                                } else {
                                    SetDaoju_State(1);
                                }
                            } else {
                                if (isBisha && DO_KEY(KEY_7)) {
                                    Debug("Лазерный луч:" + Bisha_aoe_index);
                                    if (Bisha_aoe_index != 0) {
                                        for (int i = 0; i < Magic_small.length; i++) {
                                            if (Magic_small[i] == null) {
                                                Magic_small[i] = getImage("/magic/" + (i + 1));
                                            }
                                        }
                                        People[2] += hit_num[hit_Level];
                                        newMagic(0);
                                    } else {
                                        SetDaoju_State(0);
                                    }
                                } else {
                                    if (isSJ && DO_KEY(KEY_DOWN)) {
                                        for (int j = 0; j < 10; j++) {
                                            hit[hit_Level][j] = null;
                                            if (hit_Level != 1) {
                                                hit[hit_Level][j + 10] = null;
                                            }
                                        }
                                        hit_Level = --hit_Level < 0 ? 0 : hit_Level;
                                        for (int j = 0; j < 10; j++) {
                                            if (hit[hit_Level][j] == null) {
                                                hit[hit_Level][j] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1));
                                            }
                                            if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                                hit[hit_Level][j + 10] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1) + "_2");
                                            }
                                        }
                                    } else {
                                        if (isSJ && DO_KEY(KEY_UP)) {
                                            for (int j = 0; j < 10; j++) {
                                                hit[hit_Level][j] = null;
                                                if (hit_Level != 1) {
                                                    hit[hit_Level][j + 10] = null;
                                                }
                                            }
                                            hit_Level = ++hit_Level > hit_index ? hit_index : hit_Level;
                                            for (int j = 0; j < 10; j++) {
                                                if (hit[hit_Level][j] == null) {
                                                    hit[hit_Level][j] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1));
                                                }
                                                if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                                    hit[hit_Level][j + 10] = getImage("/pao/pao0" + (hit_Level + 1) + "_" + (j + 1) + "_2");
                                                }
                                            }
                                        } else {
                                            // The soft keys open the shops only after steps 4 and
                                            // 5 have unlocked them.
                                            if (isShop && DO_KEY(KEY_SOFT_RIGHT)) {
                                                KeyDown_boolean = false;
                                                jiaoxue_boolean = true;
                                                jiaoxue_star = true;
                                                isShop = true;
                                                setState(SHOP_MONEY);
                                            } else {
                                                if (isXt_menu && DO_KEY(KEY_SOFT_LEFT)) {
                                                    KeyDown_boolean = false;
                                                    jiaoxue_boolean = true;
                                                    jiaoxue_star = true;
                                                    isXt_menu = true;
                                                    setState(SHOP_MENU);
                                                } else {
                                                    // Fire needs points and a six-frame gap between
                                                    // shots.
                                                    if (isSJ && DO_KEY(KEY_FIRE)) {
                                                        if (People[2] <= 0) {
                                                            System.out.println("Включите купить ВС интерфейс");
                                                            SetDaoju_State(5);
                                                        } else if (hit_jiange == 0) {
                                                            hit_jiange = 6;
                                                            newHit(122, 275);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (hit_jiange > 0) {
                hit_jiange--;
            }
            if (key_down_jiange > 0) {
                key_down_jiange--;
            }
        }
        // While jiangli_boolean is set, fireworks start from both edges and the banner alternates
        // score images 7 and 8.
        if (jiangli_boolean) {
            createLihua(lihua_img, -5, 160, 5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
            createLihua(lihua_img, 245, 160, -5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
            jiangli_index--;
            drawImage2(g, score_shownum_Img[7 + jiangli_index % 2], 999, 70, -1, -1, 0, 0);
        }
    }

    /**
     * MAIN_GAME frame. While tishi_boolean is set it shows the gate goal for 3000 ms and then a
     * countdown; after that it draws the game and runs play.
     */
    public void GameMian(Graphics g) {
        if (tishi_boolean) {
            if (System.currentTimeMillis() - tishi_time > 3000) {
                clearRect(g, 0);
                drawMap(g);
                // inCore holds playIndex while tishi_boolean is set, so the countdown advances it
                // here.
                playIndex++;
                daojishi_point++;
                if (in_img[6] == null) {
                    in_img[6] = getImage("/UI/in_6");
                }
                if (daojishi_point > 29) {
                    daojishi_point = 0;
                }
                if (daojishi_point < 10) {
                    drawImage2(g, dao_time_xiao, 240 - dao_time_xiao.getWidth() / 3 >> 1, 320 - dao_time_xiao.getHeight() >> 1, dao_time_xiao.getWidth() / 3, dao_time_xiao.getHeight(), dao_time_xiao.getWidth() / 3 * (playIndex / 30), 0);
                }
                if (daojishi_point > 10) {
                    drawImage2(g, dao_time_da, 240 - dao_time_da.getWidth() / 3 >> 1, 320 - dao_time_da.getHeight() >> 1, dao_time_da.getWidth() / 3, dao_time_da.getHeight(), dao_time_da.getWidth() / 3 * (playIndex / 30), 0);
                }
                // When k_time runs out, playIndex restarts at 0, so the gate timer starts full,
                // and the intro images are freed.
                if (k_time - playIndex / 30 <= 0) {
                    playIndex = 0;
                    tishi_boolean = false;
                    tishi_zi[chooseGate] = null;
                    tishi_img = null;
                    mubiao = null;
                    dao_time_xiao = null;
                    dao_time_da = null;
                }
            } else {
                g.drawImage(tishi_img, 240 - tishi_img.getWidth() >> 1, 320 - tishi_img.getHeight() >> 1, 0);
                g.drawImage(mubiao, 240 - mubiao.getWidth() >> 1, (320 - tishi_img.getHeight() >> 1) + 20, 0);
                g.drawImage(tishi_zi[chooseGate], 240 - tishi_zi[chooseGate].getWidth() >> 1, 320 - tishi_zi[chooseGate].getHeight() >> 1, 0);
            }
        } else {
            // Drawing order sets the layering: background, fish, wang and gold first, then the
            // HUD, cannon, shots, bubbles and effects on top.
            clearRect(g, 0);
            drawMap(g);
            drawFish(g);
            drawWang(g);
            drawGold(g);
            keydrawHit();
            DrawJf(g);
            renderSuper(g);
            if (JF[chooseGate * 3 + 1] < 100) {
                drawWu(g);
            }
            if (hit_Level != 1) {
                drawHit(g, hit_Type, 10);
            }
            drawStar(g);
            drawFlyHit(g);
            drawHit(g, hit_Type, 0);
            RandomPaopao(g);
            inMenu(g);
            // setMenu adds random fish every 50 frames and gold every 150 calls; createnewFish
            // adds the gate's own type from npc_index every 100 calls.
            setMenu(fish_time);
            createnewFish(npc_index[chooseGate]);
            if (jiangli_boolean) {
                createLihua(lihua_img, -5, 160, 5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
                createLihua(lihua_img, 245, 160, -5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
                drawImage2(g, score_shownum_Img[7 + jiangli_index % 2], 999, 70, -1, -1, 0, 0);
                jiangli_index--;
                // The banner stops when jiangli_index reaches 0.
                if (jiangli_index <= 0) {
                    jiangli_boolean = false;
                }
            }
            if (Bisha_boolean) {
                DrawBisha(g, Bisha_Type);
            }
        }
    }

    /**
     * Shows the offer for item state in MAIN_SHOP and remembers the current screen in old_state.
     * DrawShop restores that screen unless the item is 4 or 6.
     */
    public void SetDaoju_State(int state) {
        Daoju_index = state;
        old_state = s_iGAME_STATE;
        setState(MAIN_SHOP);
    }

    /**
     * Starts an effect of type index (0 plays Magic_small, 1 plays Magic_big). It takes one
     * charge, sets Bisha_boolean and fires one shot at aim 9 from (120, 290), restoring the aim
     * afterwards. Nothing happens while an effect runs or when no charge is left.
     */
    public void newMagic(int index) {
        if (index == 0) {
            if (Bisha_boolean == true || Bisha_aoe_index <= 0) {
                return;
            }
            Bisha_Type = 0;
            Bisha_aoe_index--;
            Bisha_aoe_index = Bisha_aoe_index < 0 ? 0 : Bisha_aoe_index;
            SetBisha();
            int old = hit_Type;
            hit_Type = 9;
            newHit(120, 290);
            hit_Type = old;
        } else if (index == 1) {
            if (Bisha_boolean == true || Bisha_full_index <= 0) {
                return;
            } else {
                Bisha_Type = 1;
                Bisha_full_index--;
                Bisha_full_index = Bisha_full_index < 0 ? 0 : Bisha_full_index;
                SetBisha();
                int old = hit_Type;
                hit_Type = 9;
                newHit(120, 290);
                hit_Type = old;
            }
        }
    }

    /**
     * Sets the level and starts the level-icon animation in drawHitLevel.
     */
    public void setAtt(int t) {
        this.hit_Level = t;
        this.hit_level_index = 1;// 表示在显示图标
    }

    /**
     * Writes one record in a fixed order that loadGame reads back field by field: People,
     * map_Choose, Money, the four item counts, chooseGate, difficulty, gateOpen rows 0 and 1 up to
     * chooseGate_index, GK_xing, double_exp, double_time and three flags. With chooseGate_index 15
     * that is 78 ints and 3 booleans, 315 bytes. Changing the order or chooseGate_index changes
     * the layout that old records were written with.
     */
    public void saveGame() {
        byte[] data = null;
        try {
            // 写内存数据流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < People.length; i++) {
                dos.writeInt(People[i]);
            }

            dos.writeInt(map_Choose);
            dos.writeInt(Money);
            dos.writeInt(Bisha_aoe_index);
            dos.writeInt(Bisha_full_index);
            dos.writeInt(Sleep_index);
            dos.writeInt(DJ_Time_index);
            dos.writeInt(chooseGate);
            dos.writeInt(chooseDifficulty_index);
            // gateOpen entries are 0 for open and 1 for closed; only rows 0 and 1, gates 0 to
            // chooseGate_index, are kept.
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j <= chooseGate_index; j++) {
                    dos.writeInt(gateOpen[i][j]);
                }
            }
            for (int i = 0; i < GK_xing.length; i++) {
                dos.writeInt(GK_xing[i]);
            }

            dos.writeInt(double_exp);
            dos.writeInt(double_time);
            dos.writeBoolean(isJX);
            dos.writeBoolean(isshop1);
            dos.writeBoolean(is_bbbb);

            // If serialisation throws, data stays null and the write below fails inside its own
            // catch, so the stored record is left as it was.
            data = baos.toByteArray();
            baos.close();
            dos.close();
        } catch (Exception e) {
        }
        // 打开或建立存储
        RecordStore rs = null;
        try {
            // Record 1 holds the save: it is replaced when the store has records and added
            // otherwise. The first record added to a new store gets ID 1.
            rs = RecordStore.openRecordStore("Fish0", true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /**
     * Reads the fields back in saveGame's order. Returns true only when a record exists and every
     * field reads. If reading stops early, the fields read so far keep their new values and the
     * rest keep their old ones. The store is closed in finally either way.
     */
    public boolean loadGame() {
        // 打开存储
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("Fish0", true);
        } catch (Exception e) {
            return false;
        }
        try {
            if (rs.getNumRecords() > 0) {
                byte[] data = rs.getRecord(1);
                // 读内存数据流
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);

                for (int i = 0; i < People.length; i++) {
                    People[i] = dis.readInt();
                }
                Debug("Свет Количество:" + People[2]);
                map_Choose = dis.readInt();
                Money = dis.readInt();
                Bisha_aoe_index = dis.readInt();
                Debug("Лазерный луч Кол-во:" + Bisha_aoe_index);
                Bisha_full_index = dis.readInt();

                Debug("Супер лазер Кол-во:" + Bisha_full_index);

                Sleep_index = dis.readInt();
                Debug("Гипноз Кол-во:" + Sleep_index);
                DJ_Time_index = dis.readInt();
                Debug("Пауза 15 секунд Кол-во:" + DJ_Time_index);

                chooseGate = dis.readInt();
                Debug("Уровни:" + chooseGate);
                chooseDifficulty_index = dis.readInt();
                Debug("Уровень сложности" + ((this.chooseDifficulty_index == 0) ? "Простой" : "Трудный"));

                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j <= chooseGate_index; j++) {
                        gateOpen[i][j] = dis.readInt();
                    }
                }
                for (int i = 0; i < GK_xing.length; i++) {
                    GK_xing[i] = dis.readInt();
                    Debug("Пересечение:" + i + "\u00a0\u00a0Количество звезд" + GK_xing[i]);
                }
                double_exp = dis.readInt();
                Debug("Свет двойной индекс:" + double_exp);
                double_time = dis.readInt();
                isJX = dis.readBoolean();
                isshop1 = dis.readBoolean();
                is_bbbb = dis.readBoolean();
                dis.close();
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }

    }

    /**
     * hit_level_index counts from 1 to 14 and then rests at 0. The icon column is index / 3 % 5,
     * so counts 3–5 show column 1. The second draw overlays row hit_Level + 1 of the same 37-pixel
     * sheet.
     */
    public void drawHitLevel(Graphics g1) {
        if (this.hit_level_index >= 1) {
            this.hit_level_index++;
            if (this.hit_level_index >= 15) {
                this.hit_level_index = 0;// 小于1表示不在显示图标
            }
        }
       
        drawImage2(g1, hit_Level_img, 130, 270 + render_movey, 37, 37,
                this.hit_level_index / 3 % 5 * 37, 0);
        drawImage2(g1, hit_Level_img, 130, 270 + render_movey, 37, 37,
                (this.hit_level_index / 3) % 5 * 37, (hit_Level + 1) * 37);

    }

    /**
     * Ends the stage. It resets the timer, sets Stage_Over so setMenu stops random spawns, starts
     * draining bubbles, speeds up every fish and picks map_Next. A draw equal to map_Choose moves
     * up by one, wrapping to 0 above 4.
     */
    public void nextMission() {
        Game.playIndex = 0;// 把时间设置为 0
        Game.Stage_Over = true;// 改变背景并把鱼移动

        setPaopao(100, 1);
        // 鱼快速移动
        for (int i = 0; i < Fish.length; i++) {
            if (Fish[i] != null) {
                Fish[i].f_addSpeed = true;
            }
        }
        map_Next = Common.getRandom(4);
        if (map_Next == this.map_Choose) {
            //如果和以前层数相同 加
            map_Next++;
            if (map_Next >4) {
                map_Next = 0;
            }
        }
    }

    /**
     * Sets the aim from Point_id[num]. At hit_Level 4 the shot leaves from that aim's point in
     * Hit_x and Hit_y; otherwise it leaves from (120, 290).
     */
    public void getPoint(int num) {
        hit_Type = Point_id[num];
        if (hit_Level == 4) {
            System.out.println("Угол корпуса:" + hit_Type + "0°");
            newHit(Hit_x[hit_Type], Hit_y[hit_Type]);
        } else {
            newHit(120, 290);
        }
    }

    /**
     * On every 50th value of playIndex, or of Dj_playIndex while the timed pause runs, a random
     * fish is added unless Stage_Over is set. Every 150th call adds one gold worth 5 points, but
     * only while People[2] is below 20.
     */
    public void setMenu(int time) {

        if (s_Time_boolean) {
            if (Dj_playIndex % 50 == 0) {
                if (!Stage_Over) {
                    newFish(99);
                    Common.getRandom(5);
                }
            }
        } else {
            if (playIndex % 50 == 0) {
                if (!Stage_Over) {
                    newFish(99);
                    Common.getRandom(5);

                }
            }
        }

        money_index++;
        if (money_index % 150 != 0) {
            return;
        }
        if (People[2] >= 20) {
            return;
        }
        // Takes the first free gold slot; if all 20 are in use, nothing is added.
        for (int i = 0; i < Gold.length; i++) {
            if (Gold[i] == null) {
                Gold[i] = new gold(5, 120, 50, gold_Img[0], score_shownum_Img[2], i, 0);
                People[2] += 5;
                break;
            }

        }
    }

    /**
     * Draws every occupied wang slot.
     */
    public void drawWang(Graphics g) {
        for (int i = 0; i < Wang.length; i++) {
            if (Wang[i] != null) {
                Wang[i].draw(g);
            }
        }
    }

    /**
     * Runs only while inGame is false; the five rows go through drawMenu, which draws nothing.
     * Before Fire on row 0, the keys move and pick rows. After it, Move_h slides by 6 a frame up
     * to 210, then render_movey falls by 4 a frame until 0, which sets inGame and drains the
     * bubbles.
     */
    public void inMenu(Graphics g) {
        if (inGame) {
            return;
        }

        int movex = 120;// 菜单的X
        int movey = 120;
        int h = 40;

        for (int i = 0; i < 5; i++) {
            drawMenu(g, i, movex, movey + i * h + Move_h, 0);
            if (this.menuChoose == i) {
                drawMenu(g, this.menuChoose, movex, movey + this.menuChoose * h
                        + Move_h, 1);
            }
        }
        if (!this.inGameindex) {
            if (this.DO_KEY(KEY_LEFT | KEY_UP)) {
                this.menuChoose--;
            }
            if (this.DO_KEY(KEY_RIGHT | KEY_DOWN)) {
                this.menuChoose++;
            }

            if (this.menuChoose > 4) {
                this.menuChoose = 0;
            } else if (this.menuChoose < 0) {
                this.menuChoose = 4;
            }
            if (this.DO_KEY(KEY_FIRE)) {
                switch (this.menuChoose) {
                    case 0:
                        this.inGameindex = true;
                        this.playIndex = 0;
                        break;
                    case 1:
                        // Rows 1–4 set the state directly, skipping setState's loading.
                        this.s_iGAME_STATE = MAIN_MENU_SET;
                        break;
                    case 2:
                        this.s_iGAME_STATE = MAIN_MENU_HELP;
                        break;
                    case 3:
                        this.s_iGAME_STATE = MAIN_MENU_ABOUT;
                        break;
                    case 4:
                        s_iGAME_STATE = MAIN_MENU_EXIT;
                        break;
                }
            }

        } else {

            if (this.Move_h >= 210) {
                render_movey -= 4;
                if (render_movey <= 0) {
                    inGame = true;
                    ResetPaopao();

                    fish_time = 10;
                }
            } else {
                this.Move_h_index = 6;
                this.Move_h += this.Move_h_index;

            }

        }

    }

    /**
     * Draws the chosen menu_in image near the bottom, shifted down by Move_h.
     */
    public void drawMenu2(Graphics g) {
        drawImage2(g, menu_in[menuChoose], 999, 320 - menu_in[menuChoose].getHeight() - 20 + Move_h, -1, -1, 0, 0);
    }

    /**
     * Builds num bubbles in one int array, four values each: x, y, frame and rise speed. Each y
     * starts at 320 plus a random offset bounded by (i + 1) × 10, so later bubbles can start
     * lower. Type 0 lets them recycle and type 1 marks them to drain. The call is ignored while
     * bubbles already show.
     */
    public static void setPaopao(int num, int t) {
        if (showPaopao) {
            return;
        }
        Paopao = new int[num * 4];// 每个泡泡4项: 0 x坐标 1 y坐标 2 类型 3 速度
        showPaopao = true;
        showPaopao_type = t;
        if (t == 0) {
            for (int i = 0; i < Paopao.length / 4; i++) {
                Paopao[0 + i * 4] = Common.getRandom(240);
                Paopao[1 + i * 4] = 320 + Common.getRandom((i + 1) * 5 + (i + 1) * 5);
                Paopao[2 + i * 4] = Common.getRandom(3);
                Paopao[3 + i * 4] = Common.getRandom(6) + 0 + 1;
            }
            Reset_Paopao = false;
        }
        // 重置泡泡
        if (t == 1) {
            for (int i = 0; i < Paopao.length / 4; i++) {
                Paopao[0 + i * 4] = Common.getRandom(240);
                Paopao[1 + i * 4] = 320 + Common.getRandom((i + 1) * 5 + (i + 1) * 5);
                Paopao[2 + i * 4] = Common.getRandom(3);
                Paopao[3 + i * 4] = Common.getRandom(6) + 0 + 1;// 1为最慢
            }
            ResetPaopao();
        }
    }

    /**
     * From now on RandomPaopao stops recycling bubbles and ends the display once all of them have
     * risen away.
     */
    public static void ResetPaopao() {
        Reset_Paopao = true;
    }

    /**
     * Moves each bubble up by its speed. Off the top (y below −10) a bubble goes back to 320
     * unless a reset is pending. During a reset, a frame in which every bubble is above the top
     * drops the array and stops the display; with 100 bubbles, all 100 must count in the same
     * frame.
     */
    public void RandomPaopao(Graphics g) {
        if (!showPaopao) {
            return;// 如果泡泡不显示
        }
        int maxnum = 0;

        // 画泡泡
        for (int i = 0; i < Paopao.length / 4; i++) {
            drawImage2(g, paopao_img, Paopao[i * 4], Paopao[i * 4 + 1], 15, 15, Paopao[i * 4 + 2] * 15, 0);
            Paopao[i * 4 + 1] -= Paopao[i * 4 + 3];//纵坐标 - 速度

            if (Paopao[i * 4 + 1] < -10 && !Reset_Paopao) {
                Paopao[i * 4 + 1] = 320;//重新回到画面下方
            }
            if (Reset_Paopao) {
                if (Paopao[i * 4 + 1] < -10) {
                    maxnum++;
                }
            }

        }
        if (maxnum == Paopao.length / 4)// 重置时.
        {
            Paopao = null;
            showPaopao = false;
        }
    }

    /**
     * True when the last pointer press lies strictly inside the rectangle. A hit moves the stored
     * point to (−50, −50) so it counts once; getPoints makes the same test without using up the
     * point.
     */
    public boolean getPoint(int mx, int my, int mw, int mh) {
        if (pointx > mx && pointx < mx + mw && pointy > my && pointy < my + mh) {
            pointx = -50;
            pointy = -50;
            return true;
        }
        return false;
    }

    public boolean getPoints(int mx, int my, int mw, int mh) {
        if (pointx > mx && pointx < mx + mw && pointy > my && pointy < my + mh) {
            return true;
        }
        return false;
    }

    /**
     * Draws the HUD: frame, side panels, point count, time bar, pause seconds, level and shot
     * cost, and four item slots with their counts. In MAIN_GAME the left and right soft keys open
     * SHOP_MENU and SHOP_MONEY from here. It ends with DrawJf, which holds the time-out check.
     */
    public void renderSuper(Graphics g) {
        drawImage2(g, in_img[0], 999, 320 - in_img[0].getHeight(), -1, -1, 0, 0);
        drawImage2(g, this.s_menu, 0, 320 - s_menu.getHeight() / 2 - 35, s_menu.getWidth(),
                s_menu.getHeight() / 2, 0, 0);
        drawImage2(g, this.s_menu, 240 - s_menu.getWidth(), 320 - s_menu.getHeight() / 2 - 35,
                s_menu.getWidth(), s_menu.getHeight() / 2, 0, s_menu.getHeight() / 2);
        drawImage2(g, in_img[3], 240 - in_img[3].getWidth(), 0, -1, -1, 0, 0);

        drawImage2(g, in_img[4], 0, 0, -1, -1, 0, 0);

        showNumR(g, this.in_img[6], People[2], 140 + 27, 8 + 1, in_img[6].getWidth() / 10, in_img[6]
                .getHeight(), 1, 0);

        this.shijian_point++;
        // The bar width follows the time left: Game_Time 50 with playIndex 600 leaves 30, so 30/50
        // of the image shows.
        drawImage2(g, in_img[5], 4, 6, (this.Game_Time - playIndex / 30) * in_img[5].getWidth() / Game_Time, -1, 0, 0);

        // Below 10% of Game_Time, the flashing bar covers it on five of every ten frames; with
        // Game_Time 50 that starts below 5 units.
        if (this.Game_Time - playIndex / 30 < this.Game_Time * 10 / 100 && this.shijian_point % 10 < 5) {
            drawImage2(g, this.shijian_shanshuo, 4, 6, (this.Game_Time - playIndex / 30) * this.shijian_shanshuo.getWidth()
                    / Game_Time, -1, 0, 0);
        }
        if (this.s_Time_boolean) {
            showNumR(g, this.in_img[6], this.ZT_time - Dj_playIndex / 30, 45, 8,
                    in_img[6].getWidth() / 10, in_img[6].getHeight(), 0, 0);
        }
        showNum(g, this.in_img[6], hit_Level, 75, 282, in_img[6].getWidth() / 10, in_img[6]
                .getHeight(), 0, 0);
        showNum(g, this.in_img[6], this.hit_num[hit_Level], 177, 282, in_img[6].getWidth(
                ) / 10, in_img[6].getHeight(), 0, 0);
        // 四个道具
        for (int i = 0; i < 4; i++) {
            // Slots 0 and 1 sit at x 3 and 28, slots 2 and 3 at 187 and 212; each shows a quarter
            // of in_img[7].
            drawImage2(g, in_img[7], i > 1 ? 190 - 3 + (i - 2) * 25 : 3 + i * 25,
                    320 - in_img[7].getHeight() - 5, in_img[7].getWidth() / 4, -1,
                    i * (in_img[7].getWidth()) / 4, 0);
            drawImage2(g, this.Shop_num, i > 1 ? 190 + (i - 2) * 25 : 5 + i * 25, 320
                    - this.Shop_num.getHeight() - 5, this.Shop_num.getWidth() / 10, -1,
                    9 * (this.Shop_num.getWidth()) / 10, 0);
        }

        // Counts in slot order: Sleep_index, DJ_Time_index, Bisha_aoe_index, Bisha_full_index.
        Game.showNum(g, this.Shop_num, this.Sleep_index, 15, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        Game.showNum(g, this.Shop_num, this.DJ_Time_index, 40, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        Game.showNum(g, this.Shop_num, this.Bisha_aoe_index, 190 + 8, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        Game.showNum(g, this.Shop_num, this.Bisha_full_index, 215 + 8, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        if (this.s_iGAME_STATE == MAIN_GAME) {
            if (this.DO_KEY(KEY_SOFT_LEFT)) {
                this.setState(SHOP_MENU);
            }
            if (this.DO_KEY(KEY_SOFT_RIGHT)) {
                this.setState(SHOP_MONEY);
            }
        }
        DrawJf(g);

    }

    /**
     * moveHit and att may free the slot through reTurnHit, so the slot is checked again before
     * each further step.
     */
    public void drawFlyHit(Graphics g) {
        for (int i = 0; i < Hit.length; i++) {
            if (Hit[i] != null) {
                Hit[i].moveHit();
                if (Hit[i] != null) {
                    Hit[i].att(Fish);
                }
                if (Hit[i] != null) {
                    // 表演炮弹爆炸
                    if (Hit[i].BZ_P_Boolean) {
                        Hit[i].DrawBaozha(g);
                    }
                    Hit[i].draw(g);
                }
            }
        }
    }

    /**
     * MAIN_GAME input, ignored until inGame is set. Aim keys act while held, with a four-frame
     * gap; the other keys form an else-if chain, so one press acts per frame. Up cycles hit_Level
     * through 0 to hit_index and wraps to 0, and Down stops at 0. Each change drops the old
     * level's frames and loads the new ones.
     */
    public void keydrawHit()//射击控制
    {
        if (!inGame)
            return;

        if (DO_KEY_DOWN(KEY_RIGHT)) {
            if (key_down_jiange == 0) {
                key_down_jiange = 4;
                hit_Type++;
                hit_Type = hit_Type > 17 ? 17 : hit_Type;
            }
        } else if (DO_KEY_DOWN(KEY_LEFT) && key_down_jiange == 0) {
            key_down_jiange = 4;
            hit_Type -= 1;
            hit_Type = hit_Type < 1 ? 1 : hit_Type;
        }
        if (DO_KEY(KEY_1)) {
            Debug("Гипноз:" + Sleep_index);
            if (sleep_img == null)
                sleep_img = getImage("/sleep");
            if (Sleep_index == 0)
                SetDaoju_State(2);
            else {
                Pause_star_Time = System.currentTimeMillis();
                Sleep_index--;
                Sleep_index = Sleep_index < 0 ? 0 : Sleep_index;
            }
        } else if (DO_KEY(KEY_3)) {
            Debug("Пауза 15 сек:" + DJ_Time_index);
            if (DJ_Time_index == 0)
                SetDaoju_State(7);
            else if (!s_Time_boolean) {
                Dj_playIndex = 0;
                s_Time_boolean = true;
                DJ_Time_index--;
                DJ_Time_index = DJ_Time_index < 0 ? 0 : DJ_Time_index;
            }
        } else if (DO_KEY(KEY_9)) {
            Debug("Супер лазер:" + Bisha_full_index);
            if (Bisha_full_index != 0) {
                for (int i = 0; i < Magic_big.length; i++)
                    if (Magic_big[i] == null)
                        Magic_big[i] = getImage("/magic2/" + (i + 1));
                // Adds the shot cost that the newHit inside newMagic takes back.
                People[2] += this.hit_num[this.hit_Level];
                newMagic(1);
            } else
                SetDaoju_State(1);
        } else if (DO_KEY(KEY_7)) {
            Debug("Лазерный луч:" + Bisha_aoe_index);
            if (Bisha_aoe_index != 0) {
                for (int i = 0; i < Magic_small.length; i++)
                    if (Magic_small[i] == null)
                        Magic_small[i] = getImage("/magic/" + (i + 1));
                People[2] += this.hit_num[this.hit_Level];
                newMagic(0);
            } else
                SetDaoju_State(0);
        } else if (DO_KEY(KEY_UP)) {
            for (int j = 0; j < 10; j++) {
                hit[this.hit_Level][j] = null;
                if (this.hit_Level != 1) {
                    hit[this.hit_Level][(j + 10)] = null;
                }
            }
            this.hit_Level += 1;
            this.hit_Level = (this.hit_Level > this.hit_index ? 0 : this.hit_Level);
            Debug("Уровень стрельбы:" + this.hit_Level);
            for (int j = 0; j < 10; j++) {
                if (hit[this.hit_Level][j] == null)
                    hit[this.hit_Level][j] = getImage("/pao/pao0" + (this.hit_Level + 1) + "_" + (j + 1));
                if (this.hit_Level != 1)
                    if (hit[this.hit_Level][(j + 10)] == null)
                        hit[this.hit_Level][(j + 10)] = getImage("/pao/pao0" + (this.hit_Level + 1) + "_" + (j + 1) + "_2");
            }
            setAtt(this.hit_Level);
        } else if (DO_KEY(KEY_DOWN)) {
            for (int j = 0; j < 10; j++) {
                hit[this.hit_Level][j] = null;
                if (this.hit_Level != 1) {
                    hit[this.hit_Level][(j + 10)] = null;
                }
            }
            this.hit_Level -= 1;
            this.hit_Level = (this.hit_Level < 0 ? 0 : this.hit_Level);
            Debug("Уровень стрельбы:" + this.hit_Level);

            for (int j = 0; j < 10; j++) {
                if (hit[this.hit_Level][j] == null) {
                    hit[this.hit_Level][j] = getImage("/pao/pao0" + (this.hit_Level + 1) + "_" + (j + 1));
                }
                if (this.hit_Level != 1) {
                    if (hit[this.hit_Level][(j + 10)] == null) {
                        hit[this.hit_Level][(j + 10)] = getImage("/pao/pao0" + (this.hit_Level + 1) + "_" + (j + 1) + "_2");
                    }
                }
            }
            setAtt(this.hit_Level);
        } else if (DO_KEY(KEY_FIRE)) {
            // Fire with no points opens item 5; otherwise shots need a six-frame gap.
            if (People[2] <= 0) {
                System.out.println("Включите купить ВС интерфейс");
                SetDaoju_State(5);
            } else {
                Debug("Угол корпуса:" + hit_Type + "0°");
                System.out.println("hit_jiange = " + hit_jiange);
                if (this.hit_jiange == 0) {
                    this.hit_jiange = 6;
                    newHit(122, 275);
                }
            }
        }
        if (this.hit_jiange > 0) {
            this.hit_jiange -= 1;
        }
        if (this.key_down_jiange > 0) {
            this.key_down_jiange -= 1;
        }
        // Keeps the aim within 0–18, the range of the newHit offset tables and of drawHit.
        if (this.hit_Type < 0) {
            this.hit_Type = 0;
        } else if (this.hit_Type > 18) {
            this.hit_Type = 18;
        }
    }

    /**
     * Frees shot slot s for reuse by newHit.
     */
    public static void reTurnHit(int s) {
        Hit[s] = null;
    }

    /**
     * Frees fish slot s for reuse by newFish.
     */
    public static void reTurnFish(int s) {
        Fish[s] = null;
    }

    /**
     * Frees wang slot s.
     */
    public static void reTurnWang(int s) {
        Wang[s] = null;
    }

    /**
     * Frees gold slot s for reuse by setMenu.
     */
    public static void reTurnGold(int s) {
        Gold[s] = null;
    }

    /**
     * Every 100th call adds one fish of type s; 99 gives the random mix.
     */
    public void createnewFish(int s) {
        this.f5_index += 1;
        if (this.f5_index % 100 == 0) {
            newFish(s);
            Debug("Обновление" + npc_index[chooseGate] + "Класс зомби");
        }

    }

    /**
     * Fills the first free fish slot; with all 30 in use, nothing is added. For type_index 99, a
     * draw r from Common.getRandom(random_fish) picks the type: under 30 → 0, 30–49 → 1, 50–59 →
     * 2, 60–69 → 3, 70–79 → 4, 80–94 → 5, 95–97 → 6, else 7. A draw of 55 gives type 2, and in
     * MAIN_JIAOXUE a 7 becomes 0. Any other type_index is used as the type.
     */
    public void newFish(int type_index) {
        int i;
        int type;

        for (i = 0; i < Fish.length; i++) {
            if (Fish[i] == null) {
                type = Common.getRandom(this.random_fish);
                if (type_index == 99) {
                    if (type < 30) {
                        type = 0;
                    } else if (type < 50) {
                        type = 1;
                    } else if (type < 60) {
                        type = 2;
                    } else if (type < 70) {
                        type = 3;
                    } else if (type < 80) {
                        type = 4;
                    } else if (type < 95) {
                        type = 5;
                    } else if (type < 98) {
                        type = 6;
                    } else {
                        type = 7;
                    }
                    if (type == this.npc_index[chooseGate]) {
                        Debug(" Уровень " + chooseGate + "Off:" + type + "Класс зомби исключает цикл");
                        type = this.npc_index[chooseGate];
                    }
                    if (s_iGAME_STATE == MAIN_JIAOXUE && type == 7) {
                        type = 0;
                    }

                } else {
                    type = type_index;
                }
                // Direction from Common.getRandom(2), passed to the fish together with the type's
                // image.
                int Dir = Common.getRandom(2);//方向随机生成左右

                if (type == 5 || type == 4 || type == 3)
                    Fish_easy += 1;
                Fish[i] = new fish(Dir, type, this.fish_img[type], this.fish_img[type], i, 0);
                return;
            }
        }//创建NPC
    }

    public void drawGold(Graphics g) {
        for (int i = 0; i < Gold.length; i++) {
            if (Gold[i] != null) {
                Gold[i].drawGold(g);
                Gold[i].drawScore(g);
                Gold[i].moveGold();//移动
            }
        }
    }

    /**
     * Sorts slots by fish bottom y, largest first, with empty slots (−1) last. It then walks the
     * list from the end, so fish higher on screen are drawn first and lower ones over them.
     */
    public void drawFish(Graphics g) {
        int i;
        int j;
        for (i = 0; i < Fish.length; i++) {
            if (Fish[i] != null) {
                this.NPC_Y[i] = Fish[i].f_y + Fish[i].f_h;
                this.npc[i] = i;
            } else {
                this.NPC_Y[i] = -1;
                this.npc[i] = -1;
            }
        }

        for (i = 0;
             i < Fish.length - 1;
             i++) {
            for (j = i + 1;
                 j < Fish.length;
                 j++) {
                if (this.NPC_Y[i] < this.NPC_Y[j]) {
                    this.NPC_Y_jl = this.NPC_Y[i];
                    this.NPC_Y[i] = this.NPC_Y[j];
                    this.NPC_Y[j] = this.NPC_Y_jl;

                    this.npc1 = this.npc[i];
                    this.npc[i] = this.npc[j];
                    this.npc[j] = this.npc1;
                }
            }
        }//排序
        this.fish_Num = 0;
        i = this.npc.length - 1;//从后向前画
        while (i >= 0) {
            if (this.npc[i] != -1) {
                // For 3000 ms after key 1 is used, fish are drawn but not moved; in MAIN_JIAOXUE
                // they also wait for jiaoxue_star.
                if (System.currentTimeMillis() - game.Pause_star_Time > 3000) {
                    //计时恢复
                    if (s_iGAME_STATE == MAIN_JIAOXUE) {
                        if (jiaoxue_star) {
                            Fish_move_boolean = false;
                            Fish[this.npc[i]].move();//正常移动
                        }
                    } else {
                        Fish_move_boolean = false;
                        Fish[this.npc[i]].move();//正常移动
                    }
                } else {
                    Fish_move_boolean = true;
                }
                // move() may free the slot; fish_Num counts the slots emptied this way in this
                // frame.
                if (Fish[this.npc[i]] != null) {
                    Fish[this.npc[i]].draw(g);
                } else {
                    this.fish_Num += 1;
                }
            }
            i--;
        }
    }

    /**
     * Fires one shot from (x, y) plus the muzzle offset for hit_Type, taken from the level-4 table
     * at level 4; aim 9 at level 0 from (122, 275) starts at (127, 275). Records the slot in
     * Magic_id and charges hit_num[hit_Level] to People[2].
     */
    public void newHit(int x, int y) {
        // 按炮身角度(hit_Type)的发射点偏移
        int[] Movex = {0, -42, -42, -39, -38, -28, -18, -8, 0, 5, 10, 18, 27, 38, 47, 46, 48, 48, 0};
        int[] Movey = {5, 27, 18, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 20, 30, 5};
        int[] Movex_4 = {0, -42, -42, -42, -38, -30, -20, -10, 4, 10, 19, 27, 35, 46, 56, 60, 60, 60, 0};
        int[] Movey_4 = {5, 27, 18, 8, -4, -7, -8, -12, 5, -8, -7, -5, 0, 0, 0, 14, 20, 30, 5};
        // In play with no points nothing fires, unless an effect is running.
        if (People[2] <= 0 && this.inGame && !Bisha_boolean)
            return;
        for (int i = 0; i < Hit.length; i++) {
            if (Hit[i] == null) {
                // Compares the level number, not its cost, with the points left. Level 3 with 2
                // points falls back to level 0 and loads its frames instead of firing.
                if (this.hit_Level > People[2]) {
                    setAtt(0);
                    for (int j = 0; j < 10; j++) {
                        if (hit[this.hit_Level][j] == null) {
                            hit[this.hit_Level][j] = getImage("/pao/pao0" + (this.hit_Level + 1) + "_" + (j + 1));
                        }
                        if (this.hit_Level != 1) {
                            if (hit[this.hit_Level][(j + 10)] == null) {
                                hit[this.hit_Level][(j + 10)] = getImage("/pao/pao0" + (this.hit_Level + 1) + "_" + (j + 1) + "_2");
                            }
                        }
                    }
                    return;
                }
                this.hit_id += 1;
                if (this.hit_Level == 4) {
                    Hit[i] = new flyHit(x + Movex_4[this.hit_Type], y + Movey_4[this.hit_Type], this.hit_Level, this.hit_Type, this.hit_img[this.hit_Level], i, this.hit_id, this.Bisha_Type);
                    Debug("1 \u0421\u043c\u0435\u0449\u0435\u043d\u0438\u0435 x:" + Movex_4[this.hit_Type] + "\n \u0421\u043c\u0435\u0449\u0435\u043d\u0438\u0435 \u0443:" + Movey_4[this.hit_Type] + "\u00a0\u0414\u043b\u044f \u043d\u043c \u0434\u043e \u0441\u0442\u0440\u0435\u043b\u044c\u0431\u044b \u0443\u0440\u043e\u0432\u043d\u0435:" + this.hit_Level);
                } else {
                    Hit[i] = new flyHit(x + Movex[this.hit_Type], y + Movey[this.hit_Type], this.hit_Level, this.hit_Type, this.hit_img[this.hit_Level], i, this.hit_id, this.Bisha_Type);
                    Debug("2 \u0421\u043c\u0435\u0449\u0435\u043d\u0438\u0435 \u0445:" + Movex[this.hit_Type] + "\n \u0421\u043c\u0435\u0449\u0435\u043d\u0438\u0435 \u0443:" + Movey[this.hit_Type] + "\u00a0\u0414\u043b\u044f \u043d\u043c \u0434\u043e \u0441\u0442\u0440\u0435\u043b\u044c\u0431\u044b \u0443\u0440\u043e\u0432\u043d\u0435:" + this.hit_Level);
                }
                this.Magic_id = i;
                Hit[i].setMove(this.hit_Type);

                People[2] -= this.hit_num[this.hit_Level];
                return;
            }
        }
    }

    /**
     * Draws the cannon for aim s. Aims 0–9 use frame 9 − s mirrored (transform 2), and aims 10–18
     * use frame s % 10 + 1 unmirrored; k 10 picks the _2 set. Aim 3 is frame 6 mirrored and aim 12
     * is frame 3. Level 4 is shifted 17 or 18 pixels sideways instead of 10.
     */
    public void drawHit(Graphics g, int s, int k) {
        int p_w = 0;
        int[] mx = new int[19];
        int[] my = new int[19];
        switch (s) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                p_w = this.hit[this.hit_Level][(9 - s + k)].getWidth();
                if (this.hit_Level == 4) {
                    drawImage3(g, this.hit[this.hit_Level][(9 - s + k)], (240 - p_w >> 1) - 17, 320 - this.hit[this.hit_Level][(9 - s + k)].getHeight() + this.render_movey + 15, -1, -1, 0, 0, 2);
                } else {
                    drawImage3(g, this.hit[this.hit_Level][(9 - s + k)], (240 - p_w >> 1) - 10, 320 - this.hit[this.hit_Level][(9 - s + k)].getHeight() + this.render_movey + 15, -1, -1, 0, 0, 2);
                }
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                p_w = this.hit[this.hit_Level][(s % 10 + 1 + k)].getWidth();
                if (this.hit_Level == 4) {
                    drawImage2(g, this.hit[this.hit_Level][(s % 10 + 1 + k)], (240 - p_w >> 1) + 18, 320 - this.hit[this.hit_Level][(s % 10 + 1 + k)].getHeight() + this.render_movey + 14, -1, -1, 0, 0);
                } else {
                    drawImage2(g, this.hit[this.hit_Level][(s % 10 + 1 + k)], (240 - p_w >> 1) + 10, 320 - this.hit[this.hit_Level][(s % 10 + 1 + k)].getHeight() + this.render_movey + 14, -1, -1, 0, 0);
                }
                break;
        }
    }

    /**
     * Stores the touch point for getPoint and getPoints.
     */
    public void pointerPressed(int x, int y) {
        this.pointx = x;
        this.pointy = y;
        this.KeyDown_boolean = true;

    }

    /**
     * Clears the keys and resets the point to (0, 0).
     */
    protected void pointerReleased(int x, int y) {
        resetKey(0);
        this.pointx = 0;
        this.pointy = 0;
    }

    public static void drawImage2(Graphics g, Image m, int x, int y, int clipW, int clipH, int offsetX, int offsetY) {
        if (x == 999) {
            x = 240 - m.getWidth() >> 1;
        }
        if (y == 999) {
            y = 320 - m.getHeight() >> 1;
        }
        if (clipW == -1) {
            clipW = m.getWidth();
        }
        if (clipH == -1) {
            clipH = m.getHeight();
        }
        g.setClip(x, y, clipW, clipH);
        g.drawImage(m, x - offsetX, y - offsetY, 0);
    }

    public static void drawImage3(Graphics g, Image m, int x, int y, int clipW, int clipH, int offsetX, int offsetY, int type) {
        if (x == 999) {
            x = 240 - m.getWidth() >> 1;
        }
        if (y == 999) {
            y = 320 - m.getHeight() >> 1;
        }
        if (clipW == -1) {
            clipW = m.getWidth();
        }
        if (clipH == -1) {
            clipH = m.getHeight();
        }
        g.setClip(x, y, clipW, clipH);
        g.drawRegion(m, offsetX, offsetY, clipW, clipH, type, x, y, 20);
    }

    static void renderText(Graphics g, String text, int x, int y, int color, int shadowColor, int anchor) {
        Font ft = font;
        if (x == -1) {
            x = (240 - ft.stringWidth(text)) / 2;
        }

        g.setFont(ft);
        if (shadowColor >= 0) {
            g.setColor(shadowColor);
            g.drawString(text, x + 1, y, anchor);
            g.drawString(text, x - 1, y, anchor);
            g.drawString(text, x, y + 1, anchor);
            g.drawString(text, x, y - 1, anchor);
        }
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    // 用数字条图片逐位绘制整数
    public static final void showNum(Graphics g, Image pic, int num, int x, int y, int w, int h, int dl, int index) {
        if (num > 99999999 || num < 0) {
            num = 0;
        }

        int sy = y;
        int[] nums = new int[8];
        int len;
        len = index;
        nums[7] = num / 10000000 % 10;
        nums[6] = num / 1000000 % 10;
        nums[5] = num / 100000 % 10;
        nums[4] = num / 10000 % 10;
        nums[3] = num / 1000 % 10;
        nums[2] = num / 100 % 10;
        nums[1] = num / 10 % 10;
        nums[0] = num % 10;

        if (len == 0) {
            len = 8;
            while (len > 1 && nums[len - 1] <= 0) {
                len--;
            }
        }

        if (dl == 1) {
            x -= len * w;
        } else if (dl == 2) {
            x -= len * w / dl;
        }

        int flg = x;
        for (int i = 0; i < len; i++) {
            g.setClip(x + i * w, y, w, h);
            g.drawImage(pic, flg + (i - nums[len - 1 - i]) * w, sy, 20);
        }

        g.setClip(0, 0, 240, 320);
    }

    public static final void showNumR(Graphics g, Image pic, int num, int x, int y, int w, int h, int dl, int index) {
        if (num > 99999999 || num < 0) {
            num = 0;
        }

        int sx;
        int sy = y;
        int[] nums = new int[8];
        int i;
        int len;
        len = index;
        nums[7] = num / 10000000 % 10;
        nums[6] = num / 1000000 % 10;
        nums[5] = num / 100000 % 10;
        nums[4] = num / 10000 % 10;
        nums[3] = num / 1000 % 10;
        nums[2] = num / 100 % 10;
        nums[1] = num / 10 % 10;
        nums[0] = num % 10;

        if (len == 0) {
            len = 8;
            while (len > 1 && nums[len - 1] <= 0) {
                len--;
            }
        }

        if (dl == 1) {
            x -= len * w;
        } else if (dl == 2) {
            x -= len * w / dl;
        }

        sx = x;
        for (i = 0; i < len; i++) {
            g.setClip(x + i * w + (i > 0 ? i : 0), y, w, h);

            g.drawImage(pic, sx + (i - nums[len - 1 - i]) * w + (i > 0 ? i : 0), sy, 20);
        }

        g.setClip(0, 0, 240, 320);
    }

    public void SetBisha() {
        Bisha_boolean = true;
        return;
    }

public void DrawBisha(Graphics g, int type){
	switch (type) {
	case 0:
		int []magic_num_s = {0, 1, 2, 3, 4, 5, 4, 5, 4, 5, 4, 5, 4, 6, 6};
		drawImage2(g, Magic_small[magic_num_s[Bisha_point]], 999, 0, -1, -1, 0, 0);
		Bisha_point++;
		if(Bisha_point >= magic_num_s.length-1) {
			Bisha_point=0;
			Bisha_boolean = false;
			Hit[Magic_id] = null;
			for(int i =0; i < Magic_small.length; i++)
				Magic_small[i] = null;
		}
		break;

	case 1:
		g.setClip(0, 0, 240, 320);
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

public void DrawShop(Graphics g) {
	g.setColor(0x000000);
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
		g.drawString(double_time >= 2 ? "Этот реквизит куплен!" : "\u00a0\u00a0Купить!", (240-font.stringWidth("\u00a0\u00a0Купить!")) >>1,  ((320-buy_bg.getHeight())>>1) + 20,  0);
		} else {
		g.drawString( "Купить!", (240-font.stringWidth("Купить!")) >>1,  ((320-buy_bg.getHeight())>>1) + 20,  0);
		}
		
		if (System.currentTimeMillis() - buy_time > 2000) {
			buy_boolean = false;
			if(Daoju_index == 6) {
				gateOpen[chooseDifficulty_index][0] = 0;
				isshuangbei = true;
				double_exp = 2;
				setState(MAIN_LOADING_IMG);
			} else
			if(Daoju_index == 4) {

				setState(MAIN_GAME);
			}else
			s_iGAME_STATE = old_state;
			isshop1 = true;
			saveGame();
			Debug("Сохранить");
			buy_bg = null;
		}
	}


drawImage2(g, menu_back_bg, 10, 320 - menu_back_bg.getHeight()-10, -1, -1, 0, 0);//left qurene
drawImage2(g, menu_back_queren, 10+menu_back_bg.getWidth()/2-+menu_back_queren.getWidth()/2, 320 - menu_back_bg.getHeight()-10+menu_back_bg.getHeight()/2 - menu_back_queren.getHeight()/2/2, -1, menu_back_queren.getHeight()/2, 0, 0);
drawImage2(g, menu_back_bg, 230 - menu_back_bg.getWidth(), 320 - menu_back_bg.getHeight()-10, -1, -1, 0, 0);//right back
drawImage2(g, menu_back_queren, 230+menu_back_bg.getWidth()/2-+menu_back_queren.getWidth()/2 - menu_back_bg.getWidth(), 320 - menu_back_bg.getHeight()-10+menu_back_bg.getHeight()/2 - menu_back_queren.getHeight()/2/2, -1, menu_back_queren.getHeight()/2, 0, menu_back_queren.getHeight()/2);
	
// confirm key: start the payment for the selected item
if (DO_KEY(KEY_SOFT_LEFT) && !buy_boolean) {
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
					
					
					pay.setPay(pay_about[id[Daoju_index]*3], 2, pay_about[id[Daoju_index]*3+1],pay_about[id[Daoju_index]*3+2], id[Daoju_index]);
 					} 
		// back key: leave the shop
		if(DO_KEY(KEY_SOFT_RIGHT) && !buy_boolean) {

				KeyDown_boolean = false;
				
				
				if(Daoju_index == 4) {
					
					setState(ShiBai);
				}
				else
				if(Daoju_index == 6) {
					
					setState(GK_ND);
				}
				else
				
					setState(old_state);
				buy_bg = null; 
			}
	}

    public void DrawJf(Graphics g) {
        g.setColor(0xff0000);

        g.setClip(240 - font.stringWidth("Интеграция" + JIFEN + "/" + JF[chooseGate * 3 + 1]) - 20, 50,
                font.stringWidth("Интеграция" + JIFEN + "/" + JF[chooseGate * 3 + 1]) + 100, 40);
        if (!isshuangbei) {
            showNumR(g, in_img[6], JIFEN, 208, 9, in_img[6].getWidth() / 10, in_img[6].getHeight(), 1, 0);
            drawImage2(g, MB_NUM, 211, 9, MB_NUM.getWidth(), MB_NUM.getHeight(), 0, 0);
            showNumR(g, in_img[6], JF[chooseGate * 3 + 1], 235, 9, in_img[6].getWidth() / 10, in_img[6].getHeight(), 1, 0);

            drawImage2(g, js_tou, 177, 6, js_tou.getWidth() / 8, js_tou.getHeight(), JF[chooseGate * 3] * js_tou.getWidth() / 8, 0);
        } else {
            showNumR(g, in_img[6], JIFEN, 230, 9, in_img[6].getWidth() / 10, in_img[6].getHeight(), 1, 0);
            drawImage2(g, js_tou, 177, 6, js_tou.getWidth() / 8, js_tou.getHeight(), JF[chooseGate * 3] * js_tou.getWidth() / 8, 0);
        }
        if ((Game_Time - (playIndex / 30)) <= 0) {
            Debug("sss=" + s_iGAME_STATE);
            if (JIFEN >= JF[chooseGate * 3 + 1]) {
                if (out_img[10] == null) {
                    out_img[10] = getImage("/UI/out_10");
                }
                if (out_img[11] == null) {
                    out_img[11] = getImage("/UI/out_11");
                }
                setState(WIN);
            } else {
                SetDaoju_State(4);
            }
        }

    }

    public static void createStar(Image[] img, int x, int y, int mx, int my, int type, int random) {
        new Star(img[type], x, y, mx, my, star_index, random);

        star_index++;
    }

    public void drawStar(Graphics g) {
        for (int i = 0; i < star.size(); i++) {
            Star s = (Star) star.elementAt(i);
            s.draw(g);
            s.update();
        }
    }

    public void drawStar_win(Graphics g, int s) {
        if (JIFEN > JF[chooseGate * 3 + 1] / 10 * 2 && JIFEN < JF[chooseGate * 3 + 1] + JF[chooseGate * 3 + 1] / 10 * 5) {
            xing_index = 1;
        } else if (JIFEN > JF[chooseGate * 3 + 1] / 10 * 5 && JIFEN < JF[chooseGate * 3 + 1] * 2) {
            xing_index = 2;
        } else if (JIFEN >= JF[chooseGate * 3 + 1] * 2) {
            xing_index = 3;
        }
        System.out.println(JIFEN + "/" + JF[chooseGate * 3 + 1]);
        System.out.println("Звезда номер:" + xing_index);

        for (int i = 0; i < xing_index; i++) {
            if (xing_index == 1) {
                drawImage2(g, Win_xing, 999, 160, -1, -1, 0, 0);
            }
            if (xing_index == 2) {
                drawImage2(g, Win_xing, 92 + i * 30, 160, -1, -1, 0, 0);
            }
            if (xing_index == 3) {
                drawImage2(g, Win_xing, 81 + i * 27, 165 - (i == 1 ? 1 : 0) * 10, -1, -1, 0, 0);
            }
        }
        showstar_index++;
        if (showstar_index >= 20) {
            showstar_index = 20;
        }
    }

    public void DrawWin(Graphics g) {
        g.setClip(0, 0, 240, 320);
        PAINT.ARGBfillRect(g, 0, 0, 240, 320, 0x55000000);
        drawImage2(g, out_img[0], 999, 999, -1, -1, 0, 0);

        drawImage2(g, out_img[10], 999, 80, -1, -1, 0, 0);
        if (win_shibai_jiange > 0) {
            win_shibai_jiange--;
        }
        if (isJX) {
            drawImage2(g, out_img[11], 999, 190, -1, out_img[11].getHeight() / 3, 0, 0);
            if (!isNext) {
                drawImage2(g, out_img[11], 999, 215, -1, out_img[11].getHeight() / 3, 0, out_img[11].getHeight() / 3 * 1);
            }
            drawImage2(g, out_img[11], 999, 240, -1, out_img[11].getHeight() / 3, 0, out_img[11].getHeight() / 3 * 2);
            drawImage2(g, xz_kung, 999, 188 + 25 * win_point, -1, xz_kung.getHeight() >> 1, 0, (all_point % 10 > 5 ? 0 : 1) * (xz_kung.getHeight() >> 1));
        }
        if (isJX) {
            drawStar_win(g, 1);
            // up
            if (DO_KEY(KEY_UP)) {
                if (isNext) {
                    win_point = (win_point - 2) < 0 ? 2 : win_point - 2;
                } else {
                    win_point = (--win_point) < 0 ? 0 : win_point;
                }
            }
            // down
            if (DO_KEY(KEY_DOWN)) {
                if (isNext) {
                    win_point = (win_point + 2) > 2 ? 0 : win_point + 2;
                } else {
                    win_point = (++win_point) > 2 ? 2 : win_point;
                }
            }

            if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE) && (win_point == 0) && win_shibai_jiange <= 0) {

                double_time = 0;
                setState(MAIN_LOADING_IMG);
                clearRect(g, 0);
                drawMap(g);
            }

            if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE) && (win_point == 1) && win_shibai_jiange <= 0) {
                showstar_index = 0;
                gateOpen[chooseDifficulty_index][chooseGate + 1] = 0;
                GK_xing[chooseDifficulty_index == 1 ? chooseGate + 16 : chooseGate] = xing_index;
                gateOpen[chooseDifficulty_index][chooseGate + 1] = 0;
                chooseGate = (++chooseGate) > chooseGate_index ? chooseGate_index : chooseGate;
                if (chooseGate == chooseGate_index) {
                    isNext = true;
                }
                Game_Time = JF[chooseGate * 3 + 2];
                setState(MAIN_LOADING_IMG);
                double_time = 0;
                saveGame();
                Debug("Сохранить");
            }
            if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE) && (win_point == 2) && win_shibai_jiange <= 0) {
                showstar_index = 0;

                gateOpen[chooseDifficulty_index][chooseGate + 1] = 0;
                GK_xing[chooseDifficulty_index == 1 ? chooseGate + 16 : chooseGate] = xing_index;
                chooseGate = ++chooseGate > chooseGate_index ? chooseGate_index : chooseGate;
                double_time = 0;
                saveGame();
                Debug("Сохранить");
                resetImage(10);
                ResetImg();
                setState(MAIN_MENU);
            }
        } else {
            drawImage2(g, out_img[0], 999, 999, -1, -1, 0, 0);
            if (goumai) {
                g.drawImage(buy_bg, 240 - buy_bg.getWidth() >> 1, 320 - buy_bg.getHeight() >> 1, 0);
                g.setColor(0x000000);
                g.drawString("Успешно куплено!", 240 - font.stringWidth("Успешно куплено!") >> 1, (320 - buy_bg.getHeight() >> 1) + 20, 0);
                if (System.currentTimeMillis() - buy_time > 2000) {
                    if (!isshop1) {
                        Bisha_aoe_index = 2;
                        Bisha_full_index = 2;
                        DJ_Time_index = 2;
                        Sleep_index = 2;
                        People[2] = 1000;
                    }
                    isJX = true;
                    setState(GK_ND);
                    ResetImg();
                    buy_bg = null;
                    saveGame();
                }
            } else {
                if (!pay.pay_money[0]) {
                    pay.setPay("001", 4, "Checkpoint активация", "Хотите играть с удовольствием? Тогда купите все уровни, это  позволит вам наслаждаться ликвидацией всех видов зомби, каждый день!", 0);
                } else {
                    Bisha_aoe_index = 2;
                    Bisha_full_index = 2;
                    DJ_Time_index = 2;
                    Sleep_index = 2;
                    People[2] = 1000;
                    isJX = true;
                    setState(GK_ND);
                    ResetImg();
                    buy_bg = null;
                    saveGame();
                }

            }

            drawImage2(g, menu_back_bg, 10, 320 - menu_back_bg.getHeight() - 10, -1, -1, 0, 0);
            drawImage2(g, menu_back_queren, 10 + (menu_back_bg.getWidth() / 2) - (menu_back_queren.getWidth() / 2), (320 - menu_back_bg.getHeight() - 10) + (menu_back_bg.getHeight() / 2) - menu_back_queren.getHeight() / 2 / 2, -1, menu_back_queren.getHeight() / 2, 0, 0);
            drawImage2(g, menu_back_bg, 230 - menu_back_bg.getWidth(), 320 - menu_back_bg.getHeight() - 10, -1, -1, 0, 0);
            drawImage2(g, menu_back_queren, 230 + (menu_back_bg.getWidth() / 2) - (menu_back_queren.getWidth() / 2) - menu_back_bg.getWidth(), (320 - menu_back_bg.getHeight() - 10) + (menu_back_bg.getHeight() / 2) - menu_back_queren.getHeight() / 2 / 2, -1, menu_back_queren.getHeight() / 2, 0, menu_back_queren.getHeight() / 2);
            // left soft key: buy
            if (!goumai && DO_KEY(KEY_SOFT_LEFT)) {
                goumai = true;
                if (buy_bg == null) {
                    buy_bg = getImage("/menu/buy_bg");
                }
                buy_time = System.currentTimeMillis();
            }
            // right soft key: back
            if (!goumai && DO_KEY(KEY_SOFT_RIGHT)) {
                setState(MAIN_MENU);

            }
        }
    }

    public void DrawShiBai(Graphics g) {
        g.setClip(0, 0, 240, 320);
        PAINT.ARGBfillRect(g, 0, 0, 240, 320, 0x55000000);
        drawImage2(g, out_img[0], 999, 999, -1, -1, 0, 0);
        drawImage2(g, out_img[9], 999, 80, -1, -1, 0, 0);
        drawImage2(g, out_img[11], 999, 215, -1, out_img[11].getHeight() / 3, 0, 0);
        drawImage2(g, out_img[11], 999, 240, -1, out_img[11].getHeight() / 3, 0, out_img[11].getHeight() / 3 * 2);
        drawImage2(g, xz_kung, 999, 213 + 25 * shibai_point, -1, xz_kung.getHeight() >> 1, 0, (all_point % 10 > 5 ? 0 : 1) * (xz_kung.getHeight() >> 1));
        drawStar_shibai(g, 1);
        if (win_shibai_jiange > 0) {
            win_shibai_jiange--;
        }
        if (DO_KEY(KEY_UP)) {
            shibai_point = (--shibai_point) < 0 ? 1 : shibai_point;
        }
        if (DO_KEY(KEY_DOWN)) {
            shibai_point = (++shibai_point) > 1 ? 0 : shibai_point;
        }
        drawStar_shibai(g, 1);
        if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE) && (shibai_point == 0) && win_shibai_jiange <= 0) {
            double_time = 0;
            Game_Time = JF[chooseGate * 3 + 2];
            playIndex = 0;
            setState(MAIN_LOADING_IMG);
        }
        if (DO_KEY(KEY_SOFT_LEFT | KEY_FIRE) && (shibai_point == 1) && win_shibai_jiange <= 0) {
            double_time = 0;

            resetImage(10);
            ResetImg();
            setState(MAIN_MENU);
        }

    }

    public void drawStar_shibai(Graphics g, int s) {
        for (int i = 0; i < 5; i++) {

            drawImage2(g, shibai_kulou, 85, 175, -1, -1, 0, 0);
            System.out.println("Отказ препятствие скелета:" + chooseGate);
        }
        showstar_index++;
        if (showstar_index >= 20) {
            showstar_index = 20;
        }
    }

    public boolean LoadNpcMoney() {
        try {
            InputStream ips = getClass().getResourceAsStream("/txt/npc_money.txt");
            DataInputStream dips = new DataInputStream(ips);
            byte[] s = null;
            try {
                s = new byte[dips.available()];
                for (int i = 0; i < s.length; i++) {
                    s[i] = dips.readByte();
                }
                dips.close();
                ips = null;
                dips = null;
            } catch (Exception e) {
            }
            String end = new String(s);//换为字符串
            int k = 0;
            int j = 0;
            for (int i = 0; i < end.length(); i++) {
                if (end.charAt(i) == '\n') {
                    j = j + 2;
                }
                if (end.charAt(i) == ',') {

                    Npc_money[k] = Integer.parseInt(end.substring(j, i));
                    System.out.println("Типы монстров" + k + "Награды:" + Npc_money[k]);
                    j = i + 1;
                    k++;
                }

            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean LoadNpcHp() {
        try {
            InputStream ips = getClass().getResourceAsStream("/txt/npc_hp" + chooseDifficulty_index + ".txt");
            DataInputStream dips = new DataInputStream(ips);
            byte[] s = null;
            try {
                s = new byte[dips.available()];
                for (int i = 0; i < s.length; i++) {
                    s[i] = dips.readByte();
                }
                dips.close();
                ips = null;
                dips = null;
            } catch (Exception e) {
            }
            String end = new String(s);//换为字符串
            int k = 0;
            int j = 0;
            for (int i = 0; i < end.length(); i++) {
                if (end.charAt(i) == '\n') {
                    j = j + 2;
                }
                if (end.charAt(i) == ',') {

                    Npc_hp[k] = Integer.parseInt(end.substring(j, i));
                    System.out.println("Типы монстров" + k + "Кровь:" + Npc_hp[k]);
                    j = i + 1;
                    k++;
                }

            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean LoadgateLevelTxt(int num) {
        try {
            InputStream ips = getClass().getResourceAsStream("/txt/" + "LevelGate_" + num + ".txt");
            DataInputStream dips = new DataInputStream(ips);
            byte[] s = null;
            try {
                s = new byte[dips.available()];
                for (int i = 0; i < s.length; i++) {
                    s[i] = dips.readByte();
                }
                dips.close();
                ips = null;
                dips = null;
            } catch (Exception e) {
            }
            String end = new String(s);//换为字符串

            int k = 1;
            for (int i = 0; i < end.length(); i++) {
                if (end.charAt(i) == '\n') {
                    k++;
                }
            }
            System.out.println("Анализ данных:" + "LevelGate_" + num + ".txt");

            System.out.println("Препятствиями составит" + k + " ");
            JF = new int[k * 3];
            k = 0;
            int j = 0;
            for (int i = 0; i < end.length(); i++) {
                if (end.charAt(i) == '\n') {
                    j = j + 2;
                }
                if (end.charAt(i) == ',') {
                    JF[k] = Integer.parseInt(end.substring(j, i));
                    j = i + 1;
                    k++;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public boolean LoadLevelTxt() {
        try {
            InputStream ips = getClass().getResourceAsStream("/txt/Level.txt");
            DataInputStream dips = new DataInputStream(ips);
            byte[] s = null;
            try {
                s = new byte[dips.available()];
                for (int i = 0; i < s.length; i++) {
                    s[i] = dips.readByte();
                }
                dips.close();
                ips = null;
                dips = null;
            } catch (Exception e) {
            }
            String end = new String(s);//换为字符串
            for (int i = 0; i < 6; i++) {
                hit_num[i] = Integer.parseInt(end.substring(i * 2, i * 2 + 1));
            }

            System.out.println("Чтение параметров:" + "Level.txt");
            System.out.println("1пуля потребления" + hit_num[0] + "Солнечный свет");
            System.out.println("2 пули потребления" + hit_num[1] + "Солнечный свет");
            System.out.println("3 пули потребления" + hit_num[2] + "Солнечный свет");
            System.out.println("5 пули потребления" + hit_num[3] + "Солнечный свет");
            System.out.println("5 пуль потребления" + hit_num[4] + "Солнечный свет");
            System.out.println("6 пуль потребления" + hit_num[5] + "Солнечный свет");

            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public void initShop() {
        try {
            if (MB_NUM == null) {
                MB_NUM = Image.createImage("/num.png");
            }
            if (Shop_num == null) {
                Shop_num = Image.createImage("/shop_num.png");
            }
        } catch (Exception e) {
        }
    }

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
		chooseGate = ++chooseGate > chooseGate_index ? chooseGate_index
				: chooseGate;

		saveGame();
		Debug("Сохранить");
		if (s_bSound) {
			music.CreatSound("Открыть", true, 1, 0);
		}
		ResetImg();
		setState(MAIN_LOADING);
	}

	public void drawWu(Graphics g) {
	}

	public static void createLihua(Image[] Lihua, int x, int y, int w, int h,
			int type, int random) {
		new Star(Lihua[type], x, y, w, h, 99, random);
		star_index++;
	}

public void finish_pay(int i) {

		
		setState(SHOP_MONEY);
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
}
