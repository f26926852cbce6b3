// Stand-in for the Flurry analytics SDK (outside code that is not served here): it keeps the
// session state the app drives and writes every call to android.util.Log under the tag "FlurryAgent".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static long continueSessionMillis = 10000;
	private static long sessionEndedAt = -1;
	private static int sessionId;

	public static void setContinueSessionMillis(long millis) {
		continueSessionMillis = millis;
		Log.i(TAG, "setContinueSessionMillis " + millis);
	}

	/** Starts a session, or continues the last one when it ended less than continueSessionMillis ago. */
	public static void onStartSession(Context context, String apiKey) {
		long now = System.currentTimeMillis();
		if (sessionEndedAt < 0 || now - sessionEndedAt > continueSessionMillis) {
			sessionId++;
		}
		sessionEndedAt = -1;
		Log.i(TAG, "onStartSession " + apiKey + " session " + sessionId);
	}

	public static void onEndSession(Context context) {
		sessionEndedAt = System.currentTimeMillis();
		Log.i(TAG, "onEndSession session " + sessionId);
	}

	public static void logEvent(String event) {
		// Only logs; the real SDK also records the event in its session and reports it on.
		Log.i(TAG, "logEvent " + event);
	}

	public static void logEvent(String event, Map<String, String> params) {
		Log.i(TAG, "logEvent " + event + " " + params);
	}
}
