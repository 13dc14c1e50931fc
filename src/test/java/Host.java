import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs a MIDlet in MicroEmulator in-process, as ../shared/host.md describes, and plays keys on it
 * as a player does. Each test class runs in a JVM of its own (see the pom), so it starts one MIDlet.
 */
final class Host {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static final NoUiDisplayComponent screen = new NoUiDisplayComponent();
	static Common common;
	static volatile int frames;

	static void start(String midlet) {
		final InputMethod input = new J2SEInputMethod();
		final FontManager fonts = new J2SEFontManager();
		final DeviceDisplay[] display = new DeviceDisplay[1];
		EmulatorContext context = new EmulatorContext() {
			public DisplayComponent getDisplayComponent() {
				return screen;
			}

			public InputMethod getDeviceInputMethod() {
				return input;
			}

			public DeviceDisplay getDeviceDisplay() {
				return display[0];
			}

			public FontManager getDeviceFontManager() {
				return fonts;
			}

			public InputStream getResourceAsStream(String name) {
				return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		display[0] = new J2SEDeviceDisplay(context);
		screen.addDisplayRepaintListener(new DisplayRepaintListener() {
			public void repaintInvoked(MutableImage image) {
				frames++;
			}
		});
		common = new Common(context);
		common.initParams(new ArrayList(Arrays.asList("--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240",
				"320", midlet)), new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true,
				false), J2SEDevice.class);
		common.initMIDlet(true);
	}

	/** Starts the game and waits for its main menu. */
	static Game game() throws Exception {
		start("cMIDlet");
		if (!state(Game.MAIN_MENU))
			throw new AssertionError("no main menu");
		return cMIDlet.game;
	}

	/** Waits up to 10 s for the game state. */
	static boolean state(final int s) throws Exception {
		return until(new Callable<Boolean>() {
			public Boolean call() {
				return Game.s_iGAME_STATE == s;
			}
		}, 10000);
	}

	/** Runs the change between two frames, on the thread that paints them. */
	static void act(final Runnable change) {
		final Object done = new Object();
		synchronized (done) {
			display().getDisplay().callSerially(new Runnable() {
				public void run() {
					try {
						change.run();
					} finally {
						synchronized (done) {
							done.notify();
						}
					}
				}
			});
			try {
				done.wait(20000);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		frames(2);
	}

	/** Starts the MIDlet again, in the same emulator: the record stores stay. */
	static Game restart() throws Exception {
		// a phone starts it in a fresh VM: the exit state and keys of the last run are not there
		Game.s_iGAME_STATE = Game.s_iKeyCode = Game.s_iKeyBuffer = 0;
		common.initMIDlet(true);
		if (!state(Game.MAIN_MENU))
			throw new AssertionError("no main menu");
		return cMIDlet.game;
	}

	/** The gate's time runs out with the score. */
	static void timeUp(final int score) {
		act(new Runnable() {
			public void run() {
				Game.JIFEN = score;
				Game.playIndex = cMIDlet.game.Game_Time * 30;
			}
		});
	}

	/** Leaves the pay dialog unpaid: "Назад", then "Выход". */
	static void refuse() {
		press(SOFT_RIGHT);
		press(SOFT_RIGHT);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Waits until n more frames have been painted. */
	static void frames(int n) {
		int end = frames + n;
		long deadline = System.currentTimeMillis() + 20000;
		while (frames < end && System.currentTimeMillis() < deadline) {
			sleep(2);
		}
	}

	/** A press and release, as a tap on the key. */
	static void press(int key) {
		display().keyPressed(key);
		frames(2);
		display().keyReleased(key);
		frames(2);
	}

	/** The key held down for n frames. */
	static void hold(int key, int n) {
		display().keyPressed(key);
		frames(n);
		display().keyReleased(key);
		frames(2);
	}

	/** Polls the condition until it holds or the time runs out; answers its last value. */
	static boolean until(Callable<Boolean> condition, long millis) throws Exception {
		long deadline = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline)
				return false;
			sleep(5);
		}
		return true;
	}

	/** The screen's colour at a point, as 0xRRGGBB. */
	static int pixel(int x, int y) {
		int[] rgb = new int[1];
		screen.getDisplayImage().getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
