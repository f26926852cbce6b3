/*
 * Supplies friend and global score lists, challenges, the user id, pictures looked up by id, and a
 * readiness flag.
 */
package com.belsara;

import java.util.ArrayList;

public interface Report {
	public boolean isReady();
	
	public ArrayList<RankedEntry> getFriendScores();
	
	public ArrayList<RankedEntry> getGlobalScores();
	
	public byte[] getPicture(String id);
	
	public String getUserId();
	
	public ArrayList<Challenge> getChallenges();
}
