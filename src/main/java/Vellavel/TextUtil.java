/*
 * Static helpers that draw text on a 240x320 canvas: a curtain-framed scrolling intro, a
 * typewriter-style paged printer, pixel-width word wrapping with embedded control codes, outlined
 * labels, a paged text screen and a scrollable list. The printer keeps its state in printText,
 * printPage, lineNum and printCount. The first draw call lays out the text through setPrint, which
 * runs splitString and then splitArray, and releasePrintText must be called before other text can
 * be loaded. Each draw call advances the animation by one frame. Wrapping also sets ActorHead and
 * Dalogfaceindex as side effects.
 */
package Vellavel;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextUtil {

	// 变量声明区
	// --------------------------------------------------------------------------------------------
	// 关于幕布
	static int		CurtainFrame		= 0;									// 幕布逐帧卷起
	/**
	 * Pixels the intro text has scrolled up. It grows by 2 each frame and is reset to 0 when the
	 * curtain has closed.
	 */
	static int		WorldMove			= 0;
	/**
	 * 0 while the curtain opens and the text scrolls, 1 while the curtain closes.
	 */
	static int		PreambleState		= 0;

	// 关于滚动窗口
	private static int	printCount;												// 打印字符计数器
	private static byte	lineNum;												// 打印行计数器
	private static byte	printPage;												// 打印屏数
	/**
	 * Set by releasePrintText. When true, the next setPrint shows its first page fully typed at
	 * once.
	 */
	private static boolean	isPrintBreak;
	/**
	 * Laid-out pages indexed as [page][line]. Null means the next draw call lays the text out
	 * again.
	 */
	private static String[][] printText;
	public static final byte	PRINT_FRE	= 1;									// 打字速度
	public static byte		printWait;
	/**
	 * splitString emits this as a line of its own for each form feed. splitArray treats any line
	 * equal to it as a forced page break, so a text line that reads exactly this word also breaks
	 * the page.
	 */
	public static final String NEXT = "Далее";
	static int      ActorHead;
	static boolean  Dalogfaceindex;
	
	// 开启幕布
	// --------------------------------------------------------------------------------------------
	public static boolean preamble(final Graphics g, final String[] info) {
		int dis = 30;
		// Number of lines drawn per frame: the lines that fit in the band between the bars plus
		// two spare. For example, with a font height of 14 this is (320-60)/16+2 = 18.
		final int index = (320 - dis * 2) / (Control.setFontHeight + 2) + 2;
		if (PreambleState == 0) {
			// The bars grow one pixel per frame until they are 30 high, and only then does the
			// text start scrolling.
			if (CurtainFrame >= dis) {
				g.setClip(0, 15, 240, 320 - dis * 2);
				g.setFont(Control.font);
				g.setColor(16777215);
				int i = 0;
				if (dis - (320 - dis - WorldMove) > 0) {
					i = (dis - (320 - dis - WorldMove)) / (Control.setFontHeight + 2);
				}
				final int jj = i + index > info.length ? info.length : i + index;
				for (; i < jj; i++) {
					TextUtil.renderText(g, info[i], -1, 320 - dis - WorldMove + i * (Control.setFontHeight + 2), 16777215, 0, 20);
				}
				WorldMove += 2;
				// The scroll ends once the whole text, one extra line and the visible band have
				// all passed.
				if (WorldMove > (info.length + 1) * (Control.setFontHeight + 2) + 320 - dis * 2) {
					PreambleState = 1;
				}
			} else {
				CurtainFrame++;
			}
		} else {
			// The bars retract one pixel per frame. At zero the state resets and the method
			// returns true once, so the next call starts the intro over.
			if (CurtainFrame <= 0) {
				PreambleState = 0;
				WorldMove = 0;
				return true;
			} else {
				CurtainFrame--;
			}
		}
		// The bars are redrawn every frame at height CurtainFrame, at the top and at the bottom.
		PAINT.clip(g, 0, 0, 240, 320);
		g.setColor(0);
		g.fillRect(0, 0, 240, CurtainFrame);
		g.fillRect(0, 320 - CurtainFrame, 240, CurtainFrame);
		TextUtil.renderSelection(g, null, "Пропуск");
		return false;
	}

	/**
	 * Skips straight to the closing phase. The text stops drawing and the bars retract.
	 */
	public static void EndPreamble() {
		PreambleState = 1;
	}

	
	/*
	 * g 画布 text 要打印的字符串 color 字体颜色 x 打印坐标x y 打印坐标y showWidth 显示区域宽度 showHeight
	 * 显示区域高度
	 */
	public static void drawPrint(final Graphics g, final String text, final int color, final int x, final int y,
			final int showWidth, final int showHeight) {
		// The text argument is ignored while a layout exists, so releasePrintText must come before
		// any new text.
		if (printText == null) {
			setPrint(text, showWidth, showHeight);
		}
		final int charIndex = printCount / PRINT_FRE;
		g.setFont(Control.font);
		g.setColor(color);
		// Lines before lineNum are finished and are drawn whole.
		for (int i = 0; i < printText[printPage].length; i++) {
			if (i < lineNum) {
				g.drawString(printText[printPage][i], x, y + Control.setFontHeight * i, 20);
			}
		}
		// The current line shows charIndex characters, one more each frame. For example, "abc"
		// takes 4 frames (0 to 3 characters), then printCount resets and lineNum moves on.
		if (lineNum < printText[printPage].length) {
			if (charIndex > 0) {
				g.drawSubstring(printText[printPage][lineNum], 0, charIndex, x, y + Control.setFontHeight * lineNum,
						20);
			}
			if (charIndex < printText[printPage][lineNum].length()) {
				printCount++;
			} else {
				printCount = 0;
				lineNum++;
			}
		}
	}
	
	/**
	 * Same typing as drawPrint, but each glyph gets an outline in color2 drawn at four one-pixel
	 * offsets.
	 */
	public static void drawPrint_bian(final Graphics g, final String text, final int color, final int color2, final int x,
			final int y, final int showWidth, final int showHeight) {
		if (printText == null) {
			setPrint(text, showWidth, showHeight);
		}
		final int charIndex = printCount / PRINT_FRE;
		g.setFont(Control.font);
		g.setColor(color);
		for (int i = 0; i < printText[printPage].length; i++) {
			if (i < lineNum) {
				// renderText sets the clip to the full screen, so any clip set by the caller no
				// longer applies.
				renderText(g, printText[printPage][i], x, y + Control.setFontHeight * i, color, color2, 20);
			}
		}
		if (lineNum < printText[printPage].length) {
			if (charIndex > 0) {
				g.setColor(color2);
				g.drawSubstring(printText[printPage][lineNum], 0, charIndex, x + 1,
						y + Control.setFontHeight * lineNum, 20);
				g.drawSubstring(printText[printPage][lineNum], 0, charIndex, x - 1,
						y + Control.setFontHeight * lineNum, 20);
				g.drawSubstring(printText[printPage][lineNum], 0, charIndex, x, y
						+ Control.setFontHeight * lineNum + 1, 20);
				g.drawSubstring(printText[printPage][lineNum], 0, charIndex, x, y
						+ Control.setFontHeight * lineNum - 1, 20);
				g.setColor(color);
				g.drawSubstring(printText[printPage][lineNum], 0, charIndex, x,
						y + Control.setFontHeight * lineNum, 20);
			}
			if (charIndex < printText[printPage][lineNum].length()) {
				printCount++;
			} else {
				printCount = 0;
				lineNum++;
			}
		}
	}

	/**
	 * Draws the whole current page at once and marks it typed, so isPrintOver then returns true.
	 */
	public static void drawString(final Graphics g, final String text, final int color, final int x, final int y,
			final int showWidth, final int showHeight) {
		if (printText == null) {
			setPrint(text, showWidth, showHeight);
		}
		lineNum = (byte) printText[printPage].length;
		g.setFont(Control.font);
		g.setColor(color);
		for (int i = 0; i < printText[printPage].length; i++) {
			if (i < lineNum) {
				g.drawString(printText[printPage][i], x, y + Control.setFontHeight * i, 20);
			}
		}
	}

	public static void setPrint(final String text, final int showWidth, final int showHeight) {
		// The number of lines per page is showHeight/setFontHeight, for example 100/14 = 7. If
		// showHeight is smaller than one font height this is 0, and splitArray then divides by
		// zero.
		printText = splitArray(splitString(text, Control.font, showWidth), showHeight / Control.setFontHeight);
		printPage = 0;
		lineNum = 0;
		printCount = 0;
		// This must run after printPage has been reset, because breakPrint reads the length of the
		// current page.
		if (isPrintBreak) {
			breakPrint();
		}
		isPrintBreak = false;
		printWait = 0;
	}

	/**
	 * Stops the typing effect by marking every line of the current page as done.
	 */
	public static void breakPrint() {
		lineNum = (byte) printText[printPage].length;
	}

	/**
	 * Throws if no layout exists yet, because printText is null.
	 */
	public static boolean isPrintOver() {
		return lineNum >= printText[printPage].length;
	}

	/**
	 * Moves to the next page and restarts typing. On the last page it returns false and leaves the
	 * state unchanged.
	 */
	public static boolean isNextPrint() {
		if (printPage < printText.length - 1) {
			printPage++;
			printCount = 0;
			lineNum = 0;
			return true;
		}
		return false;
	}
	
	/**
	 * Steps back one page and retypes it. It does nothing on the first page.
	 */
	public static void isSubPrint() {
		if (printPage > 0) {
			printPage--;
			printCount = 0;
			lineNum = 0;
		}		
	}

	/**
	 * Reports whether pages follow the current one without moving to them.
	 */
	public static boolean isNext() {
		if (printPage < printText.length - 1) {
			return true;
		}
		return false;

	}

	/**
	 * Drops the layout so the next draw call wraps its text again. The flag decides whether that
	 * first page appears fully typed.
	 */
	public static void releasePrintText(final boolean bool) {
		printText = null;
		isPrintBreak = bool;
	}

	/**
	 * Makes two passes: the first counts pages and the second fills them. A page closes after
	 * lineCount text lines, at a NEXT marker if the page already holds lines, or at the last
	 * entry. For example, a,b,c,NEXT,d with lineCount 2 gives [a,b], [c], [d].
	 */
	public static final String[][] splitArray(final String[] temp, final int lineCount) {
		int countLine = 0;
		int bigCount = 0;
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].equals(NEXT)) {
				if (countLine != 0) {
					bigCount++;
					countLine = 0;
				}
			} else {
				countLine++;
				if (countLine % lineCount == 0 || i == temp.length - 1) {
					bigCount++;
					countLine = 0;
				}
			}
		}
		// When the input is empty or holds only markers, one page slot is allocated, but its entry
		// stays null.
		if (bigCount == 0) {
			bigCount = 1;
		}
		final Vector vt = new Vector();
		final String[][] tempStr = new String[bigCount][];
		int bigID = 0;
		countLine = 0;
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].equals(NEXT)) {
				if (countLine != 0) {
					tempStr[bigID] = new String[vt.size()];
					vt.copyInto(tempStr[bigID]);
					vt.removeAllElements();
					bigID++;
					countLine = 0;
				}
			} else {
				countLine++;
				vt.addElement(temp[i]);
				if (countLine % lineCount == 0 || i == temp.length - 1) {
					tempStr[bigID] = new String[vt.size()];
					vt.copyInto(tempStr[bigID]);
					vt.removeAllElements();
					bigID++;
					countLine = 0;
				}

			}

		}
		System.gc();
		return tempStr;
	}

	/**
	 * Returns the portrait code last set by splitString.
	 */
	public static int getActorHead()
	{
		return ActorHead;
	}
	/**
	 * Wraps text to the pixel width wid. temp is the text not yet emitted, dangIndex is the scan
	 * position in it and userWidth is the width measured so far. The leftover text is always added
	 * last, even when empty.
	 */
	public static final String[] splitString(final String content, final Font font, int wid) {

		if (content == null) {
			return null;
		}
		// Clamps the width to at least one wide CJK glyph.
		if (wid < font.charWidth('哈')) {
			wid = font.charWidth('哈');
		}
		String temp = content;
		int dangIndex = 0;
		int userWidth = 0;
		char dang = ' ';
		final Vector tv = new Vector();
		StringBuffer tempCh = null;
		while (true) {
			if (temp.length() <= dangIndex) {
				tv.addElement(temp);
				final String[] tempStr = new String[tv.size()];
				tv.copyInto(tempStr);
				return tempStr;
			} else {
				dang = temp.charAt(dangIndex);
				// A space clears the portrait flag, and a portrait code sets it again below.
				if(dang == ' '){
					Dalogfaceindex = false;
				}
				// These control codes are removed from the text and select ActorHead. Codes 1 to 7
				// map to themselves, 11 to 13, 14 to 16, 15 to 17 and 17 to 21.
				switch (dang) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 11:
				case 14:
				case 15:
				case 17:
					temp = temp.substring(0, dangIndex) + temp.substring(dangIndex + 1);
					if (dang == 1) {
						ActorHead=1;
					}
					if (dang == 2) {
						ActorHead=2;
					}
					if (dang == 3) {
						ActorHead=3;
					}
					if (dang == 4) {
						ActorHead=4;
					}
					if (dang == 5) {
						ActorHead=5;
					}
					if (dang == 6) {
						ActorHead=6;
					}
					if (dang == 7) {
						ActorHead=7;
					}
					if (dang == 11) {
						ActorHead=13;
					}
					if (dang == 15) {
						ActorHead=17;
					}
					if (dang == 17) {
						ActorHead=21;
					}
					if (dang == 14) {
						ActorHead=16;
					}
					
					if (userWidth + font.charWidth(dang) > wid) {
						tv.addElement(temp.substring(0, dangIndex));
						temp = temp.substring(dangIndex);
						userWidth = 0;
						dangIndex = 0;
					} else {
						userWidth += font.charWidth(dang);
						dangIndex++;
					}
					
					Dalogfaceindex = true;
					break;
				// A tab (code 9) is deleted from the text.
				case 9:
				{
					tempCh = new StringBuffer(temp);
					tempCh.deleteCharAt(dangIndex);
					tempCh.insert(dangIndex, "");
					temp = tempCh.toString();
				}
					break;
				// Code 8 is deleted from the text.
				case 8:
				{
					tempCh = new StringBuffer(temp);
					tempCh.deleteCharAt(dangIndex);
					temp = tempCh.toString();
				}
					break;
				// A newline closes the current line and is itself dropped.
				case '\n':
					tv.addElement(temp.substring(0, dangIndex));
					temp = temp.substring(dangIndex + 1);
					userWidth = 0;
					dangIndex = 0;
					break;
				case '\f':
				{
					tempCh = new StringBuffer(temp);
					tempCh.deleteCharAt(dangIndex);
					temp = tempCh.toString();
					// Text before it on the line closes that line first.
					if (dangIndex > 0) {
						tv.addElement(temp.substring(0, dangIndex));
						temp = temp.substring(dangIndex);
						userWidth = 0;
						dangIndex = 0;
					}
					// The marker becomes its own entry, so "ab\fcd" yields "ab", NEXT, "cd".
					tv.addElement(NEXT);
				}
					break;
				// Carriage returns are stripped, so CRLF behaves like a single newline.
				case '\r':
				{
					tempCh = new StringBuffer(temp);
					tempCh.deleteCharAt(dangIndex);
					temp = tempCh.toString();
				}
					break;
				default:
					// A character that would overflow starts the next line. For example, with wid
					// 20 and glyphs 6 wide, "abcd" breaks after "abc" because 18+6 > 20.
					if (userWidth + font.charWidth(dang) > wid) {
						tv.addElement(temp.substring(0, dangIndex));
						temp = temp.substring(dangIndex);
						userWidth = 0;
						dangIndex = 0;
					} else {
						userWidth += font.charWidth(dang);
						dangIndex++;
					}
					break;
				}
			}
		}
	}

	public static void renderText(final Graphics g, final String text, int x, final int y, final int color, final int edgeColor, final int anchor) {
		// An x of -1 centres the text on the 240-pixel width. For example, text 100 wide gives x =
		// 70.
		if (x == -1) {
			x = (240 - Control.font.stringWidth(text)) / 2;
		}
		g.setFont(Control.font);
		g.setClip(0, 0, 240, 320);
		// A negative edgeColor skips the four-offset outline.
		if (edgeColor >= 0) {
			g.setColor(edgeColor);
			g.drawString(text, x + 1, y, anchor);
			g.drawString(text, x - 1, y, anchor);
			g.drawString(text, x, y + 1, anchor);
			g.drawString(text, x, y - 1, anchor);
		}
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Like renderText, but with no centring and a fixed top-left anchor (20).
	 */
	public static void renderTextFull(final Graphics g, final String text, final int x, final int y, final int color, final int edgeColor) {
		g.setFont(Control.font);
		g.setClip(0, 0, 240, 320);
		if (edgeColor >= 0) {
			g.setColor(edgeColor);
			g.drawString(text, x + 1, y, 20);
			g.drawString(text, x - 1, y, 20);
			g.drawString(text, x, y + 1, 20);
			g.drawString(text, x, y - 1, 20);
		}
		g.setColor(color);
		g.drawString(text, x, y, 20);
	}

	/**
	 * Draws soft-key labels on the bottom row. The left label sits at x 3 and the right label is
	 * right-aligned 2 pixels from the edge. A null label is skipped.
	 */
	public static void renderSelection(final Graphics g, final String leftText, final String rightText) {
		if (leftText != null) {
			TextUtil.renderText(g, leftText, 3, 320 - Control.setFontHeight, 15597476, 6362880, 20);
		}
		if (rightText != null) {
			TextUtil.renderText(g, rightText, 240 - Control.font.stringWidth(rightText) - 2, 320 - Control.setFontHeight,
					15597476, 6362880, 20);
		}
	}
	
	static int PageCount = 0;
	static int Page;
	public static void SHOWTEXT(Graphics g ,String[] text ,int x ,int y,Image bg,Image bg1) {
		int n = 0;
		// Rows that fit below y, minus one. For example, y 40 with a font height of 14 gives
		// 280/16-1 = 16. It must be positive, or the next line divides by zero.
		final int row = (320 - y) / (Control.setFontHeight + 2) - 1;
		// Page is the row count rounded up, and n is the number of rows on the current page. For
		// example, 40 lines at 16 rows give 3 pages, and the last page shows 8 lines.
		Page = (text.length % row ) == 0 ?(text.length / row ):( text.length / row + 1);
		if ((PageCount + 1)* row >= text.length)
			n = text.length-row*PageCount;
		else
			n = row;
			
		// bg1 is drawn over bg, and either can be null.
		PAINT.clearRect(g, 0);
		if (bg != null) {
			PAINT.drawPicFull(g, bg, 0, 0);
		}
		if (bg1 != null) {
			PAINT.drawPicFull(g, bg1, 0, 0);
		}
		g.setFont(Control.font);
		for (int i = 0; i < n; i++) {
			g.setColor(16777215);
			// Anchor 17 is HCENTER|TOP, so x is the horizontal centre of each line.
			g.drawString(text[i+PageCount*row], x, y + i * (Control.setFontHeight + 2), 17);
		}
		TextUtil.renderSelection(g, (PageCount + 1)+"/"+Page, "Назад");
	}
	
	public static void setPageUP() {
		if (PageCount > 0) {
			PageCount--;
		}
	}
	public static void setPageDown() {
		// Page is only set by SHOWTEXT, so this clamp depends on SHOWTEXT having drawn first.
		if (PageCount < Page-1) {
			PageCount++;
		}
	}
	
	public static void setPageReset() {
		PageCount=0;
	}
	// -------------------------------------------------------------------------------------------
	private static int ListPoint = 0;
	/**
	 * ListP is the first visible item and ListPoint is the cursor row on screen. Their sum is the
	 * selected index.
	 */
	private static int ListP = 0;
	/**
	 * Set by setUpAction and setDownAction, and consumed at the end of the next renderListText, so
	 * each press moves one step.
	 */
	private static boolean upkey = false;
	private static boolean downkey = false;
	/**
	 * Draws up to viewBuffer rows starting at ListP. rightInfo and rightInfo2 are right-aligned
	 * and read at the same indices as leftInfo, so they must be at least as long.
	 */
	public static void renderListText(final Graphics g, final String[] leftInfo,
			final int[] rightInfo, final String[] rightInfo2, final int x, final int y, final int w, int viewBuffer) {
		if (leftInfo == null || leftInfo.length == 0) {
			return;
		}
		if (leftInfo.length < viewBuffer) {
			viewBuffer = leftInfo.length;
		}
		PAINT.renderBox(g, x, y, w, viewBuffer * (Control.setFontHeight + 4) + 4, 16777215, 6505252);
		PAINT.renderBox(g, x + 2, y + 2 + ListPoint * (Control.setFontHeight + 4), w - 9, Control.setFontHeight + 4,
				16241725, 9207808);
		for (int i = 0; i < viewBuffer; i++) {
			if (leftInfo != null) {
				if (i == ListPoint) {
					renderText(g, leftInfo[i + ListP], x + 5, y + 4 + i * (Control.setFontHeight + 4),
							15597476, 6362880, 20);
				} else {
					renderText(g, leftInfo[i + ListP], x + 5, y + 4 + i * (Control.setFontHeight + 4),
							13352448, 6362880, 20);
				}
			}
			if (rightInfo != null) {
				if (i == ListPoint) {
					renderText(g, String.valueOf(rightInfo[i + ListP]),
							x + w - 10 - Control.font.stringWidth(String.valueOf(rightInfo[i + ListP])), y + 4 + i
									* (Control.setFontHeight + 4), 15597476, 6362880, 20);
				} else {
					renderText(g, String.valueOf(rightInfo[i + ListP]),
							x + w - 10 - Control.font.stringWidth(String.valueOf(rightInfo[i + ListP])), y + 4 + i
									* (Control.setFontHeight + 4), 13352448, 6362880, 20);
				}
			}
			if (rightInfo2 != null) {
				if (i == ListPoint) {
					renderText(g, rightInfo2[i + ListP],
							x + w - 10 - Control.font.stringWidth(rightInfo2[i + ListP]), y + 4 + i
									* (Control.setFontHeight + 4), 15597476, 6362880, 20);
				} else {
					renderText(g, rightInfo2[i + ListP],
							x + w - 10 - Control.font.stringWidth(rightInfo2[i + ListP]), y + 4 + i
									* (Control.setFontHeight + 4), 13352448, 6362880, 20);
				}
			}
			g.setColor(16777215);
			g.drawLine(x + 4, y + (i + 1) * (Control.setFontHeight + 4), x + w - 4, y + (i + 1)
					* (Control.setFontHeight + 4));
		}
		g.setColor(332822);
		g.fillRect(x + w - 5, y + 2, 2, viewBuffer * (Control.setFontHeight + 4));
		g.setColor(10790144);
		// The scrollbar thumb is placed at selected*track/length and is track/length high. For
		// example, with a track of 90, 10 items and item 4 selected, it sits at offset 36 and is 9
		// high.
		g.fillRect(x + w - 5, y + 2 + (ListP + ListPoint) * viewBuffer * (Control.setFontHeight + 4)
				/ leftInfo.length, 2, viewBuffer * (Control.setFontHeight + 4) / leftInfo.length);

		// Up moves the cursor first and scrolls the window only when the cursor is on the top row.
		if (upkey) {
			if (ListPoint > 0) {
				ListPoint--;
			} else if (ListPoint == 0 && ListP > 0) {
				ListP--;
			}
			upkey = false;
		}
		// Down moves the cursor to the bottom row, then scrolls, and stops at the last item.
		if (downkey) {
			if (ListPoint < viewBuffer - 1) {
				ListPoint++;
			} else if (ListPoint == viewBuffer - 1
					&& ListP + ListPoint < leftInfo.length - 1) {
				ListP++;
			}
			downkey = false;
		}
	}

	public static void setUpAction() {
		upkey = true;
	}

	public static void setDownAction() {
		downkey = true;
	}

	/**
	 * Call this when showing a different list, because the cursor is not clamped to a shorter
	 * list.
	 */
	public static void ResetRenderbox()
	{
		ListPoint=0;
		ListP=0;
	}
	
	public static int getListTextID() {
		return ListP + ListPoint;
	}

	/**
	 * Splits on every occurrence of mark and keeps empty pieces. For example, "a,,b" split on ","
	 * gives "a", "", "b". An empty mark never advances the index.
	 */
	public static final String[] splitString(final String inputString, final String mark) {
		final Vector<String> vTemp = new Vector<String>();
		int index = 0;
		int old = 0;
		final int end = inputString.length();
		while (index <= end) {
			if (index + mark.length() > end) {
				vTemp.addElement(inputString.substring(old));
				break;
			}
			if (inputString.substring(index, index + mark.length()).equals(mark)) {
				vTemp.addElement(inputString.substring(old, index));
				index += mark.length();
				index = old = index;
			} else {
				index++;
			}
		}
		final String[] ret = new String[vTemp.size()];
		vTemp.copyInto(ret);
		return ret;
	}

	/**
	 * Cuts the string into chunks of num characters, with a shorter last chunk. For example,
	 * "abcde" with 2 gives ab, cd, e. A length divisible by num adds a trailing "", and num must
	 * be positive.
	 */
	public static final String[] splitString(final String inputString, final int num) {
		final Vector<String> vTemp = new Vector<String>();
		int index = 0;
		int old = 0;
		final int end = inputString.length();
		while (index <= end) {
			if ((index - old) >= num) {
				vTemp.addElement(inputString.substring(old, index));
				old = index;
			} else {
				index += num;
			}
			if (index > end) {
				vTemp.addElement(inputString.substring(old, end));
			}
		}
		final String[] ret = new String[vTemp.size()];
		vTemp.copyInto(ret);
		return ret;
	}
	
	    static int preambleYindex = 0;
        static int preamble_num;
        /**
         * preambleYindex drops by one each frame, so the text rises one pixel every SPEED frames
         * from the bottom of the box while drawPrint types it. preamble_num counts finished
         * passes, and the call does nothing once that count equals index.
         */
        public static void preamble(final Graphics g, final String text, final int x, final int y, final int PreambleHeight, final int PreambleWidht, final int color, final int SPEED, final int index){
        	// An index of -1 resets the count to 999 on every call, so it never matches and the
        	// scroll repeats.
        	if(index == -1){
        		preamble_num = 999;
        	}
        	if(preamble_num == index){
        		return;
        	}
        	g.setClip(x, y, PreambleHeight, PreambleWidht);
        	preambleYindex--;
        	drawPrint(g, text, color, x, (y + PreambleWidht + preambleYindex/SPEED), PreambleHeight, ((text.length() /(PreambleHeight / Control.setFontHeight))+1)*Control.setFontHeight);
        	// Once the last typed line has risen above the box top, the offset resets and a pass
        	// is counted.
        	if((y + PreambleWidht + preambleYindex/SPEED+Control.setFontHeight*lineNum) < y){
        		preambleYindex = 0;
        		preamble_num ++;
        	}
        }

        /**
         * Clears the layout and the scroll counters before new text.
         */
        public static void newPreamble(){
        	releasePrintText(false);
        	preambleYindex = 0;
        	preamble_num = 0;
        }

		public static void setDalogface(final boolean b) {
			Dalogfaceindex = b;			
		}
		public static boolean getDalogface() {
			return Dalogfaceindex;			
		}

		/**
		 * True before the first frame and right after each finished pass, when the offset is 0.
		 */
		public static boolean Preamble_End() {
			if(preambleYindex == 0){
				return true;
			}
			return false;	
		}
		
}
