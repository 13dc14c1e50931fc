/*
 * Animates a coin that waits for 20 moveGold calls, then speeds toward the fixed point (95, 10)
 * and returns itself with Game.reTurnGold once close enough. drawGold bobs it and sprays sparks,
 * and drawScore separately draws its number image rising from the starting position.
 */
import Vellavel.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class gold
{
  public int g_x;
  public int g_y;
  public int g_nx;
  public int g_ny;
  public int g_index;
  public Image g_img;
  public Image g_numimg;
  public int g_num;
  public int g_ID;
  public int g_targetx;
  public int g_targety;
  public int g_Speed;
  public int g_mx;
  public int g_my;
  int indexx;
  public int time;
  public int k_index;

  public gold(int num, int x, int y, Image img, Image numImg, int id, int index)
  {
    this.g_img = img;
    this.g_numimg = numImg;
    this.g_x = x;
    this.g_y = y;
    this.g_nx = x;
    this.g_ny = y;
    this.g_num = num;
    this.g_ID = id;
    this.g_targetx = 95;
    this.g_targety = 10;
    this.g_Speed = 2;
    this.k_index = 20;
    this.indexx = index;
  }

  public void drawGold(Graphics g)
  {
    this.time += 1;

    Game.createStar(Game.star_img, this.g_x + Common.getRandom(5) - 10 + 20, this.g_y + Common.getRandom(5) - 10 + 20, Common.getRandom(20) - 10, Common.getRandom(20) - 10, 3, Common.getRandom(3));

    // The bob offset is 3 - (k_index/2) % 6, so it cycles while waiting: k_index 20 gives 3 - 4 =
    // -1, and once k_index is 0 it stays at 3.
    Game.drawImage2(g, this.g_img, this.g_x, this.g_y + (3 - this.k_index / 2 % 6), -1, -1, 0, 0);
  }

  public void drawScore(Graphics g) {
    Game.drawImage2(g, this.g_numimg, this.g_nx - 20, this.g_ny, -1, -1, 0, 0);
    if (Game.chooseDifficulty_index == 1) {
      Game.drawImage2(g, Game.Score_9, this.g_nx + 20, this.g_ny, -1, -1, 0, 0);
    }
    this.g_ny -= 1;
  }

  public boolean moveGold()
  {
    if (this.k_index != 0) {
      this.k_index -= 1;
    }
    else {
      // Speed grows by 1 each call, starting at 3. Arrival is a window from speed below to twice
      // speed above the target on both axes, so the window widens as the coin speeds up.
      this.g_Speed += 1;
      if ((this.g_x < this.g_targetx - this.g_Speed) || 
        (this.g_x > this.g_targetx + this.g_Speed * 2) || 
        (this.g_y < this.g_targety - this.g_Speed) || 
        (this.g_y > this.g_targety + this.g_Speed * 2)) {
        Contrl_getFlyMove_x(this.g_Speed);
        this.g_x += this.g_mx;
        Contrl_getFlyMove_y(this.g_Speed);
        this.g_y += this.g_my;
      }
      else {
        Game.reTurnGold(this.g_ID);
        return true;
      }
    }
    return false;
  }

  public int Contrl_getFlyMove_x(int buchang)
  {
    if (buchang == 0)
    {
      return 0;
    }
    int BooleanMax = 0;
    int N_move_buchang = 0;
    int N_move_index = 0;
    int N_oldx = this.g_x;
    int N_oldy = this.g_y;
    // Steps are split so both axes arrive together: at (15, 170) with speed 4, N_x 80 and N_y 160
    // give 40 steps, an x step of 80/40 = 2 toward the target and, in the y method, 160/40 = 4,
    // each capped at speed.
    int N_x = Math.abs(N_oldx - this.g_targetx);
    int N_y = Math.abs(N_oldy - this.g_targety);
    int N_julichangdu = 0;

    BooleanMax = N_x < N_y ? 1 : 0;
    //1时，Y值比较大
    N_move_index = BooleanMax == 1 ? N_y : N_x;
    //欲移动最大量
    N_move_buchang = N_move_index / buchang;
    //移动的实际步数
    if (N_move_buchang != 0)
      N_julichangdu = N_x / N_move_buchang;
    // If the larger distance is under buchang, the step count is 0 and this axis does not move.
    if (N_julichangdu >= buchang)
      N_julichangdu = buchang;

    this.g_mx = (N_oldx >= this.g_targetx ? -N_julichangdu : N_julichangdu);

    return 0;
  }

  public int Contrl_getFlyMove_y(int buchang) {
    if (buchang == 0)
    {
      return 0;
    }
    int N_move_buchang = 0;
    int N_move_index = 0;
    int N_oldx = this.g_x;
    int N_oldy = this.g_y;
    int N_x = Math.abs(N_oldx - this.g_targetx);
    int N_y = Math.abs(N_oldy - this.g_targety);
    int N_julichangdu = 0;

    N_move_index = N_x >= N_y ? N_x : N_y;
    //欲移动最大量
    N_move_buchang = N_move_index / buchang;
    //移动的实际步数
    if (N_move_buchang != 0)
      N_julichangdu = N_y / N_move_buchang;
    if (N_julichangdu >= buchang)
      N_julichangdu = buchang;

    this.g_my = (N_oldy >= this.g_targety ? -N_julichangdu : N_julichangdu);

    return 0;
  }
}
