/*
 * Plays a three-frame strip image once, holding each frame for three draw calls, and returns
 * itself with Game.reTurnWang after the tenth draw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class wang
{
  public int w_x;
  public int w_y = 0;
  public int w_w = 0;
  public int w_h = 0;
  public int w_ID;
  public Image w_img;
  public int w_index = 0;

  public wang(int x, int y, Image img, int id) {
    this.w_x = x;
    this.w_y = y;
    this.w_img = img;
    this.w_ID = id;
    this.w_w = (img.getWidth() / 3);
    this.w_h = img.getHeight();
  }

  public void draw(Graphics g)
  {
    // w_index 0 to 2 show frame 0, 3 to 5 frame 1, 6 to 8 frame 2, and 9 frame 0 again.
    Game.drawImage2(g, this.w_img, this.w_x, this.w_y, this.w_w, this.w_h, this.w_index / 3 % 3 * this.w_w, 0);

    this.w_index += 1;
    if (this.w_index > 9)
      Game.reTurnWang(this.w_ID);
  }
}
