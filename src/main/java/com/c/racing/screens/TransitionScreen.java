/*
 * Plays its effects in order between two screens, then makes the target current. All progress
 * happens in render, which advances and draws only the current effect.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;

import java.util.ArrayList;

public final class TransitionScreen extends Screen {

	Screen from, to;

	ArrayList<Transitions.Transition> effects;

	int step;

	public TransitionScreen(BaseGame game, Screen from, Screen to,
			ArrayList<Transitions.Transition> effects) {
		super(game);
		this.from = from;
		this.to = to;
		this.effects = effects;
		step = 0;
	}

	@Override
	public final void update(float deltaTime) {

	}

	@Override
	public final void render(float deltaTime) {
		// An empty list switches on the first frame; otherwise the switch comes one frame after
		// the last effect finishes.
		if (step >= effects.size()) {
			game.setScreen(to);
			return;
		}
		effects.get(step).advance(deltaTime);
		effects.get(step).draw(from, to);
		if (effects.get(step).isFinished()) {
			step++;
		}
	}

	@Override
	public final void pause() {

	}

	@Override
	public final void resume() {

	}

	@Override
	public final void onBack() {

	}
}
