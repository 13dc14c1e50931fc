package com.jalsafen;

/**
 * The colours the pay dialog cycles its "sending" text through.
 */
public class ColorPalette {

	public static final int[] colors = { 0xFF0000, 0xFF7F00, 0xCCCC00, 0x00AA00, 0x00AAAA, 0x0000FF,
			0x8B00FF, 0xFF1493, 0x000000 };
}
