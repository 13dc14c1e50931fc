package Vellavel;

import java.util.Random;

/**
 * Random numbers and the frame timer shared by the game and PAINT.
 */
public final class Common {

	private static Random random = new Random();
	// 帧计数器
	private static int sleepFrame = 0;

	/**
	 * A random int from 0 to n-1.
	 */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	/**
	 * Answers true once every frames calls, and false on the calls between.
	 */
	public static boolean SleepTime(int frames) {
		if (++sleepFrame >= frames) {
			sleepFrame = 0;
			return true;
		}
		return false;
	}
}
