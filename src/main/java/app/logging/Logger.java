/*
 * Forwards a tag and a message to Android's debug log through one static call.
 */
package app.logging;

import android.util.Log;

public abstract class Logger {

	/**
	 * Writes a debug line to Android's log.
	 */
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
