import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import Vellavel.Common;
import Vellavel.Control;
import Vellavel.PAINT;
import Vellavel.TextUtil;

/** The helpers of package Vellavel, drawing on images of the emulated phone. */
public class HelpersTest {

	@BeforeClass
	public static void start() throws Exception {
		// any MIDlet brings up the phone that images and fonts need
		Host.start("com.jalsafen.xDemoMidlet");
		Host.sleep(500);
	}

	static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	static Image filled(int w, int h, int color) {
		Image image = Image.createImage(w, h);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		return image;
	}

	@Test
	public void paintDrawsClippedSpritesNumberStripsBoxesAndScales() {
		// a strip of the digits 0..9, each 10 px wide in its own colour
		Image digits = Image.createImage(100, 10);
		Graphics d = digits.getGraphics();
		for (int i = 0; i < 10; i++) {
			d.setColor(i * 0x101010);
			d.fillRect(i * 10, 0, 10, 10);
		}
		Image screen = filled(240, 320, 0xFFFFFF);
		Graphics g = screen.getGraphics();
		PAINT.showNum(g, digits, 305, 100, 0, 10, 10, 1);
		assertEquals(0x303030, rgb(screen, 75, 5));
		assertEquals(0x000000, rgb(screen, 85, 5));
		assertEquals(0x505050, rgb(screen, 95, 5));
		assertEquals(0xFFFFFF, rgb(screen, 105, 5));
		// the sprite at (40, 0) of the strip, that is the digit 4, clipped to 10x10 at (0, 50)
		PAINT.drawPic(g, digits, 0, 50, 10, 10, 40, 0);
		assertEquals(0x404040, rgb(screen, 5, 55));
		assertEquals(0xFFFFFF, rgb(screen, 15, 55));
		PAINT.renderBox(g, 0, 100, 20, 20, 0xFF0000, 0x00FF00);
		assertEquals(0xFF0000, rgb(screen, 0, 100));
		assertEquals(0x00FF00, rgb(screen, 10, 110));
		Image half = PAINT.scale(g, digits, 50, 5);
		assertEquals(50, half.getWidth());
		assertEquals(0x303030, rgb(half, 16, 2));
	}

	/** Keeps what ARGBfillRect asks of the screen: the emulator's drawRGB does not blend. */
	static class Recorder extends Graphics {
		int[] argb;
		boolean alpha;
		int fills;
		int color;

		public void drawRGB(int[] data, int offset, int scan, int x, int y, int w, int h, boolean processAlpha) {
			argb = data;
			alpha = processAlpha;
		}

		public void fillRect(int x, int y, int w, int h) {
			fills++;
		}

		public void setColor(int c) {
			color = c;
		}
	}

	@Test
	public void argbFillsHandEveryPixelWithItsAlphaAndSkipEmptyOrClearFills() {
		Recorder g = new Recorder();
		PAINT.ARGBfillRect(g, 0, 0, 7, 5, 0x80123456);
		assertEquals(35, g.argb.length);
		for (int i = 0; i < g.argb.length; i++)
			assertEquals(0x80123456, g.argb[i]);
		assertTrue(g.alpha);
		g = new Recorder();
		PAINT.ARGBfillRect(g, 0, 0, 7, 5, 0xFF00FF00);
		assertEquals(null, g.argb);
		assertEquals(1, g.fills);
		assertEquals(0xFF00FF00, g.color);
		g = new Recorder();
		PAINT.ARGBfillRect(g, 0, 0, 7, 5, 0x00FF0000);
		PAINT.ARGBfillRect(g, 0, 0, 0, 5, 0x80FF0000);
		assertEquals(null, g.argb);
		assertEquals(0, g.fills);
	}

	@Test
	public void thePaletteSwapReplacesTheColourOfThePngPalette() throws Exception {
		InputStream in = HelpersTest.class.getResourceAsStream("/paopao.png");
		int size = 0;
		while (in.read() != -1)
			size++;
		Image bubble = PAINT.getPalettedImage("paopao", size, new int[] { 0xA0C8FA }, new int[] { 0xFF0000 });
		assertEquals(45, bubble.getWidth());
		assertEquals(0xFF0000, rgb(bubble, 7, 7));
		assertEquals(0x000000, rgb(bubble, 0, 0));
	}

	@Test
	public void theFadeAndTheLogoEndAfterTheirFrames() {
		Image screen = filled(240, 320, 0xFFFFFF);
		Graphics g = screen.getGraphics();
		Common.SleepTime(1);
		assertFalse(PAINT.Shadow(g, false, 0));
		assertEquals(0x000000, rgb(screen, 120, 160));
		int calls = 1;
		while (!PAINT.Shadow(g, false, 0))
			calls++;
		assertEquals(16 + 6 - 1, calls);
		calls = 1;
		while (!PAINT.showKing86(g, filled(300, 200, 0x0000FF)))
			calls++;
		assertEquals(13 * 2 + 1, calls);
	}

	@Test
	public void theTypewriterPrintsACharacterAFrameAndPages() {
		Image screen = filled(240, 320, 0xFFFFFF);
		Graphics g = screen.getGraphics();
		TextUtil.releasePrintText(false);
		String text = "abc\ndef\n\fghi";
		int calls = 0;
		do {
			TextUtil.drawPrint(g, text, 0, 0, 0, 200, 100);
			calls++;
		} while (!TextUtil.isPrintOver());
		assertEquals(4 + 4, calls);
		assertTrue(TextUtil.isNextPrint());
		assertFalse(TextUtil.isPrintOver());
		TextUtil.drawPrint_bian(g, text, 0, 0xFFFFFF, 0, 0, 200, 100);
		assertFalse(TextUtil.isNextPrint());
		TextUtil.releasePrintText(true);
		TextUtil.drawString(g, "xy", 0, 0, 0, 200, 100);
		assertTrue(TextUtil.isPrintOver());
	}

	@Test
	public void wrappingBreaksByWidthAndMarksAndPagingByLineCount() {
		int four = Control.font.stringWidth("aaaa");
		assertArrayEquals(new String[] { "aaaa", "aaaa", "a" }, TextUtil.splitString("aaaaaaaaa", Control.font, four));
		assertArrayEquals(new String[] { "ab", TextUtil.NEXT, "cd", "e" },
				TextUtil.splitString("ab\n\fcd\r\ne", Control.font, four));
		// a page break or a face mark within a line keeps the text before it
		assertArrayEquals(new String[] { "ab", TextUtil.NEXT, "cd" }, TextUtil.splitString("ab\fcd", Control.font, four));
		assertArrayEquals(new String[] { "abcd" }, TextUtil.splitString("ab\u0001cd", Control.font, 200));
		String[][] pages = TextUtil.splitArray(new String[] { "a", "b", "c", TextUtil.NEXT, "d" }, 2);
		assertArrayEquals(new String[][] { { "a", "b" }, { "c" }, { "d" } }, pages);
		assertArrayEquals(new String[] { "a", "b", "" }, TextUtil.splitString("a,b,", ","));
		assertArrayEquals(new String[] { "ab", "cd", "" }, TextUtil.splitString("abcd", 2));
	}

	@Test
	public void pagedTextAndTheListMoveWithinTheirEnds() {
		Graphics g = filled(240, 320, 0).getGraphics();
		String[] lines = new String[25];
		for (int i = 0; i < lines.length; i++)
			lines[i] = "line " + i;
		TextUtil.setPageReset();
		int row = (320 - 20) / (Control.setFontHeight + 2) - 1;
		int pages = (lines.length + row - 1) / row;
		for (int i = 0; i < pages + 2; i++) {
			TextUtil.SHOWTEXT(g, lines, 120, 20, null, null);
			TextUtil.setPageDown();
		}
		TextUtil.setPageUP();
		TextUtil.SHOWTEXT(g, lines, 120, 20, null, null);
		TextUtil.setPageUP();
		TextUtil.setPageReset();

		TextUtil.renderListText(g, new String[0], null, null, 0, 0, 200, 3);
		String[] items = { "a", "b", "c", "d", "e" };
		TextUtil.ResetRenderbox();
		for (int i = 0; i < 6; i++) {
			TextUtil.setDownAction();
			TextUtil.renderListText(g, items, null, null, 0, 0, 200, 3);
		}
		assertEquals(4, TextUtil.getListTextID());
		for (int i = 0; i < 3; i++) {
			TextUtil.setUpAction();
			TextUtil.renderListText(g, items, null, null, 0, 0, 200, 3);
		}
		assertEquals(1, TextUtil.getListTextID());
		assertTrue(pages > 1);
	}

	@Test
	public void randomNumbersStayInRangeAndTheFrameTimerAnswersOnceEveryNCalls() {
		boolean[] seen = new boolean[5];
		for (int i = 0; i < 500; i++)
			seen[Common.getRandom(5)] = true;
		assertArrayEquals(new boolean[] { true, true, true, true, true }, seen);
		Common.SleepTime(1);
		boolean[] answers = new boolean[6];
		for (int i = 0; i < 6; i++)
			answers[i] = Common.SleepTime(3);
		assertArrayEquals(new boolean[] { false, false, true, false, false, true }, answers);
	}
}
