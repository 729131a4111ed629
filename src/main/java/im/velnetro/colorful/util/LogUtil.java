/*
 * Logging entry points that take a tag and a message; every body is empty, so calls have no
 * effect.
 */
package im.velnetro.colorful.util;

public class LogUtil {
	public static void debug(String tag, String s) {
	}

	public static void info(String tag, String s) {
	}

	public static void error(String tag, String s) {
	}

	public static void log(String tag, String s) {
	}
}
