package com.raltaria;

/** Controls the playback of an animation. */
public interface Playable {
	
	/** Starts playback. */
	void start();
	
	/** Starts playback of the given named animation.
	 * @param link name of the animation to play */
	void startNamed(final String link);
	
	/** Returns whether animation is running or not. */
	boolean isRunning();
	
	/** Stop animation player. */
	void stop();
	
}
