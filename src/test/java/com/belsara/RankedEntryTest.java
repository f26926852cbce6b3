/*
 * Checks that RankedEntry.sortByRank orders a list in place by rank read as a number, largest
 * first. It also checks that a rank which is not numeric fails.
 */
package com.belsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class RankedEntryTest {
	/**
	 * Sets the private rank field by reflection so each entry gets a chosen rank string.
	 */
	private static RankedEntry entry(String rank) throws Exception {
		RankedEntry entry = new RankedEntry();
		Field field = RankedEntry.class.getDeclaredField("rank");
		field.setAccessible(true);
		field.set(entry, rank);
		return entry;
	}

	@Test
	public void sortsInPlaceByDescendingNumericRank() throws Exception {
		RankedEntry nine = entry("9"), eighty = entry("80"), firstTie = entry("12"), secondTie = entry("12");
		ArrayList<RankedEntry> list = new ArrayList<RankedEntry>(Arrays.asList(nine, firstTie, eighty, secondTie));
		assertSame(list, RankedEntry.sortByRank(list));
		// Numeric order puts 80 ahead of 9, which text order would not. The two 12s come out in
		// reverse of their input order.
		assertEquals(Arrays.asList(eighty, secondTie, firstTie, nine), list);
	}

	@Test(expected = NumberFormatException.class)
	public void rejectsARankThatIsNotANumber() throws Exception {
		RankedEntry.sortByRank(new ArrayList<RankedEntry>(Arrays.asList(entry("1"), entry("first"))));
	}
}
