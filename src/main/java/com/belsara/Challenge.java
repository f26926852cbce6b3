/*
 * Read-only holder for a challenger's id, name and score, all kept as strings; nothing here sets
 * them.
 */
package com.belsara;

public final class Challenge {
	private String challengerId, challengerName, challengerScore;
	
	public final String getChallengerId() { return this.challengerId; }
	
	public final String getChallengerName() { return this.challengerName; }
	
	public final String getChallengerScore() { return this.challengerScore; }
}
