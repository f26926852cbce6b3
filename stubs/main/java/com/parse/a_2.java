// Stand-in for the Parse SDK's log settings (outside code that is not served here).
package com.parse;

import android.util.Log;

public final class a_2 {
	private static int logLevel = Log.ERROR;

	/** The level below which the SDK logs nothing. */
	public static int a() {
		Log.i("Parse", "log level " + logLevel);
		return logLevel;
	}
}
