/*
 * Shows a full-screen payment dialog on a MIDP Canvas and drives it through softkey labels, keys
 * and touch. The constructor loads or creates a Payment for the given key and price and fills the
 * dialog texts. A background loop in run() repaints every 150 ms and, while the sending flag is
 * set, animates a wavy "sending SMS" caption and a moving progress bar. paint() measures the
 * wrapped text to decide whether the content scrolls and clamps the scroll offset that the key and
 * pointer handlers change. Back, Exit or Return-to-game actions end the dialog by passing whether
 * the paid count reached the price to the registered callback.
 */
package com.jalsafen;

import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Runs as a Runnable so one thread owns the animation and repaint timing while the Canvas handles
 * input on the event thread.
 */
public class xDDPayCanvas extends Canvas implements Runnable {

	private xDDCallBack callback = null;
	private int W = 240;
	private int H = 320;
	private SmsSendThread sendState = null;
	private boolean sending = false;
	private String sendingText;
	/**
	 * Index of the character at the crest of the caption wave; run() moves it forward each tick
	 * and wraps it at the caption length.
	 */
	private int animFrame = 3;
	/**
	 * Per-character y positions of the sending caption, rebuilt by computeCharOfsets in run() and
	 * read by paint().
	 */
	private int charOfsets[];
	private Random rnd = new Random();
	private int paymentCharHeight = 16;

	private int progressX;
	private int progressWidth;

	private String PAY_DIALOG_SOFTKEY_1 = "Далее";
	private String PAY_DIALOG_SOFTKEY_2 = "Назад";
	private String PAY_DIALOG_TITLE = "Описание";
	private String PAY_DIALOG_LABEL = "Инфо";
	private String PAY_DIALOG_TEXT_1 = null;
	private String PAY_DIALOG_TEXT_2 = null;
	private Vector payDialogLines = null;
	private Vector payDialogLines1 = null;
	private Payment payment;

	/**
	 * Makes requestSms show the purchase message only once per canvas instance.
	 */
	private boolean partOfMessageSended = false;
	/**
	 * Selects between one titled section and two titled sections; the layout and scroll bounds in
	 * paint() depend on it.
	 */
	private boolean twoText = true;

	private boolean contentHigherThanCanvas = false;
	private boolean scrollForwardAllowed = false;
	private boolean scrollBackAllowed = false;

	private int paymentLeftPadding = 6;
	private int paymentRightPadding = 5;
	private String key;
	private int price = 0;
	private String gameName = null;
	private String gameDescription = null;
	private String PAY_DIALOG_LABEL1;
	private String buyMessage;
	private int smsIndex;
	/**
	 * Vertical scroll offset of the dialog content; paint() keeps it between the negative overflow
	 * height and 0.
	 */
	private int contentY = 0;
	private int dragPrimY;
	private int dragSecY;
	/**
	 * Flips on each drag event so the newest y is stored alternately in dragPrimY and dragSecY.
	 */
	private boolean dragDirect = true;
	private boolean firstDrag = true;

	/**
	 * Switches to full screen before reading the size so W and H cover the whole display, then
	 * loads the payment and starts the repaint thread last so run() sees a payment already set.
	 */
	public xDDPayCanvas(MIDlet midlet, Display display, String key, int price,
			String gameName, String gameDescription) {

		setFullScreenMode(true);
		W = getWidth();
		H = getHeight();
		sendState = new SmsSendThread(this);
		// With W = 240 the bar is 30 wide and starts at x = 30, left of the visible track at W / 4
		// = 60.
		progressX = W / 4 - W / 8;
		progressWidth = W / 8;
		display.setCurrent(this);
		this.key = key;
		this.price = price;
		this.gameName = gameName;
		this.gameDescription = gameDescription;

		PAY_DIALOG_SOFTKEY_1 = "Далее";
		PAY_DIALOG_SOFTKEY_2 = "Назад";

		loadPayment();

		new Thread(this).start();
	}

	/**
	 * Draws either the sending animation or the dialog; the scroll flags it computes are what
	 * keyPressed and pointerDragged consult afterwards.
	 */
	protected void paint(Graphics g) {

		paymentCharHeight = g.getFont().getHeight();

		if (sending) { // Если отправка смс в данный момент производится

			// run() sets the caption only once sending starts, so a paint before that draws
			// nothing.
			if (sendingText == null || sendingText.length() == 0)
				return;

			g.setColor(0xffffff);
			g.fillRect(0, 0, W, H);

			// - Текст "Отправляется N SMS"
			g.setColor(0x3456FF);

			// A random starting palette index makes the caption colours shift on every frame.
			int startColorIndex = Math.abs(rnd.nextInt()) % 8;
			for (int i = 0; i < sendingText.length(); i++) {
				g.setColor(ColorPalette.colors[(((i + startColorIndex) % (ColorPalette.colors.length - 1)))]);
				String str = sendingText.substring(i, i + 1);
				// Centers the whole caption and places each character after the width of its
				// prefix, so single-character draws line up as one string.
				int strWidth = (W / 2)
						- (g.getFont().stringWidth(sendingText) / 2)
						+ g.getFont().substringWidth(sendingText, 0, i);
				g.drawString(str, strWidth, charOfsets[i], 0);
			}
			// - Рисуем прогрессбар
			g.setColor(0xB8860B);
			g.drawRect(W / 4, H / 2, W / 2, 6);
			g.setColor(0xE3DCCA);
			// The clip keeps the bar drawn inside the track even when progressX runs past its
			// edges.
			g.setClip(W / 4, H / 2, W / 2, 6);

			g.fillRect(progressX, H / 2 + 1, progressWidth, 5);

			return;
		}

		// Header bars and the bottom bar are font height / 5 * 7 tall with integer division, e.g.
		// height 16 gives 16 / 5 = 3, times 7 = 21.
		int PAY_DIALOG_TEXT_HEIGHT = paymentCharHeight;

		// - Определяем, помещается ли содержимое на экран целиком
		int w = W - paymentLeftPadding - paymentRightPadding;
		// Space available to content above the bottom bar.
		int h = H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7;
		int margin = 5;
		// Content counts as taller than the screen when header heights plus wrapped text heights
		// exceed the free space minus a 5 pixel margin.
		contentHigherThanCanvas = (twoText && ((PAY_DIALOG_TEXT_HEIGHT / 5 * 7) * 2
				+ measureTextHeight(g, PAY_DIALOG_TEXT_1, w)
				+ measureTextHeight(g, PAY_DIALOG_TEXT_2, w) > h - margin))
				|| (!twoText && PAY_DIALOG_TEXT_HEIGHT / 5 * 7
						+ measureTextHeight(g, PAY_DIALOG_TEXT_1, w) > h
						- margin);

		// - Можно ли сдвигать содержимое вниз (к началу)
		scrollForwardAllowed = contentHigherThanCanvas && contentY < 0;

		w = W - paymentLeftPadding - paymentRightPadding;
		h = H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7;
		// - Можно ли сдвигать содержимое вверх (к концу)
		scrollBackAllowed = contentHigherThanCanvas
				&& contentY > h
						- ((twoText) ? ((PAY_DIALOG_TEXT_HEIGHT / 5 * 7) * 2
								+ measureTextHeight(g, PAY_DIALOG_TEXT_1, w) + measureTextHeight(
								g, PAY_DIALOG_TEXT_2, w))
								: (PAY_DIALOG_TEXT_HEIGHT / 5 * 7 + measureTextHeight(g,
										PAY_DIALOG_TEXT_1, w)));

		// - Не даём содержимому уйти за пределы экрана
		w = W - paymentLeftPadding - paymentRightPadding;
		// Clamps contentY: above 0 it snaps back to 0, and below h minus the total content height
		// it snaps to that value, so the last line stays just above the bottom bar.
		h = H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7;
		// - Если зашли за экран вниз
		if (contentHigherThanCanvas && contentY > 0) {
			contentY = 0;
		}
		// - Если зашли за экран вверх
		if (contentHigherThanCanvas
				&& contentY < h
						- ((twoText) ? ((PAY_DIALOG_TEXT_HEIGHT / 5 * 7) * 2
								+ measureTextHeight(g, PAY_DIALOG_TEXT_1, w) + measureTextHeight(
								g, PAY_DIALOG_TEXT_2, w))
								: (PAY_DIALOG_TEXT_HEIGHT / 5 * 7 + measureTextHeight(g,
										PAY_DIALOG_TEXT_1, w)))) {
			contentY = h
					- ((twoText) ? ((PAY_DIALOG_TEXT_HEIGHT / 5 * 7) * 2
							+ measureTextHeight(g, PAY_DIALOG_TEXT_1, w) + measureTextHeight(g,
							PAY_DIALOG_TEXT_2, w))
							: (PAY_DIALOG_TEXT_HEIGHT / 5 * 7 + measureTextHeight(g,
									PAY_DIALOG_TEXT_1, w)));
		}

		// - Оформляем диалог
		int y = 0;
		g.setColor(0xFCFFFC);
		// The clip stops scrolled content from painting over the bottom bar.
		g.setClip(0, y, W, H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7);
		g.fillRect(0, 0, W, H);

		// - Оформляем первый прямоугольник
		g.setColor(0xEE7600);
		g.fillRect(0, contentY, W, PAY_DIALOG_TEXT_HEIGHT / 5 * 7);
		// - Второй
		if (twoText) {
			// The second header sits below the first header, the wrapped first text and the
			// margin, all shifted by contentY.
			g.fillRect(
					0,
					measureTextHeight(g, PAY_DIALOG_TEXT_1, W - paymentRightPadding
							- paymentLeftPadding)
							+ PAY_DIALOG_TEXT_HEIGHT / 5 * 7 + margin + contentY, W,
					PAY_DIALOG_TEXT_HEIGHT / 5 * 7);
		}

		// - Полоса под кнопками
		g.setClip(0, y, W, H);
		g.fillRect(0, H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7 + 1, W, PAY_DIALOG_TEXT_HEIGHT / 5 * 7);

		// - Заголовки
		g.setColor(0xffffff);
		g.setClip(0, y, W, H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7);
		TextTemplate.draw(g, PAY_DIALOG_TITLE, 3, y + PAY_DIALOG_TEXT_HEIGHT / 7 + contentY, 0,
				g.getColor());

		if (twoText) {
			TextTemplate.draw(
					g,
					PAY_DIALOG_LABEL,
					3,
					measureTextHeight(g, PAY_DIALOG_TEXT_1, W - paymentRightPadding
							- paymentLeftPadding)
							+ PAY_DIALOG_TEXT_HEIGHT / 5 * 7
							+ PAY_DIALOG_TEXT_HEIGHT / 7 + margin + contentY,
					0, g.getColor());
		}
		// - Лейблы кнопок
		g.setClip(0, y, W, H);
		// - Левая кнопка
		TextTemplate.draw(g, PAY_DIALOG_SOFTKEY_1, 3, H - PAY_DIALOG_TEXT_HEIGHT / 7, 32 + 4, g
				.getColor());
		// - Правая кнопка
		TextTemplate.draw(g, PAY_DIALOG_SOFTKEY_2, W - 3, H - PAY_DIALOG_TEXT_HEIGHT / 7, 32 + 8, g
				.getColor());

		// - Текст под заголовками
		g.setColor(0x000000);
		g.setClip(0, y, W, H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7);

		// Вывод текста на экран
		String textBuf = PAY_DIALOG_TEXT_1;
		int startHeight = PAY_DIALOG_TEXT_HEIGHT / 5 * 7 + contentY + y;
		int maxWidth = W - paymentRightPadding;

		if (textBuf != null && textBuf.length() > 0) {
			// Wrapped lines are cached; setDialogText and showInfoDialog clear the cache whenever
			// the text changes.
			if (payDialogLines == null) {
				payDialogLines = wrapText(textBuf, g.getFont(), maxWidth - paymentLeftPadding);
			}
			for (int i = 0; i < payDialogLines.size(); i++) {
				g.setClip(0, y, maxWidth, H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7);
				g.drawString((String) payDialogLines.elementAt(i), 5, startHeight
						+ g.getFont().getHeight() * i, 0);
			}
			g.setClip(0, 0, getWidth(), getHeight());
		}

		if (twoText) {
			g.setColor(0x000000);
			g.setClip(0, y, W, H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7);

			textBuf = PAY_DIALOG_TEXT_2;
			// The second text starts below two headers, the first text and the margin.
			startHeight = (PAY_DIALOG_TEXT_HEIGHT / 5 * 7) * 2
					+ measureTextHeight(g, PAY_DIALOG_TEXT_1,
							W - paymentRightPadding - paymentLeftPadding)
					+ margin + contentY;
			maxWidth = W - paymentRightPadding;

			int textHeight = measureTextHeight(g, PAY_DIALOG_TEXT_2, maxWidth - paymentLeftPadding);
			if (textBuf != null && textBuf.length() > 0) {
				if (payDialogLines1 == null) {
					payDialogLines1 = wrapText(textBuf, g.getFont(), maxWidth - paymentLeftPadding);
				}
				for (int i = 0; i < payDialogLines1.size(); i++) {
					g.setClip(0, y, maxWidth, H - PAY_DIALOG_TEXT_HEIGHT / 5 * 7);
					g.drawString((String) payDialogLines1.elementAt(i), 5, startHeight
							+ g.getFont().getHeight() * i, 0);
				}
				g.setClip(0, 0, getWidth(), getHeight());
			}
		}

		g.setClip(0, 0, W, H);
	}

	/**
	 * Normalises device key codes to -21 (next action), -22 (back action) or a game action before
	 * the switch; digit keys keep their character code and fall to the default branch.
	 */
	protected void keyPressed(int keyCode) {
		try {
			// getGameAction throws IllegalArgumentException for codes that are not valid keys; the
			// catch block then maps raw negative codes by hand.
			int action = getGameAction(keyCode);

			if (keyCode == '0' || keyCode == '1' || keyCode == '2' || keyCode == '3' || keyCode == '4'
					|| keyCode == '5' || keyCode == '6' || keyCode == '7' || keyCode == '8'
					|| keyCode == '9') {
				// нажатие на номерные клавиши
			} else if (action == Canvas.FIRE && (Math.abs(keyCode) == 21 || Math.abs(keyCode) == 6)) {
				keyCode = -21;
			} else if (action == Canvas.FIRE && (Math.abs(keyCode) == 22 || Math.abs(keyCode) == 7)) {
				keyCode = -22;
			} else if (action == 0 && (Math.abs(keyCode) == 21 || keyCode == -6)) {
				keyCode = -21;
			} else if (action == 0 && (Math.abs(keyCode) == 22 || keyCode == -7)) {
				keyCode = -22;
			} else {
				// Any other key with a game action is replaced by that action, so the switch
				// matches Canvas.UP, DOWN and the rest.
				if (action != 0) {
					keyCode = action;
				}
			}
		} catch (Exception ee) {
			// Fallback table: -1 to -5 become directions and fire, -6 and -7 become the next and
			// back actions.
			if (keyCode == -1)
				keyCode = Canvas.UP;
			if (keyCode == -2)
				keyCode = Canvas.DOWN;
			if (keyCode == -3)
				keyCode = Canvas.LEFT;
			if (keyCode == -4)
				keyCode = Canvas.RIGHT;
			if (keyCode == -5)
				keyCode = Canvas.FIRE;
			if (keyCode == -6)
				keyCode = -21;
			if (keyCode == -7)
				keyCode = -22;
		}

		switch (keyCode) {
		case Canvas.UP:
			if (contentHigherThanCanvas && scrollForwardAllowed) {
				// Scrolls by half a line, e.g. 8 pixels for a 16 pixel font, only when the last
				// paint allowed it.
				contentY += (paymentCharHeight / 2);
			}
			break;
		case Canvas.DOWN:
			if (contentHigherThanCanvas && scrollBackAllowed) {
				contentY -= (paymentCharHeight / 2);
			}
			break;
		case Canvas.LEFT:
			break;
		case Canvas.RIGHT:
			break;
		case Canvas.FIRE:
			break;
		case -21:
			onNextPressed();
			break;
		case -22:
			onBackPressed();
			break;

		default:
			System.out.println(keyCode);
		}
	}

	protected void keyReleased(int keyCode) {
	}

	/**
	 * The first drag stores the same y in both fields, giving dy = 0; after that each event yields
	 * newest y minus previous y.
	 */
	protected void pointerDragged(int x, int y) {
		if (firstDrag) {
			dragPrimY = y;
			dragSecY = y;
			firstDrag = false;
		} else {
			if (dragDirect) {
				dragPrimY = y;
			} else {
				dragSecY = y;
			}
		}

		int dy = 0;

		if (dragDirect) {
			dy = dragPrimY - dragSecY;
		} else {
			dy = dragSecY - dragPrimY;
		}

		dragDirect = !dragDirect;

		// Downward moves over 10 pixels are slowed to 1 pixel; upward moves are applied in full.
		if (dy > 10) {
			dy = 1;
		}

		if (dy > 0 && scrollForwardAllowed) {
			contentY += dy;
		} else if (dy < 0 && scrollBackAllowed) {
			contentY += dy;
		}
	}

	protected void pointerPressed(int x, int y) {

		// Touch areas are the bottom bar, one header-height tall, and 3 font heights wide at the
		// left (next) and right (back) edges, e.g. x below 48 for a 16 pixel font.
		if (x > 0 && x < (paymentCharHeight * 3) && y < H && y > H - paymentCharHeight / 5 * 7) {
			onNextPressed();
		} else if (x > W - paymentCharHeight * 3 && x < W && y < H && y > H - paymentCharHeight / 5
				* 7) {
			onBackPressed();
		}
	}

	protected void pointerReleased(int x, int y) {
	}

	/**
	 * The left label doubles as state: "Далее" starts sending, "Ок" returns from the retry prompt
	 * to the payment dialog.
	 */
	private void onNextPressed() {
		// Clearing both labels disables both buttons during sending; smsIndex feeds the caption
		// number shown by run().
		if ("Далее".equals(PAY_DIALOG_SOFTKEY_1) && payment.getCount() > 0) {
			setDialogButtonLogic("", "");
			smsIndex = payment.getRequired();
			sending = true;
			sendState.sendRequested = true;
		} else if ("Ок".equals(PAY_DIALOG_SOFTKEY_1)) {
			setDialogButtonLogic("Далее", "Назад");
			showPayDialog();
		}
	}

	/**
	 * The right label selects the action; each branch ends by reporting whether the paid count
	 * reached the price.
	 */
	private void onBackPressed() {
		if ("Назад".equals(PAY_DIALOG_SOFTKEY_2) && payment != null) {
			// - Оплачено меньше, чем требуется
			if (payment.getPaidCount() < price) {
				// - Предлагаем оплатить снова
				setDialogButtonLogic("Ок", "Выход");
				// An unfinished payment keeps the dialog open and offers a retry in single-section
				// mode instead of reporting.
				setDialogText("Покупка",
						"Вы не завершили платеж, оплатить снова?", false);
				return;
			}
			// Reached only when paid count >= price, so the callback gets true.
			notifyCallback(payment.getPaidCount() >= price);
			return;
		}
		if ("Вернуться к игре".equals(PAY_DIALOG_SOFTKEY_2) && payment != null) {
			notifyCallback(payment.getPaidCount() >= price);
			return;
		}
		if ("Выход".equals(PAY_DIALOG_SOFTKEY_2) && payment != null) {
			// - Сообщаем обработчику покупки результат
			notifyCallback(payment.getPaidCount() >= price);
		}
	}

	protected void hideNotify() {
	}

	protected void showNotify() {
	}

	/**
	 * Greedy wrap by character width: a line closes when adding the next char reaches max; with
	 * widths of 10 and max 25, "abcd" becomes "ab" and "cd". An empty string yields no lines.
	 */
	private static Vector wrapText(String text, Font f, int max) {
		Vector lines = new Vector();
		int w = 0;
		int offset = 0;
		char[] data = text.toCharArray();
		for (int i = 0; i < data.length; i++) {
			w += f.charWidth(data[i]);
			if (i < data.length - 1) {
				if (w + f.charWidth(data[i + 1]) >= max) {
					lines.addElement(text.substring(offset, i + 1));
					offset = i + 1;
					w = 0;
				}
			}
		}
		// Adds the remaining characters as the last line.
		if (w > 0) {
			lines.addElement(text.substring(offset));
		}
		return lines;
	}

	/**
	 * Height is the wrapped line count times the font height, so it matches how paint() lays lines
	 * out; null or empty text measures 0.
	 */
	private int measureTextHeight(Graphics g, String text, int width) {
		int textHeight = 0;
		if (text != null && text.length() > 0) {
			Vector tmpelem = wrapText(text, g.getFont(), width);
			textHeight = tmpelem.size() * g.getFont().getHeight();
		}
		return textHeight;
	}

	/**
	 * Загружает покупку из хранилища
	 */
	private void loadPayment() {
		// - Ищем покупку в хранилище по ключу и цене
		payment = PaymentStore.find(key, price);

		// - Если покупка готова и она просрочена, то создаём её заново
		if (payment != null && payment.isReady()) {
			// Выставляем время на начало текущих суток
			Calendar c = Calendar.getInstance();
			// Truncates the current time to midnight, so a ready payment is discarded only if it
			// expired before today began.
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			if (c.getTime().getTime() > payment.getExpireTime()) {
				payment = null;
			}

		}

		try {
			// A fresh payment is also created when the stored one is already fully paid.
			if (payment == null || (payment != null && payment.getPaidCount() >= price)) {
				payment = PaymentFactory.create(key, price);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The sentinel string leaves the right label as it is while the left label is cleared,
			// and the exception text is shown.
			setDialogButtonLogic("", "Текст без изменений");

			setDialogText("Покупка", e.toString(), false);
			return;
		}
		String t = payment.getTemplate();
		t = TextTemplate.replace(t, "{G}", gameName);
		int separatorIndex;
		// The template is split at the first '#': the part before becomes the info label text, the
		// part after the purchase message; without '#', buyMessage stays null.
		if (t != null && (separatorIndex = t.indexOf("#")) != -1) {
			PAY_DIALOG_LABEL1 = t.substring(0, separatorIndex);
			buyMessage = t.substring(separatorIndex + 1);
		} else {
			PAY_DIALOG_LABEL1 = t;
		}
		showPayDialog();
	}

	/**
	 * With no SMS required only the description is shown; otherwise requestSms builds the payment
	 * text.
	 */
	private void showPayDialog() {
		// - Если отправлять SMS не требуется, показываем описание
		if (payment.getRequired() == 0) {
			if (payment != null) {
				showInfoDialog("Описание", gameDescription, "Инфо", PAY_DIALOG_LABEL1, true);
			}
		} else {
			// - Покупаем
			requestSms(false);
		}
	}

	/**
	 * waitSignal adds a 3 second pause on the calling thread before the purchase message.
	 */
	private void requestSms(boolean waitSignal) {
		// - Если платеж готов, один раз показываем сообщение о покупке
		// (при необходимости после паузы в 3 секунды)
		if (payment.isReady() && !partOfMessageSended) {
			// Set before the message is shown so later calls take the count path.
			partOfMessageSended = true;

			if (waitSignal) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			sending = false;

			setDialogText("Покупка", buyMessage, false);

			return;
		}
		sending = false;
		// - Надо показать, сколько SMS нужно послать

		int fullCount = payment.getCount();

		// - Есть ли бесплатная смс?
		if (payment.getFreeSms() != null && payment.getFreeSms().length() != 0) {
			// A non-empty free SMS adds one to the total, e.g. count 3 plus free gives 4; with 1
			// required the text then says 3 more.
			fullCount++;
		}

		StringBuffer msgBuf = new StringBuffer();

		msgBuf.append(new StringBuffer("Уважаемые пользователи, Вы должны отправить ")
				.append(payment.getRequired()).append("SMS, нужно отправить")
				.append((fullCount - payment.getRequired())).append(" SMS").toString());

		if (payment.getFreeSms() != null && payment.getFreeSms().length() != 0) {
			// - Была бесплатная смс, выведем сообщение о ней
			msgBuf.append("Первое бесплатное SMS используется для получения бесплатной информацию об игре.");
		}
		showInfoDialog("Покупка", msgBuf.toString(), "Инфо", PAY_DIALOG_LABEL1, true);
	}

	/**
	 * The sentinel "Текст без изменений" keeps the current label; any other value, empty included,
	 * replaces it.
	 */
	private void setDialogButtonLogic(String btn1, String btn2) {
		if ("Текст без изменений".equals(btn1)) {
		} else {
			PAY_DIALOG_SOFTKEY_1 = btn1;
		}
		if ("Текст без изменений".equals(btn2)) {
		} else {
			PAY_DIALOG_SOFTKEY_2 = btn2;
		}
	}

	/**
	 * Resets scroll and the cached wrap of the first text, and dialogType chooses one or two
	 * sections.
	 */
	private void setDialogText(String title, String text1, boolean dialogType) {
		if ("Текст без изменений".equals(title)) {
		} else {
			PAY_DIALOG_TITLE = title;
		}
		if ("Текст без изменений".equals(text1)) {
		} else {
			PAY_DIALOG_TEXT_1 = text1;
			payDialogLines = null;
		}
		contentY = 0;
		// false hides the second header and text and narrows the scroll bounds to the first
		// section.
		twoText = dialogType;
	}

	private void showInfoDialog(String title, String text1, String label, String text2,
			boolean dialogType) {
		if ("Текст без изменений".equals(title)) {
		} else {
			PAY_DIALOG_TITLE = title;
		}

		if ("Текст без изменений".equals(text1)) {
		} else {
			PAY_DIALOG_TEXT_1 = text1;
			payDialogLines = null;
		}

		if ("Текст без изменений".equals(label)) {
		} else {
			PAY_DIALOG_LABEL = label;
		}

		if ("Текст без изменений".equals(text2)) {
		} else {
			PAY_DIALOG_TEXT_2 = text2;
			payDialogLines1 = null;
		}

		// - Сбрасываем положение контента на экране
		contentY = 0;
		twoText = true;
	}

	/**
	 * Builds a repeating offset pattern of +6, +3, 0, +3 by distance from animFrame, e.g.
	 * animFrame 3 gives +3, 0, +3, +6, +3 for characters 0 to 4.
	 */
	private int[] computeCharOfsets(int startY) {
		int res[] = new int[sendingText.length()];
		for (int i = 0; i < res.length; i++) {
			int pos = animFrame - i;
			if (pos < 0)
				pos = -pos;

			int mode = pos % 4;
			switch (mode) {
			case 0:
				res[i] = startY;
				res[i] += 6;
				break;
			case 1:
				res[i] = startY;
				res[i] += 3;
				break;
			case 2:
				res[i] = startY;
				break;
			case 3:
				res[i] = startY;
				res[i] += 3;
				break;
			}
		}
		return res;
	}

	public void setCallback(xDDCallBack callback) {
		this.callback = callback;
	}

	private void notifyCallback(boolean b) {
		if (callback != null)
			callback.PayedCallback(b);
	}

	/**
	 * Repaints every 150 ms; only the sending state advances the caption wave and the progress
	 * bar.
	 */
	public void run() {
		for (;;) {
			W = getWidth();
			H = getHeight();

			if (sending && payment != null) {
				sendingText = "Отправляется " + (smsIndex + 1) + " SMS";
				animFrame++;
				// Wraps animFrame within the caption, whose length grows with the digit count of
				// smsIndex + 1.
				if (animFrame > sendingText.length() - 1) {
					animFrame = 0;
				}
				// Baseline is H / 2 - 20 - H / 8, e.g. 100 for H = 320, which keeps the caption
				// above the bar at H / 2.
				charOfsets = computeCharOfsets(H / 2 - 20 - H / 8);

				progressX += 10;
				// With W = 240 the bar moves 10 per tick and restarts at x = 30 once it passes
				// 180.
				if (progressX > (W / 4) * 3) {
					progressX = (W / 4) - progressWidth;
				}
			}

			repaint();
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
