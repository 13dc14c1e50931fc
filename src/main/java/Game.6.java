import Vellavel.Common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Main canvas of the fishing game: menu, HUD, bubbles, shots, item use and save data. Much of the
 * state is static, so it is shared across instances and outlives any one Game object.
 */
public class Game extends Canvas implements Runnable {

    // игрок
    public static int[] People;
    public static int Money;

    public boolean inGame = false;
    public boolean inGameindex = false;

    public int render_movey;
    public Image[] menu_in = new Image[7];
    public static Image[] gold_Img;//金币
    public static boolean Stage_Over;
    public static int fish_time;
    public int menuChoose;
    public int Move_h;
    public int Move_h_index;
    public static int old_state;
    public static int s_iGAME_STATE;
    public static int playIndex;
    public int map_Choose, map_Next;//背景 以及 下一个背景
    public int[][] gateOpen;
    public static int chooseDifficulty_index; // 0 简单
    public static int chooseGate; // 关卡
    public int chooseGate_index; // 第几大关

    public static int double_exp;// 双倍经验
    int double_time;
    boolean is_bbbb;
    public static Image[] score_shownum_Img;
    public int hit_Type = 9;
    Image s_menu;
    public static Image[] in_img;
    public static boolean isJX;

    public boolean s_Time_boolean; // 暂停时间是否生效
    public int ZT_time;
    int Dj_playIndex;
    public int[] Point_id;
    public int[] Hit_x;
    public int[] Hit_y;
    int money_index;
    public static boolean Bisha_boolean;

    public int pointx, pointy;
    public static boolean isshop1;
    public int Bisha_aoe_index;
    public int Bisha_full_index;
    public int Sleep_index;
    public int DJ_Time_index;
    int Daoju_index;

    public Image Shop_num; // 道具数量数字
    Image shijian_shanshuo;

    /**
     * Saves the current state in old_state before switching to state 11, so the caller can return
     * to it later.
     */
    public void SetDaoju_State(int state) {
        Daoju_index = state;
        old_state = s_iGAME_STATE;
        setState(11);
    }

    public void newMagic(int index) {
        if (index == 0) {
            // A special attack only fires when none is active and one is in stock. It sets
            // hit_Type to 9 for one shot from the fixed origin 120,290, then restores the player's
            // own hit type.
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

    public int hit_Level;
    public Image hit_Level_img;

    static flyHit[] Hit = new flyHit[20];
    static wang[] Wang = new wang[10];
    static fish[] Fish = new fish[30];
    static gold[] Gold = new gold[20];
    public int hit_level_index;

    public void setAtt(int t) {
        this.hit_Level = t;
        this.hit_level_index = 1;// 表示在显示图标
    }

    /**
     * The field order here must match loadGame exactly, because the record is a flat run of values
     * with no tags. A new field must be added at the same place in both methods.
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
            // The number of gateOpen values written depends on chooseGate_index at save time. If
            // it differs at load time, every value after this point is read out of step.
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < chooseGate_index; j++) {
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

            // If writing failed, data stays null and data.length below throws. That exception is
            // caught and nothing is stored.
            data = baos.toByteArray();
            baos.close();
            dos.close();
        } catch (Exception e) {
        }
        // 打开或建立存储
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("Fish0", true);
            // Record ID 1 is the first record ever added to the store, so the save always lives in
            // that single record.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs = null;
        } catch (Exception e) {
        }

    }

    public boolean loadGame() {
        // 打开存储
        RecordStore rs = null;
        try {
            // Opening with create set to true yields an empty store on first run. It then has no
            // records, so the method returns false.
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

                // The loop bound is chooseGate_index, so it must hold the same value as when the
                // record was saved.
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < chooseGate_index; j++) {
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
                rs = null;
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * hit_level_index counts 1 to 14 and then drops to 0, which ends the level icon's animation.
     * The frame column is index / 3 % 5 * 37; for index 7 that gives 2 * 37 = 74. Row 0 is drawn
     * first, then row hit_Level + 1 over it.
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
        // If the pick equals the current background, step it by one and wrap past 4 to 0. The next
        // background then always differs from the current one; a current value of 4 gives 0.
        map_Next = Common.getRandom(4);
        if (map_Next == this.map_Choose) {
            //如果和以前层数相同 加
            map_Next++;
            if (map_Next >4) {
                map_Next = 0;
            }
        }
    }

    public void getPoint(int num) {
        hit_Type = Point_id[num];
        if (hit_Level == 4) {
            System.out.println("Угол корпуса:" + hit_Type + "0°");
            newHit(Hit_x[hit_Type], Hit_y[hit_Type]);
        } else {
            newHit(120, 290);
        }
    }

    int shijian_point;

    public int[] hit_num;

    public int Game_Time; // 总时间

    public void setMenu(int time) {

        // While the time item is active, Dj_playIndex drives fish spawning instead of playIndex. A
        // fish is added every 50 ticks of whichever counter is running, and none after the stage
        // is over.
        if (s_Time_boolean) {
            Dj_playIndex++;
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

        // Every 150th call drops 5 gold into the first free Gold slot. This only happens while
        // People[2] is below 20. If all 20 slots are full, nothing is added.
        money_index++;
        if (money_index % 150 != 0) {
            return;
        }
        if (People[2] >= 20) {
            return;
        }
        for (int i = 0; i < Gold.length; i++) {
            if (Gold[i] == null) {
                Gold[i] = new gold(5, 120, 50, gold_Img[0], score_shownum_Img[2], i, 0);
                People[2] += 5;
                break;
            }

        }
    }

    public void drawWang(Graphics g) {
        for (int i = 0; i < Wang.length; i++) {
            if (Wang[i] != null) {
                Wang[i].draw(g);
            }
        }
    }

    public void inMenu(Graphics g) {
        if (inGame) {
            return;
        }

        int movex = 120;// 菜单的X
        int movey = 120;
        int h = 40;

        // The selected entry is drawn a second time in style 1 on top of its normal drawing.
        for (int i = 0; i < 5; i++) {
            drawMenu(g, i, movex, movey + i * h + Move_h, 0);
            if (this.menuChoose == i) {
                drawMenu(g, this.menuChoose, movex, movey + this.menuChoose * h
                        + Move_h, 1);
            }
        }
        if (!this.inGameindex) {
            if (this.DO_KEY(5140)) {
                this.menuChoose--;
            }
            if (this.DO_KEY(10560)) {
                this.menuChoose++;
            }

            // The selection wraps around: moving past 4 returns to 0, and moving below 0 goes to
            // 4.
            if (this.menuChoose > 4) {
                this.menuChoose = 0;
            } else if (this.menuChoose < 0) {
                this.menuChoose = 4;
            }
            if (this.DO_KEY(16416)) {
                switch (this.menuChoose) {
                    case 0:
                        this.inGameindex = true;
                        this.playIndex = 0;
                        break;
                    case 1:
                        this.s_iGAME_STATE = 42;
                        break;
                    case 2:
                        this.s_iGAME_STATE = 40;
                        break;
                    case 3:
                        this.s_iGAME_STATE = 41;
                        break;
                    case 4:
                        s_iGAME_STATE = 99;
                        break;
                }
            }

        } else {

            // Starting play first slides the menu down 6 per frame until Move_h reaches 210, which
            // takes 35 frames. Then render_movey shrinks by 4 per frame, and play begins once it
            // reaches 0.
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

    public void drawMenu2(Graphics g) {
        drawImage2(g, menu_in[menuChoose], 999, 320 - menu_in[menuChoose].getHeight() - 20 + Move_h, -1, -1, 0, 0);
    }

    public static boolean showPaopao;// 泡泡是否显示
    public static int showPaopao_type;//泡泡类型
    public static boolean Reset_Paopao; //泡泡重置
    public static Image paopao_img;//泡泡图片
    public static int[] Paopao;//泡泡坐标

    public static void setPaopao(int num, int t) {
        // Calls are ignored while bubbles are on screen. RandomPaopao clears showPaopao once a
        // reset run ends.
        if (showPaopao) {
            return;
        }
        Paopao = new int[num * 4];// 每个泡泡4项: 0 x坐标 1 y坐标 2 类型 3 速度
        showPaopao = true;
        showPaopao_type = t;
        if (t == 0) {
            for (int i = 0; i < Paopao.length / 4; i++) {
                Paopao[0 + i * 4] = Common.getRandom(240);
                // The start height lies below the screen by a random amount bounded by (i + 1) *
                // 10. Later bubbles can therefore start further down, which spreads out their
                // arrival.
                Paopao[1 + i * 4] = 320 + Common.getRandom((i + 1) * 5 + (i + 1) * 5);
                Paopao[2 + i * 4] = Common.getRandom(3);
                // The + 1 keeps every bubble moving up. Type 1 marks the reset at once, so those
                // bubbles rise a single time and are not recycled.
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

    public static void ResetPaopao() {
        Reset_Paopao = true;
    }

    public void RandomPaopao(Graphics g) {
        if (!showPaopao) {
            return;// 如果泡泡不显示
        }
        int maxnum = 0;

        // 画泡泡
        for (int i = 0; i < Paopao.length / 4; i++) {
            drawImage2(g, paopao_img, Paopao[i * 4], Paopao[i * 4 + 1], 15, 15, Paopao[i * 4 + 2] * 15, 0);
            Paopao[i * 4 + 1] -= Paopao[i * 4 + 3];//纵坐标 - 速度

            // In normal mode a bubble that passes y = -10 wraps back to 320. In reset mode it is
            // only counted.
            if (Paopao[i * 4 + 1] < -10 && !Reset_Paopao) {
                Paopao[i * 4 + 1] = 320;//重新回到画面下方
            }
            if (Reset_Paopao) {
                if (Paopao[i * 4 + 1] < -10) {
                    maxnum++;
                }
            }

        }
        // All bubbles have left the top during a reset, so the array is dropped and a new
        // setPaopao call is accepted.
        if (maxnum == Paopao.length / 4)// 重置时.
        {
            Paopao = null;
            showPaopao = false;
        }
    }

    /**
     * The bounds are strict, so a touch exactly on an edge misses. A hit moves the stored point to
     * -50,-50, so one touch triggers at most one control. getPoints below leaves the point in
     * place.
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
        // playIndex / 30 is the elapsed time in Game_Time units. With Game_Time 60 and playIndex
        // 900, the bar is drawn at 30/60 of its width. A Game_Time of 0 would divide by zero.
        drawImage2(g, in_img[5], 4, 6, (this.Game_Time - playIndex / 30) * in_img[5].getWidth() / Game_Time, -1, 0, 0);

        // Below 10% of the total time, the warning bar shows for 5 frames out of every 10.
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
            drawImage2(g, in_img[7], i > 1 ? 190 - 3 + (i - 2) * 25 : 3 + i * 25,
                    320 - in_img[7].getHeight() - 5, in_img[7].getWidth() / 4, -1,
                    i * (in_img[7].getWidth()) / 4, 0);
            drawImage2(g, this.Shop_num, i > 1 ? 190 + (i - 2) * 25 : 5 + i * 25, 320
                    - this.Shop_num.getHeight() - 5, this.Shop_num.getWidth() / 10, -1,
                    9 * (this.Shop_num.getWidth()) / 10, 0);
        }

        // The counts follow the slot order left to right: Sleep, DJ_Time, Bisha_aoe, Bisha_full.
        Game.showNum(g, this.Shop_num, this.Sleep_index, 15, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        Game.showNum(g, this.Shop_num, this.DJ_Time_index, 40, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        Game.showNum(g, this.Shop_num, this.Bisha_aoe_index, 190 + 8, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        Game.showNum(g, this.Shop_num, this.Bisha_full_index, 215 + 8, 320 - this.Shop_num.getHeight() - 5,
                this.Shop_num.getWidth() / 10, this.Shop_num.getHeight(), 0, 0);

        if (this.s_iGAME_STATE == 5) {
            if (this.DO_KEY(32768)) {
                this.setState(14);
            }
            if (this.DO_KEY(65536)) {
                this.setState(15);
            }
        }
        DrawJf(g);

    }

    public void drawFlyHit(Graphics g) {
        for (int i = 0; i < Hit.length; i++) {
            if (Hit[i] != null) {
                Hit[i].moveHit();
                // The slot is checked again after each call because moveHit or att may clear it.
                // Without these checks, the next call would throw on a null slot.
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

    public int Bisha_Type;// 必杀种类 0 范围 1 全屏

    int[] GK_xing;

}
