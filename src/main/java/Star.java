import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Its image is a strip of six equal frames, so a 120-pixel-wide image gives 20-pixel frames.
 */
public class Star {
	public int star_x;
	public int star_y;
	public int star_id;
	public int star_fream;
	public int star_w;
	public int star_h;
	public int star_mx;
	public int star_my;
	Image star_img;
	public void draw(Graphics g) {
		Game.drawImage2(g, star_img, star_x, star_y, star_w, star_h, star_w *(star_id == 99?star_fream%6 :star_fream), 0);
		
	}
	public void Move()
	{
		star_x +=star_mx;
		star_y +=star_my;
	}
	public void del()
	{
		Game.star.removeElement(this);
	}
	/**
	 * Registers itself in Game.star. Id 99 starts at frame 0, and the others start at the given
	 * random frame.
	 */
	public Star(Image img,int x,int y,int mx,int my,int id,int random)
	{
		if(id==99)
		{
			star_x =x;
			star_y =y;
			star_mx =mx;
			star_my =my;
			star_img = img;
			star_id =id;
			star_fream =0;
			star_w = star_img.getWidth()/6;
			star_h = star_img.getHeight();
			Game.star.addElement(this);
		}else
		{
			star_x =x;
			star_y =y;
			star_mx =mx;
			star_my =my;
			star_img = img;
			star_id =id;
			star_fream =random;
			star_w = star_img.getWidth()/6;
			star_h = star_img.getHeight();
			Game.star.addElement(this);
		}
	}
	/**
	 * Non-99 stars are removed once frame 5, the last of the strip, is drawn. Id 99 loops frames
	 * modulo 6 and is removed only when it is outside x 0..240 while Game.jiangli_index is 0.
	 */
	public void update()
	{
		Move();
		if (star_id != 99)
		{
			if (star_fream >= 5) del();
		}else
		{
			if (Game.jiangli_index ==0 )
			{
				System.out.println("jiangli_index = " +Game.jiangli_index);
				Game.jiangli_boolean = false;
				if (star_x > 240 || star_x < 0) del();
			}
		}
		star_fream++;//图片动画
	}

}
