import Vellavel.PAINT;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {

    public dydPay pay;
    public static Font font;
    public static int[] People;
    public static int s_iGAME_STATE;//游戏状态
    public static int playIndex;
    public Image menu_back_queren;
    public Image menu_back_bg;
    public int[][] gateOpen;
    boolean isshuangbei;
    public static int chooseDifficulty_index;
    public static int chooseGate;//选择第几关
    public int chooseGate_index;
    boolean isNext;
    int double_time;
    int win_shibai_jiange;
    public static Image[] in_img;
    public Image[] out_img;
    public static boolean isJX;//为解析版
    public int[] hit_num;
    public static int[] Npc_hp;
    public static int[] Npc_money;
    public int Bisha_aoe_index;
    public int Bisha_full_index;
    public int Sleep_index;
    public int DJ_Time_index;
    public int Game_Time;
    public static int JIFEN;//游戏分数
    // three values per gate: head frame, target score, time limit
    public static int[] JF;
    long buy_time;
    Image buy_bg;
    public static boolean isshop1;
    static Vector star;
    public static int star_index;
    public int showstar_index;
    int xing_index;
    int[] GK_xing;
    Image xz_kung;//win解析界面选择图标
    int win_point;
    public static int all_point;
    boolean goumai;
    int shibai_point;
    public Image Shop_num;
    public Image MB_NUM;
    Image js_tou;
    Image Win_xing;
    Image shibai_kulou;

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
                setState(12);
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
        } else if (JIFEN > JF[chooseGate * 3 + 1] * 2) {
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
            drawImage2(g, xz_kung, 999, 188 + 25 * win_point, -1, xz_kung.getHeight() >> 1, 0, (all_point % 10 > 5 ? 0 : 1) * (xz_kung.getHeight() * 2));
        }
        if (isJX) {
            drawStar_win(g, 1);
            // up
            if (DO_KEY(1028)) {
                if (isNext) {
                    win_point = (win_point - 2) < 0 ? 2 : win_point - 2;
                } else {
                    win_point = (--win_point) < 0 ? 0 : win_point;
                }
            }
            // down
            if (DO_KEY(2304)) {
                if (isNext) {
                    win_point = (win_point + 2) > 2 ? 0 : win_point + 2;
                } else {
                    win_point = (++win_point) > 2 ? 2 : win_point;
                }
            }

            if (DO_KEY(49184) && (win_point == 0) && win_shibai_jiange <= 0) {

                double_time = 0;
                setState(96);
                clearRect(g, 0);
                drawMap(g);
            }

            if (DO_KEY(49184) && (win_point == 1) && win_shibai_jiange <= 0) {
                showstar_index = 0;
                gateOpen[chooseDifficulty_index][chooseGate + 1] = 0;
                GK_xing[chooseDifficulty_index == 1 ? chooseGate + 16 : chooseGate] = xing_index;
                gateOpen[chooseDifficulty_index][chooseGate + 1] = 0;
                chooseGate = (++chooseGate) > chooseGate_index ? chooseGate_index : chooseGate;
                if (!(chooseGate != chooseGate_index)) {
                    isNext = true;
                }
                Game_Time = JF[chooseGate * 3 + 2];
                setState(96);
                double_time = 0;
                saveGame();
                Debug("Сохранить");
            }
            if (DO_KEY(49184) && (win_point == 2) && win_shibai_jiange <= 0) {
                showstar_index = 0;

                gateOpen[chooseDifficulty_index][chooseGate + 1] = 0;
                GK_xing[chooseDifficulty_index == 1 ? chooseGate + 16 : chooseGate] = xing_index;
                chooseGate = ++chooseGate > chooseGate_index ? chooseGate_index : chooseGate;
                double_time = 0;
                saveGame();
                Debug("Сохранить");
                resetImage(10);
                ResetImg();
                setState(30);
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
                    setState(31);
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
                    setState(31);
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
            if (!goumai && DO_KEY(32768)) {
                goumai = true;
                if (buy_bg == null) {
                    buy_bg = getImage("/menu/buy_bg");
                }
                buy_time = System.currentTimeMillis();
            }
            // right soft key: back
            if (!goumai && DO_KEY(65536)) {
                setState(30);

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
        drawImage2(g, xz_kung, 999, 213 + 25 * shibai_point, -1, xz_kung.getHeight() >> 1, 0, (all_point % 10 > 5 ? 0 : 1) * (xz_kung.getHeight() * 2));
        drawStar_shibai(g, 1);
        if (win_shibai_jiange > 0) {
            win_shibai_jiange--;
        }
        if (DO_KEY(1028)) {
            shibai_point = (--shibai_point) < 0 ? 1 : shibai_point;
        }
        if (DO_KEY(2304)) {
            shibai_point = (++shibai_point) > 1 ? 0 : shibai_point;
        }
        drawStar_shibai(g, 1);
        if (DO_KEY(49184) && (shibai_point == 0) && win_shibai_jiange <= 0) {
            double_time = 0;
            Game_Time = JF[chooseGate * 3 + 2];
            playIndex = 0;
            setState(96);
        }
        if (DO_KEY(49184) && (shibai_point == 1) && win_shibai_jiange <= 0) {
            double_time = 0;

            resetImage(10);
            ResetImg();
            setState(30);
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
}
