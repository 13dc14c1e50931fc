/*
 * Runs the billing demo MIDlet and drives the pay dialog it opens: form commands, soft keys,
 * pointer taps and drags. The dialog's private fields are read by reflection. Tests run in name
 * order because the test starting with c exits the MIDlet, and the others need it running. In
 * these tests no payment ever completes, so the dialog can only end unpaid, and the form's first
 * item reports that result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.jalsafen.xDDPayCanvas;
import com.jalsafen.xDemoMidlet;

/** The billing demo and the pay dialog it opens; the billing stand-in never pays. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PayCanvasTest {

	static Form form;

	@BeforeClass
	public static void start() throws Exception {
		Host.start("com.jalsafen.xDemoMidlet");
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return Host.display().getCurrent() instanceof Form;
			}
		}, 10000));
		form = (Form) Host.display().getCurrent();
	}

	/**
	 * Reads a private field of xDDPayCanvas by name; a renamed field makes the lookup throw, and
	 * the test fails.
	 */
	static Object field(Object canvas, String name) throws Exception {
		Field f = xDDPayCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(canvas);
	}

	/** The form's command with the label. */
	static void command(String label) throws Exception {
		// getCommands is reached by reflection with setAccessible. Every command whose label
		// matches is fired, so two commands with the same label would both run.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(form))
			if (((Command) c).getLabel().equals(label))
				Host.display().commandAction((Command) c, form);
	}

	static xDDPayCanvas buy() throws Exception {
		command("Покупка реквизита");
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return Host.display().getCurrent() instanceof xDDPayCanvas;
			}
		}, 10000));
		// The short pause gives the new dialog time to set itself up before its fields are read.
		Host.sleep(200);
		return (xDDPayCanvas) Host.display().getCurrent();
	}

	/** A tap on the key; the dialog repaints on its own clock, not on the game's frames. */
	static void key(int code) {
		Host.display().keyPressed(code);
		Host.display().keyReleased(code);
		// Press and release go out back to back; the fixed 200 ms wait is the only point at which
		// the test waits for the dialog to catch up.
		Host.sleep(200);
	}

	static String status() {
		// The demo writes the purchase result into the form's first item, a StringItem.
		return ((StringItem) form.get(0)).getText();
	}

	@Test
	public void aThePayDialogShowsTheItemAndAsksAgainBeforeItReportsUnpaid() throws Exception {
		xDDPayCanvas pay = buy();
		assertEquals("Описание", field(pay, "PAY_DIALOG_TITLE"));
		assertTrue(((String) field(pay, "PAY_DIALOG_TEXT_1")).startsWith("Ешьте"));
		assertEquals("Леденец", field(pay, "PAY_DIALOG_TEXT_2"));
		// nothing to send: "Далее" leads nowhere
		key(Host.SOFT_LEFT);
		assertFalse((Boolean) field(pay, "sending"));
		assertEquals("Далее", field(pay, "PAY_DIALOG_SOFTKEY_1"));
		// SOFT_RIGHT does not leave yet: the dialog switches its text and both soft keys to the
		// question asking whether to pay again.
		key(Host.SOFT_RIGHT);
		assertEquals("Вы не завершили платеж, оплатить снова?", field(pay, "PAY_DIALOG_TEXT_1"));
		assertEquals("Ок", field(pay, "PAY_DIALOG_SOFTKEY_1"));
		assertEquals("Выход", field(pay, "PAY_DIALOG_SOFTKEY_2"));
		// "Ок" goes back to the dialog; the pointer taps the soft keys as well
		int h = (Integer) field(pay, "paymentCharHeight");
		// On the 240x320 screen, (2, 318) lies in the bottom-left corner, the left soft key. It
		// answers "Ок" and brings back "Назад". The tap at (238, 318) hits the right soft key and
		// asks the question again.
		Host.display().pointerPressed(2, 318);
		Host.sleep(200);
		assertEquals("Назад", field(pay, "PAY_DIALOG_SOFTKEY_2"));
		Host.display().pointerPressed(238, 318);
		Host.sleep(200);
		assertEquals("Выход", field(pay, "PAY_DIALOG_SOFTKEY_2"));
		assertTrue(h * 3 < 238);
		// This time SOFT_RIGHT answers "Выход"; the demo's form becomes current again and shows
		// the failure message.
		key(Host.SOFT_RIGHT);
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return Host.display().getCurrent() == form;
			}
		}, 10000));
		assertEquals("Биллинг не удался, выход", status());
	}

	@Test
	public void bLongTextScrollsBetweenItsEndsWithKeysAndDrags() throws Exception {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 40; i++)
			text.append("Длинное описание товара. ");
		// The dialog is built directly here, with the description repeated 40 times so the text
		// runs far past the screen and can scroll.
		final xDDPayCanvas pay = new xDDPayCanvas(xDemoMidletInstance(), Host.display().getDisplay(), "001", 8,
				"Леденец", text.toString());
		Host.sleep(400);
		// contentY is 0 at the top, and UP cannot raise it above 0. Each DOWN lowers it by half of
		// paymentCharHeight; for example, a height of 16 gives a step of -8.
		assertEquals(0, field(pay, "contentY"));
		key(Host.UP);
		assertEquals(0, field(pay, "contentY"));
		int step = (Integer) field(pay, "paymentCharHeight") / 2;
		key(Host.DOWN);
		assertEquals(-step, field(pay, "contentY"));
		// 300 presses with no releases and no waits push the text to its lowest offset; one more
		// DOWN leaves it there.
		for (int i = 0; i < 300; i++)
			Host.display().keyPressed(Host.DOWN);
		Host.sleep(400);
		final int end = (Integer) field(pay, "contentY");
		assertTrue(end < -200);
		key(Host.DOWN);
		Host.sleep(300);
		assertEquals(end, field(pay, "contentY"));
		// a drag down pulls the text back toward its start
		Host.display().pointerPressed(100, 100);
		// the emulator keeps only the last of drags queued together
		Host.display().pointerDragged(100, 102);
		Host.sleep(100);
		Host.display().pointerDragged(100, 107);
		Host.display().pointerReleased(100, 107);
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The test expects end + 5, the 5 px between the two drag points, not the 7 px
				// from the press.
				return field(pay, "contentY").equals(end + 5);
			}
		}, 2000));
		// The same flood of UP presses must stop exactly at 0, the upper end.
		for (int i = 0; i < 300; i++)
			Host.display().keyPressed(Host.UP);
		Host.sleep(400);
		assertEquals(0, field(pay, "contentY"));
		// The demo's form is made current again, so the next test's commands act on it.
		Host.display().getDisplay().setCurrent(form);
	}

	static xDemoMidlet xDemoMidletInstance() {
		return (xDemoMidlet) MIDletBridge.getCurrentMIDlet();
	}

	@Test
	public void cTheDemoExits() throws Exception {
		// Runs last by name. It waits until the current MIDlet is no longer the demo, then checks
		// that the form is gone from the display.
		command("Выход из программы");
		assertTrue(Host.until(new Callable<Boolean>() {
			public Boolean call() {
				return !(MIDletBridge.getCurrentMIDlet() instanceof xDemoMidlet);
			}
		}, 10000));
		assertNotSame(form, Host.display().getCurrent());
	}
}
