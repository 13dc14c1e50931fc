/*
 * Drawing helpers for a fixed 240x320 screen, built on the MIDP Graphics API. Most helpers set a
 * clip rectangle, draw, and then reset the clip to the full screen, so later drawing is not
 * confined by accident. Shadow and showKing86 are frame-driven animations. They keep their
 * progress in static fields and must be called once per frame until they return true.
 * getPalettedImage loads PNG bytes, recolours palette entries in place, rewrites the chunk
 * checksum and decodes the result. scale resizes an image in two one-dimensional passes.
 */
package Vellavel;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PAINT {

	/** 画图
	 * @param picx		显示图片的位置坐标x
	 * @param picy		显示图片的位置坐标y
	 * @param picCX		显示图片宽度
	 * @param picCY		显示图片高度
	 * @param CUTx		图片剪切位置坐标x
	 * @param CUTy		图片剪切位置坐标y
	 */
	public final static void drawPic(Graphics g,
			Image pic,
			int picx,
			int picy,
			int picCX,
			int picCY,
			int CUTx,
			int CUTy)
	{

		// The clip selects a picCX by picCY window at (picx, picy), and the image is shifted by
		// (CUTx, CUTy) so the sub-rectangle starting at that point in the image shows through the
		// window.
		g.setClip( picx, picy, picCX, picCY);
		g.drawImage(pic,
				picx - CUTx,
				picy - CUTy,
				Graphics.LEFT | Graphics.TOP);
		// This resets the clip to the full screen so the next caller is not limited to this
		// window.
		clip(g,0,0,240,320);

	}

	/** 画整张图
	 * @param i 图片在界面的坐标x
	 * @param j 图片在界面的坐标y
	 */
	public final static void drawPicFull(Graphics g,Image pic , int i, int j)
	{

		g.setClip( i, j, pic.getWidth(), pic.getHeight());
		g.drawImage(pic, i, j, 0x14);
		clip(g,0,0,240,320);

	}

	/** 显示横向或纵向数字
	 * @param num 需显示的数值
	 * @param X  数据显示的横坐标，跟显示位数有关
	 * @param Y  数据显示的纵坐标
	 * @param NUMDX  每个数字的宽度
	 * @param NUMDY  每个数字的高度
	 * @param DL     对齐方式 (0 左对齐 ;1 右对齐;2 居中显示)
	 */
	public final static void showNum(Graphics g, Image pic,int num, int x, int y,
			int NUMDX, int NUMDY, int DL) {
		//reset num when data is wrong
		if (num > 99999999 || num < 0) num = 0;
		// The digit image is a horizontal strip in which glyph d begins at d*NUMDX.
		int y1 = y;
		// numarray[0] holds the units digit and numarray[7] the highest digit.
		int[] numarray = new int[8];
		numarray[7] = num / 10000000 % 10;
		numarray[6] = num / 1000000 % 10;
		numarray[5] = num / 100000 % 10;
		numarray[4] = num / 10000 % 10;
		numarray[3] = num / 1000 % 10;
		numarray[2] = num / 100 % 10;
		numarray[1] = num / 10 % 10;
		numarray[0] = num % 10;

		int num_len = 8;
		// Leading zeros are dropped, but at least one digit is kept. For 305, slots 7 to 3 are
		// zero, so num_len becomes 3. For 0, num_len stays 1.
		for (; num_len > 1 && numarray[num_len - 1] <= 0; num_len--);

		// With DL 1 the number ends at the given x. With DL 2 it is centred on x. For 3 digits and
		// NUMDX 10, x moves left by 30 or 15.
		if (DL == 1) {
			x -= num_len * NUMDX;
		} else if (DL == 2) {
			x -= num_len * NUMDX / DL;
		}
		int num_x = x;
		for (int i = 0; i < num_len; i++) {

			// Each digit gets its own NUMDX-wide clip cell, and digits are drawn from the most
			// significant one, left to right.
			g.setClip( x + i
					* NUMDX, y, NUMDX, NUMDY);
			// The strip is shifted so that glyph d lands in cell i. For i=0 and digit 3, the strip
			// starts at num_x-3*NUMDX, which puts glyph 3 at num_x.
			g.drawImage(pic, num_x
					+ (i - numarray[num_len - 1 - i]) * NUMDX,
					y1, 0x14);
		}
		clip(g,0,0,240,320);
	}

	public final static void ARGBfillRect(Graphics g, int RectX,int RectY,int RectWidth,int RectHeight,int ARGBColor)
	{
		// An empty or negative size draws nothing.
		if(RectWidth<=0||RectHeight<=0)
			return;
		// A fully opaque colour uses a plain fillRect. A colour with zero alpha returns at once,
		// since it would change nothing.
		if((ARGBColor&0xff000000)==0xff000000)
		{
			g.setColor(ARGBColor);
			g.fillRect(RectX, RectY, RectWidth, RectHeight);
			return;
		}
		if((ARGBColor&0xff000000)==0)
		{
			return;
		}
		int TempPos,TempLen;

		// This needs one int per pixel, so memory grows with the area.
		int[] ARGB=new int[RectWidth*RectHeight];

		ARGB[0]=ARGBColor; TempPos=1;
		// The filled prefix doubles on each pass (1, 2, 4, 8, ...). For a 10-pixel array, the last
		// copy is cut down from 8 to 2 so it stops at the end.
		while(TempPos<ARGB.length)
		{
			TempLen=TempPos;
			if(TempPos+TempLen>ARGB.length)
				TempLen=ARGB.length-TempPos;
			System.arraycopy(ARGB, 0, ARGB, TempPos, TempLen);
			TempPos+=TempLen;
		}

		// processAlpha is true, so the pixels are blended over what is already drawn instead of
		// replacing it.
		g.drawRGB(ARGB, 0, RectWidth, RectX, RectY, RectWidth, RectHeight, true);
	}

	public final static void ARGBfillRoundRect(Graphics g, int RectX,int RectY,int RectWidth,int RectHeight,int ARGBColor)
	{
		if(RectWidth<=0||RectHeight<=0)
			return;
		if((ARGBColor&0xff000000)==0xff000000)
		{
			g.setColor(ARGBColor);
			// An opaque colour gets a rounded rectangle with arc width RectWidth*2 and arc height
			// RectHeight. The translucent path below blends the same plain rectangle that
			// ARGBfillRect fills.
			g.fillRoundRect(RectX, RectY, RectWidth, RectHeight, RectWidth*2, RectHeight);
			return;
		}
		if((ARGBColor&0xff000000)==0)
		{
			return;
		}
		int TempPos,TempLen;

		int[] ARGB=new int[RectWidth*RectHeight];

		ARGB[0]=ARGBColor; TempPos=1;
		while(TempPos<ARGB.length)
		{
			TempLen=TempPos;
			if(TempPos+TempLen>ARGB.length)
				TempLen=ARGB.length-TempPos;
			System.arraycopy(ARGB, 0, ARGB, TempPos, TempLen);
			TempPos+=TempLen;
		}

		g.drawRGB(ARGB, 0, RectWidth, RectX, RectY, RectWidth, RectHeight, true);
	}



	/**
	 * shadowState and shadowFrame carry Shadow's stage and its 0..15 step between calls.
	 */
	static int shadowState = 0;
	static int shadowFrame = 0;
	/**
	 * Once this is set, case 4 draws nothing, and no shown code clears it.
	 */
	static boolean shandowreturn;
	static int Frame;
	/** 
	 * @param flag			此值为false时，停留结束后即返回true；为true时，继续执行后续状态
	 * @param stateoffset	表示状态跳变
	 * @return				当返回为true时表示跳变后的状态工作结束。
	 */
	public final static boolean Shadow(Graphics g, boolean flag,int stateoffset)
	{
		// The switch runs on the sum of state and offset, so a caller can start at a later stage
		// while shadowState still counts from 0.
		switch(shadowState+stateoffset)
		{
		case 0://出现
			// The nibble is copied into both halves of the alpha byte. Step 0 gives 0xFF000000,
			// opaque black, and step 5 gives 0xAA000000. Step 15 gives alpha 0, so the black layer
			// fades away over 16 calls.
			ARGBfillRect(g,0,0,240,320,(15-shadowFrame)<<28|(15-shadowFrame)<<24);
			if(shadowFrame>=15)
			{shadowFrame = 0;
			shadowState++;}
			else
				shadowFrame++; 
			break;
		case 1:
			// The screen holds until Common.SleepTime(6) returns true. Then Shadow either finishes
			// or goes on to fade out.
			if(Common.SleepTime(6))
			{
				if(!flag)
				{
					shadowState=0;
					return true;
				}
				else
					shadowState++;
			}
			break;
		case 2://消失
			// This is the reverse ramp: alpha grows from 0 to 0xFF, fading the screen to black.
			ARGBfillRect(g,0,0,240,320,shadowFrame << 28|shadowFrame<<24);
			if(shadowFrame>=15)
			{shadowFrame = 0;
			shadowState++;}
			else
				shadowFrame++; 
			break;
		case 3:
			// case 2 has already reset shadowFrame to 0, so this paints opaque black before the
			// sequence restarts.
			ARGBfillRect(g,0,0,240,320,(15-shadowFrame)<<28|(15-shadowFrame)<<24);
			{shadowState=0;
			return true;}
		case 4:
			// This fade-in moves shadowState up to 1. A later call with offset 4 then sums to 5,
			// which matches no case, so only false is returned.
			if(!shandowreturn)
			{
				ARGBfillRect(g,0,0,240,320,(15-shadowFrame )<<28|(15-shadowFrame)<<24);
				if(shadowFrame>=15)
				{
					shadowFrame = 0;
					shadowState++;
					shandowreturn=true;
				}
				else
					shadowFrame++; 
			}
			break;
		}
		return false;
	}
	/** 显示开场标志的函数
	 * @param PIC_King86	图片
	 * @return			显示完后，返回为真
	 */
	public final static boolean showKing86(Graphics g, Image PIC_King86) {

		// Each frame repaints the background and then shows one region of the sprite sheet through
		// a clip window.
		clearRect(g,0xeae9e9);
		int King86x = 69;
		int King86y = 138;
		// While Frame is 0, no case matches and only the background is drawn until SleepTime
		// advances it.
		switch (Frame) {
		case 1:
			g.setClip( King86x - 79, King86y - 29,
					67, 69);
			g.drawImage(PIC_King86, King86x - 79, King86y
					- 29, 0x14);
			break;
		case 2:
			g.setClip( King86x - 37, King86y - 29,
					67, 69);
			g.drawImage(PIC_King86, King86x - 37, King86y
					- 29, 0x14);
			break;
		case 3:
			g.setClip( King86x - 28, King86y - 30,
					67, 69);
			// Shifting the sheet left by 67 shows the region that starts 67 pixels into the image.
			g.drawImage(PIC_King86, King86x - 28 - 67,
					King86y - 30, 0x14);
			break;
		case 4:

			g.setClip( King86x - 28, King86y - 30,
					67, 69);
			g.drawImage(PIC_King86, King86x - 28 - 135,
					King86y - 30, 0x14);
			break;
		case 5:

			g.setClip( King86x - 16, King86y - 20,
					48, 47);
			g.drawImage(PIC_King86, King86x - 16,
					King86y - 20 - 70, 0x14);
			break;
		case 6:

			g.setClip( King86x - 6, King86y - 8,
					108, 53);
			g.drawImage(PIC_King86, King86x - 6 - 48,
					King86y - 8 - 70, 0x14);
			break;
		case 7:

			g.setClip( King86x - 2, King86y - 2,
					104, 46);
			g.drawImage(PIC_King86, King86x - 2,
					King86y - 2 - 122, 0x14);
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:

			// Frames 8 to 13 hold the final logo. Frame 13 also resets Frame, so a later call
			// plays the animation from the start.
			g.setClip( King86x, King86y, 102,
					44);
			g.drawImage(PIC_King86, King86x - 104,
					King86y - 122, 0x14);
			break;
		case 13:
			g.setClip( King86x, King86y, 102,
					44);
			g.drawImage(PIC_King86, King86x - 104,
					King86y - 122, 0x14);

			Frame = 0;
			return true;

		}
		// Frame moves on only when Common.SleepTime(2) allows it, which sets the pace of the
		// animation.
		if(Common.SleepTime(2))
			Frame++;
		return false;

	}

	/**
	 * 消除矩形
	 * @param col 颜色值，这个值是rgb值，使用的时候不用进行拆分3个8位值,直接输入rgb值
	 * 	如黑色为0X0
	 */
	public final static void clearRect(Graphics g, int col) {
		// The clip is widened first, so the fill always covers the whole screen and the clip is
		// left at full screen.
		g.setClip( 0, 0, 240, 320);
		g.setColor(col);
		g.fillRect(0, 0, 240,320);

	}

	/**
	 *设置裁剪区域 
	 * 这个函数使用不当容易造成程序出错。
	 * 原则上在设置新区域之前清空原来面域使用clip(g)。
	 * @param left    裁剪区域起始位置的横坐标
	 * @param top     裁剪区域起始位置的纵坐标
	 * @param width   被裁剪区域的宽度
	 * @param height  被裁剪区域的高度
	 */
	public final static void clip(Graphics g, int left,int top,int width,int height)
	{
		g.setClip(left,top,width,height);
	}

	/**
	 * 清空裁剪区域
	 */
	public final static void clip(Graphics g)
	{
		g.setClip(0,0,240,320);
	}

	/** 画一个边框
	 * @param x 左上的坐标x
	 * @param y 左上的坐标y
	 * @param width 边框的长，X方向
	 * @param height 边框的长，y方向
	 * @param outerColor 外框颜色
	 * @param innerColor 内部颜色
	 */
	public final static void renderBox(Graphics g,int x, int y, int width, int height, int outerColor, int innerColor)
	{
		// The clip is left set to the box afterwards.
		g.setClip(x, y, width, height);

		/* Outer Color */
		g.setColor(outerColor);
		g.fillRect(x, y, width, height);
		/* Inner Color */
		g.setColor(innerColor);
		// The inner fill is inset by one pixel on each side, which leaves a one-pixel outer
		// border.
		g.fillRect(x + 1, y + 1, width - 2, height - 2);
	}

	/**
	 * this method can be used to get a paletted image
	 * 
	 * @param resName
	 *            the resource name of the image, without "/" and ".png"
	 * @param fileSize
	 *            the number of bytes to read from the resource
	 * @param originalColors
	 *            the original colors
	 * @param palettedColors
	 *            the image's new colors
	 * @return the paletted image
	 * 
	 */
	public static Image getPalettedImage(String resName, int fileSize ,
			int[] originalColors, int[] palettedColors) {

		byte[] data = ImageToDate(resName,fileSize);
		byte[] newData = new byte[data.length];
		// originalColors[i] is replaced by palettedColors[i], so palettedColors must have at least
		// as many entries.
		System.arraycopy(data, 0, newData, 0, data.length);

		Image palettedImage = null;
		int[] parameter = new int[3];

		analyze(newData, parameter);

		for (int i = 0; i < originalColors.length; i++) {
			replaceColor(newData, parameter, originalColors[i],
					palettedColors[i]);
		}

		fillData(newData, parameter);

		try {
			// If decoding throws, the exception is swallowed and null is returned.
			palettedImage = Image.createImage(newData, 0, data.length);
		} catch (Exception e) {
		}

		return palettedImage;
	}

	public static byte[] ImageToDate(String pPicPath, int fileSize) {
		try {
			byte[] data = new byte[fileSize];
			// PAINT's own class finds the game's resources; String's, loaded by the host's boot
			// loader, does not see them on a Java SE host.
			InputStream is = PAINT.class
			.getResourceAsStream(
			"/" + pPicPath + ".png");
	
			// One read may return fewer bytes than asked, so it reads until fileSize or the end.
			int read = 0, n;
			// The array is always fileSize long, so a shorter resource leaves zero bytes at the
			// end.
			while (read < fileSize && (n = is.read(data, read, fileSize - read)) > 0)
				read += n;
			is.close();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
	

	private static void analyze(byte[] data, int[] parameter) {
		// The search starts after the 8-byte PNG signature. Each chunk is a 4-byte length, a
		// 4-byte type, its data and a 4-byte checksum.
		int position = 8;
		int cycle = 0;

		while (!((data[position + 4] == 0x50) && (data[position + 5] == 0x4C)
				&& (data[position + 6] == 0x54) && (data[position + 7] == 0x45))) {
			cycle = readInt(data, position);
			// For a chunk of length 13, position moves forward by 25 to the next chunk.
			position += 4 + 4 + cycle + 4;
		}

		cycle = readInt(data, position);

		// A length of 48 gives 16 three-byte entries. The data starts at position+8, and the
		// checksum starts at position+56.
		parameter[2] = cycle / 3;

		parameter[0] = position + 8;
		parameter[1] = position + 8 + cycle;
	}

	private static int readInt(byte[] data, int position) {
		// The bytes are read big-endian. Masking with 0xFF stops negative bytes from
		// sign-extending.
		return ((int) data[position] & 0xFF) << 24
				| ((int) data[position + 1] & 0xFF) << 16
				| ((int) data[position + 2] & 0xFF) << 8
				| data[position + 3] & 0xFF;
	}

	private static void replaceColor(byte[] data, int[] para, int src, int dst) {
		byte srcR = (byte) ((src >> 16) & 0xFF);
		byte srcG = (byte) ((src >> 8) & 0xFF);
		byte srcB = (byte) (src & 0xFF);

		int rowCountOfPalette = 0;
		int position = para[0];

		// Only the first entry that matches is recoloured, and a colour not found leaves the data
		// unchanged.
		while (rowCountOfPalette < para[2]) {
			if ((srcR == data[position]) && (srcG == data[position + 1])
					&& (srcB == data[position + 2])) {
				data[position] = (byte) ((dst >> 16) & 0xFF);
				data[position + 1] = (byte) ((dst >> 8) & 0xFF);
				data[position + 2] = (byte) (dst & 0xFF);

				break;
			}

			rowCountOfPalette++;
			position += 3;
		}
	}

	private static void fillData(byte[] data, int[] para) {
		// The checksum covers the 4 type bytes before the data plus the entries. It is written
		// big-endian where analyze found the chunk's checksum.
		int checksum = update_crc(data, para[0] - 4, para[2] * 3 + 4);

		data[para[1]] = (byte) ((checksum >> 24) & 0xFF);
		data[para[1] + 1] = (byte) ((checksum >> 16) & 0xFF);
		data[para[1] + 2] = (byte) ((checksum >> 8) & 0xFF);
		data[para[1] + 3] = (byte) (checksum & 0xFF);
	}

	private static int update_crc(byte[] buf, int off, int len) {
		int crc = 0xffffffff;
		int[] crc_table = new int[256];

		// This builds the CRC-32 lookup table again on every call. Each entry is n shifted through
		// 8 conditional polynomial steps.
		for (int n = 0; n < 256; n++) {
			int c = n;

			for (int k = 0; k < 8; k++) {
				if ((c & 1) == 1) {
					c = 0xedb88320 ^ (c >>> 1);
				} else {
					c = c >>> 1;
				}
			}

			crc_table[n] = c;
		}

		for (int i = off; i < (len + off); i++) {
			crc = crc_table[(crc ^ buf[i]) & 0xff] ^ (crc >>> 8);
		}

		// CRC-32 starts from all ones and inverts the result at the end.
		return crc ^ 0xffffffff;
	}
	//图片缩放函数1，耗内存。
	public final static Image scale( Graphics g,Image srcImage,int newW,int newH)
	{

		int srcW= srcImage.getWidth();
		int srcH = srcImage.getHeight();
		// The first pass keeps the source height and resamples only columns. Both the temporary
		// image and the result are held at once.
		Image tmp = Image.createImage(newW, srcH);
		g = tmp.getGraphics();
		for (int x=0; x<newW; x++)
		{
			g.setClip(x,0,1,srcH);
			// Destination column x shows source column x*srcW/newW. For srcW 100 and newW 50, x=10
			// draws the image at -10, so column 20 lands under the 1-pixel clip.
			g.drawImage(srcImage, x-x*srcW/newW, 0, 0x14);
		}

		Image dst = Image.createImage(newW, newH);
		g = dst.getGraphics();
		for (int y=0; y<newH; y++)
		{
			g.setClip( 0 , y , newW , 1);
			// The second pass resamples rows of the column-scaled image in the same way, using
			// y*srcH/newH.
			g.drawImage(tmp, 0, y-y*srcH/newH, 0x14);
		}
		return dst;
	}

	
}
