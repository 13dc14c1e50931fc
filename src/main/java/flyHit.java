/*
 * Models one shot in flight: the constructor fixes its damage, step and size from its level and
 * move type, moveHit advances it each tick, att tests it against the fish array and deals damage,
 * and draw renders it or counts down wudi_time. It shares state with Game through the static
 * hit_box array, Game.Bisha_boolean and the game state, and hands itself back with
 * Game.reTurnHit(h_ID) when spent, off-screen or when the countdown ends. A level H_BZ shot
 * switches on its first overlap to an area pass, then on later att calls to a box sized by its
 * effect image.
 */
import Vellavel.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class flyHit
{
  public int h_x;
  public int h_y;
  public int h_w = 0;
  public int h_h = 0;
  public int h_Type;
  public int[] h_mw = { 5, 10, 20, 30, 40 };
  public int[] h_mh = { 5, 10, 20, 30, 40 };
  public int h_mx;
  public int h_my;
  public int h_sx;
  public int h_sy;
  public int h_Att;//攻击(子弹等级)
  public int h_Att2;//攻击(威力)
  public int h_ID;
  /**
   * Move type indexes both tables together, 0 to 18: type 9 gives the step (0,-5), straight up,
   * and type 0 gives (-9,0).
   */
  public int[] h_moveIndex_x = { -9, -8, -7, -6, -5, -4, -3, -2, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
  public int[] h_moveIndex_y = { 0, -1, -2, -3, -4, -5, -5, -5, -5, -5, -5, -5, -5, -5, -4, -3, -2, -1, 0 };
  public Image[] h_img;
  public int h_num;
  public int[] hit_ids;
  public int H_BZ;
  public int H_PT;
  public int H_CZ;
  public int Bisha_type;
  public int[] att2;
  public int bullet_hp;
  public int wudi_time;
  public boolean BZ_boolean;
  public boolean BZ_P_Boolean;
  int BZ_X;
  int BZ_Y;
  public Image Baozha_img;
  int Baozha_Time;
  int Baozha_Point;

  public flyHit(int bx, int by, int Level, int moveType, Image[] img, int ID, int num, int type)
  {
    // All three slots start at 99, which att treats as free.
    this.hit_ids = new int[] { 99, 99, 99 };
    this.H_BZ = 4;//爆炸
    this.H_PT = 0;//普通
    this.H_CZ = 2;//穿透
    // Base damage per level; Level indexes it directly, so it must be 0 to 5.
    this.att2 = new int[] { 10, 15, 20, 30, 50, 40 };
    initImage(img);
    System.out.println("Уровень корпуса:" + Level);
    // Damage is the base plus a random share of it, with integer division: for Level 2 and a
    // getRandom result of 25, 20 + 20*25/100 = 25.
    this.h_Att2 = (this.att2[Level] + this.att2[Level] * Common.getRandom(50) / 100);
    this.h_Att = Level;
    this.h_ID = ID;
    this.h_num = num;
    this.h_x = bx;
    this.h_y = by;
    this.h_Type = moveType;
    Game.Debug("Мощность пули:" + this.h_Att2);
    setMove(this.h_Type);
    setWH(Level);
    // Levels 1, 3 and 5 match no branch and keep bullet_hp at 0; att still spends them on their
    // first hit, since it only decrements a positive count.
    if (Level == this.H_PT) {
      this.bullet_hp = 1;
    } else if (Level == this.H_CZ) {
      this.bullet_hp = 3;
    } else if (Level == this.H_BZ) {
      this.bullet_hp = 1;
    }
    this.Bisha_type = type;
  }

  public void initImage(Image[] img)
  {
    try {
      this.h_img = img;
    } catch (Exception e) {
    }
  }

  public void att(fish[] Fish)
  {
    if ((Game.s_iGAME_STATE != Game.MAIN_GAME) && (Game.s_iGAME_STATE != Game.MAIN_JIAOXUE)) {
      return;
    }
    boolean att = false;
    boolean Fanwei = false;
    for (int i = 0; i < Fish.length; i++) {
      // A nonzero wudi_time skips every fish, so a shot stopped by resetSpeed deals no damage
      // until draw returns it.
      if ((Fish[i] != null) && (this.wudi_time == 0))
      {
        if (Fanwei)
        {
          // Area pass: a fixed 72 by 190 box centred on the shot damages every overlapping fish,
          // without the f_over check the direct branch makes.
          Game.hit_box[0] = (this.h_x - 36);
          Game.hit_box[1] = (this.h_y - 95);
          Game.hit_box[2] = (this.h_x + 36);
          Game.hit_box[3] = (this.h_y + 95);
          System.out.println("i = " + i + "," + Game.hit_box[0] + "," + Game.hit_box[1]);

          // Every box test here counts only the top half of a fish, f_y to f_y + f_h/2.
          if ((Game.hit_box[2] > Fish[i].f_x) && (Game.hit_box[0] < Fish[i].f_x + Fish[i].f_w) && (Game.hit_box[3] > Fish[i].f_y) && (Game.hit_box[1] < Fish[i].f_y + Fish[i].f_h / 2))
          {
            Fish[i].hp -= this.h_Att2;
            Fish[i].setHit();
            System.out.println("Потеря крови" + (this.h_Att + 1));
            if ((Fish[i].hp <= 0) && (!Fish[i].f_over)) {
              Fish[i].over();
            }
          }
        } else if (this.BZ_boolean)
        {
          // Reached on later att calls, once the area pass has set BZ_boolean; for level 4 the
          // image is Game.texiao[3], and the box is that image centred on the shot.
          this.Baozha_img = Game.texiao[(this.h_Att - 1)];
          Game.hit_box[0] = (this.h_x - (this.Baozha_img.getWidth() >> 1));
          Game.hit_box[1] = (this.h_y - (this.Baozha_img.getHeight() >> 1));
          Game.hit_box[2] = (this.h_x - (this.Baozha_img.getWidth() >> 1) + this.Baozha_img.getWidth());
          Game.hit_box[3] = (this.h_y - (this.Baozha_img.getHeight() >> 1) + this.Baozha_img.getHeight());

          if ((Game.hit_box[2] > Fish[i].f_x) && (Game.hit_box[0] < Fish[i].f_x + Fish[i].f_w) && (Game.hit_box[3] > Fish[i].f_y) && (Game.hit_box[1] < Fish[i].f_y + Fish[i].f_h / 2))
          {
            // Records the effect position and zeroes the step, so the shot stops where it is and
            // wudi_time restarts at 30.
            SetBaozha(this.h_x - (this.Baozha_img.getWidth() >> 1), this.h_y - (this.Baozha_img.getHeight() >> 1));
            resetSpeed();
            Fish[i].hp -= this.h_Att2;
            Fish[i].setHit();
            if ((Fish[i].hp <= 0) && (!Fish[i].f_over)) {
              Fish[i].over();
            }
          }
        } else if (Game.Bisha_boolean)
        {
          // Type 0 is a 118 pixel wide column around h_x; type 1 is the full 240 by 320 screen. A
          // hit sets hp straight to 0.
          if (this.Bisha_type == 0) {
            Game.hit_box[0] = (this.h_x - 59);
            Game.hit_box[1] = (this.h_y - 180);
            Game.hit_box[2] = (this.h_x - 59 + 118);
            Game.hit_box[3] = (this.h_y - 59 + 360);
          } else if (this.Bisha_type == 1) {
            Game.hit_box[0] = 0;
            Game.hit_box[1] = 0;
            Game.hit_box[2] = 240;
            Game.hit_box[3] = 320;
          }
          if ((Game.hit_box[2] > Fish[i].f_x) && (Game.hit_box[0] < Fish[i].f_x + Fish[i].f_w) && (Game.hit_box[3] > Fish[i].f_y) && (Game.hit_box[1] < Fish[i].f_y + Fish[i].f_h / 2))
          {
            Fish[i].hp = 0;
            Fish[i].setHit();
            if ((Fish[i].hp <= 0) && (!Fish[i].f_over)) {
              Fish[i].over();
            }
          }
        }
        else if ((this.h_x + this.h_w > Fish[i].f_x) && (this.h_x < Fish[i].f_x + Fish[i].f_w) && (this.h_y + this.h_h > Fish[i].f_y) && (this.h_y < Fish[i].f_y + Fish[i].f_h / 2))
        {
          if (Fish[i].f_over) {
            continue;
          }
          // The hit effect plays on every overlap, even for a fish whose ID is already in hit_ids.
          Fish[i].setTexiao(this.h_x, this.h_y, this.h_Att);

          if (this.h_Att != this.H_BZ) {
            // hit_ids records up to three fish IDs, with 99 marking a free slot. A piercing bullet
            // damages each fish once, and at most three fish.
            for (int k = 0; k < 3; k++) {
              if (this.hit_ids[k] == Fish[i].f_ID) break;
              if ((this.hit_ids[k] == 99) && (this.hit_ids[k] != Fish[i].f_ID))
              {
                Fish[i].hp -= this.h_Att2;
                this.hit_ids[k] = Fish[i].f_ID;
                Fish[i].setHit();
                if ((Fish[i].hp <= 0) && (!Fish[i].f_over)) {
                  Fish[i].over();
                }
                if (this.bullet_hp > 0) {
                  this.bullet_hp -= 1;
                }
                System.out.println("hit_ids = " + k + "," + this.hit_ids[k] + "," + Fish[i].f_ID);
                break;
              }
            }

            if (this.bullet_hp <= 0) {
              att = true;
              // Spent: it damages no further fish in this pass.
              break;
            }
          }
          else {
            // An explosive bullet switches to the area pass. Resetting i rescans the array with
            // the area box, from Fish[0] after the loop's i++.
            Fanwei = true;
            i = -1;
            this.BZ_boolean = true;
          }

        }

      }

    }

    // Only a shot whose count reached zero in a direct hit is returned here; the area and effect
    // branches leave att false.
    if ((att) && (this.bullet_hp == 0))
      Game.reTurnHit(this.h_ID);
  }

  public void setWH(int s)
  {
    switch (s)
    {
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
      // Size comes from the first image for levels 0 to 4; any other level keeps a 0 by 0 size.
      this.h_w = this.h_img[0].getWidth();
      this.h_h = this.h_img[0].getHeight();
    }
  }

  public void resetSpeed() {
    this.h_mx = 0;
    this.h_my = 0;
    // Draw counts this down, one per call, and returns the shot when it reaches 0.
    this.wudi_time = 30;
  }

  public void setMove(int s) {
    this.h_mx = this.h_moveIndex_x[s];
    this.h_my = this.h_moveIndex_y[s];
  }

  public void draw(Graphics g) {
    // While the count runs, the shot is not drawn, and the call that brings it to 0 returns the
    // shot through Game.reTurnHit.
    if (this.wudi_time != 0) {
      this.wudi_time -= 1;
      if (this.wudi_time == 0) {
        Game.reTurnHit(this.h_ID);
      }
    } else if ((!Game.Bisha_boolean) && (this.wudi_time == 0))
      drawHit(g, this.h_Type);
  }

  public void drawHit(Graphics g, int Type)
  {
    int k = 0;
    // Будет определять, какой пулевой массив использовать согласно Pt/Cz
    if ((this.h_Att == 0) || (this.h_Att == 1) || (this.h_Att == 3)) {
      k = 0;
    }
    else {
      k = this.h_Type;
    }

    // Two random sparks trail the shot on every draw.
    Game.createStar(Game.star_img, this.h_x + Common.getRandom(5) - 15, this.h_y, Common.getRandom(10) - 5, 3 + Common.getRandom(3), 3, Common.getRandom(3));
    Game.createStar(Game.star_img, this.h_x + Common.getRandom(5) - 15, this.h_y, Common.getRandom(10) - 5, 3 + Common.getRandom(3), 3, Common.getRandom(3));

    switch (Type)
    {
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
      if ((this.h_Att == 0) || (this.h_Att == 1) || (this.h_Att == 3)) {
        // Images are placed with their bottom-right corner at (h_x, h_y).
        Game.drawImage2(g, this.h_img[k], this.h_x - this.h_img[k].getWidth(), this.h_y - this.h_img[k].getHeight(), -1, -1, 0, 0);
      }
      else {
        // Other levels with types 0 to 9 count down from index 9: h_Type 3 draws h_img[6].
        Game.drawImage3(g, this.h_img[(9 - k)], this.h_x - this.h_img[(9 - k)].getWidth(), this.h_y - this.h_img[(9 - k)].getHeight(), -1, -1, 0, 0, 2);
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
      // Other levels with types 10 to 18 use h_img[k % 10], so h_Type 12 draws h_img[2].
      if ((this.h_Att == 0) || (this.h_Att == 1) || (this.h_Att == 3)) {
        Game.drawImage2(g, this.h_img[k], this.h_x - this.h_img[k].getWidth(), this.h_y - this.h_img[k].getHeight(), -1, -1, 0, 0);
      }
      else
        Game.drawImage2(g, this.h_img[(k % 10)], this.h_x - this.h_img[(k % 10)].getWidth(), this.h_y - this.h_img[(k % 10)].getHeight(), -1, -1, 0, 0);
    }
  }

  public void moveHit()
  {
    if ((Game.s_iGAME_STATE != Game.MAIN_GAME) && (Game.s_iGAME_STATE != Game.MAIN_JIAOXUE)) {
      return;
    }

    // Speed multiplier: level 1 moves three times the table step, the others twice, so type 9 at
    // level 1 climbs 15 pixels a call.
    int Level = 2;
    if (this.h_Att == 1) {
      Level = 3;
    }

    this.h_x += this.h_mx * Level;
    this.h_y += this.h_my * Level;

    // The shot is returned once it passes 30 pixels beyond the top, the left, or 270 on the right;
    // more than one check can fire in the same call.
    if (this.h_y < -30)
      Game.reTurnHit(this.h_ID);
    if (this.h_x < -30)
      Game.reTurnHit(this.h_ID);
    if (this.h_x > 270)
      Game.reTurnHit(this.h_ID);
  }

  public void SetBaozha(int x, int y)
  {
    this.BZ_X = x;
    this.BZ_Y = y;
    this.BZ_P_Boolean = true;
  }

  public void DrawBaozha(Graphics g)
  {
    if ((Game.s_iGAME_STATE != Game.MAIN_GAME) && (Game.s_iGAME_STATE != Game.MAIN_JIAOXUE)) {
      return;
    }
    int w = this.Baozha_img.getWidth() / 3;
    int h = this.Baozha_img.getHeight();
    g.setClip(0, 0, 240, 320);

    // Baozha_Point advances every sixth call; after it passes 5, 36 calls in, it resets and
    // BZ_P_Boolean clears.
    this.Baozha_Time += 1;
    if (this.Baozha_Time > 5) {
      this.Baozha_Time = 0;
      this.Baozha_Point += 1;
    }

    if (this.Baozha_Point > 5) {
      this.Baozha_Point = 0;
      this.BZ_P_Boolean = false;
    }
  }
}
