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
	public ArrayList<RankedEntry> getFriendScores() {
		Log.i(TAG, "getFriendScores: no friends' scores");
		return new ArrayList<RankedEntry>();
	}

	@Override
	public ArrayList<RankedEntry> getGlobalScores() {
		Log.i(TAG, "getGlobalScores: no global scores");
		return new ArrayList<RankedEntry>();
	}

	@Override
	public byte[] getPicture(String id) {
		Log.i(TAG, "getPicture: no picture for " + id);
		return null;
	}

	@Override
	public String getUserId() {
		Log.i(TAG, "getUserId: no user id");
		return null;
	}

	@Override
	public ArrayList<Challenge> getChallenges() {
		Log.i(TAG, "getChallenges: no challenges");
		return new ArrayList<Challenge>();
	}
}
