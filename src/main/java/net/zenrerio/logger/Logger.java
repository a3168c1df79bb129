package net.zenrerio.logger;

/**
 * Prints the game's messages, each marked with its level: errors and warnings to standard error,
 * information to standard output.
 */
public final class Logger {

	/**
	 * No instances; only the static methods are used.
	 */
	private Logger() {
	}

	public static void printErr(String message) {
		System.err.println("[ERROR] " + message);
	}

	public static void printWarn(String message) {
		System.err.println("[WARNING] " + message);
	}

	public static void printInfo(String message) {
		System.out.println("[INFO] " + message);
	}
}
