/*
 * Base application that hands libGDX lifecycle calls to one current Screen and also acts as the
 * input processor. create must run first. It flags Android, registers this object for input,
 * catches the back key, builds the shared SpriteBatch, then asks the subclass for the first
 * screen.
 */
package com.raltaria;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.c.racing.screens.Screen;
import com.belsara.Report;

public abstract  class BaseGame implements ApplicationListener, InputProcessor{

	Screen screen;
	public static boolean android;
	public Report helper;

	// pauses the current screen and switches to the new one without resuming it;
	public final void setScreen(final Screen m) {
		screen.pause();
		screen = m;
	}

	public final Screen getScreen() {
		return screen;
	}

	public SpriteBatch batch;
	public ShapeRenderer shapeRenderer;

	public BaseGame() {
	}

	@Override
	public void create() {
		if(Gdx.app.getType()==Application.ApplicationType.Android){android=true;};
		
		Gdx.input.setInputProcessor(this);
		// Lets the back key reach keyDown rather than being handled by the system.
		Gdx.input.setCatchBackKey(true);
		batch = new SpriteBatch();
		screen = createScreen();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void render() {
		// Each frame updates the screen with the frame delta before rendering it, so changes show
		// in the same frame.
		screen.update(Gdx.graphics.getDeltaTime());
		screen.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	public abstract Screen createScreen();

}
