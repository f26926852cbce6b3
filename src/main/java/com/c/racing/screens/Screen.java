/*
 * Base for the game's screens: keeps the BaseGame given at construction and declares update,
 * render, pause, resume and back handling.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;

public abstract class Screen {
	BaseGame game;

	public Screen(BaseGame game) {
		this.game = game;
	}

	public abstract void render(float delta);

	public abstract void update(float delta);

	public abstract void pause();
	
	public abstract void resume();

	public abstract void onBack();
}
