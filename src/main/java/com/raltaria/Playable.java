package com.raltaria;

/** The platform side that the game reports to and asks for ads, network state and exit. */
public interface Playable {
	
	/** Exits the app. */
	void onExit();
	
	/** Records the screen that is showing.
	 * @param name name of the screen */
	void trackScreen(final String name);
	
	/** Returns whether a network is available. */
	boolean isNetworkAvailable();
	
	/** Shows an ad. */
	void showAd();
	
}
