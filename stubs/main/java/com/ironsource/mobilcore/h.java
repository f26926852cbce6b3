// Stand-in for the mobileCore ad SDK (an ad service, not rebuilt): it records initialisation and
// ad requests and writes each call to android.util.Log under the tag "mobileCore".
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public final class h {
	private static final String TAG = "mobileCore";
	private static String devHash;

	/** Log levels of the SDK. */
	public enum a {
		DEBUG
	}

	/** Initialises the SDK for the activity. */
	public static void a(Activity activity, String hash, a level) {
		devHash = hash;
		Log.i(TAG, "init " + hash + " " + level);
	}

	/** Shows an ad over the activity once the SDK is initialised; the callback is told nothing. */
	public static void a(Activity activity, d callback) {
		Log.i(TAG, devHash == null ? "showAd refused: not initialised" : "showAd");
	}
}
