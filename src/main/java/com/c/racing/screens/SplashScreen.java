package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Shows part of a logo on white for about two seconds, then switches to LoadingScreen and frees
 * the logo texture. Timing uses Gdx.graphics.getDeltaTime rather than the deltaTime argument.
 */
public final class SplashScreen extends Screen {
    public static Texture logoTexture;

	private float fadeTimer;
	int viewportWidth;
	int viewportHeight;
	float elapsed;
	private boolean started;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private TextureRegion logoRegion;
	
	public SplashScreen(BaseGame game) {
		super(game);
		viewportWidth = 480;
		viewportHeight = 800;
		elapsed = 0;
		started = true;
		camera = new OrthographicCamera(viewportWidth, viewportHeight);
		camera.position.set(viewportWidth / 2, viewportHeight / 2, 0);

		batch = game.batch;

		// Load logo image
		logoTexture = new Texture(
				Gdx.files.internal("data/logo.jpg"));
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Use only a subregion of the logo image
		logoRegion = new TextureRegion(logoTexture, 2, 60, 246, 123);
	}

	@Override
	public final void pause() {

	}
    @Override
	public final void resume() {

	}
    @Override
	public final void update(float deltaTime) {
		elapsed += Gdx.graphics.getDeltaTime();

		if (elapsed > 2) {
			// Splash time is over, switch to the loading screen.
			game.setScreen(new LoadingScreen(game));
			// The texture is freed after the switch, so this screen must not render again.
			logoTexture.dispose();

		} else {
			fadeTimer += Gdx.graphics.getDeltaTime();
		}
	}
    @Override
	public final void render(float deltaTime) {
		camera.update();

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();

		// Drawn 50 larger in each direction and shifted 30 down-left. Example: x is 240 - 123 - 30
		// = 87 and width 296; y is 400 - 61 - 30 = 309 and height 173.
		batch.draw(logoRegion, viewportWidth/2 - logoRegion.getRegionWidth()/2-30, viewportHeight/2 - logoRegion.getRegionHeight()/2-30, 0,0, logoRegion.getRegionWidth()+50, logoRegion.getRegionHeight()+50, 1,1,0);

		batch.end();
	}
	@Override
	public final void onBack() {

	}

}
