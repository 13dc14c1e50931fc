package Vellavel;

import javax.microedition.lcdui.Font;

/**
 * The font TextUtil draws and measures with: the game's font, as Game.run makes it, and its height.
 */
public final class Control {

	public static Font font = Font.getFont(64, 0, 8);
	public static int setFontHeight = font.getHeight();
}
