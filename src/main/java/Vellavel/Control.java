package Vellavel;

import javax.microedition.lcdui.Font;

/**
 * The font TextUtil draws and measures with: the game's font, as Game.run makes it, and its height.
 */
public final class Control {

	public static Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static int setFontHeight = font.getHeight();
}
