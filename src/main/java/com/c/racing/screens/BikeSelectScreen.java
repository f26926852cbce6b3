/*
 * Runs the bike shop screen: a fixed-camera frame showing the coin total and menu strips, wrapped
 * around a BikeUpgradePanel that scrolls vertically and is clipped to a scissor rectangle. Pan
 * gestures move the panel's camera directly and step the panel's scrollPage between 0 and 2. When
 * the finger is up, update eases that camera toward the y target stored for the current page. Each
 * frame, update passes touches to the panel, then render draws the background, the clipped panel
 * and the overlay, in that order. Back or Escape calls onBack on the game's current screen.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameApp;
import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public final class BikeSelectScreen extends Screen
{
	OrthographicCamera camera;
	SpriteBatch batch;
	Vector3 touchPoint;
	GestureDetector gestures;
	/**
	 * Only backButtonBounds gets its rectangle here; menuBounds is built in the constructor once
	 * the panel's topOffset is known.
	 */
	Rectangle menuBounds,backButtonBounds = new Rectangle(365,0,120,80);
	BikeUpgradePanel bikePanel;
	ShapeRenderer shapeRenderer;
	Rectangle panelBounds;
	Rectangle scissorRect = new Rectangle();
	ScrollListener scrollListener;
	/**
	 * Panel camera y position for each scroll page, indexed by the panel's scrollPage (0 to 2);
	 * page 0 is the highest y.
	 */
	private int[] scrollTargets = new int[3];
	private Vector3 scrollTarget = new Vector3();
	/**
	 * Lerp factor for easing the panel camera back to its page target; it is reset to 0 once it
	 * passes 1.
	 */
	private float scrollTime;
	
	public BikeSelectScreen(BaseGame game)
	{
		super(game);
		
		this.game = game;
		
		// A 480x800 viewport centred at (240,400) makes world coordinates run 0..480 by 0..800, so
		// the rectangles below are in virtual pixels.
		camera = new OrthographicCamera(480,800);
		camera.position.set(480/2.0f,800/2.0f,0);
		
		batch = game.batch;
		touchPoint = new Vector3();
		
		// shapeRenderer has not been assigned at this point, so the panel receives null and its
		// render skips the outline pass.
		bikePanel = new BikeUpgradePanel(batch, game,this,shapeRenderer);
		// The clip area's height shrinks by the panel's topOffset: with the default 80 it is
		// 595-80 = 515.
		panelBounds = new Rectangle(15,45,450,595 - bikePanel.topOffset);
		menuBounds = new Rectangle(480/2.0f,730 - bikePanel.topOffset,480/2.0f,60*1.0f);
		
	    GameAssets.totalCoinsSprite.setPosition(150,640 - bikePanel.topOffset);
		
		scrollListener = new ScrollListener();
		// The detector forwards gestures to scrollListener; keyDown returns false, so the key
		// event is not reported as consumed.
		gestures = new GestureDetector(scrollListener){
            @Override
            public final boolean keyDown(int keycode){
                if(keycode == Keys.BACK || keycode == Keys.ESCAPE)
                    game.getScreen().onBack();
                return false;
            }
        };
		
        // Page 1 sits one slot height below page 0, and page 2 sits two slot heights below it,
        // raised by 150.
        scrollTargets[0] = 450;
        scrollTargets[1] = 450 - GameAssets.unselectedBikeBg.getRegionHeight(); 
        scrollTargets[2] = 450 - GameAssets.unselectedBikeBg.getRegionHeight()*2 + 150; 
		
        // setCatchBackKey makes the Android back key arrive as a keyDown instead of taking its
        // default system action.
        Gdx.input.setInputProcessor(gestures);
		Gdx.input.setCatchBackKey(true);
		
		if(GameApp.game != null)GameApp.game.trackScreen("BikeUnlockSelectScreen");
	}

	@Override
	public final void update(float deltaTime)
	{
		GameAssets.totalCoinsSprite.setPosition(150,640 - bikePanel.topOffset);
		
		// The panel handles its touches first; a tap on a ride button there switches the game to a
		// transition screen.
		bikePanel.handleTouch();
		
		if(Gdx.input.justTouched())
		{
			// unproject turns window pixels (y pointing down) into this camera's world
			// coordinates.
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			
			//check choose track..
			Collisions.contains(menuBounds, touchPoint.x,touchPoint.y);
		}
		
		if(!Gdx.input.isTouched())
		{
			// While the finger is up, scrollTime settles where s = (s + dt) * 0.9, that is s = 9 *
			// dt; at dt 0.016 that is 0.144, so each frame moves the camera about 14% of the way
			// still left. It only exceeds 1 and resets when dt exceeds about 0.111.
			if(scrollTime <= 1)
			{
				// scrollPage must stay within 0..2 to index scrollTargets; pan only changes it
				// inside that range.
				scrollTarget.set(480/2.0f,scrollTargets[bikePanel.scrollPage ],0);
				bikePanel.camera.position.lerp(scrollTarget,scrollTime);
				bikePanel.camera.update();
				
				scrollTime += deltaTime;
				scrollTime *= 0.9f;
			}
			else
			{
				scrollTime = 0;
			}
		}
		
	}

	@Override
	public final void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0,0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
        batch.begin();
		
		//draw base
		GameAssets.baseSprite.draw(batch);
		
		GameAssets.totalCoinsSprite.draw(batch);
		GameAssets.speed2BigFont.setColor(Color.WHITE);
	    GameAssets.speed2BigFont.draw(batch,bikePanel.coins + "",220,690 - bikePanel.topOffset);
		// The batch is ended before the scissor is pushed, so the frame sprites are flushed
		// without clipping.
		batch.end();
		
		// Maps panelBounds from this camera's world space into window pixels. Every push must be
		// matched by the pop below.
		ScissorStack.calculateScissors(camera, batch.getTransformMatrix(),panelBounds, scissorRect);
		ScissorStack.pushScissors(scissorRect);
		bikePanel.render();
		// Flushing before the pop means no buffered panel sprite is drawn after the clip is
		// removed.
		batch.flush();
		ScissorStack.popScissors();
		
		//draw ui
		camera.update();
		// Restores this camera's projection, because the panel's render switched the shared batch
		// to the panel's scrolling camera.
		batch.setProjectionMatrix(camera.combined);
		
		batch.enableBlending();
		batch.begin();
		
		//top menu strip & slots
		batch.draw(GameAssets.pausePageStrip, 5, 25);
		batch.draw(GameAssets.pausePageStrip, 5, 780-bikePanel.topOffset);
		
		batch.draw(GameAssets.pausePageStrip, 5, 700-bikePanel.topOffset);
		
		batch.draw(GameAssets.bikeBtnHighlight, 5, 730-bikePanel.topOffset);
		
		batch.draw(GameAssets.trackBtnNormal, 220, 730-bikePanel.topOffset);
		
		batch.end();
		
	}
	
	/**
	 * Only pan acts; every other callback returns false, so the detector keeps processing the
	 * gesture.
	 */
	final class ScrollListener implements GestureDetector.GestureListener 
	{
		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		@Override
		public boolean longPress(float x, float y) {
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY)
		{
			//update scroll direction & limits
			float scrollDelta = -deltaY;
			// Moves of 5 pixels or less are ignored, so a tap does not jitter the panel.
			if(Math.abs(scrollDelta)>5)
			{
				// With scrollDelta = -deltaY, the camera's y grows by deltaY. Dragging the finger
				// down raises the camera, and the content follows the finger.
				bikePanel.camera.position.y -= scrollDelta;
				bikePanel.camera.update();
				
				if(scrollDelta< -1)
				{
					// Passing 10 units beyond the current page's target moves to the next page in
					// that direction, never below 0 or above 2. For example, on page 1 at target
					// T, reaching y > T + 10 selects page 0.
					if(bikePanel.camera.position.y > scrollTargets[bikePanel.scrollPage ] + 10 && bikePanel.scrollPage != 0)
					{
						bikePanel.scrollPage -= 1;
					}
				}
				else if(scrollDelta >= 0)
				{
					if(bikePanel.camera.position.y < scrollTargets[bikePanel.scrollPage ] - 10 && bikePanel.scrollPage != 2)
					{
						bikePanel.scrollPage += 1;
					}
				}
				
			}
			
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public void pinchStop() {
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
				Vector2 pointer2) {
			return false;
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
		// Always builds a new MenuScreen rather than reusing an earlier one.
		game.setScreen(new MenuScreen(game));
	}
}
