/*
 * Tracks a timed span: start sets the duration, advance adds time and clamps at the end, and
 * getProgress gives the fraction.
 */
package com.c.racing.screens;

public final class ProgressTimer {

	private float elapsed;
	private float duration;
	private boolean finished;

	public ProgressTimer() {
		finished = true;
	}

	public final boolean isDone() {
		return finished;
	}

	public final float getProgress() {
		// A fresh or zero-length timer reports full progress.
		if (duration == 0f)
			return 1;
		return elapsed / duration;
	}

	public final void start(float duration) {
		this.duration = duration;
		elapsed = 0;
		finished = false;
	}

	public final void advance(float time) {
		if (finished)
			return;
		elapsed += time;
		if (elapsed >= duration) {
			elapsed = duration;
			finished = true;
		}
	}
}
