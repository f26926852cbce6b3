/*
 * Concrete game that keeps the Playable it is given and makes a SplashScreen the first screen. Its
 * only reaction to input is sending the back key to the current screen's onBack. Every input
 * method returns false, reporting each event as not consumed.
 */
package com.raltaria;

import com.badlogic.gdx.Input.Keys;
import com.c.racing.screens.Screen;
import com.c.racing.screens.SplashScreen;

public final class GameApp extends BaseGame {
	/**
	 * Static, so each new GameApp replaces the Playable reached through GameApp.game.
	 */
	public static Playable game;
	public SplashScreen splashScreen;

	public GameApp(Playable game) {
		GameApp.game = game;
	}

	/**
	 * Called from BaseGame.create. The splash screen is also kept in splashScreen.
	 */
	@Override
	public final Screen createScreen() {
		splashScreen = new SplashScreen(this);
		return splashScreen;
	}

	@Override
	public final void create() {
		// The super call is what creates the batch and the first screen, so it must stay.
		super.create();
	}

	// back key is passed on to the current screen;
	@Override
	public final boolean keyDown(final int keycode) {
		if (keycode == Keys.BACK) {
			getScreen().onBack();
		}
		// Returns false even after onBack, so the back key also counts as not handled.
		return false;
	}

	@Override
	public final boolean keyUp(final int keycode) {
		return false;
	}

	@Override
	public final boolean keyTyped(final char character) {
		return false;
	}

	@Override
	public final boolean touchDown(final int screenX, final int screenY,
			final int pointer, final int button) {
		return false;
	}

	@Override
	public final boolean touchUp(final int screenX, final int screenY,
			final int pointer, final int button) {
		return false;
	}

	@Override
	public final boolean touchDragged(final int screenX, final int screenY,
			final int pointer) {
		return false;
	}

	@Override
	public final boolean mouseMoved(final int screenX, final int screenY) {
		return false;
	}

	@Override
	public final boolean scrolled(final float amountX, final float amountY) {
		return false;
	}

}
