/*
 * Holds one leaderboard row of rank, name and score as strings plus an integer count, and sorts
 * lists of rows. sortByRank orders the given list in place with RankComparator, which compares
 * ranks as parsed integers, then reverses it so the highest rank comes first.
 */
package com.belsara;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class RankedEntry {
	private String rank, name, score;
	private int count;
	
	public final String getRank() { return this.rank; }
	
	public final String getName() { return this.name; }
	
	public final String getScore() { return this.score; }
	
	public final int getCount() { return this.count; }
	
	/** Sorts the list in place by descending numeric rank and returns it. */
	public static ArrayList<RankedEntry> sortByRank(final ArrayList<RankedEntry> original) {
		Collections.sort(original, new RankComparator());
		// Reversing the ascending sort gives descending rank, but rows with equal rank end up in
		// the reverse of their input order.
		Collections.reverse(original);
		return original;
	}
	
	static final class RankComparator implements Comparator {
		@Override
		public final int compare(final Object o1, final Object o2) {
			final RankedEntry first = (RankedEntry) o1;
			final RankedEntry second = (RankedEntry) o2;
			
			// A rank that is not a plain integer makes parseInt throw NumberFormatException, which
			// propagates out of sortByRank.
			final int aId = Integer.parseInt(first.getRank());
			final int bId = Integer.parseInt(second.getRank());
			
			if (aId > bId) return 1;
			else if (aId < bId) return -1;
			else return 0;
		}
	}
}
