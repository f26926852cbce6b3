// Stand-in for the sign-in leaderboard service (not rebuilt): a player who is not signed in, so
// it is never ready and has no scores, picture, user id or challenges. Calls are logged under "Report".
package com.belsara;

import android.util.Log;

import java.util.ArrayList;

public final class SignedOutReport implements Report {
	private static final String TAG = "Report";

	@Override
	public boolean isReady() {
		Log.i(TAG, "isReady: not signed in");
		return false;
	}

	@Override
	public ArrayList<RankedEntry> getItems() {
		Log.i(TAG, "getItems: no friends' scores");
		return new ArrayList<RankedEntry>();
	}

	@Override
	public ArrayList<RankedEntry> getAlternates() {
		Log.i(TAG, "getAlternates: no global scores");
		return new ArrayList<RankedEntry>();
	}

	@Override
	public byte[] getData(String id) {
		Log.i(TAG, "getData: no picture for " + id);
		return null;
	}

	@Override
	public String getLabel() {
		Log.i(TAG, "getLabel: no user id");
		return null;
	}

	@Override
	public ArrayList<Challenge> getChildren() {
		Log.i(TAG, "getChildren: no challenges");
		return new ArrayList<Challenge>();
	}
}
