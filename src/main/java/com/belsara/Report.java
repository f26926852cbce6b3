package com.belsara;

import java.util.ArrayList;

/**
 * Lists are ArrayLists, the type RankedEntry.sortByRank sorts in place.
 */
public interface Report {
	public boolean isReady();
	
	public ArrayList<RankedEntry> getItems();
	
	public ArrayList<RankedEntry> getAlternates();
	
	public byte[] getData(String id);
	
	public String getLabel();
	
	public ArrayList<Challenge> getChildren();
}
