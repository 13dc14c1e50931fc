import Vellavel.Common;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    private static Game game;
    public static Font font;
    public static int Fish_easy;
    public Image[][] hit = new Image[6][20];
    public int hit_Type = 9;
    static flyHit[] Hit = new flyHit[20];
    static wang[] Wang = new wang[10];
    static fish[] Fish = new fish[30];
    static gold[] Gold = new gold[20];
    public int fish_Num;
    public int hit_Level;
    public int hit_index = 4;
    public Image[][] hit_img = new Image[6][10];
    public int render_movey;
    public static int[] People;
    public boolean inGame = false;
    public Image[] fish_img = new Image[8];
    public static int s_iGAME_STATE;
    public static int playIndex;
    public static int chooseGate;//选择关卡
    public static Image sleep_img;
    Image[] Magic_small;
    Image[] Magic_big;
    public static boolean jiaoxue_star;
    public boolean s_Time_boolean;
    int Dj_playIndex;
    public int Magic_id;
    public static int[] w0;
    public int random_fish;//鱼的随机读取几种鱼
    public int[] npc_index;
    int f5_index;
    int NPC_Y_jl;
    int npc1;
    int[] NPC_Y;
    int[] npc;
    public int hit_id;
    public int[] hit_num;
    public long Pause_star_Time;
    public boolean KeyDown_boolean;
    public int pointx;
    public int pointy;
    public static boolean Fish_move_boolean;
    public int Bisha_Type;
    public static boolean Bisha_boolean;
    public int Bisha_aoe_index;
    public int Bisha_full_index;
    public int Sleep_index;
    public int DJ_Time_index;
    public int Game_Time;
    int hit_jiange;
    int key_down_jiange;

    public void keydrawHit()//射击控制
    {
        if (!inGame)
            return;

        // key_down_jiange holds angle changes for 4 calls, so a held key turns the barrel one step
        // per 4 frames; the keys keep hit_Type within 1..17.
        if (DO_KEY_DOWN(8256)) {
            if (key_down_jiange == 0) {
                key_down_jiange = 4;
                hit_Type++;
                hit_Type = hit_Type > 17 ? 17 : hit_Type;
            }
        } else if (DO_KEY_DOWN(4112) && key_down_jiange == 0) {
            key_down_jiange = 4;
            hit_Type -= 1;
            hit_Type = hit_Type < 1 ? 1 : hit_Type;
        }
        if (DO_KEY(2)) {
            Debug("Гипноз:" + Sleep_index);
            if (sleep_img == null)
                sleep_img = getImage("/sleep");
            if (Sleep_index == 0)
                SetDaoju_State(2);
            else {
                // Restarts the 3000 ms freeze that drawFish checks.
                Pause_star_Time = System.currentTimeMillis();
                Sleep_index--;
                Sleep_index = Sleep_index < 0 ? 0 : Sleep_index;
            }
        } else if (DO_KEY(8)) {
            Debug("Пауза 15 сек:" + DJ_Time_index);
            if (DJ_Time_index == 0)
                SetDaoju_State(7);
            else if (!s_Time_boolean) {
                Dj_playIndex = 0;
                s_Time_boolean = true;
                DJ_Time_index--;
                DJ_Time_index = DJ_Time_index < 0 ? 0 : DJ_Time_index;
            }
        } else if (DO_KEY(512)) {
            Debug("Супер лазер:" + Bisha_full_index);
            if (Bisha_full_index != 0) {
                // Effect frames are loaded on first use and then kept.
                for (int i = 0; i < Magic_big.length; i++)
                    if (Magic_big[i] == null)
                        Magic_big[i] = getImage("/magic2/" + (i + 1));
                People[2] += this.hit_num[this.hit_Level];
                newMagic(1);
            } else
                SetDaoju_State(1);
        } else if (DO_KEY(128)) {
            Debug("Лазерный луч:" + Bisha_aoe_index);
            if (Bisha_aoe_index != 0) {
                for (int i = 0; i < Magic_small.length; i++)
                    if (Magic_small[i] == null)
                        Magic_small[i] = getImage("/magic/" + (i + 1));
                People[2] += this.hit_num[this.hit_Level];
                newMagic(0);
            } else
                SetDaoju_State(0);
        } else if (DO_KEY(1028)) {
            // Frames of the current level are released before switching, so only one level's
            // barrel frames stay loaded; level 1 has no second set at j+10.
            for (int j = 0; j < 10; j++) {
                hit[this.hit_Level][j] = null;
                if (this.hit_Level != 1) {
                    hit[this.hit_Level][(j + 10)] = null;
                }
            }
            this.hit_Level += 1;
            // Stepping up past hit_index wraps to level 0; stepping down stops at 0.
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
        } else if (DO_KEY(2304)) {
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
        } else if (DO_KEY(16416)) {
            // With People[2] at 0 or below no shot is fired and state 5 is requested instead.
            if (People[2] <= 0) {
                System.out.println("Включите купить ВС интерфейс");
                SetDaoju_State(5);
            } else {
                Debug("Угол корпуса:" + hit_Type + "0°");
                System.out.println("hit_jiange = " + hit_jiange);
                // hit_jiange enforces 6 calls between shots.
                if (this.hit_jiange == 0) {
                    this.hit_jiange = 6;
                    newHit(122, 275);
                }
            }
        }
        // Both counters count down once per call, after any key handling.
        if (this.hit_jiange > 0) {
            this.hit_jiange -= 1;
        }
        if (this.key_down_jiange > 0) {
            this.key_down_jiange -= 1;
        }
        // Final clamp to 0..18, the index range of the offset tables in newHit.
        if (this.hit_Type < 0) {
            this.hit_Type = 0;
        } else if (this.hit_Type > 18) {
            this.hit_Type = 18;
        }
    }

    /**
     * Clearing a slot makes it free for the next newHit, newFish or gold allocation.
     */
    public static void reTurnHit(int s) {
        Hit[s] = null;
    }

    public static void reTurnFish(int s) {
        Fish[s] = null;
    }

    public static void reTurnWang(int s) {
        Wang[s] = null;
    }

    public static void reTurnGold(int s) {
        Gold[s] = null;
    }

    public void createnewFish(int s) {
        // Spawning happens only on every 100th call, counted by f5_index.
        int time = Game_Time - playIndex / 30;
        this.f5_index += 1;
        if (this.f5_index % 100 == 0) {
            newFish(s);
            Debug("Обновление" + npc_index[chooseGate] + "Класс зомби");
        }

    }

    /**
     * Fills the first empty slot only; when all 30 slots are taken nothing is created.
     */
    public void newFish(int type_index) {
        int i;
        int type;

        for (i = 0; i < Fish.length; i++) {
            if (Fish[i] == null) {
                type = Common.getRandom(this.random_fish);
                // Type 99 asks for a weighted pick: bands of width 30, 20, 10, 10, 10, 15, 3 and
                // the rest map the roll to types 0..7, so a random_fish below a threshold makes
                // the higher types unreachable.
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
                    // State 166 never spawns type 7.
                    if (s_iGAME_STATE == 166 && type == 7) {
                        type = 0;
                    }

                } else {
                    type = type_index;
                }
                int Dir = Common.getRandom(2);//方向随机生成左右

                // Fish_easy counts every spawned fish of types 3, 4 or 5.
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

    public void drawFish(Graphics g) {
        int i;
        int j;
        // Sort key is each fish's bottom edge; empty slots get -1 so they sort to the end and are
        // skipped.
        for (i = 0; i < Fish.length; i++) {
            if (Fish[i] != null) {
                this.NPC_Y[i] = Fish[i].f_y + Fish[i].f_h;
                this.npc[i] = i;
            } else {
                this.NPC_Y[i] = -1;
                this.npc[i] = -1;
            }
        }

        // Exchange sort into descending bottom edge over all 30 slots, run every frame.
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
        j = w0[0];
        this.fish_Num = 0;
        // Walking from the back draws fish with the smallest bottom edge first, so lower fish
        // overlap higher ones.
        i = this.npc.length - 1;//从后向前画
        while (i >= 0) {
            if (this.npc[i] != -1) {
                // For 3000 ms after Pause_star_Time is set, fish are neither moved nor allowed to
                // advance and Fish_move_boolean stays true.
                if (System.currentTimeMillis() - game.Pause_star_Time > 3000) {
                    //计时恢复
                    if (s_iGAME_STATE == 166) {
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
                // A slot that was filled when sorted but is null now was cleared during this pass;
                // it is counted in fish_Num instead of drawn.
                if (Fish[this.npc[i]] != null) {
                    Fish[this.npc[i]].draw(g);
                } else {
                    this.fish_Num += 1;
                }
            }
            i--;
        }
    }

    public void newHit(int x, int y) {
        // 按炮身角度(hit_Type)的发射点偏移
        int[] Movex = {0, -42, -42, -39, -38, -28, -18, -8, 0, 5, 10, 18, 27, 38, 47, 46, 48, 48, 0};
        int[] Movey = {5, 27, 18, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 20, 30, 5};
        int[] Movex_4 = {0, -42, -42, -42, -38, -30, -20, -10, 4, 10, 19, 27, 35, 46, 56, 60, 60, 60, 0};
        int[] Movey_4 = {5, 27, 18, 8, -4, -7, -8, -12, 5, -8, -7, -5, 0, 0, 0, 14, 20, 30, 5};
        // Bisha_boolean lets shots through even when People[2] is exhausted.
        if (People[2] <= 0 && this.inGame && !Bisha_boolean)
            return;
        for (int i = 0; i < Hit.length; i++) {
            if (Hit[i] == null) {
                // When the level exceeds People[2], no shot is created and the call ends here.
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
                // Records the slot of the last shot fired.
                this.Magic_id = i;
                Hit[i].setMove(this.hit_Type);

                // Each shot debits hit_num for the current level from People[2].
                People[2] -= this.hit_num[this.hit_Level];
                return;
            }
        }
    }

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
                // Angles 0..9 map to frames 9 down to 0 (s 0 gives 9, s 9 gives 0), drawn with
                // transform 2, which is the MIDP mirror, so the left side reuses the right-side
                // frames. k selects a second 10-frame set when it is 10.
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
                // Angles 10..18 map to frames 1..9 (s 10 gives 1, s 18 gives 9) and are drawn
                // unmirrored.
                p_w = this.hit[this.hit_Level][(s % 10 + 1 + k)].getWidth();
                if (this.hit_Level == 4) {
                    drawImage2(g, this.hit[this.hit_Level][(s % 10 + 1 + k)], (240 - p_w >> 1) + 18, 320 - this.hit[this.hit_Level][(s % 10 + 1 + k)].getHeight() + this.render_movey + 14, -1, -1, 0, 0);
                } else {
                    drawImage2(g, this.hit[this.hit_Level][(s % 10 + 1 + k)], (240 - p_w >> 1) + 10, 320 - this.hit[this.hit_Level][(s % 10 + 1 + k)].getHeight() + this.render_movey + 14, -1, -1, 0, 0);
                }
                break;
        }
    }

    public void pointerPressed(int x, int y) {
        this.pointx = x;
        this.pointy = y;
        this.KeyDown_boolean = true;

    }

    protected void pointerReleased(int x, int y) {
        resetKey(0);
        this.pointx = 0;
        this.pointy = 0;
    }

    public static void drawImage2(Graphics g, Image m, int x, int y, int clipW, int clipH, int offsetX, int offsetY) {
        if (x == 999) {
            // 999 for x or y centres the image on the 240x320 screen; -1 for a clip size uses the
            // full image size.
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
        // Drawing at the offset inside the clip shows one sub-image of a larger strip.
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
        // Anchor 20 is TOP|LEFT, so x,y is the top-left corner of the transformed region.
        g.drawRegion(m, offsetX, offsetY, clipW, clipH, type, x, y, 20);
    }

    static void renderText(Graphics g, String text, int x, int y, int color, int shadowColor, int anchor) {
        Font ft = font;
        if (x == -1) {
            // x of -1 centres the text horizontally on a 240 wide screen.
            x = (240 - ft.stringWidth(text)) / 2;
        }

        g.setFont(ft);
        // A negative shadowColor disables the outline; otherwise it is drawn 1 pixel off in four
        // directions under the main text.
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
        // Values outside 0..99999999 are shown as 0, because only eight digit cells are extracted
        // below.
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

        // An index of 0 means auto width: leading zeros are dropped but at least one digit stays,
        // so 305 gives len 3 and 0 gives len 1.
        if (len == 0) {
            len = 8;
            while (len > 1 && nums[len - 1] <= 0) {
                len--;
            }
        }

        // dl 1 makes x the right edge and dl 2 makes x the centre; for example len 3, w 10, x 100
        // with dl 1 starts drawing at 70.
        if (dl == 1) {
            x -= len * w;
        } else if (dl == 2) {
            x -= len * w / dl;
        }

        // The strip image holds glyphs 0..9 side by side, each w wide; it is shifted left by
        // digit*w so the wanted glyph lands in the clipped cell. With x 70 and first digit 3, the
        // strip is drawn at 40 and glyph 3 sits at 70.
        int flg = x;
        for (int i = 0; i < len; i++) {
            g.setClip(x + i * w, y, w, h);
            g.drawImage(pic, flg + (i - nums[len - 1 - i]) * w, sy, 20);
        }

        // Restores the full 240x320 clip so later drawing is not confined to the last digit cell.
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
            // Same layout as showNum, but digit i is pushed i pixels further right, leaving a 1
            // pixel gap between neighbouring digits.
            g.setClip(x + i * w + (i > 0 ? i : 0), y, w, h);

            g.drawImage(pic, sx + (i - nums[len - 1 - i]) * w + (i > 0 ? i : 0), sy, 20);
        }

        g.setClip(0, 0, 240, 320);
    }


    public void SetBisha() {
        Bisha_boolean = true;
        return;
    }

}
