package com.jalsafen;

import javax.microedition.lcdui.Graphics;

/**
 * Text helpers for the pay dialog: its titles and soft-key labels, and the payment template.
 */
public class TextTemplate {

	/**
	 * Draws the text at (x, y) with the anchor, in the colour.
	 */
	public static void draw(Graphics g, String text, int x, int y, int anchor, int color) {
		if (text == null)
			return;
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Replaces every occurrence of from in text by to.
	 */
	public static String replace(String text, String from, String to) {
		if (text == null || from == null || from.length() == 0)
			return text;
		StringBuffer buf = new StringBuffer();
		int start = 0;
		int index;
		while ((index = text.indexOf(from, start)) != -1) {
			buf.append(text.substring(start, index)).append(to);
			start = index + from.length();
		}
		buf.append(text.substring(start));
		return buf.toString();
	}
}
