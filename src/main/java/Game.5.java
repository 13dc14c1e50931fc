import Vellavel.Common;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Tutorial (jiaoxue) flow and the main game-frame drawing.
public class Game extends Canvas implements Runnable {
    /**
     * For each level, slots 0-9 hold base frames and slots 10-19 hold the "_2" overlay frames.
     */
    public Image[][] hit = new Image[6][20];
    public int hit_Type = 9;
    public int hit_Level;
    public int hit_index = 4;
    public static int[] People;
    public static int fish_time;
    public static int playIndex;
    public static int chooseGate;
    public static Image sleep_img;
    Image[] Magic_small;
    Image[] Magic_big;
    public static Image[] score_shownum_Img;
    Image s_menu_k;
    Image jiaoxue_k;
    public static Image[] in_img;
    public Image[] tishi_zi;
    public static boolean jiaoxue_boolean;
    Image jiaoxue_bg;
    public static int jiaoxue_dalog;
    public static int jiaoxue_index;
    public static Image[] jiaoxue_zi;
    long jiaoxue_time;
    int k_time;
    public static boolean isjs;
    public static boolean jiaoxue_star;
    boolean isSJ;
    boolean isBisha;
    boolean isSleep;
    boolean isZT;
    boolean isShop;
    boolean isXt_menu;
    int daojishi_point;
    public static boolean DL_boolean;
    int jiaoxue_had_point;
    public boolean s_Time_boolean;
    int Dj_playIndex;
    public int[] npc_index;
    public int[] hit_num;
    public long Pause_star_Time;
    public boolean KeyDown_boolean;
    public int Bisha_Type;
    public static boolean Bisha_boolean;
    public int Bisha_aoe_index;
    public int Bisha_full_index;
    public int Sleep_index;
    public int DJ_Time_index;
    public static int[] JF;
    public static int all_point;
    int hit_jiange;
    int key_down_jiange;
    public boolean tishi_boolean;
    public long tishi_time;
    public Image tishi_img;
    public Image mubiao;
    Image dao_time_xiao;
    Image dao_time_da;
    public static Image[] lihua_img;
    public static int jiangli_index;
    public static boolean aaaa1;

    /**
     * Tutorial frame. jiaoxue_dalog is the step (0, 1, 10, 2, 3, 4, 5). When jiaoxue_boolean is
     * true, play runs with the panel hidden; when it is false, the panel is shown and only that
     * step's key is read.
     */
    public void DrawJiaoxue(Graphics g) {
        clearRect(g, 0);
        drawMap(g);
        // Fish, and the menu timer below, are drawn only while k_time - playIndex / 30 is zero or
        // below.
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
        inMenu(g);
        if (k_time - playIndex / 30 <= 0) {
            setMenu(fish_time);
        }
        jiaoxue_had_point++;

        // In dialogs 0 and 1, play runs for 2 seconds after each step, and then the tutorial panel
        // returns.
        if (jiaoxue_dalog < 2) {
            if (System.currentTimeMillis() - jiaoxue_time > 2000) {
                jiaoxue_boolean = false;
            }
        }

        // Fires once. isjs is set only when the dialog 2 countdown ends and is cleared here, so
        // newFish(6) spawns a single time, 20 seconds after that.
        if (jiaoxue_dalog == 2) {
            if (System.currentTimeMillis() - jiaoxue_time > 20000 && isjs) {
                newFish(6);
                isjs = false;
                Debug("Из езды зомби");
            }
        }
        // After 6 seconds the caption image is freed before jiaoxue_index changes, so the next
        // caption (index 3) is loaded fresh.
        if (jiaoxue_dalog == 4) {
            if (System.currentTimeMillis() - jiaoxue_time > 6000) {
                jiaoxue_zi[jiaoxue_index] = null;
                jiaoxue_index = 3;
                jiaoxue_boolean = false;
                jiaoxue_star = false;
            }
        }
        // In dialog 10, play runs for 3 seconds after the level change. Then the goal panel takes
        // over, and resetting jiaoxue_time makes its 2-second display count from this moment.
        if (jiaoxue_dalog == 10) {
            if (System.currentTimeMillis() - jiaoxue_time > 3000) {
                jiaoxue_boolean = false;
                jiaoxue_time = System.currentTimeMillis();
            }
        }
        // Same one-shot pattern as dialog 2, but it spawns newFish(7) and raises DL_boolean.
        if (jiaoxue_dalog == 5) {
            if (System.currentTimeMillis() - jiaoxue_time > 20000 && isjs) {
                newFish(7);
                isjs = false;
                DL_boolean = true;
                Debug("Большой дракон");
            }
        }
        if (!jiaoxue_boolean) {
            // Dialogs 2 and 10 skip the generic caption: 10 draws its own goal panel and 2 draws
            // the countdown.
            if ((jiaoxue_dalog != 2) && (jiaoxue_dalog != 10)) {
                g.setClip(0, 0, 640, 360);
                // Subtraction binds tighter than >>, so this is (240 - width) / 2; a 200-wide
                // image lands at x 20. Panels are centred in a 240 by 320 area, not in the 640 by
                // 360 clip.
                g.drawImage(jiaoxue_bg, 240 - jiaoxue_bg.getWidth() >> 1, 320 - jiaoxue_bg.getHeight() >> 1, 0);
                // Captions load on first use. The path is "/jiaoxue/0" plus the index, so index 3
                // gives "/jiaoxue/03".
                if (jiaoxue_zi[jiaoxue_index] == null) {
                    jiaoxue_zi[jiaoxue_index] = getImage(new StringBuffer().append("/jiaoxue/0").append(jiaoxue_index).toString());
                }
                g.drawImage(jiaoxue_zi[jiaoxue_index], 240 - jiaoxue_zi[jiaoxue_index].getWidth() >> 1, 320 - jiaoxue_zi[jiaoxue_index].getHeight() >> 1, 0);
            }
            if (jiaoxue_dalog == 0) {
                // If People[2] is zero or below, the shop state opens instead and the dialog stays
                // at 0.
                if (DO_KEY(16416)) {
                    if (People[2] <= 0) {
                        System.out.println("Включите купить ВС интерфейс");
                        SetDaoju_State(5);
                    } else {
                        // hit_Type is printed with a trailing "0", so the default of 9 prints
                        // "90°".
                        Debug(new StringBuffer().append("Угол корпуса:").append(hit_Type).append("0°").toString());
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
                if (jiaoxue_dalog == 1) {
                    all_point++;
                    drawImage2(g, jiaoxue_k, 55, 290, jiaoxue_k.getWidth() / 2, -1, (all_point % 10 > 5 ? 1 : 0) * jiaoxue_k.getWidth() / 2, 0);
                    drawImage2(g, jiaoxue_k, 153, 290, jiaoxue_k.getWidth() / 2, -1, (all_point % 10 > 5 ? 1 : 0) * jiaoxue_k.getWidth() / 2, 0);
                    if (DO_KEY(2304)) {
                        for (int j = 0; j < 10; j++) {
                            hit[hit_Level][j] = null;
                            if (hit_Level != 1) {
                                hit[hit_Level][j + 10] = null;
                            }
                        }
                        // The old level's frames are dropped before the level moves, so only one
                        // level's frames stay loaded. At the clamp (already at level 0) the same
                        // frames are freed and then loaded again.
                        hit_Level = --hit_Level < 0 ? 0 : hit_Level;
                        for (int j = 0; j < 10; j++) {
                            if (hit[hit_Level][j] == null) {
                                // Path example: level 0 with j 0 gives "/pao/pao01_1", and its
                                // overlay is "/pao/pao01_1_2".
                                hit[hit_Level][j] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).toString());
                            }
                            // Level 1 has no "_2" overlay frames. Slots 10-19 are loaded and drawn
                            // only for other levels, which matches the hit_Level != 1 check before
                            // drawHit(g, hit_Type, 10).
                            if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                hit[hit_Level][j + 10] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).append("_2").toString());
                            }
                        }
                        // Both level keys lead to dialog 10, which shows the goal panel for the
                        // current gate. playIndex restarts for the countdown that follows.
                        playIndex = 0;
                        jiaoxue_dalog = 10;
                        jiaoxue_boolean = true;
                        if (mubiao == null) {
                            mubiao = getImage("/mubiao/guoguan2");
                        }
                        // The path is "/mubiao/0" plus chooseGate + 1, so gate 0 gives
                        // "/mubiao/01".
                        if (tishi_zi[chooseGate] == null) {
                            tishi_zi[chooseGate] = getImage(new StringBuffer().append("/mubiao/0").append(chooseGate + 1).toString());
                        }
                        jiaoxue_time = System.currentTimeMillis();
                    } else {
                        // Raising the level needs isSJ; lowering it has no such check in this
                        // dialog.
                        if (isSJ && DO_KEY(1028)) {
                            for (int j = 0; j < 10; j++) {
                                hit[hit_Level][j] = null;
                                if (hit_Level != 1) {
                                    hit[hit_Level][j + 10] = null;
                                }
                            }
                            // Clamped to hit_index (4 by default), which has to stay below the 6
                            // rows of hit.
                            hit_Level = ++hit_Level > hit_index ? hit_index : hit_Level;
                            for (int j = 0; j < 10; j++) {
                                if (hit[hit_Level][j] == null) {
                                    hit[hit_Level][j] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).toString());
                                }
                                if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                    hit[hit_Level][j + 10] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).append("_2").toString());
                                }
                            }
                            playIndex = 0;
                            jiaoxue_dalog = 10;
                            jiaoxue_boolean = true;
                            if (mubiao == null) {
                                mubiao = getImage("/mubiao/guoguan2");
                            }
                            if (tishi_zi[chooseGate] == null) {
                                tishi_zi[chooseGate] = getImage(new StringBuffer().append("/mubiao/0").append(chooseGate + 1).toString());
                            }
                            jiaoxue_time = System.currentTimeMillis();
                        }
                    }
                } else if (jiaoxue_dalog == 10) {
                    // After 2 seconds the goal images are released and dialog 2, the countdown,
                    // begins.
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
                    // daojishi_point cycles 0 to 29. Values 0-9 draw the small countdown image,
                    // 11-29 draw the large one, and 10 draws neither.
                    if (daojishi_point > 29) {
                        daojishi_point = 0;
                    }
                    if (daojishi_point < 10) {
                        // Each countdown sheet holds three cells side by side, and playIndex / 30
                        // picks the cell. playIndex 0-29 shows cell 0 and 60-89 shows cell 2, so
                        // the index stays inside the sheet only while playIndex is below 90.
                        drawImage2(g, dao_time_xiao, 240 - dao_time_xiao.getWidth() / 3 >> 1, 320 - dao_time_xiao.getHeight() >> 1, dao_time_xiao.getWidth() / 3, dao_time_xiao.getHeight(), dao_time_xiao.getWidth() / 3 * (playIndex / 30), 0);
                    }
                    if (daojishi_point > 10) {
                        drawImage2(g, dao_time_da, 240 - dao_time_da.getWidth() / 3 >> 1, 320 - dao_time_da.getHeight() >> 1, dao_time_da.getWidth() / 3, dao_time_da.getHeight(), dao_time_da.getWidth() / 3 * (playIndex / 30), 0);
                    }
                    Debug(new StringBuffer().append("Обратный отсчет:").append(k_time - playIndex / 30).toString());
                    // When the count reaches zero, play resumes and isjs arms the one-shot spawn,
                    // timed from jiaoxue_time.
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
                    all_point++;
                    drawImage2(g, jiaoxue_k, 210, 287, jiaoxue_k.getWidth() / 2, -1, (all_point % 10 > 5 ? 1 : 0) * jiaoxue_k.getWidth() / 2, 0);
                    // The 512 key here casts the large attack without checking Bisha_full_index.
                    // It also sets isBisha, isSleep and isZT, which enable those keys during play.
                    if (DO_KEY(512)) {
                        isBisha = true;
                        isSleep = true;
                        isZT = true;
                        jiaoxue_boolean = true;
                        jiaoxue_star = true;
                        Debug(new StringBuffer().append("Супер лазер:").append(Bisha_full_index).toString());
                        Debug(new StringBuffer().append("Супер лазер:").append(Bisha_full_index).toString());
                        // Magic frames load lazily from "/magic2/1" upward and stay cached across
                        // casts.
                        for (int i = 0; i < Magic_big.length; i++) {
                            if (Magic_big[i] == null) {
                                Magic_big[i] = getImage(new StringBuffer().append("/magic2/").append(i + 1).toString());
                            }
                        }
                        // Casting adds hit_num[hit_Level] to People[2], the counter whose
                        // zero-or-below value opens SetDaoju_State(5).
                        People[2] += hit_num[hit_Level];
                        newMagic(1);
                        jiaoxue_time = System.currentTimeMillis();
                        jiaoxue_dalog = 4;
                    }
                } else if (jiaoxue_dalog == 4) {
                    all_point++;
                    drawImage2(g, s_menu_k, 197, 262, -1, s_menu_k.getHeight() / 2, 0, (all_point % 10 > 5 ? 1 : 0) * s_menu_k.getHeight() / 2);
                    if (DO_KEY(65536)) {
                        KeyDown_boolean = false;
                        jiaoxue_boolean = true;
                        jiaoxue_star = true;
                        isShop = true;
                        setState(15);
                    }
                } else if (jiaoxue_dalog == 5) {
                    all_point++;
                    drawImage2(g, s_menu_k, 0, 262, -1, s_menu_k.getHeight() / 2, 0, (all_point % 10 > 5 ? 1 : 0) * s_menu_k.getHeight() / 2);
                    if (DO_KEY(32768)) {
                        KeyDown_boolean = false;
                        jiaoxue_boolean = true;
                        jiaoxue_star = true;
                        isXt_menu = true;
                        setState(14);
                    }
                }
            }
        } else {
            // While jiaoxue_boolean is true, one key is handled per frame in this priority order.
            // A later key is ignored in any frame where an earlier one matched.
            if (isSleep && DO_KEY(2)) {
                Debug(new StringBuffer().append("Гипноз:").append(Sleep_index).toString());
                if (sleep_img == null) {
                    sleep_img = getImage("/sleep");
                }
                // A zero count opens the item state instead of using sleep. Otherwise the pause
                // start is stamped and the count drops, never below zero. sleep_img is loaded even
                // on the zero path.
                if (Sleep_index == 0) {
                    SetDaoju_State(2);
                } else {
                    Pause_star_Time = System.currentTimeMillis();
                    Sleep_index = --Sleep_index < 0 ? 0 : Sleep_index;
                }
            } else {
                // A held key steps the aim. key_down_jiange is set to 4 and decremented at the end
                // of the same frame, which gives one step every 4 frames; hit_Type stays within
                // 1..17.
                if (DO_KEY_DOWN(8256)) {
                    if (key_down_jiange == 0) {
                        key_down_jiange = 4;
                        hit_Type = ++hit_Type > 17 ? 17 : hit_Type;
                    }
                } else {
                    if (DO_KEY_DOWN(4112)) {
                        if (key_down_jiange == 0) {
                            key_down_jiange = 4;
                            hit_Type = --hit_Type < 1 ? 1 : hit_Type;
                        }
                    } else {
                        if (isZT && DO_KEY(8)) {
                            Debug(new StringBuffer().append("Пауза 15 сек:").append(DJ_Time_index).toString());
                            if (DJ_Time_index == 0) {
                                SetDaoju_State(7);
                            } else if (!s_Time_boolean) {
                                Dj_playIndex = 0;
                                s_Time_boolean = true;
                                DJ_Time_index = --DJ_Time_index < 0 ? 0 : DJ_Time_index;
                            }
                        } else {
                            if (isBisha && DO_KEY(512)) {
                                Debug(new StringBuffer().append("Супер лазер:").append(Bisha_full_index).toString());
                                // A zero count opens SetDaoju_State(1). The count is not decreased
                                // here.
                                if (Bisha_full_index != 0) {
                                    for (int i = 0; i < Magic_big.length; i++) {
                                        if (Magic_big[i] == null) {
                                            Magic_big[i] = getImage(new StringBuffer().append("/magic2/").append(i + 1).toString());
                                        }
                                    }
                                    People[2] += hit_num[hit_Level];
                                    newMagic(1);
                                } else {
                                    SetDaoju_State(1);
                                }
                            } else {
                                if (isBisha && DO_KEY(128)) {
                                    Debug(new StringBuffer().append("Лазерный луч:").append(Bisha_aoe_index).toString());
                                    // Same as the large attack, but with SetDaoju_State(0) and the
                                    // "/magic/" frames.
                                    if (Bisha_aoe_index != 0) {
                                        for (int i = 0; i < Magic_small.length; i++) {
                                            if (Magic_small[i] == null) {
                                                Magic_small[i] = getImage(new StringBuffer().append("/magic/").append(i + 1).toString());
                                            }
                                        }
                                        People[2] += hit_num[hit_Level];
                                        newMagic(0);
                                    } else {
                                        SetDaoju_State(0);
                                    }
                                } else {
                                    if (isSJ && DO_KEY(2304)) {
                                        for (int j = 0; j < 10; j++) {
                                            hit[hit_Level][j] = null;
                                            if (hit_Level != 1) {
                                                hit[hit_Level][j + 10] = null;
                                            }
                                        }
                                        hit_Level = --hit_Level < 0 ? 0 : hit_Level;
                                        for (int j = 0; j < 10; j++) {
                                            if (hit[hit_Level][j] == null) {
                                                hit[hit_Level][j] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).toString());
                                            }
                                            if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                                hit[hit_Level][j + 10] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).append("_2").toString());
                                            }
                                        }
                                    } else {
                                        if (isSJ && DO_KEY(1028)) {
                                            for (int j = 0; j < 10; j++) {
                                                hit[hit_Level][j] = null;
                                                if (hit_Level != 1) {
                                                    hit[hit_Level][j + 10] = null;
                                                }
                                            }
                                            hit_Level = ++hit_Level > hit_index ? hit_index : hit_Level;
                                            for (int j = 0; j < 10; j++) {
                                                if (hit[hit_Level][j] == null) {
                                                    hit[hit_Level][j] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).toString());
                                                }
                                                if (hit_Level != 1 && hit[hit_Level][j + 10] == null) {
                                                    hit[hit_Level][j + 10] = getImage(new StringBuffer().append("/pao/pao0").append(hit_Level + 1).append("_").append(j + 1).append("_2").toString());
                                                }
                                            }
                                        } else {
                                            if (isShop && DO_KEY(65536)) {
                                                KeyDown_boolean = false;
                                                jiaoxue_boolean = true;
                                                jiaoxue_star = true;
                                                isShop = true;
                                                setState(15);
                                            } else {
                                                if (isXt_menu && DO_KEY(32768)) {
                                                    KeyDown_boolean = false;
                                                    jiaoxue_boolean = true;
                                                    jiaoxue_star = true;
                                                    isXt_menu = true;
                                                    setState(14);
                                                } else {
                                                    // hit_jiange is set to 6 and counts down once per
                                                    // frame, so at most one shot is fired every 6
                                                    // frames.
                                                    if (isSJ && DO_KEY(16416)) {
                                                        if (People[2] <= 0) {
                                                            System.out.println("Включите купить ВС интерфейс");
                                                            SetDaoju_State(5);
                                                        }
                                                        if (hit_jiange == 0) {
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
            // These spacing counters tick only while play input is active. They hold still while a
            // tutorial panel is up.
            if (hit_jiange > 0) {
                hit_jiange--;
            }
            if (key_down_jiange > 0) {
                key_down_jiange--;
            }
        }
        if (aaaa1) {
            // Fireworks start from both edges with mirrored x speeds: from -5 moving right by 5,
            // and from 245 moving left by 5. The score image alternates between entries 7 and 8 as
            // jiangli_index falls.
            createLihua(lihua_img, -5, 160, 5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
            createLihua(lihua_img, 245, 160, -5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
            jiangli_index--;
            drawImage2(g, score_shownum_Img[7 + jiangli_index % 2], 999, 70, -1, -1, 0, 0);
        }
    }

    /**
     * Gate frame. For 3 seconds after tishi_time, the intro panel is drawn without clearing the
     * screen. A countdown follows, and when it ends the intro images are dropped and normal play
     * begins.
     */
    public void GameMian(Graphics g) {
        if (tishi_boolean) {
            if (System.currentTimeMillis() - tishi_time > 3000) {
                clearRect(g, 0);
                drawMap(g);
                // playIndex and daojishi_point advance here once per frame. The countdown ends
                // once playIndex / 30 reaches k_time.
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
                // The intro images are nulled once the count ends, so they must be loaded again
                // before tishi_boolean is set; the panel branch draws them without null checks.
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
            clearRect(g, 0);
            drawMap(g);
            drawFish(g);
            drawWang(g);
            drawGold(g);
            keydrawHit();
            DrawJf(g);
            renderSuper(g);
            // JF holds three values per gate, and the middle one is tested; chooseGate 2 reads
            // JF[7].
            if (JF[chooseGate * 3 + 1] < 100) {
                drawWu(g);
            }
            if (hit_Level != 1) {
                // Overlay frames (offset 10) are drawn under stars and flying shots, and base
                // frames (offset 0) are drawn over them.
                drawHit(g, hit_Type, 10);
            }
            drawStar(g);
            drawFlyHit(g);
            drawHit(g, hit_Type, 0);
            inMenu(g);
            setMenu(fish_time);
            createnewFish(npc_index[chooseGate]);
            if (aaaa1) {
                createLihua(lihua_img, -5, 160, 5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
                createLihua(lihua_img, 245, 160, -5, Common.getRandom(20) - 10, Common.getRandom(5), 0);
                drawImage2(g, score_shownum_Img[7 + jiangli_index % 2], 999, 70, -1, -1, 0, 0);
                jiangli_index--;
                // The firework effect stops once jiangli_index falls to zero.
                if (jiangli_index <= 0) {
                    aaaa1 = false;
                }
            }
            if (Bisha_boolean) {
                DrawBisha(g, Bisha_Type);
            }
        }
    }
}
