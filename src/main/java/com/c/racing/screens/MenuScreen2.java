/*
 * Settings panel drawn over the main menu art, letting the player pick one of three volume levels
 * (1, 5, 10) and turn sound effects and music on or off. The constructor builds fixed hit
 * rectangles in a 480 by 800 world and loads saved choices from Settings. update maps each new
 * touch into that world, changes the matching field, stores it and reapplies volumes through
 * GameAssets. render draws the panel with markers taken from the same fields, and both the close
 * icon and onBack return to MenuScreen.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameApp;
import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public final class MenuScreen2 extends Screen
{
	public MenuScreen2(BaseGame game)
	{
		super(game);
		
		// Centring a 480 by 800 camera at (240, 400) puts world (0, 0) at the bottom-left corner,
		// so the rectangles below and the draw calls in render share one coordinate space.
		this.camera.position.set(480f / 2, 800f / 2, 0f);// Centre camera on screen
		this.batch = game.batch;
		
		if(GameApp.game != null)
			GameApp.game.trackScreen("Setting Screens");
		
		// Hit areas are x, y, width, height from their bottom-left corner and line up with
		// render's drawing, e.g. the sound-on marker at x 360 lies inside soundOnButton's span of
		// 355 to 435.
		this.backButton = new Rectangle(400f, 660f, 45f, 45f);

		this.soundOffButton = new Rectangle(265f, 426f, 80f, 60f);
		this.soundOnButton = new Rectangle(355f, 426f, 80f, 60f);

		this.musicOffButton = new Rectangle(265f, 500f, 80f, 60f);
		this.musicOnButton = new Rectangle(355f, 500f, 80f, 60f);

		this.level1Button = new Rectangle(195f, 350f, 60f, 30f);
		this.level5Button = new Rectangle(300f, 350f, 60f, 30f);
		this.level10Button = new Rectangle(410f, 350f, 60f, 30f);

		// When nothing is stored yet, both switches start on and the volume level starts at 10.
		this.soundOn = Settings.getBoolean(Settings.sfxKey, true);
		this.musicOn = Settings.getBoolean(Settings.musicKey, true);

		this.selectedLevel = Settings.getInt(Settings.volumeKey, 10);
	}

	/**
	 * Slot 0, 1 or 2 for levels 1, 5 and 10, updated together with selectedLevel when a level
	 * button is touched.
	 */
	int levelIndex = 2;

	@Override
	public final void update(float deltaTime)
	{
		if(GameApp.game != null)
			GameApp.game.trackScreen("Setting Screen");
		
		if(Gdx.input.justTouched())
		{
			// Converts window pixels, with y pointing down, into world units with y pointing up;
			// in a 480 by 800 window a touch at (420, 120) becomes (420, 680), inside backButton.
			this.camera.unproject(this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// This check stands apart from the else-if chain below, which acts on at most one
			// settings button per touch; none of those rectangles overlap the close area.
			if(Collisions.contains(this.backButton, this.touchPoint.x, this.touchPoint.y))
				this.game.setScreen(new MenuScreen(this.game));

			/** Determine which volume level the user has selected, and set slider position accordingly */
			if(Collisions.contains(this.level1Button, this.touchPoint.x, this.touchPoint.y))
			{
				this.selectedLevel = 1;//Translate slider to the utmost left position
				this.levelIndex = 0;
				
				// Each level button stores the level, then applies it with the current switches so
				// the change takes effect at once.
				Settings.putInt(Settings.volumeKey, 1);				
				GameAssets.applyVolumes(1, this.soundOn, this.musicOn);
				
			}
			else if(Collisions.contains(this.level5Button, this.touchPoint.x, this.touchPoint.y))
			{
				this.selectedLevel = 5;
				
				Settings.putInt(Settings.volumeKey, 5);
				GameAssets.applyVolumes(5, this.soundOn, this.musicOn);
				
				this.levelIndex = 1;
			}
			else if(Collisions.contains(this.level10Button, this.touchPoint.x, this.touchPoint.y))
			{
				this.selectedLevel = 10;
				
				Settings.putInt(Settings.volumeKey, 10);
				GameAssets.applyVolumes(10, this.soundOn, this.musicOn);
				
				this.levelIndex = 2;
			}
			/** Enable user to turn off, or on music */
			else if(Collisions.contains(this.musicOffButton, this.touchPoint.x, this.touchPoint.y))
			{
				this.musicOn = false;
				// Toggles pass the current selectedLevel, so switching music or sound keeps the
				// chosen volume level.
				GameAssets.applyVolumes(this.selectedLevel, this.soundOn, this.musicOn);
				Settings.putBoolean(Settings.musicKey, this.musicOn);
			}
			/** Enable user to turn off, or on sound */
			else if(Collisions.contains(this.soundOffButton, this.touchPoint.x, this.touchPoint.y))
			{
				this.soundOn = false;
				GameAssets.applyVolumes(this.selectedLevel, this.soundOn, this.musicOn);
				Settings.putBoolean(Settings.sfxKey, this.soundOn);
			}
			else if(Collisions.contains(this.musicOnButton, this.touchPoint.x, this.touchPoint.y))
			{
				this.musicOn = true;
				GameAssets.applyVolumes(this.selectedLevel, this.soundOn, this.musicOn);
				Settings.putBoolean(Settings.musicKey, this.musicOn);
			}
			else if(Collisions.contains(this.soundOnButton, this.touchPoint.x, this.touchPoint.y))
			{
				this.soundOn = true;
				GameAssets.applyVolumes(this.selectedLevel, this.soundOn, this.musicOn);
				Settings.putBoolean(Settings.sfxKey, this.soundOn);
			}
		}
	}

	@Override
	public final void render(float deltaTime)
	{
		GL20 gl = Gdx.gl;

		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		// Draw order sets the layering: menu art first, then the tint, then the panel, close icon,
		// slider knob and on/off markers on top.
		this.batch.draw(GameAssets.mainMenu, 0, 0, 480f, 800f);
		this.batch.draw(GameAssets.pausePageTint, 0f, 0f, 480f, 800f);
		this.batch.draw(GameAssets.settingBase, 15f, 300f);
		this.batch.draw(GameAssets.settingClose, 400f, 660f);

		// Determine how far to slide the scroll button into the slide shelf
		switch(this.selectedLevel)
		{
			case 1:
				this.batch.draw(GameAssets.settingScrollBtn, 215f, 340f);
				break;
			case 5:
				this.batch.draw(GameAssets.settingScrollBtn, 320f, 340f);
				break;
			case 10:
				this.batch.draw(GameAssets.settingScrollBtn, 440f, 340f);
				break;
		}

		// Switch on or off the "sound on" overlay
		if(this.soundOn)
			this.batch.draw(GameAssets.overlayBtn, 360f, 440f);
		else
			this.batch.draw(GameAssets.overlayBtn, 290f, 440f);

		// Switch on or off the "music on" overlay
		if(this.musicOn)
			this.batch.draw(GameAssets.overlayBtn, 360f, 510f);
		else
			this.batch.draw(GameAssets.overlayBtn, 290f, 510f);

		this.batch.end();
	}

	@Override
	public final void onBack()
	{
		this.game.setScreen(new MenuScreen(game));// Back button pushed. Return to the menu screen.
	}
	
	@Override
	public final void pause()
	{
	}
	
	@Override
	public final void resume()
	{
	}
	/**
	 * Volume level 1, 5 or 10; it sets the knob position and is passed to GameAssets on every
	 * toggle.
	 */
	int selectedLevel;
	
	
	SpriteBatch batch;

	OrthographicCamera camera = new OrthographicCamera(480f, 800f);
	Rectangle backButton;

	Rectangle soundOffButton;
	Rectangle soundOnButton;

	Rectangle musicOffButton;
	Rectangle musicOnButton;

	Rectangle level1Button;
	Rectangle level5Button;
	Rectangle level10Button;

	boolean soundOn;
	boolean musicOn;

	Vector3 touchPoint = new Vector3();
}
