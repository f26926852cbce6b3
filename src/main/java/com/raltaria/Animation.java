package com.raltaria;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Animation {
	
	/** Array of sprite frames. */
	public final TextureRegion[] frames;
	
	/** Duration of each frame. */
	final float frameDuration;
	
	/** Index of the frame returned last. */
	public int frameIndex;
	
	/** Constructor, storing the frame duration and key frames.
	 * @param frameDuration The time each frame is shown.
	 * @param keyFrames The {@link TextureRegion}s to play. */
	public Animation(final float frameDuration, final TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.frames = keyFrames;
	}
	
	/** Returns the key frame for the given state time.
	 * @param stateTime time passed since the animation started
	 * @param playMode 1 stops on the last frame, any other value loops
	 * @return the frame to draw */
	public final TextureRegion getKeyFrame(final float stateTime, final int playMode) {
		// Truncates toward zero, for example 0.25 / 0.1 gives frame 2. frames must not be empty
		// and stateTime must not be negative, or the lookup throws.
		frameIndex = (int) (stateTime / frameDuration);
		if (playMode == 1) {
			// With 4 frames, index 7 stays at 3 here, while looping maps 9 to 1.
			frameIndex = Math.min(frames.length - 1, frameIndex);
		} else {
			frameIndex = frameIndex % frames.length;
		}
		return frames[frameIndex];
	}
	
}
